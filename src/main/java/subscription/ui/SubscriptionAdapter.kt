/*
 * Fills the current-subscription rows of the plan list from each item's PaymentModel, showing its
 * name, status, price, expiration, loyalty discount and any upcoming replacement plan. A
 * "cancelled" status hides the loyalty block and the price and shows the cancel hint instead. Taps
 * leave the adapter in two ways: the loyalty block posts the item's loyalty level to
 * openLoyalProgramHintDialogEvent, and the detail text reports the row position to
 * itemClickListener.
 */
package subscription.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getFormatYearDate
import app.ui3.getString
import billinghistory.PaymentViewModel.PlanItem
import billinghistory.PaymentViewModel.PlanItem.CurrentSubscription
import billinghistory.getExpirationDate
import billinghistory.getExpirationDateTitle
import billinghistory.getNextRoyalProgramDiscountHint
import billinghistory.getPriceTextWithPostfix
import billinghistory.getRoyalProgramDiscountText
import billinghistory.isTierMax
import co.gallara.datamodel.model.transaction.student.googleIAP.LoyaltyLevel
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel
import co.gallara.datamodel.model.transaction.student.googleIAP.ReplacementSubscription

class SubscriptionAdapter(
    private val openLoyalProgramHintDialogEvent: SingleLiveEvent<LoyaltyLevel>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<SubscriptionViewHolder>() {

    /**
     * Replaced wholesale by setData, and also read during binding to find the last row for the
     * divider.
     */
    private var dataList: List<PlanItem> = emptyList()

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Keeps the given list as it is and rebinds every row.
     */
    fun setData(dataList: List<PlanItem>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
        SubscriptionViewHolder(parent)

    private fun bindPaymentItem(holder: SubscriptionViewHolder, data: PaymentModel, position: Int) = holder.itemView.run {
        findViewById<TextView>(ViewIds.paymentTitle).text = data.name
        findViewById<TextView>(ViewIds.subscriptionStatusTag).text = getStatusText(data)
        // The block is shown only when a loyalty level exists and the status is not "cancelled";
        // for example, "paused" with a level shows it, while "cancelled" with a level hides it.
        findViewById<ConstraintLayout>(ViewIds.royalProgramLayout).visibleIf(data.loyaltyLevel != null && data.subscriptionManagementStatus != "cancelled")
        findViewById<ConstraintLayout>(ViewIds.royalProgramLayout).setOnClickListener { openLoyalProgramHintDialogEvent.postValue(data.loyaltyLevel) }
        // The discount and next-tier texts are set only when a level exists, and the next-tier
        // hint is hidden once the tier is the maximum.
        data.loyaltyLevel?.let { royalProgram ->
            findViewById<TextView>(ViewIds.royalProgramDiscount).text = royalProgram.getRoyalProgramDiscountText()
            findViewById<TextView>(ViewIds.nextTierHint).text = royalProgram.getNextRoyalProgramDiscountHint()
            findViewById<TextView>(ViewIds.nextTierHint).visibleIf(!royalProgram.isTierMax())
        }

        findViewById<TextView>(ViewIds.priceText).text = getPriceText(data)
        findViewById<TextView>(ViewIds.priceText).visibleIf(data.subscriptionManagementStatus != "cancelled")
        findViewById<TextView>(ViewIds.dateText).text = getExpirationText(data)
        findViewById<TextView>(ViewIds.cancelHint).visibleIf(data.subscriptionManagementStatus == "cancelled")
        // The upcoming-plan block follows replacementSubscription: it is hidden when that is null,
        // and otherwise filled from the replacement's name, price and start date.
        findViewById<LinearLayout>(ViewIds.upcomingPlanInfo).visibleIf(data.replacementSubscription != null)
        data.replacementSubscription?.let { upcomingSubscription ->
            findViewById<TextView>(ViewIds.upcomingPlanTitle).text = upcomingSubscription.name
            findViewById<TextView>(ViewIds.upcomingPrice).text = getUpcomingPriceText(upcomingSubscription)
            findViewById<TextView>(ViewIds.upcomingStartDate).text = getUpcomingDateText(upcomingSubscription)
        }
        // Reports the position that was passed to this bind call.
        findViewById<TextView>(ViewIds.detailText).setOnClickListener { itemClickListener.onItemClick(position) }
        // No divider under the last item
        findViewById<View>(ViewIds.divider).visibleIf(position != dataList.size - 1)
    }

    /**
     * Joins the title and the date with a colon, as "<title>: <date>".
     */
    private fun getExpirationText(data: PaymentModel) =
        "${data.getExpirationDateTitle()}: ${data.getExpirationDate()}"

    private fun getPriceText(data: PaymentModel) =
        "${getString(StringResourceIds.payment_total_price)}: ${getPriceTextWithPostfix(data.billingCycle, data.displayCurrency, data.paymentPrice)}"

    /**
     * Maps the status string to a label, and any value not listed here gets the
     * active-subscription label.
     */
    private fun getStatusText(data: PaymentModel): String =
        when (data.subscriptionManagementStatus) {
            "retired" -> getString(StringResourceIds.myplan_status1)
            "paused" -> getString(StringResourceIds.myplan_status2)
            "applied_for_cancellation" -> getString(StringResourceIds.pricing_cancel_processing)
            "cancelled" -> getString(StringResourceIds.common_cancelled)
            else -> getString(StringResourceIds.upgrade_subscription_confirm_active)
        }

    private fun getUpcomingPriceText(subscription: ReplacementSubscription) =
        "${getString(StringResourceIds.payment_total_price)}: ${getPriceTextWithPostfix(subscription.billingCycle, subscription.displayCurrency, subscription.price)}"

    /**
     * Unlike the price lines, the label and the formatted start date are joined by a single space
     * with no colon.
     */
    private fun getUpcomingDateText(replacementSubscription: ReplacementSubscription) =
        "${getString(StringResourceIds.payment_success_start)} ${getFormatYearDate(replacementSubscription.startAt)}"

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // Only CurrentSubscription items are bound, and other PlanItem kinds leave the inflated
        // row as it is.
        when (val item = dataList[position]) {
            is CurrentSubscription -> bindPaymentItem(holder, item.data, position)
            else -> Unit
        }
    }
}
