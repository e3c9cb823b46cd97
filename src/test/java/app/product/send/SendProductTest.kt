/*
 * Walks an unrecognised barcode through the send-product screen. After logging in and storing a
 * profile, the test hosts SendProductFragment on a two-destination graph built in code and
 * registers a camera activity so the capture intent resolves. takePhoto plays that camera by
 * writing a JPEG to the FileProvider URI the app requested. The test checks that the form is
 * prefilled from the profile, that the send button shows only while a photo exists, that a bad
 * e-mail is refused before any upload, and that a valid send reaches the server with the photo and
 * updates the stored profile. A second send with an unwritten photo shows that it goes with zero
 * photo bytes.
 */
package app.product.send

import app.auth.logIn
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.databinding.SendProductFragmentBinding
import app.profile.repository.UserProfileRepository
import app.testing.NavHostActivity
import app.testing.waitUntil
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.profile.datasource.model.UserProfile
import dk.ixnefen.scanner.presentation.model.NewProductInfo
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import stubs.server.StubServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * An unknown product's photo goes from the camera app, through the send screen, to the registry
 * (the stand-in server) with the sender's details.
 */
@RunWith(RobolectricTestRunner::class)
class SendProductTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start().also { it.pointAppHere() }
    }

    @After
    fun stop() {
        stopKoin()
        server.close()
    }
    /**
     * Returns only the text of Material's snackbar_text views under view, so other labels are
     * ignored.
     */
    private fun snackbars(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { snackbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun photoOfAnUnknownProductIsSentWithTheSendersDetails() {
        logIn(server)
        get<UserProfileRepository>(UserProfileRepository::class.java)
            .setUserProfile(UserProfile("Jens Hansen", "jens@farm.example", "12345678"))
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves to an
        // activity.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } })
        // The scanner's not-found banner opens the send screen with the scanned code.
        val nav = activity.host.navController
        // Destination 2 is a blank start screen, so leaving the send screen lands on a known id.
        // Destination 3 takes newProductInfo as a serializable NewProductInfo.
        nav.graph = nav.createGraph(id = 1, startDestination = 2) {
            fragment<Fragment>(2)
            fragment<SendProductFragment>(3) {
                argument("newProductInfo") { type = NavType.SerializableType(NewProductInfo::class.java) }
            }
        }
        // Navigates to the send screen with the given code, waits until its view exists, and
        // returns its binding cast to SendProductFragmentBinding so the form's views can be
        // reached.
        fun sendScreen(code: String): SendProductFragmentBinding {
            nav.navigate(3, bundleOf("newProductInfo" to NewProductInfo(code)))
            waitUntil("the send screen") { (activity.host.childFragmentManager.primaryNavigationFragment as? SendProductFragment)?.view != null }
            return (activity.host.childFragmentManager.primaryNavigationFragment as SendProductFragment).binding as SendProductFragmentBinding
        }
        var form = sendScreen("5701234567892")
        // The name field, and brandInput, which holds the e-mail, are filled from the stored
        // profile after the screen opens, hence the wait.
        waitUntil("the stored profile") { form.nameInput.text.toString() == "Jens Hansen" }
        assertEquals("jens@farm.example", form.brandInput.text.toString())
        // With no photo yet, the send button stays hidden.
        assertEquals(View.GONE, form.sendBtn.visibility)

        /** Plays the camera app: writes a JPEG where the app asked (unless [written] is false) and returns RESULT_OK. */
        fun takePhoto(width: Int, height: Int, written: Boolean = true) {
            // Clicking mboundView4 issues the capture request that is read on the next line.
            form.mboundView4.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            @Suppress("DEPRECATION")
            val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().run { color = Color.ORANGE; fillRect(0, 0, width, height) }
            }
            // The app's FileProvider hands out imgs/ of its external files as product_images/.
            assertEquals(listOf("dk.ixnefen.kemitjekapp.fileprovider", "product_images"), listOf(output.authority, output.pathSegments[0]))
            // The URI's last segment is the file name inside imgs/ of the external files dir,
            // which matches the FileProvider mapping asserted above. When written is false, no
            // file is created.
            if (written) File(activity.getExternalFilesDir("imgs"), output.lastPathSegment!!).outputStream().use { ImageIO.write(picture, "jpg", it) }
            // RESULT_OK comes with no data, so the app has to read the photo from the output file.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
            // Each photo adds one child to imagesList.
            waitUntil("the photo") { form.imagesList.visibility == View.VISIBLE && form.imagesList.childCount == 1 }
        }

        // Any photo makes the send button appear, and removing that photo hides it again.
        takePhoto(40, 30)
        assertEquals(View.VISIBLE, form.sendBtn.visibility)
        // Its remove button takes the photo away again.
        (form.imagesList.getChildAt(0) as ViewGroup).requireViewById<View>(R.id.deleteBtn).performClick()
        waitUntil("no photo") { form.imagesList.visibility == View.GONE }
        assertEquals(View.GONE, form.sendBtn.visibility)
        // This second photo, 64 by 48, is the one later decoded from the upload.
        takePhoto(64, 48)

        // A bad e-mail address is refused before anything is sent.
        form.brandInput.setText("jens@")
        form.sendBtn.performClick()
        waitUntil("the e-mail error") { activity.getString(R.string.email_error) in snackbars(activity.window.decorView) }
        // The address is checked before upload, so the server has received nothing.
        assertTrue(server.receivedProducts().isEmpty())

        form.nameInput.setText("Jens P. Hansen")
        form.brandInput.setText("jens@farm.example")
        // After a valid send, the screen returns to destination 2 and a success snackbar shows.
        form.sendBtn.performClick()
        waitUntil("the way back") { nav.currentDestination?.id == 2 }
        assertTrue(activity.getString(R.string.sent_success) in snackbars(activity.window.decorView))

        val sent = server.receivedProducts().single()
        assertEquals("5701234567892", sent.ean13Code)
        assertEquals("Jens P. Hansen", sent.userName)
        assertEquals("jens@farm.example", sent.userEmail)
        // The mobile number sent is whatever the phone field shows.
        assertEquals(form.inputField.text.toString(), sent.userMobileNumber)
        // The uploaded bytes decode as a 64 by 48 image, the size of the second photo, so the
        // removed first photo was not sent.
        val photo = ImageIO.read(ByteArrayInputStream(sent.photo))
        assertEquals(64 to 48, photo.width to photo.height)
        // Sending also writes the edited name and e-mail back into the stored profile.
        assertEquals(UserProfile("Jens P. Hansen", "jens@farm.example", form.inputField.text.toString()),
            get<UserProfileRepository>(UserProfileRepository::class.java).getUserProfile())

        // A photo the camera app left unwritten goes as no photo; it doesn't decode, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // A fresh send screen for a new code. With invalid image data disallowed, Robolectric
        // fails to decode the missing file.
        form = sendScreen("5701234567893")
        takePhoto(40, 30, written = false)
        form.sendBtn.performClick()
        waitUntil("the way back again") { nav.currentDestination?.id == 2 }
        // drop(1) skips the first upload, leaving only this send's code.
        assertEquals(listOf("5701234567893"), server.receivedProducts().drop(1).map { it.ean13Code })
        // The photo that could not be decoded is uploaded as zero bytes.
        assertEquals(0, server.receivedProducts()[1].photo.size)
    }
}
