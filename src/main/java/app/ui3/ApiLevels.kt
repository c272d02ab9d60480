/*
 * Gates code on the running device's Android API level. Each aboveApiNN helper runs its block only
 * when Build.VERSION.SDK_INT is at least that level, and each isAboveApiNN predicate returns that
 * same comparison, so "above" is inclusive. The ApiLevels object re-exposes some predicates as
 * @JvmStatic members so Java code can call them as static methods.
 */
package app.ui3

import android.os.Build

fun aboveApi23(action: () -> Unit) {
    if (isAboveApi23()) action.invoke()
}

fun aboveApi24(action: () -> Unit) {
    // Compares SDK_INT inline instead of calling isAboveApi24, with the same result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) action.invoke()
}

fun aboveApi25(action: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) action.invoke()
}

fun aboveApi26(action: () -> Unit) {
    if (isAboveApi26()) action.invoke()
}

fun aboveApi28(action: () -> Unit) {
    if (isAboveApi28()) action.invoke()
}

fun aboveApi29(action: () -> Unit) {
    if (isAboveApi29()) action.invoke()
}

fun aboveApi30(action: () -> Unit) {
    if (isAboveApi30()) action.invoke()
}

fun isAboveApi23() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun isAboveApi24() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun isAboveApi26() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isAboveApi28() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

fun isAboveApi29() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isAboveApi30() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isAboveApi31() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isAboveApi33() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

// Build type of this build compared with "debug"
fun isDebug() = "release" == "debug"

// Region of this build compared with "uat"
fun isUat() = "hk" == "uat"

object ApiLevels {
    /**
     * The package-qualified name makes this call the top-level function, because an unqualified
     * call would resolve to this member and recurse.
     */
    @JvmStatic fun isAboveApi28() = app.ui3.isAboveApi28()
    @JvmStatic fun isAboveApi30() = app.ui3.isAboveApi30()
    @JvmStatic fun isAboveApi33() = app.ui3.isAboveApi33()
    @JvmStatic fun isUat() = app.ui3.isUat()
}
