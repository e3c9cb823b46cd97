package app.farm

import android.os.Looper
import app.data.auth.AuthRepository
import app.farm.repository3.FarmRepository
import app.farms.sync.FarmListLoader
import app.farms.sync.SelectedFarmsFlow
import app.product.sync.ProductSyncSource
import dk.ixnefen.persistence.models.SelectedFarm
import kotlinx.coroutines.flow.first
import app.storage.SessionStore
import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64

/** Logs in as the login screen does: the authorize page's code exchanged through the app's AuthRepository. */
fun logIn(server: StubServer) = runBlocking {
    val verifier = "verifier-" + System.nanoTime()
    get<SessionStore>(SessionStore::class.java).setLanguage(verifier)
    val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    val url = URL(server.baseUrl() + "/auth-provider.example/connect/authorize?client_id=c&response_type=code" +
            "&redirect_uri=https://signin-redirect.example/signin-oidc&state=s&code_challenge=$challenge&code_challenge_method=S256")
    val connection = (url.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
    val code = connection.getHeaderField("Location").substringAfter("code=").substringBefore("&")
    val auth = get<AuthRepository>(AuthRepository::class.java)
    assertTrue(auth.refreshSession(code) is DataResult.Success)
}

/** Runs the main looper's due work, data binding's frame callbacks included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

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
    farms.observeSelectedFarms().first().forEach { farms.removeFarm(it.farmId) }
    farmIds.forEach { farms.addFarm(SelectedFarm(farmId = it, name = "Farm $it")) }
    SelectedFarmsFlow(farms.observeSelectedFarms(), get(FarmListLoader::class.java)).first()
}
