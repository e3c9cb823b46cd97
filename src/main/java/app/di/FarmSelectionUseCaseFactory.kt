/*
 * Builds the farm selection use case from three scope lookups: session storage, the farm
 * repository and the cached farm selection.
 */
package app.di

import app.farm.FarmSelection
import app.farm.repository.FarmRepository
import farm.selection.FarmSelectionUseCase
import app.storage.SessionStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invoke does all three lookups again, and the first missing definition among SessionStore,
 * FarmRepository and FarmSelection stops construction.
 */
internal object FarmSelectionUseCaseFactory : (Scope, DefinitionParameters) -> FarmSelectionUseCase {
    /**
     * farmRepositoryCached receives the FarmSelection binding and farmRepository receives
     * FarmRepository, both resolved from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): FarmSelectionUseCase =
        FarmSelectionUseCase(
            preferenceManager = scope.get<SessionStore>(),
            farmRepository = scope.get<FarmRepository>(),
            farmRepositoryCached = scope.get<FarmSelection>()
        )
}
