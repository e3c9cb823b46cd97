/*
 * Room result pairing a stock row with the cached products whose productId equals its
 * pesticideDbProductId.
 */
package dk.ixnefen.persistence.models

import androidx.room.Embedded
import androidx.room.Relation

data class CachedStocksWithProducts(
    @Embedded val stock: CachedPesticideStock,
    @Relation(
        parentColumn = "pesticideDbProductId",
        entityColumn = "productId"
    )
    val products: List<CachedProduct>
)
