package app.di3

import app.coroutines.createModule
import app.di3.ModuleBuilder.dataBindings
import app.di3.ModuleBuilder.domainBindings
import app.di3.ModuleBuilder.networkBindings

object AppModules {
    /**
     * Definitions in each module resolve types bound in the other two, so load all three together.
     */
    val dataModule = createModule { dataBindings() }
    val domainModule = createModule { domainBindings() }
    val networkModule = createModule { networkBindings() }
}
