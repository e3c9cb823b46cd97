package dk.ixnefen.kemitjekapp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.consent.ConsentQueueSource
import app.di.dataModule
import app.di.featureModule
import app.di.modules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app as the manifest starts it: App starts Koin with every module, LoginActivity adds its own. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun loadLoginModules() {
        // LoginActivity loads its modules once per process; each test's App starts a new Koin.
        modules
        if (GlobalContext.get().getOrNull<ConsentQueueSource>() == null) {
            loadKoinModules(listOf(featureModule, dataModule))
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionOfEveryModuleResolves() {
        GlobalContext.get().checkModules()
    }

    @Test
    fun launcherActivityOpensOnTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }
}
