/*
 * Wraps the three ModuleBuilder binding groups into Koin modules for the data, domain and network
 * layers of sign-in.
 */
package app.di

import org.koin.dsl.module
import app.di.ModuleBuilder.dataBindings
import app.di.ModuleBuilder.domainBindings
import app.di.ModuleBuilder.networkBindings

object AuthModules {
    /**
     * Definitions in each module resolve types bound in the other two, so load all three together.
     */
    val dataModule = module { dataBindings() }
    val domainModule = module { domainBindings() }
    val networkModule = module { networkBindings() }
}
