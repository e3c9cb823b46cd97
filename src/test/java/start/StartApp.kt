/*
 * Builds the login activity under Robolectric against a StubServer, lets the main looper run for
 * about four seconds, then prints the server URL, the activity, the fragment shown and every
 * visible text, and saves the window as a PNG. The server is started and pointAppHere is called
 * before the activity is built, and the finally block stops Koin and closes the server whatever
 * fails in between.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dk.ixnefen.login.presentation.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.io.File

/**
 * Starts the app as its users do, with Robolectric as the host: the stand-in server, then the
 * manifest's launcher activity through App. Prints what the screen shows and writes
 * target/screen.png. Run it with the README's start command (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start()
        server.pointAppHere()
        try {
            val activity: FragmentActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            // Forty rounds of idling with a 100 ms sleep give other threads about four seconds to
            // post their results to the main looper before the screen is read.
            repeat(40) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
            println("Stand-in server: " + server.baseUrl())
            println("Activity: " + activity.javaClass.name)
            println("Fragment: " + currentFragment(activity)?.javaClass?.name)
            println("Visible texts:")
            visibleTexts(activity.window.decorView).forEach { println("  $it") }
            writePng(activity.window.decorView)
        } finally {
            stopKoin()
            server.close()
        }
    }

    /**
     * Descends through primaryNavigationFragment; at a level with no primary it takes that level's
     * last child fragment, or the fragment itself when it has none. With no primary at the top,
     * the activity's last fragment is taken, or null when it has none.
     */
    private fun currentFragment(activity: FragmentActivity): Fragment? {
        var fragment = activity.supportFragmentManager.primaryNavigationFragment
        while (fragment != null) {
            fragment = fragment.childFragmentManager.primaryNavigationFragment
                ?: return fragment.childFragmentManager.fragments.lastOrNull() ?: fragment
        }
        return activity.supportFragmentManager.fragments.lastOrNull()
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun writePng(root: View) {
        try {
            // A width or height below 1, as before layout, is raised to 1, since createBitmap
            // rejects zero sizes.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: " + file.absolutePath)
        } catch (e: Throwable) {
            println("Screen: not drawn here (" + e + ")")
        }
    }
}
