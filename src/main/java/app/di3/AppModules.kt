package app.di3

import org.koin.dsl.module
import app.di3.ModuleBuilder.dataBindings
import app.di3.ModuleBuilder.domainBindings
import app.di3.ModuleBuilder.networkBindings

object AppModules {
    /**
     * Definitions in each module resolve types bound in the other two, so load all three together.
     */
    val dataModule = module { dataBindings() }
    val domainModule = module { domainBindings() }
    val networkModule = module { networkBindings() }
}
