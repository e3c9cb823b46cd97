package app.testing

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import dk.ixnefen.kemitjekapp.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Hosts a screen's navigation graph the way the app's main screen does: an AppCompatActivity with
 * an action bar (for the options menu and action modes) and a NavHostFragment. The graph is set by
 * the test.
 */
class NavHostActivity : AppCompatActivity() {
    lateinit var host: RecordingNavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar)
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = RecordingNavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(container.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }
}

/**
 * A NavHostFragment whose fragment navigator records the details screens instead of opening them:
 * those belong to the scanner's part of the app.
 */
class RecordingNavHostFragment : NavHostFragment() {
    val openedDetails = mutableListOf<Pair<String, Bundle?>>()

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        RecordingNavigator(requireContext(), childFragmentManager, id, openedDetails)
}

@Navigator.Name("fragment")
class RecordingNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int,
    private val openedDetails: MutableList<Pair<String, Bundle?>>
) : FragmentNavigator(context, manager, containerId) {
    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        if (destination.className.startsWith("dk.ixnefen.scanner.presentation.products.details.")) {
            openedDetails += destination.className to args
            return destination
        }
        return super.navigate(destination, args, navOptions, navigatorExtras)
    }
}

/** Runs the main looper, moving the clock on by frames, until [condition] holds (10 s at most). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** Moves the main looper's clock on by [millis], running what falls due. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
