/*
 * Wraps a class as a qualifier whose value is the class's full name from getFullName, computed
 * once at construction. Equality and hashing use only that name, so two instances built for the
 * same class compare equal.
 */
package app.qualifier

import app.classname.getFullName
import kotlin.reflect.KClass

/**
 * Class data type for qualifier
 */
class TypeQualifier(val type: KClass<*>) : QualifierValue {

    private val typeName = type.getFullName()

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeQualifier) {
            return false
        }
        if (this.value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
