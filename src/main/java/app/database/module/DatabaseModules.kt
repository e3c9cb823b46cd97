/*
 * Groups the Koin modules that bind the session store, the farm selection, the Room database and
 * its DAOs to their factory objects. Every definition is a single, so Koin builds each object once
 * on first request and then reuses it.
 */
package app.database.module

import app.storage.SessionStore
import app.data.products.PesticideStockDao
import app.data.products.ProductScanDao
import app.data.products.SelectedFarmDao
import app.farm.FarmSelection
import dk.ixnefen.persistence.db.KemitjekDataBase
import org.koin.dsl.module

object DatabaseModules {
    val gsonStoreModule = module {
        // Here it is the DefinitionParameters given to get(), passed unchanged to the factory.
        single<SessionStore> { GsonStoreFactory.create(this, it) }
    }
    val cacheServiceModule = module {
        // The factory returns a SelectedFarmStore, but callers must ask Koin for FarmSelection to
        // get it.
        single<FarmSelection> { CacheServiceFactory.create(this, it) }
    }
    val databaseModule = module {
        single<KemitjekDataBase> { DatabaseBuilder.create(this, it) }
        single<ProductScanDao> { ProductScanDaoFactory.create(this, it) }

        single<SelectedFarmDao> { SelectedFarmDaoFactory.create(this, it) }

        single<PesticideStockDao> { PesticideStockDaoFactory.create(this, it) }
    }
}
