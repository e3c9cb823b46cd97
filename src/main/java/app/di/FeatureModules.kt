package app.di

import app.AppInfo
import app.farm.selection.HomeViewModel
import app.login.nav.LoginNavigator
import app.navigation.ActivityNavigator
import org.koin.dsl.bind
import org.koin.dsl.module

object FeatureModules {
    val instance = module {
        single {
            HomeViewModel()
        } bind LoginNavigator::class bind AppInfo::class bind ActivityNavigator::class
    }
}
