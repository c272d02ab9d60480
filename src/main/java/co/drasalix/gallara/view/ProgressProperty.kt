/*
 * Wraps a ProgressBar's progress as an Int android.util.Property; a null bar reads as null and
 * ignores writes.
 */
package co.drasalix.gallara.view

import android.util.Property
import android.widget.ProgressBar

internal class ProgressProperty : Property<ProgressBar, Int>(Int::class.javaPrimitiveType, "ProgressTransition:progress") {
    override fun get(`object`: ProgressBar?): Int? {
        return `object`?.progress
    }

    override fun set(`object`: ProgressBar?, value: Int) {
        `object`?.progress = value
    }
}
