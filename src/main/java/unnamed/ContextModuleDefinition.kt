package unnamed

import android.app.Application
import android.content.Context
import app.di.Definitions
import o.a.a.b.a.b_2
import o.a.c.f.c_2

// Registers the context as a single Context definition; kind 0 also binds it to Application
internal class ContextModuleDefinition(val kind: Int, val context: Context) : Function1<o.a.c.j.a, Unit> {
    override fun invoke(module: o.a.c.j.a) {

        when (kind) {
            0 -> {
                val definition = o.a.a.b.a.a(context)
                val options = module.a(false, false)
                // Registered under Context with a null argument; kind 1 builds the same shape
                // around b_2 instead.
                val beanDefinition = o.a.c.f.a(module.c, Context::class, null, definition, c_2.Single, emptyList(), options)
                Definitions.addDefinition(module.f, beanDefinition)
                // Bound after addDefinition so the registered definition also answers for
                // Application, which kind 1 never adds.
                Definitions.bind(beanDefinition, Application::class)
            }
            1 -> {
                val definition = b_2(context)
                val options = module.a(false, false)
                val beanDefinition = o.a.c.f.a(module.c, Context::class, null, definition, c_2.Single, emptyList(), options)
                Definitions.addDefinition(module.f, beanDefinition)
            }
            else -> throw NullPointerException()
        }
    }
}
