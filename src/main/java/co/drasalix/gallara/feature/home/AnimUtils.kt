/*
 * Builds android.util.Property objects for int values from a getter and setter pair, so an int
 * attribute can be animated by name. On API 24 and above it returns an IntProperty, which offers
 * setValue(int); below that it returns a plain Property<T, Int>.
 */
package co.drasalix.gallara.feature.home

import android.os.Build
import android.util.IntProperty
import android.util.Property

object AnimUtils {

    fun <T> createIntProperty(impl: IntProp<T>): Property<T, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            object : IntProperty<T>(impl.name) {
                override fun get(obj: T): Int {
                    return impl[obj]
                }

                override fun setValue(obj: T, value: Int) {
                    impl[obj] = value
                }
            }
        } else {
            object : Property<T, Int>(Int::class.java, impl.name) {
                override fun get(obj: T): Int {
                    return impl[obj]
                }

                override fun set(obj: T, value: Int?) {
                    // A null value throws here.
                    impl[obj] = value!!
                }
            }
        }
    }

    /**
     * Subclasses give name and the get and set operators, which impl[obj] calls.
     */
    abstract class IntProp<T>(val name: String) {
        abstract operator fun get(obj: T): Int
        abstract operator fun set(obj: T, value: Int)
    }
}
