package app.classname

import kotlin.reflect.KClass as c_2
import org.koin.mp.KoinPlatformTools as b

private val cache: MutableMap<c_2<*>, String> = b.safeHashMap()

fun c_2<*>.getFullName(): String {
    // A miss computes the name once and caches it; later calls reuse it.
    return cache[this] ?: this.saveCache()
}

fun c_2<*>.saveCache(): String {
    val className = b.getClassName(this)
    cache[this] = className

    return className
}
