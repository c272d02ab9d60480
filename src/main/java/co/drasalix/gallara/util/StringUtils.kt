/*
 * Turns Package and PaymentMethod fields into display strings for pricing screens by choosing
 * string resources through App and filling in their format arguments. It also marks white-listed
 * URLs inside free text as clickable, coloured spans. The pricing methods branch on renewability,
 * expiry months and days, and promotion flags, and the order of those checks decides which label
 * wins. The URL path splits the text into tokens, finds each URL again in the original string and
 * attaches a link and a colour through setHyperLinkSpan.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import co.drasalix.gallara.R
import co.drasalix.gallara.http.WebUrls
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.PaymentMethod

/**
 * Helper class to get display string. Any string compose and format logic should inside this class.
 * e.g. formatting, truncation, hyperlink, etc.
 */
object StringUtils {


    @JvmStatic
    fun Package.isRenewable(): Boolean {
        // The comparison ignores case, so "Renewable" and "RENEWABLE" both count.
        return this.planType.equals("renewable", true)
    }

    @JvmStatic
    fun getPlanBillingCycleString(pack: Package) =
        if (pack.isRenewable) {
            App.getString(R.string.pricing_plan_price_subscription)
        } else {
            App.getString(R.string.pricing_plan_price_package)
        }

    @JvmStatic
    fun getPlanTypeExplainTitle(method: PaymentMethod, billingCycle: Int) =
        if (method.isRenewable) {
            // A cycle of 0 or 1 uses the one-month title; a cycle of 3 yields the multi-month
            // title filled with "3".
            if (billingCycle <= 1) {
                App.getString(R.string.pricing_plan_renew_1month_title)
            } else {
                App.getString(R.string.pricing_plan_renew_3month_title, billingCycle.toString())
            }
        } else {
            App.getString(R.string.pricing_plan_renew_no_title)
        }

    @JvmStatic
    fun getPlanTypeExplainDesc(pack: Package) =
        if (pack.isRenewable) {
            App.getString(R.string.pricing_plan_renew_desc)
        } else {
            App.getString(R.string.pricing_plan_renew_no_desc)
        }

    @JvmStatic
    fun getPackageSectionTitle(pack: Package): String {
        return if (pack.isRenewable) {
            if (pack.expireMonths == 1) {
                App.getString(R.string.pricing_subscriptions_onemonth)
            } else {
                App.getString(R.string.pricing_subscriptions_threemonth, pack.expireMonths.toString())
            }
        } else {
            // For non-renewable packs, -1 months means no expiry, and zero months with positive
            // days gives a day count. Zero months with zero days falls through to the plural month
            // string filled with "0".
            if (pack.expireMonths == -1) {
                App.getString(R.string.pricing_packages_noexpire)
            } else if (pack.expireMonths == 0 && pack.expireDays > 0) {
                App.getString(R.string.pricing_packages_days, pack.expireDays.toString())
            } else {
                if (pack.expireMonths == 1) {
                    App.getString(R.string.pricing_plan_price_month_singular, pack.expireMonths.toString())
                } else {
                    App.getString(R.string.pricing_plan_price_month_plural, pack.expireMonths.toString())
                }
            }
        }
    }

    @JvmStatic
    fun getPricePrefixLabel(pack: Package): String {
        // The intro-price check comes first, so a pack that is both intro-priced and time-limited
        // gets the intro label rather than its original price.
        return when {
            pack.isSupportIntroPrice -> App.getString(R.string.pricing_promotion_start_price)
            pack.isTimeLimited -> UIUtils.formatPrice(pack.displayCurrency, pack.originalPrice)
            else -> ""
        }
    }

    @JvmStatic
    fun getPromoteMsg(pack: Package): String {
        return when {
            pack.isSupportIntroPrice -> App.getString(R.string.pricing_promotion_welcome, pack.introDiscountPercent.toString())
            // Only the time-limited discount gets a "%" appended here; the intro percent is passed
            // as a bare number.
            pack.isTimeLimited -> App.getString(R.string.pricing_promotion_save, "${pack.discountPercent}%")
            else -> App.getString(R.string.package_is_focus)
        }
    }
    @JvmStatic
    fun getPricePostfixLabel(pack: Package): String {
        // One month or less uses the single-month pattern, and longer terms pass the month count
        // as a second argument. The first argument is empty in both cases.
        return if (pack.expireMonths <= 1) {
            App.getString(R.string.pricing_plan_price_month, "")
        } else {
            App.getString(R.string.pricing_plan_price_month_times, "", pack.expireMonths)
        }
    }

    @JvmStatic
    fun getIntroductoryPricingDesc(pack: Package): String {
        return when {
            pack.isSupportIntroPrice -> {
                // If no payment method is named "google", both prices below are formatted from 0f.
                val item = pack.findPaymentMethodByName("google")

                val remark = if (pack.expireMonths > 1) {
                    App.getString(R.string.pricing_plan_price_month_plural, pack.expireMonths)
                } else {
                    App.getString(R.string.pricing_plan_price_month_singular, pack.expireMonths)
                }

                val introductoryPrice = UIUtils.formatPrice(pack.displayCurrency, item?.introductoryPrice ?: 0f)
                val priceDesc = UIUtils.formatPrice(pack.displayCurrency, item?.price ?: 0f)
                App.getString(R.string.pricing_plan_detail_notes_0, introductoryPrice, remark, priceDesc)
            }
            else -> ""
        }
    }

    /**
     * The long description wins, then the short one, then an empty string when both are null.
     */
    @JvmStatic
    fun getDescriptionForDisplay(pack: Package) = pack.longDescription ?: pack.shortDescription ?: ""

    /**
     * Get the content span with hyperlink
     */
    @JvmStatic
    fun getWhiteListUrlSpannableString(context: Context, value: String): CharSequence {
        val detectWhiteListUrls = mutableListOf<String>()
        // The text is split on whitespace. For each token that holds the white-list prefix, only
        // the text from the prefix to the token's end is kept, so characters before the prefix are
        // dropped.
        value.split(Regex("\\s+|\n"))
                .forEach {
                    val index = it.indexOf(WebUrls.QUESTION_DESC_WHITE_LIST_URL)
                    if (index > -1) {
                        detectWhiteListUrls.add(it.substring(index, it.length))
                    }
                }
        val span = SpannableStringBuilder(value)
        var last = 0
        // Each URL is searched for from the end of the previous match, so a URL that appears twice
        // is linked at both positions in text order.
        detectWhiteListUrls.forEach { url ->
            val matchIndex = value.indexOf(url, startIndex = last)
            val start = matchIndex
            last = start + url.length
            val end = last
            span.setHyperLinkSpan(context, url, start, end)
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take on the link and
            // the colour.
            span.setSpan(ForegroundColorSpan(App.getColor(R.color.blue100)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return span
    }

    @JvmStatic
    fun CharSequence.indexOf(prefixes: Array<String>): Int {
        prefixes.forEach {
            val index = indexOf(it, ignoreCase = true)
            if (index > -1) return index
        }
        return -1
    }

    @JvmStatic
    fun SpannableStringBuilder.setHyperLinkSpan(context: Context, url: String, start: Int, end: Int) {
        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View?) {
                // The URL captured when the span was created opens in the in-app browser on every
                // click.
                PublicUtil.openInAppBrowserUrlLink(context, url, "")
            }
        }
        setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}
