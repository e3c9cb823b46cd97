package app.scan.ui

import app.auth.logIn
import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.data.products.ProductScanDao
import app.product.sync.ProductSyncSource
import app.scan.manual.ManualSearchFragment
import app.scan.query.buildQuery
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import dk.ixnefen.core.model.DataResult
import dk.ixnefen.persistence.models.UsersScan
import dk.ixnefen.scanner.presentation.model.ProductFilter
import dk.ixnefen.scanner.presentation.model.state.ScanState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import stubs.server.StubServer
import java.time.Duration

/**
 * The setting of the scanner tests that go through a session: the stand-in server, signed in with
 * its catalogue synced, and a permitted camera; the app's Koin and the server stop after each test.
 */
abstract class SignedInScannerTest {

    protected lateinit var server: StubServer

    @Before
    fun startSignedIn() {
        server = StubServer.start().also { it.pointAppHere() }
        ScannerScreens.signInAndSyncCatalogue(server)
        ScannerScreens.deviceWithCamera(permitted = true)
    }

    @After
    fun stopAppAndServer() {
        stopKoin()
        server.close()
    }
}

/** What the scanner tests share: the stand-in server's session and catalogue, the host, the camera. */
object ScannerScreens {

    inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /** Logs in against the stand-in server and syncs its catalogue into cachedProduct as the app does. */
    fun signInAndSyncCatalogue(server: StubServer) = runBlocking {
        logIn(server)
        assertTrue(koin<ProductSyncSource>().downloadProducts() is DataResult.Success)
    }

    /** A back camera, and optionally the camera permission. */
    fun deviceWithCamera(permitted: Boolean) {
        @Suppress("DEPRECATION")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    fun launch(graph: Int): ActivityController<ScannerHostActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScannerHostActivity::class.java)
            .putExtra(ScannerHostActivity.GRAPH, graph)
        return Robolectric.buildActivity(ScannerHostActivity::class.java, intent).setup().also { idle() }
    }

    fun ScannerHostActivity.shownScreen(): Fragment? =
        (host as NavHostFragment).childFragmentManager.primaryNavigationFragment

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [done] holds; the app's database and network run on their own threads. */
    fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("condition not reached in time", done())
    }

    /** The preview surface appears, so the scanner's camera starts where the device has one. */
    fun ManualSearchFragment.surfaceReady() {
        val holder = shadowOf(binding.cameraPreview.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
    }

    /** The preview surface appears, so the scanner's camera starts; returns the open camera. */
    fun ManualSearchFragment.startedCamera(): Camera {
        surfaceReady()
        return binding.cameraPreview.cameraSource!!.camera!!
    }

    /** The camera delivers a frame (NV21) with [code] printed as an EAN-13 barcode in the middle. */
    fun ManualSearchFragment.showBarcode(camera: Camera, code: String) {
        val size = binding.cameraPreview.cameraSource!!.previewSize!!
        val (width, height) = size.width to size.height
        val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, width * 2 / 3, height / 3)
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) -1 else -128 }
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix[x, y]) frame[(top + y) * width + left + x] = 0
        }
        shadowOf(camera).invokePreviewCallback(frame)
    }

    /** The barcode stays in front of the camera: a frame now, and another at each hit (FOUND), while the camera still runs. */
    fun ManualSearchFragment.keepShowing(camera: Camera, code: String) {
        viewModel.scanState.observe(viewLifecycleOwner) { if (it == ScanState.FOUND) showBarcode(camera, code) }
        showBarcode(camera, code)
    }

    fun history(): List<UsersScan> = runBlocking { koin<ProductScanDao>().getUsersScans(buildQuery(ProductFilter.DATE)) }
}
