/*
 * Helpers for the plan rows. The inflate extension builds item views without attaching them.
 * PlanViewUtils turns a Plan's price, contractPeriod and expireMonths into the price and
 * billing-cycle text that each row shows.
 */
package feature.payment.upgradedowngrade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.ui3.formatPrice
import app.ui3.getString
import app.resources.AppResources
import co.gallara.datamodel.model.transaction.student.Plan
import kotlin.math.ceil

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // attachToRoot is false because RecyclerView attaches holder views itself; the parent still
    // supplies the layout params.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

object PlanViewUtils {
    fun getPriceText(plan: Plan): String {
        // Returning early keeps the division below from using a zero expireMonths.
        if (plan.expireMonths == 0) {
            return formatPrice(plan.displayCurrency, plan.getPrice())
        }

        // oldPay counts the billing cycles in the contract, rounded up. contractPeriod 12 and
        // expireMonths 5 give ceil(2.4) = 3, so the total is 3 times the default payment method's
        // price, or 0 when there is none.
        val oldPay = ceil(plan.contractPeriod.toDouble() / plan.expireMonths).toFloat()
        val oldTotalPrice = oldPay * (plan.defaultPaymentMethod?.price ?: 0f)
        return if (oldPay > 1) {
            formatPrice(plan.displayCurrency, oldTotalPrice)
        } else {
            formatPrice(plan.displayCurrency, plan.getPrice())
        }
    }

    fun getBillingCycleText(plan: Plan): String {
        return when {
            // contractPeriod 24 with expireMonths 1 gives "/2 " plus time_years, 12 gives "/" plus
            // time_year, and 18 uses the month-count string with 18.
            plan.contractPeriod > plan.expireMonths -> {
                if (plan.contractPeriod % 12 == 0) {
                    (plan.contractPeriod / 12).let {
                        if (it > 1) {
                            "/$it ${getString(AppResources.StringResourceIds.time_years)}"
                        } else {
                            "/${getString(AppResources.StringResourceIds.time_year)}"
                        }
                    }
                } else {
                    getString(AppResources.StringResourceIds.pricing_plan_price_month_times, plan.contractPeriod)
                }
            }
            plan.expireMonths > 1 -> {
                getString(AppResources.StringResourceIds.pricing_plan_price_month_times, plan.expireMonths)
            }
            else -> {
                getString(AppResources.StringResourceIds.pricing_plan_price_month)
            }
        }
    }
}
