/*
 * Returns productDao() of the database single as ProductScanDao. Its scope and parameters match
 * what a Koin definition receives, so it can back one.
 */
package app.database.module

import app.data.products.ProductScanDao
import dk.ixnefen.persistence.db.KemitjekDataBase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductScanDaoFactory {
    /**
     * Asks the scope for the database single rather than building another instance.
     */
    fun create(scope: Scope, parameters: DefinitionParameters): ProductScanDao =
        scope.get<KemitjekDataBase>().productDao()
}
