/*
 * Constructs AuthRepositoryImpl, resolving both constructor dependencies from the Koin scope by
 * their declared parameter types.
 */
package app.di

import app.auth.repository.AuthRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthDataRepositoryFactory {
    val instance: Scope.(DefinitionParameters) -> AuthRepositoryImpl = {
        AuthRepositoryImpl(
            tokenRepository = get(),
            userRepository = get()
        )
    }
}
