/*
 * Room row caching one pesticide stock entry; its nullable pesticideDbProductId optionally links
 * it to cached products.
 */
package dk.ixnefen.persistence.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cachedPesticideStock")
data class CachedPesticideStock(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val stockId: Int,
    val name: String,
    val quantity: Double,
    val pesticideDbProductId: Int?,
    val unitTypeCode: Int,
    val unitText: String?
)
