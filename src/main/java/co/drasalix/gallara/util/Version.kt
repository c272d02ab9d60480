package co.drasalix.gallara.util

import android.os.Build

object Version {

    @JvmStatic
    fun isAndroid5AndAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    /**
     * A interface to trigger an action based on different Android version.
     */
    @JvmStatic
    fun aboveApi21(ifTrue: (() -> Unit)? = null, ifFalse: (() -> Unit)? = null) {
        // With both lambdas left null, this does nothing on any API level.
        when (isAndroid5AndAbove()) {
            true -> ifTrue?.invoke()
            false -> ifFalse?.invoke()
        }
    }

    /**
     * Trigger the action only when api >= 21.
     */
    @JvmStatic
    fun aboveApi21(action: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) action()
    }

    /**
     * Trigger the action only when api >= 23.
     */
    @JvmStatic
    fun aboveApi23(action: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) action()
    }

    /**
     * Trigger the action only when api >= 26.
     */
    @JvmStatic
    fun aboveApi26(action: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) action()
    }

    // The flavor of this build is "hk"
    @JvmStatic
    fun isUat() = "hk" == "uat"
}
