/*
 * settle and waitFor drive the main looper while polling a condition. syncCatalogue fills the
 * product cache from the server, and selectFarms rewrites the stored farm selection. All helpers
 * except settle and waitFor take objects from Koin, so Koin must be running.
 */
package app.farm

import android.os.Looper
import app.farm.repository.FarmRepository
import app.farms.sync.FarmListLoader
import app.farms.sync.SelectedFarmsFlow
import app.product.sync.ProductSyncSource
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.first
import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import java.time.Duration
/** Runs the main looper's due work, data binding's frame callbacks included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/**
 * Polls every 20 ms and runs the looper between polls. It fails with "timed out waiting for
 * <what>" once 15 s have passed with the condition still false.
 */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
        settle()
    }
}

/** Downloads the product catalogue into cachedProduct, as the initial sync does. */
fun syncCatalogue() = runBlocking {
    assertTrue(get<ProductSyncSource>(ProductSyncSource::class.java).downloadProducts() is DataResult.Success)
}

/**
 * Makes [farmIds] the selection as the select-farm screen stores it (the selectedFarm table), and
 * has it copied into FarmSelection as the main screen's SelectedFarmsFlow does.
 */
fun selectFarms(vararg farmIds: Int) = runBlocking {
    val farms = get<FarmRepository>(FarmRepository::class.java)
    // Existing rows are removed first, so afterwards only farmIds are selected.
    farms.observeSelectedFarms().first().forEach { farms.removeFarm(it.farmId) }
    farmIds.forEach { farms.addFarm(SelectedFarm(farmId = it, name = "Farm $it")) }
    SelectedFarmsFlow(farms.observeSelectedFarms(), get(FarmListLoader::class.java)).first()
}
