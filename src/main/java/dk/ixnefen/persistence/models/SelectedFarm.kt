package dk.ixnefen.persistence.models

/**
 * File-Name: SelectedFarm
 * Description: This model keeps the farm id and name for the selected farm.
 *
 */
data class SelectedFarm(
    val id: Int = 0,
    val farmId: Int = 0,
    val name: String? = null,
    val lockedHarvestYear: Int = 0
)
