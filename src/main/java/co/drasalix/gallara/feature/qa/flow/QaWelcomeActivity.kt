/*
 * Shows a three-page swipeable welcome carousel for the question flow, with a page indicator, a
 * close button and two actions. `start` puts the teaching method into the launch intent, and
 * `onCreate` reads it back before `setupViews` wires the views. The remaining quota decides
 * whether the ask button is shown and how the plans button is styled. Ask passes the method on to
 * `AskRouter` and closes this screen. Plans opens the packages list, with an extra path bundle in
 * one region.
 */
package co.drasalix.gallara.feature.qa.flow

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.app.core.R
import app.resources.ViewIds
import app.config2.AppPrefs as AppConfig
import android.content.Intent
import app.ui2.ViewUtils as ViewUtil
import app.base.BaseActivity
import app.ui3.AskRouter
import co.drasalix.gallara.util.ColorUtils
import app.ui3.BranchNavigator as Navigator
import co.drasalix.gallara.util.QuotaUtil
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.basic.BranchTarget

class QaWelcomeActivity : BaseActivity() {
    companion object {
        /**
         * The extra key written here must match the one read in `onCreate`, or the screen falls
         * back to its default method.
         */
        fun start(activity: Activity, method: String) {
            val data = Bundle().apply {
                putString("STRING_TEACHING_METHOD", method)
            }
            activity.startActivity(Intent(activity, QaWelcomeActivity::class.java).putExtras(data))
        }
    }

    /**
     * Assigned in `onCreate` before `setupViews`, so the ask click listener always sees a value.
     */
    private lateinit var method: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qa_welcome)

        // A missing intent, missing extras or a missing key all yield "qa", so `method` is never
        // null.
        method = intent?.extras?.getString("STRING_TEACHING_METHOD") ?: "qa"

        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the `attach` done in `setupViews`, looking up the same indicator and pager views
        // again by id.
        findViewById<ViewPagerIndicator>(ViewIds.indicator).detach(findViewById<ViewPager2>(ViewIds.viewPager))
    }

    private fun setupViews() {
        findViewById<ImageView>(ViewIds.close).setOnClickListener {
            onBackPressed()
        }

        findViewById<ViewPager2>(ViewIds.viewPager).adapter = PagerAdapter()
        findViewById<ViewPagerIndicator>(ViewIds.indicator).attach(findViewById<ViewPager2>(ViewIds.viewPager))

        // check if user has quota left
        val hasStudentQuotaLeft = QuotaUtil.hasQuotaLeftByTeaching("qa")

        // ask button (hasStudentQuotaLeft=true => show button)
        val askButton = findViewById<TextView>(ViewIds.askButton)
        ViewUtil.visibleIf(askButton, hasStudentQuotaLeft)

        findViewById<TextView>(R.id.checkPlansButton).apply {
            // With quota left, the plans button gets the transparent style with text80 colour
            // beside the visible ask button. Without quota, it becomes the filled primary button
            // with white text and is the only action.
            setBackgroundResource(if (hasStudentQuotaLeft) R.drawable.bg_transparent_ripple_sausage else R.drawable.bg_primary_ripple_sausage)
            setTextColor(ColorUtils.getColorExt(if (hasStudentQuotaLeft) R.color.text80 else R.color.white100))
        }

        findViewById<TextView>(ViewIds.askButton).setOnClickListener {
            AskRouter.startAskingQuestion(this, method)
            // Finishing right after launching the ask flow means going back from that flow does
            // not return to this welcome screen.
            finish()
        }

        findViewById<TextView>(R.id.checkPlansButton).setOnClickListener {
            val target = BranchTarget.TargetPage.PACKAGES_LIST

            // Only for Region.TH does the target get a bundle with path "token_packs". Other
            // regions navigate with whatever bundle the target already holds.
            if (AppConfig.region === Region.TH) {
                target.bundle = (Bundle().apply {
                    putString("path", "token_packs")
                })
            }

            Navigator.navigateTo(this, target)
        }
    }

    inner class PagerAdapter : RecyclerView.Adapter<PagerViewHolder>() {
        /**
         * Fixed at three pages, matching the three cases handled in `bind`.
         */
        override fun getItemCount() = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PagerViewHolder(parent)

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Inner, so `bind` can call the activity's `getString`. The page layout is inflated without
     * attaching to the parent, as the RecyclerView adapter contract expects.
     */
    inner class PagerViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_qa_welcome_pager, parent, false)) {
        fun bind(pos: Int) {
            when (pos) {
                0 -> {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageResource(R.drawable.img_reason_tutorquailty)
                    itemView.findViewById<TextView>(ViewIds.title).text = getString(R.string.welcome_value0_title)
                    itemView.findViewById<TextView>(ViewIds.desc).text = getString(R.string.welcome_value0_desc)
                }

                1 -> {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageResource(R.drawable.img_reason_quickanswer)
                    itemView.findViewById<TextView>(ViewIds.title).text = getString(R.string.welcome_value1_title)
                    itemView.findViewById<TextView>(ViewIds.desc).text = getString(R.string.welcome_value1_desc)
                }

                2 -> {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageResource(R.drawable.img_reason_fairprice)
                    itemView.findViewById<TextView>(ViewIds.title).text = getString(R.string.welcome_value2_title)
                    itemView.findViewById<TextView>(ViewIds.desc).text = getString(R.string.welcome_value2_desc)
                }
            }
        }
    }
}
