/*
 * Keeps only the farm ids of the last list passed to setSelectedFarms, and counts the selection as
 * valid while that id list is not empty.
 */
package app.farm

import dk.ixnefen.persistence.models.SelectedFarm

/**
 * Holds the last selection it was given; a selection is valid when it has at least one farm.
 */
class SelectedFarmStore : FarmSelection {

    /**
     * Each set replaces the whole list, and volatile makes the new list visible to readers on
     * other threads.
     */
    @Volatile
    private var farmIds: List<Int> = emptyList()

    override fun setSelectedFarms(farms: List<SelectedFarm>) {
        farmIds = farms.map { it.farmId }
    }

    override fun getSelectedFarmIds(): List<Int> = farmIds

    override fun isSelectionValid(): Boolean = farmIds.isNotEmpty()
}
