/*
 * Builds localized price, suffix and title strings for a Plan from its price, currency, planType,
 * isContract, contractPeriod and expireMonths. Every function returns a finished string from
 * resource templates through getString and formatPrice and keeps no state. getPriceDescription
 * chooses a template by three questions: is the plan a contract, does the contract length equal
 * the billing cycle, and is the cycle a whole number of years. The two suffix functions add a
 * period only for "renewable" plans. getSubscriptionGroupPlanTitle names the plan from the same
 * contract and cycle fields.
 */
package app.payment.plan

import app.resources.R
import app.ui3.formatPrice
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.Plan

fun Plan.getPriceDescription(): String {
    val priceDesc = formatPrice(this.displayCurrency, this.getPrice())
    // The per-month figure spreads the full price over the billing cycle, e.g. a price of 120 with
    // expireMonths 12 gives 10.
    val pricePerMonth = formatPrice(this.displayCurrency, this.getPrice().div(expireMonths))

    // For contracts, contractPeriod is the commitment length in months and expireMonths is how
    // often the plan is billed.
    return if (isContract) {
        if (contractPeriod == expireMonths) {
            // A whole-year contract is a multiple of 12. For example, 12 gives the "year"
            // template, 24 gives the "years" template with 2, and 18 falls through to the months
            // template with 18.
            val isYearly = contractPeriod >= 12 && contractPeriod % 12 == 0
            val isSingular = contractPeriod / 12 == 1

            if (isYearly) {
                if (isSingular) {
                    getString(R.string.pricing_subscription_annual_billed_once_year, priceDesc, pricePerMonth)
                } else {
                    getString(
                        R.string.pricing_subscription_annual_billed_once_years,
                        priceDesc, contractPeriod / 12,
                        pricePerMonth
                    )
                }
            } else {
                getString(
                    R.string.pricing_subscription_annual_billed_once_months,
                    priceDesc, contractPeriod,
                    pricePerMonth
                )
            }
        } else {
            // In this branch the contract is billed in shorter cycles, and the year check is made
            // on the billing cycle rather than on the contract.
            val isYearly = expireMonths >= 12 && expireMonths % 12 == 0
            val isYearlySingular = expireMonths / 12 == 1
            val isMonthlySingular = expireMonths == 1

            if (isYearly) {
                if (isYearlySingular) {
                    // The singular yearly template is given contractPeriod, not a year count. For
                    // example, expireMonths 12 with contractPeriod 36 passes (price, 36, per-month
                    // price).
                    getString(
                        R.string.pricing_subscription_annual_billed_yearly_singular,
                        priceDesc, contractPeriod, pricePerMonth
                    )
                } else {
                    // For example, expireMonths 24 with contractPeriod 48 passes (price, 2, 48,
                    // per-month price).
                    getString(
                        R.string.pricing_subscription_annual_billed_yearly_plural,
                        priceDesc, expireMonths / 12, contractPeriod, pricePerMonth
                    )
                }
            } else {
                // With a one-month cycle the per-month price would equal priceDesc, so this
                // template receives only the price and the contract length.
                if (isMonthlySingular) {
                    getString(
                        R.string.pricing_subscription_annual_billed_monthly_singular,
                        priceDesc, contractPeriod
                    )
                } else {
                    getString(
                        R.string.pricing_subscription_annual_billed_monthly_plural,
                        priceDesc, expireMonths, contractPeriod, pricePerMonth
                    )
                }
            }
        }
    } else {
        // Without a contract, planType selects the wording; any value other than the two listed,
        // including "renewable", uses the subscription templates.
        when (planType) {
            "consumable" -> {
                getString(R.string.pricing_plan_price_package) + " " + priceDesc
            }
            "non_renewable" -> {
                // These pieces are joined with single spaces rather than through one template, so
                // word order follows the code, not the resource.
                if (expireMonths > 1) {
                    priceDesc + " " + getString(R.string.pricing_plan_price_month_times, expireMonths) + " " +
                            getString(R.string.pricing_plan_renew_no_desc)
                } else {
                    priceDesc + " " + getString(R.string.pricing_plan_price_month) + " " + getString(R.string.pricing_plan_renew_no_desc)
                }
            }
            else -> {
                if (expireMonths > 1) {
                    getString(R.string.pricing_subscription_monthly_plural, priceDesc, this.expireMonths)
                } else {
                    getString(R.string.pricing_subscription_monthly_singular, priceDesc)
                }
            }
        }
    }
}

fun Plan.getPriceSuffix(): String {
    // Only "renewable" plans get a period suffix; every other planType returns an empty string.
    if (planType == "renewable") {
        if (expireMonths > 1) {
            return getString(R.string.pricing_plan_price_month_times, expireMonths)
        }

        return getString(R.string.pricing_plan_price_month)
    }

    return ""
}

/**
 * Follows the same rule as getPriceSuffix but uses the shorter acronym resources.
 */
fun Plan.getPriceSuffixOfAcronym(): String {
    if (planType == "renewable") {
        if (expireMonths > 1) {
            return getString(R.string.contentpayment_subscriptionprice_month_plural, expireMonths)
        }

        return getString(R.string.contentpayment_subscriptionprice_month)
    }

    return ""
}

fun Plan.getSubscriptionGroupPlanTitle(): String {
    val isMonthlySingular = expireMonths == 1

    return if (isContract) {
        // Only a contract of exactly 12 months counts as annual; a 24-month contract takes the
        // non-annual branch.
        val isAnnual = contractPeriod == 12
        val isEqualContractPeriodAndExpireTime = expireMonths == contractPeriod

        if (isAnnual) {
            if (isEqualContractPeriodAndExpireTime) {
                getString(R.string.pricing_subscription_name_annual)
            } else {
                if (isMonthlySingular) {
                    getString(R.string.pricing_subscription_name_annual_billed_monthly)
                } else {
                    getString(R.string.pricing_subscription_name_annual_billed_monthly_plural, this.expireMonths)
                }
            }
        } else {
            if (isEqualContractPeriodAndExpireTime) {
                if (isMonthlySingular) {
                    getString(R.string.pricing_subscription_name_monthly)
                } else {
                    getString(R.string.pricing_subscription_name_monthly_plural, this.expireMonths)
                }
            } else {
                // Here the contract outlasts the billing cycle. For example, a 6-month contract
                // billed monthly passes 6, while one billed every 3 months passes 6 and 3.
                if (isMonthlySingular) {
                    getString(R.string.pricing_subscription_name_monthly_billed_monthly, this.contractPeriod)
                } else {
                    getString(R.string.pricing_subscription_name_monthly_billed_monthly_plural, this.contractPeriod, this.expireMonths)
                }
            }
        }
    } else {
        // Without a contract, the title depends only on whether billing is monthly or every
        // expireMonths months.
        if (isMonthlySingular) {
            getString(R.string.pricing_subscription_name_monthly)
        } else {
            getString(R.string.pricing_subscription_name_monthly_plural, this.expireMonths)
        }
    }
}
