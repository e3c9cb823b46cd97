/*
 * Farm data where every field has a default, so any absent value becomes zero for numbers, null
 * for text, true for write access and false for eco.
 */
package dk.ixnefen.api.datasource.model

data class FarmEntity(
    val id: Int = 0,
    val name: String? = null,
    val subscriptionTypeId: Int = 0,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val postalcode: String? = null,
    val postalDistrict: String? = null,
    val telephoneNo: String? = null,
    val cvr: String? = null,
    val lockedHarvestYear: Int = 0,
    val hasWriteAccess: Boolean = true,
    val isEcoFarm: Boolean = false,
)
