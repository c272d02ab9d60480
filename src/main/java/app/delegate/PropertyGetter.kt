/*
 * Read-only property delegate contract, where getValue supplies the property's value.
 */
package app.delegate

import kotlin.reflect.KProperty

@Suppress("unused")
interface PropertyGetter<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
