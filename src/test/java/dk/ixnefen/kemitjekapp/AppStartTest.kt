package dk.ixnefen.kemitjekapp

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.test.check.checkModules
import org.robolectric.RobolectricTestRunner

/** The app as the manifest starts it: App starts Koin with every module. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionOfEveryModuleResolves() {
        GlobalContext.get().checkModules()
    }
}
