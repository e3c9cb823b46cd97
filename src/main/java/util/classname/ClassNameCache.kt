/*
 * Keeps each KClass's Java class name in a concurrent map after the first lookup.
 */
package util.classname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    private val cache = ConcurrentHashMap<KClass<*>, String>()

    fun javaNameOf(kc: KClass<*>): String {
        // Two threads can both miss and store the same name, but the result is equal.
        return cache[kc] ?: kc.java.name.also { cache[kc] = it }
    }
}
