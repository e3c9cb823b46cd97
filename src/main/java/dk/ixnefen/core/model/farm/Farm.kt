package dk.ixnefen.core.model.farm

/**
 * A farm as the screens show it, with the fields of FarmEntity.
 */
data class Farm(
    val id: Int,
    val name: String?,
    val subscriptionTypeId: Int,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val postalcode: String?,
    val postalDistrict: String?,
    val telephoneNo: String?,
    val cvr: String?,
    val lockedHarvestYear: Int,
    val hasWriteAccess: Boolean,
    val isEcoFarm: Boolean
)
