/*
 * Parcelable holder for plan discount text, selected flag and select-enabled flag.
 */
package bundle.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SelectablePlanInfo(
    val discountInfo: String?,
    val selected: Boolean,
    val enableSelect: Boolean,
) : Parcelable
