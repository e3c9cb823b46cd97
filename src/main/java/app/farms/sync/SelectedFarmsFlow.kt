/*
 * Wraps a flow of selected farms so each emitted selection is copied into the farm loader's
 * in-memory cache before it reaches the downstream collector.
 */
package app.farms.sync

import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedFarmsFlow(private val upstream: Flow<List<SelectedFarm>>,
                        private val farmListLoader: FarmListLoader) : Flow<List<SelectedFarm>> {


    override suspend fun collect(collector: FlowCollector<List<SelectedFarm>>) {
        upstream.collect(SelectedFarmsCollector(collector))
    }

    inner class SelectedFarmsCollector(private val collector: FlowCollector<List<SelectedFarm>>) : FlowCollector<List<SelectedFarm>> {
        // Stores the selection in the in-memory cache before passing it on.
        override suspend fun emit(value: List<SelectedFarm>) {
            // This runs before emit, so any work done while handling this value already filters
            // against the new selection.
            farmListLoader.inMemoryCache.setSelectedFarms(value)


            collector.emit(value)
        }
    }
}
