package app.qualifier

import java.util.Locale

/**
 * The reified type argument lets the qualifier capture the class of T without the caller passing a
 * KClass.
 */
inline fun <reified T : Any> _q(): TypeQualifier {
    return TypeQualifier(T::class)
}

@Suppress("NOTHING_TO_INLINE")
inline fun _q(name: String): StringQualifier {
    return StringQualifier(name)
}

/**
 * Create qualifier from enum
 */
fun <E : Enum<E>> Enum<E>.getQualifier(): QualifierValue {
    // Lowercasing uses the device's default locale, so the same constant can give different
    // strings under different locales.
    return _q(this.toString().lowercase(Locale.getDefault()))
}

/**
 * Create qualifier from string
 */
fun qualifier(name: String): StringQualifier {
    return _q(name)
}

/**
 * Create qualifier from string
 */
fun named(name: String): StringQualifier = _q(name)

/**
 * Create qualifier from enum
 */
fun <E : Enum<E>> qualifier(enum: Enum<E>): QualifierValue = enum.getQualifier()

/**
 * Create qualifier from enum
 */
fun <E : Enum<E>> named(enum: Enum<E>): QualifierValue = enum.getQualifier()

/**
 * Create qualifier from type
 */
inline fun <reified T : Any> qualifier(): TypeQualifier {
    return _q<T>()
}

/**
 * Create qualifier from type
 */
inline fun <reified T : Any> named(): TypeQualifier = _q<T>()
