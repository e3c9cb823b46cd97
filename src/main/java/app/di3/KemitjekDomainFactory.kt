package app.di3

import app.auth.repository.UserRepositoryImpl
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object KemitjekDomainFactory {
    /**
     * Bound as CurrentUserSource. Its userPersister and userDataSource come from domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> UserRepositoryImpl = {
        UserRepositoryImpl(
            userPersister = get(),
            userDataSource = get()
        )
    }
}
