package app.di3

import app.auth.repository.TokenRepositoryImpl
import o.a.c.k.DefinitionParameters
import o.a.c.n.Scope

object DomainRepositoryFactory {
    /**
     * Bound as AuthLocalDataSource. Its tokenStore and tokenDataSource come from domainBindings.
     */
    val instance: Scope.(DefinitionParameters) -> TokenRepositoryImpl = {
        TokenRepositoryImpl(
            tokenStore = get(),
            tokenDataSource = get()
        )
    }
}
