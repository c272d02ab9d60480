/*
 * Read-write property delegate contract, adding setValue to the getter inherited from
 * PropertyGetter.
 */
package app.delegate

import kotlin.reflect.KProperty

@Suppress("unused")
interface PropertyDelegate<in T, V> : PropertyGetter<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
