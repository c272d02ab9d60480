/*
 * Custom ConstraintLayout shown when a search returns one or no items. It inflates
 * view_search_empty into itself and offers setters that fill in the quota and search text and
 * connect its two buttons to view model events. The setters look up children of that layout, so
 * they work only after a constructor has inflated it.
 */
package co.drasalix.gallara.feature.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds

class SearchEmptyView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Each constructor inflates the same layout with this view as parent, so the layout's
        // children become this view's content.
        if (this.context != null) {
            inflate(this.context, LayoutIds.view_search_empty, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (this.context != null) {
            inflate(this.context, LayoutIds.view_search_empty, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (this.context != null) {
            inflate(this.context, LayoutIds.view_search_empty, this)
        }
    }

    fun setAskQuestionEvent(askQuestionEvent: SingleLiveEvent<Void>) {
        findViewById<ConstraintLayout>(ViewIds.askTutor).setOnClickListener {
            askQuestionEvent.call()
        }
    }

    fun setLookingForDialogEvent(openLookingForDialogEvent: SingleLiveEvent<Void>) {
        findViewById<ConstraintLayout>(ViewIds.askForHelp)
            .setOnClickListener {
                openLookingForDialogEvent.call()
            }
    }

    fun setRemainQuotaText(remainQuotaText: String) {
        findViewById<TextView>(ViewIds.remainQuota).text = remainQuotaText
    }

    fun setCurrentSearchText(currentSearchText: String) {
        // Wraps the text in double quotes; for example, math is shown as "math".
        findViewById<TextView>(ViewIds.currentSearchString).text = "\"$currentSearchText\""
    }
}
