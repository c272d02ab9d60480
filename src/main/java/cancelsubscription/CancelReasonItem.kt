/*
 * Sealed row model for the cancel-reason list: each subtype wraps one choice, one category, or a
 * title with its subtitle.
 */
package cancelsubscription

import co.gallara.datamodel.model.transaction.student.CancelReasonCategory
import co.gallara.datamodel.model.transaction.student.CancelReasonChoice

sealed class CancelReasonItem {
    data class Choice(val choice: CancelReasonChoice) : CancelReasonItem()
    data class Category(val category: CancelReasonCategory) : CancelReasonItem()
    data class Title(val title: String, val subTitle: String) : CancelReasonItem()
}
