/*
 * Registers one ScreenNavigator singleton under its own type and under LoginNavigator,
 * ScannerNavigator and ActivityNavigator, so all four lookups return the same instance.
 */
package app.di

import app.ScannerNavigator
import app.farm.selection.ScreenNavigator
import app.login.nav.LoginNavigator
import app.navigation.ActivityNavigator
import org.koin.dsl.bind
import org.koin.dsl.module

object FeatureModules {
    val instance = module {
        single {
            ScreenNavigator()
        } bind LoginNavigator::class bind ScannerNavigator::class bind ActivityNavigator::class
    }
}
