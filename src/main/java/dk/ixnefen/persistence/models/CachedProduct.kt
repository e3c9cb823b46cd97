/*
 * Room row caching a product's registration, packaging and colour details. An id of 0 lets Room
 * generate the key on insert. Optional fields default to 0, empty strings or null, so a row can be
 * built from partial data, and productId is the column that stock rows join on.
 */
package dk.ixnefen.persistence.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "cachedProduct")
data class CachedProduct(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val productId: Int,
    val productName: String?,
    val offRegNo: String,
    val eAN13Code: String,
    val packageSize: Double,
    val registrarId: Int? = 0,
    val registrarName: String? = "",
    val registrationTypeId: Int? = 0,
    val registrationTypeName: String? = "",
    val regFromDate: Date? = null,
    val regUntilDate: Date? = null,
    val colorId: Int? = 0,
    val colorCode: String? = "",
    val regUntilBanDate: Date? = null,
    val productHashCode: Int,
    val productGroup: String? = "",
    val unit: String? = "",
    val unitTypeCode: Int
)
