package app.di3

import app.auth.repository.AuthRepositoryImpl
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object AuthDataRepositoryFactory {
    /**
     * Returns the concrete class, and dataBindings binds it as AuthRepository.
     */
    val instance: Scope.(DefinitionParameters) -> AuthRepositoryImpl = {
        AuthRepositoryImpl(
            authLocalDataSource = get(),
            currentUserSource = get()
        )
    }
}
