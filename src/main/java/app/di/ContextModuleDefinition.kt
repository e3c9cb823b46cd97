/*
 * Adds to a Koin module a single definition that hands back the captured context, so the class
 * works as a module-building function. Kind 0 also binds that definition to Application, kind 1
 * leaves it under Context only, and any other kind throws NullPointerException. The file-level
 * suppression lets the code reach Koin members that are not normally visible from outside the
 * library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.app.Application
import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.dsl.bind

// Registers the context as a single Context definition; kind 0 also binds it to Application
internal class ContextModuleDefinition(val kind: Int, val context: Context) : Function1<Module, Unit> {
    override fun invoke(module: Module) {

        when (kind) {
            0 -> {
                // The lambda ignores the scope and parameters and returns the captured context, so
                // every resolution yields that same object.
                val definition: (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Context = { _, _ -> context }
                val options = module.makeOptions(false, false)
                // Registered under Context with a null argument; kind 1 builds the same shape
                // around its own definition instead.
                val beanDefinition = BeanDefinition(module.rootScope, Context::class, null, definition, Kind.Single, emptyList(), options)
                module.definitions.addDefinition(beanDefinition)
                beanDefinition.bind(Application::class)
            }
            1 -> {
                // This is the same context-returning lambda as in kind 0, but here no Application
                // binding follows.
                val definition: (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Context = { _, _ -> context }
                val options = module.makeOptions(false, false)
                val beanDefinition = BeanDefinition(module.rootScope, Context::class, null, definition, Kind.Single, emptyList(), options)
                module.definitions.addDefinition(beanDefinition)
            }
            else -> throw NullPointerException()
        }
    }
}
