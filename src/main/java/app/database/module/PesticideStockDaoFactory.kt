/*
 * Returns the pesticide stock DAO of the database single. It takes the scope and parameters that a
 * Koin definition receives, so it fits where such a definition is written.
 */
package app.database.module

import app.data.products.PesticideStockDao
import dk.ixnefen.persistence.db.KemitjekDataBase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PesticideStockDaoFactory {
    /**
     * Resolves the database single from scope; fails if databaseModule is not loaded.
     */
    fun create(scope: Scope, parameters: DefinitionParameters): PesticideStockDao =
        scope.get<KemitjekDataBase>().pesticideStockDao()
}
