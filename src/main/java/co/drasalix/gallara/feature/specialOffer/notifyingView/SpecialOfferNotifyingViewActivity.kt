/*
 * Presents a special-offer screen for one Plan passed in the launching Intent, with a four-page
 * ViewPager2 intro, a page indicator, a price line and a purchase button. onCreate sets the
 * layout, reads the plan, wires the buttons and pager, then binds either free-trial or
 * discounted-price text depending on the plan. The purchase button opens the package info sheet
 * for the plan, and the other-plans button fires a shared shop-tab event and closes the screen.
 * Any RESULT_OK coming back to this activity also closes it.
 */
package co.drasalix.gallara.feature.specialOffer.notifyingView

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.drasalix.gallara.R.drawable as Drawables
import co.drasalix.gallara.R.layout as Layouts
import co.drasalix.gallara.R.string as Strings
import app.resources.ViewIds
import app.architecture.SingleLiveEvent
import app.base.BaseActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import app.ui3.formatPrice
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.model.transaction.student.Plan

class SpecialOfferNotifyingViewActivity : BaseActivity() {

    /**
     * Stays null when the Intent lacks the extra; bindPlanInfo then leaves the texts untouched,
     * and the purchase click passes null on.
     */
    private var plan: Plan? = null

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.close)
            .setOnClickListener { onBackPressed() }

        findViewById<TextView>(co.drasalix.gallara.R.id.seeOtherPlanButton)
            .setOnClickListener {
                // goto shop and close
                goToShopTabEvent.call()
                finish()
            }

        findViewById<TextView>(ViewIds.purchaseButton)
            .setOnClickListener {
                PackageInfoSheetActivity.start(this@SpecialOfferNotifyingViewActivity, plan)
            }

        findViewById<ViewPager2>(ViewIds.content).adapter = IntroPagerAdapter()
        findViewById<ViewPagerIndicator>(ViewIds.indicator).attach(findViewById<ViewPager2>(ViewIds.content))
    }

    companion object {

        /**
         * Being in the companion object, one event instance is shared by every instance of this
         * activity for the life of the process.
         */
        val goToShopTabEvent = SingleLiveEvent<Void>()

        fun startActivity(activity: Activity, plan: Plan) {
            Intent(activity, SpecialOfferNotifyingViewActivity::class.java).also {
                // The key must match the one onCreate reads back with getParcelable.
                it.putExtra("SPECIAL_OFFER_DATA", plan)
                activity.startActivity(it)
            }
        }
    }

    private fun bindPlanInfo() {
        plan?.let {
            if (it.isFreeTrial) {
                bindFreeTrial()
            } else {
                bindDiscountedPrice()
            }
        }
    }

    private fun bindFreeTrial() {
        plan?.let { plan ->
            findViewById<TextView>(ViewIds.purchaseButton).text = getString(Strings.offer_trial_btn0)
            findViewById<TextView>(ViewIds.planDescription).text =
                getString(Strings.offer_trial_desc, plan.freeTrialDays.toString(), formatPrice(plan.displayCurrency, plan.getPrice()))
            // Clears only the strike-through bit and keeps the others; for example, flags 17
            // (anti-alias 1 plus strike-through 16) become 1.
            findViewById<TextView>(ViewIds.planDescription).let { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        }
    }

    private fun bindDiscountedPrice() {
        plan?.let { plan ->
            val originalPrice = plan.defaultPaymentMethod?.discount?.originalPrice ?: 0f

            val salePrice = plan.defaultPaymentMethod?.discount?.salePrice ?: 0f

            val oldPrice = formatPrice(plan.displayCurrency, originalPrice)
            val newPrice = formatPrice(plan.displayCurrency, salePrice)

            findViewById<TextView>(ViewIds.purchaseButton).text = getString(Strings.pricing_plan_pay, newPrice)

            findViewById<TextView>(ViewIds.planDescription).text = oldPrice
            // Assigning replaces every paint flag with strike-through alone, dropping anti-alias,
            // which the next line turns back on.
            findViewById<TextView>(ViewIds.planDescription).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(ViewIds.planDescription).paint.isAntiAlias = true
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_sepcial_offer_notifying_view)

        // Yields null when there are no extras or the key is absent.
        plan = intent.extras?.let { it.getParcelable<Plan>("SPECIAL_OFFER_DATA") }

        // Listeners and the pager are set up before binding, but bindPlanInfo overwrites the
        // purchase button text that the layout provides.
        setupListeners()
        bindPlanInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Closes on RESULT_OK from any activity this one started for a result, whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK)
            finish()
    }

    inner class IntroPageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            Layouts.layout_special_offer_notifying_view_pager,
            parent,
            false
        )
    ) {

        /**
         * Page 0 shows the plan's long description and pages 1 to 3 show fixed strings; any other
         * position leaves the inflated layout's default content.
         */
        fun bind(position: Int) {
            with(itemView) {
                when (position) {
                    0 -> {
                        findViewById<ImageView>(ViewIds.image).setImageResource(Drawables.ic_img_eve_flywithbook)
                        findViewById<TextView>(ViewIds.title).text = getString(Strings.offer_title)
                        findViewById<TextView>(ViewIds.desc).text = plan?.longDescription
                    }
                    1 -> {
                        findViewById<ImageView>(ViewIds.image).setImageResource(Drawables.img_reason_tutorquailty)
                        findViewById<TextView>(ViewIds.title).text = getString(Strings.welcome_value0_title)
                        findViewById<TextView>(ViewIds.desc).text = getString(Strings.welcome_value0_desc)
                    }

                    2 -> {
                        findViewById<ImageView>(ViewIds.image).setImageResource(Drawables.img_reason_quickanswer)
                        findViewById<TextView>(ViewIds.title).text = getString(Strings.welcome_value1_title)
                        findViewById<TextView>(ViewIds.desc).text = getString(Strings.welcome_value1_desc)
                    }

                    3 -> {
                        findViewById<ImageView>(ViewIds.image).setImageResource(Drawables.img_reason_fairprice)
                        findViewById<TextView>(ViewIds.title).text = getString(Strings.welcome_value2_title)
                        findViewById<TextView>(ViewIds.desc).text = getString(Strings.welcome_value2_desc)
                    }
                }
            }
        }
    }

    inner class IntroPagerAdapter : RecyclerView.Adapter<IntroPageHolder>() {

        /**
         * Must match the four positions handled in IntroPageHolder.bind, or extra pages would show
         * default content.
         */
        override fun getItemCount(): Int = 4

        /**
         * The holder inflates its page with attachToRoot false, leaving the pager to attach it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IntroPageHolder(parent)

        override fun onBindViewHolder(holder: IntroPageHolder, position: Int) {
            holder.bind(position)
        }
    }
}
