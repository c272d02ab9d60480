/*
 * Wraps a PropertyAccessor in an android.util.Property of Int. On Android N and later it uses the
 * platform IntProperty, and on earlier versions a plain boxed Property. Both wrappers forward get
 * and set to the accessor, so behavior is the same on either branch.
 */
package app.home

import android.os.Build
import android.util.IntProperty
import android.util.Property

object IntPropertyFactory {

    fun <T> createIntProperty(impl: PropertyAccessor<T>): Property<T, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SdkIntProperty(impl, impl.name)
        } else {
            // Int::class.java here is the primitive int class, which Property keeps as its value
            // type.
            LegacyIntProperty(impl, Int::class.java, impl.name)
        }
    }

    /**
     * Subclasses supply the name and the read and write logic; the wrappers keep no state of their
     * own.
     */
    abstract class PropertyAccessor<T>(val name: String) {
        abstract operator fun get(obj: T): Int
        abstract operator fun set(obj: T, value: Int)
    }

    private class SdkIntProperty<T>(
        private val accessor: PropertyAccessor<T>,
        name: String
    ) : IntProperty<T>(name) {

        override fun setValue(obj: T, value: Int) {
            accessor[obj] = value
        }

        override fun get(obj: T): Int = accessor[obj]
    }

    private class LegacyIntProperty<T>(
        private val accessor: PropertyAccessor<T>,
        type: Class<Int>,
        name: String
    ) : Property<T, Int>(type, name) {

        override fun get(obj: T): Int = accessor[obj]

        override fun set(obj: T, value: Int) {
            accessor[obj] = value
        }
    }
}
