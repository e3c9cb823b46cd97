/*
 * Returns the selected-farm DAO of the database single. Each call looks the database up again in
 * the given scope, so the DAOs share one database.
 */
package app.database.module

import app.data.products.SelectedFarmDao
import dk.ixnefen.persistence.db.KemitjekDataBase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectedFarmDaoFactory {
    /**
     * Returns selectedFarmDao() from the shared database single as the SelectedFarmDao.
     */
    fun create(scope: Scope, parameters: DefinitionParameters): SelectedFarmDao =
        scope.get<KemitjekDataBase>().selectedFarmDao()
}
