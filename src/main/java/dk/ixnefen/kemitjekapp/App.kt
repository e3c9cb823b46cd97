/*
 * Application entry point that starts Koin once per process. It gathers all the listed dependency
 * modules into a single list and registers them with the Android context, logging errors only. It
 * then increments a persisted count of app starts. That count goes through a SessionStore injected
 * lazily from Koin, so it must only be read after startKoin has run; reading it before that would
 * fail to resolve the store. MultiDex is installed in attachBaseContext, which runs before
 * onCreate.
 */
package dk.ixnefen.kemitjekapp

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import app.di.AuthModules.dataModule
import app.di.AuthModules.domainModule
import app.di.AuthModules.networkModule
import app.core.domain.CoreModules
import app.di.AppModules
import app.di.FeatureModules
import app.di.modules.repositoryModule
import app.storage.SessionStore
import app.database.module.DatabaseModules.cacheServiceModule
import app.database.module.DatabaseModules.databaseModule
import app.database.module.DatabaseModules.gsonStoreModule
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class App : Application() {

    private val preferences: SessionStore by inject()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            // At INFO and below Koin 2 times module loading with a kotlin.time class that newer
            // Kotlin runtimes replaced by an interface, so only errors are logged.
            printLogger(Level.ERROR)
            androidContext(this@App)
            // Modules are collected group by group into this one list and handed to Koin in a
            // single modules call: storage and database first, then auth, network, feature, core,
            // app-wide, per-screen and repository modules.
            val active = mutableListOf<org.koin.core.module.Module>()

            active.addAll(
                listOf(
                    gsonStoreModule,
                    cacheServiceModule,
                    databaseModule
                )
            )
            active.addAll(
                listOf(
                    dataModule,
                    domainModule,
                    networkModule
                )
            )
            // This top-level app.di.networkModule is a separate declaration from the networkModule
            // imported from AuthModules, and both are registered.
            active.addAll(
                listOf(app.di.networkModule)
            )
            active.addAll(
                listOf(FeatureModules.instance)
            )
            active.addAll(
                listOf(
                    CoreModules.productListModule,
                    CoreModules.paidProductListModule,
                    CoreModules.farmNumberModule,
                    CoreModules.paidProductDetailsModule,
                    CoreModules.remoteSyncModule,
                    CoreModules.sendProductModule,
                    CoreModules.scannerModule,
                    CoreModules.settingModule,
                    CoreModules.syncModule
                )
            )
            active.addAll(
                listOf(
                    AppModules.sharedModule,
                    AppModules.gatewayModule,
                    AppModules.serviceModule
                )
            )
            active.addAll(
                listOf(
                    app.di.profileModule,
                    app.di.manualSyncModule,
                    app.di.farmSelectionModule,
                    app.di.logOutModule
                )
            )

            active.add(repositoryModule)
            active.add(app.di.profileDataModule)
            active.add(app.di.productSyncModule)

            modules(active)
        }

        // Counts app starts for the in-app review
        val inAppReview = preferences.getInt("in_app_review_runs_before", 0)
        // Example: a stored 4 becomes 5. On the first launch nothing is stored, so the default 0
        // becomes 1.
        val next = inAppReview + 1

        // Written on every onCreate, so the count tracks process starts rather than activity
        // launches.
        preferences.putInt("in_app_review_runs_before", next)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed before onCreate, so classes outside the primary dex can be loaded by the time
        // Koin builds its modules.
        MultiDex.install(this)
    }
}
