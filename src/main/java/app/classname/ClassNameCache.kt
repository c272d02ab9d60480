/*
 * Caches each KClass's Koin-reported class name in a shared map, filling it through saveCache on
 * the first getFullName miss.
 */
package app.classname

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.getFullName(): String {
    return cache[this] ?: this.saveCache()
}

fun KClass<*>.saveCache(): String {
    val className = KoinPlatformTools.getClassName(this)
    cache[this] = className

    return className
}
