/*
 * Binds a section header row. The title is shown at 24sp when bigTitle is set and 16sp otherwise,
 * and the see-more link is visible only when isShowMore is set.
 */
package co.drasalix.gallara.feature.mylearning

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import app.ui2.inflate
import app.ui2.visibleIf
import app.ui.BaseViewHolder

class MyLearningSectionViewHolder(parent: ViewGroup) :
    BaseViewHolder<MyLearningUi.TitleSectionUi>(
        parent.inflate(R.layout.holder_my_learning_question_section)
    ) {

    override fun bindData(data: MyLearningUi.TitleSectionUi) {
        itemView.findViewById<TextView>(R.id.title).text = data.name
        itemView.findViewById<TextView>(R.id.title).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (data.bigTitle) 24f else 16f
        )
        itemView.findViewById<TextView>(R.id.seeMore).visibleIf(data.isShowMore)
        // The listener is set even while the link is hidden. Each bind replaces the previous one,
        // and a null moreClickAction makes a tap do nothing.
        itemView.findViewById<TextView>(R.id.seeMore).setOnClickListener {
            data.moreClickAction?.invoke()
        }
    }
}
