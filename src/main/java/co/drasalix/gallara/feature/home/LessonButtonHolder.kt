/*
 * Binds the home lesson-button row to the stored time-based entry setting and the time-based
 * teaching quota; it does not read the bound data item. bindData first shows or hides the whole
 * writing area. Only when that area is shown does it switch between the quota count and the
 * get-more link. Both steps read preferences and quota on every bind, so a rebind shows the
 * current values.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.QuotaUtil
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.home.HomeDataAdapter

class LessonButtonHolder(view: View) : BaseHomeViewHolder(view) {

    private val secondCount: TextView = view.findViewById(R.id.second_remaining)
    private val secondButtonGroup: Group = view.findViewById(R.id.second_button)

    private val getMoreWritingQuota: TextView = view.findViewById(R.id.get_more_quota_writing)
    private val writingQuotaGroup: Group = view.findViewById<Group>(R.id.writing_button_quota_count)

    private val root: ConstraintLayout = view.findViewById(R.id.root)

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): LessonButtonHolder {
            val view = inflater.inflate(R.layout.holder_home_lesson_button, parent, false)
            return LessonButtonHolder(view)
        }
    }
    /**
     * The order matters: toggleWritingButton overrides the visibility that showOrHideWritingButton
     * set for the link and the quota group.
     */
    override fun bindData(data: HomeDataAdapter<*>) {
        showOrHideWritingButton()
        if (!hideTimeBased()) {
            toggleWritingButton()
        }
    }

    private fun hideTimeBased() = PrefManager.isHideTimeBasedQuestionEntry(App.appCxt())

    private fun showOrHideWritingButton() {
        getMoreWritingQuota.visibleIf(!hideTimeBased())
        secondButtonGroup.visibleIf(!hideTimeBased())
        writingQuotaGroup.visibleIf(!hideTimeBased())
    }

    /**
     * The get-more link and the quota group are never shown together: with quota left the count
     * shows, and with none left the link shows.
     */
    private fun toggleWritingButton() {
        val quoteLeft = QuotaUtil.hasQuotaLeftByTeaching(QuotaUtil.TEACHING_TIME_BASE)
        getMoreWritingQuota.outOfQuotaText(quoteLeft, R.string.explore_home_btn2)
        writingQuotaGroup.visibility = if (quoteLeft) View.VISIBLE else View.GONE
        writingQuotaGroup.updatePreLayout(root)
        val count = QuotaUtil.getCountStringByTeaching(QuotaUtil.TEACHING_TIME_BASE)
        secondCount.text = App.getString(R.string.app_home_balance_essay_left, count)
    }

    private fun TextView.outOfQuotaText(quotaLeft: Boolean, @StringRes exploringText: Int) {
        visibility = if (quotaLeft) View.GONE else View.VISIBLE
        // Outside explore mode the link keeps the text from its layout.
        if (Explore.isExploreModeOn()) {
            text = App.getString(exploringText)
        }
    }
}
