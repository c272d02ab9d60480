/*
 * Builds display strings for plans, prices, counts and links, most of them as
 * SpannableStringBuilder text whose color, bold or click spans are placed by searching the text
 * for a target. Labels come from string resources filled with plan fields, and click spans open
 * in-app pages through NavigationUtils. TextFormatUtils re-exports several of these functions for
 * Java.
 */
package app.ui3

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.ColorRes

import app.config.WebLinks
import app.resources.StringResourceIds

import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import co.gallara.datamodel.model.transaction.student.Plan

import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * Span offsets are taken from the builder's length before appending, and each search restarts
 * after the last match, so every occurrence is colored. With 'Hi ' already present, appending 'a b
 * a' and highlighting 'a' sets spans at 3..4 and 7..8. A null color appends plain text.
 */
internal fun SpannableStringBuilder.appendAndHighlight(appendText: String, @ColorRes colorRes: Int?, vararg highlights: String) {
    val offset = length
    append(appendText)
    if (colorRes == null) return
    for (s in highlights) {
        var startIndex: Int
        var endIndex = 0
        startIndex = appendText.indexOf(s)
        while (startIndex > -1) {
            endIndex = startIndex + s.length
            setSpan(
                ForegroundColorSpan(
                    getColor(
                        colorRes
                    )
                ), offset + startIndex, offset + endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = appendText.indexOf(s, endIndex)
        }
    }
}

/**
 * Gives an empty string unless the plan has this payment method and its discount is introductory.
 * In that case it fills the notes template with the sale price and with the month label followed
 * by the original price.
 */
fun getIntroductoryPricingDesc(pack: Plan, paymentMethod: PaymentMethod): String {
    val selected = pack.findPaymentMethodByName(paymentMethod.methodType) ?: return ""
    return if (selected.discount != null && selected.discount!!.discountType is DiscountType.Introductory) {
        val pricingType = getString(if (pack.expireMonths > 1) StringResourceIds.pricing_plan_price_month_plural else StringResourceIds.pricing_plan_price_month_singular, pack.expireMonths)
        val priceNow: String =
            formatPrice(selected.displayCurrency, selected.discount!!.salePrice)
        val priceOrgin: String =
            formatPrice(selected.displayCurrency, selected.discount!!.originalPrice)
        return getString(
            StringResourceIds.pricing_plan_detail_notes_0,
            priceNow,
            "${pricingType} ${priceOrgin}"
        )
    } else {
        ""
    }
}

/**
 * Unknown codes fall back to the code plus a space, so 'EUR' shows 'EUR '. Some known symbols also
 * carry a trailing space.
 */
fun getDisplayCurrency(currencyCode: String) = when (currencyCode) {
    "AUD" -> "$"
    "CNY" -> "¥"
    "HKD" -> "HK$ "
    "IDR" -> "RP "
    "JPY" -> "¥"
    "KRW" -> "₩"
    "MYR" -> "RM "
    "NZD" -> "$"
    "SGD" -> "S$"
    "THB" -> "฿"
    "TWD" -> "NT$ "
    else -> "$currencyCode "
}

internal fun getDescriptionForDisplay(pack: Plan): String {
    return pack.longDescription ?: pack.shortDescription ?: ""
}

/**
 * Only the first occurrence of target becomes clickable. Tapping runs clickAction, and the
 * underlined flag controls the underline.
 */
internal fun getClickableString(
    origin: String,
    target: String,
    underlined: Boolean = true,
    clickAction: () -> Unit
): SpannableStringBuilder {
    val startIndex = origin.indexOf(target)
    val endIndex = startIndex + target.length

    val ssb = SpannableStringBuilder(origin)
    ssb.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
            }
        },
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return ssb
}

/**
 * Whole years read as years, so 24 months gives '/2 ' plus the years string, and 12 gives '/' plus
 * the year string. A period of 18 falls through to the monthly times string with 18.
 */
internal fun getAnnualPriceYearPostfixLabel(pack: Plan): String {
    return if (pack.contractPeriod % 12 == 0) {
        var year = pack.contractPeriod / 12
        if (year > 1) {
            "/${year} ${getString(StringResourceIds.time_years)}"
        } else {
            "/${getString(StringResourceIds.time_year)}"
        }
    } else {
        "${getString(StringResourceIds.pricing_plan_price_month_times, pack.contractPeriod)}"
    }
}

internal fun getNotificationUnreadSizeDisplay(unreadCount: Int): String {
    // Counts above 99, such as 150, show as '99+'.
    return if (unreadCount > 99) "${99}+" else unreadCount.toString()
}

/**
 * Inserts the two titles into the chosen template, then finds them again by text search to attach
 * a clickable, colored span to each.
 */
internal fun getTermsAndPrivacySpannableString(
    context: Context,
    role: Role,
    isOnboarding: Boolean = false
): CharSequence {
    val terms: String = getString(StringResourceIds.terms_privacy_dlg_terms_title)
    val privacy: String = getString(StringResourceIds.terms_privacy_dlg_privacy_title)

    val rawString = if (isOnboarding) {
        getString(StringResourceIds.onboarding_welcome_agreement, terms, privacy)
    } else {
        getString(StringResourceIds.terms_privacy_dlg_both, terms, privacy)
    }

    // Fall back to the plain text when a title can't be found in the string
    return try {
        val spanString = SpannableStringBuilder(rawString)

        // Only the first occurrence of each title is linked. An absent title gives -1, which
        // setSpan rejects with the exception caught below.
        var index = rawString.indexOf(terms)
        spanString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationUtils.openInAppTos(context, role)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Setting only the color, without calling the superclass, leaves out the
                    // default link underline.
                    ds.color = getColor(app.resources.ColorRes2.blue100)
                }
            },
            index,
            index + terms.length,
            0
        )

        index = rawString.indexOf(privacy)
        spanString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationUtils.openInAppPrivacy(context, role)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(app.resources.ColorRes2.blue100)
                }
            },
            index,
            index + privacy.length,
            0
        )

        spanString
    } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
        rawString
    }
}

/**
 * Introductory discounts use the offer descriptions and other plans use the monthly labels. Plans
 * of at most one month get the single-month string, and longer ones pass the month count.
 */
internal fun getPricePostfixLabel(pack: Plan) =
    if (pack.getDefaultDiscountType() is DiscountType.Introductory) {
        if (pack.expireMonths <= 1) {
            getString(StringResourceIds.offer_discount_desc1)
        } else {
            getString(StringResourceIds.offer_discount_desc2, pack.expireMonths)
        }
    } else {
        if (pack.expireMonths <= 1) {
            getString(StringResourceIds.pricing_plan_price_month)
        } else {
            "${getString(StringResourceIds.pricing_plan_price_month_times, pack.expireMonths)}"
        }
    }

fun formatScore(score: Float): String {
    // '#.##' keeps at most two decimals and drops trailing zeros, so 4.0 gives '4' and 3.456 gives
    // '3.46'.
    val df = DecimalFormat("#.##")
    return df.format(score).toString()
}

internal fun isValidEmail(email: String): Boolean {
    // matches() needs the whole string to fit: letter-digit runs joined by _, -, . or +, then an
    // '@', then a domain ending in a dot and 2 to 6 letters.
    val pattern = Pattern.compile("\\A((([A-Za-z0-9]+_+)|([A-Za-z0-9]+\\-+)|([A-Za-z0-9]+\\.+)|([A-Za-z0-9]+\\++))*[A-Za-z0-9]+@((\\w+\\-+)|(\\w+\\.))*\\w{1,63}\\.[a-zA-Z]{2,6})+\\z")
    val matcher = pattern.matcher(email)
    return matcher.matches()
}

// region White list url clickable string
fun getWhiteListUrlSpannableString(context: Context, description: String): CharSequence {
    // From each whitespace-separated word that holds the white-list URL prefix, keeps the part
    // from the prefix to the end of the word. Other words are dropped.
    var urls = description.split("\\s+|\n".toRegex()).mapNotNull {
        it.indexOf(WebLinks.QUESTION_DESC_WHITE_LIST_URL)
            .takeIf { it > -1 }
            ?.let { index -> it.substring(index, it.length) }
    }

    var startIndex = 0
    val spanString = SpannableStringBuilder(description)
    urls.forEach {
        // Searching from the end of the previous match makes a repeated URL link its next
        // occurrence rather than the first one again.
        val index = description.indexOf(it, startIndex)
        startIndex = index + it.length
        spanString.setHyperLinkSpan(context, it, index, startIndex)
        spanString.setSpan(
            ForegroundColorSpan(getColor(app.resources.ColorRes2.blue100)),
            index, startIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    return spanString
}

fun SpannableStringBuilder.setHyperLinkSpan(
    context: Context,
    url: String,
    start: Int,
    end: Int
) {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            NavigationUtils.openInAppBrowserUrlLink(context, url,"")
        }
    }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
}
// endregion

internal fun getHighlightedString(
    origin: String,
    target: String,
    @ColorRes colorRes: Int,
    bold: Boolean = true
): SpannableStringBuilder {
    // Only the first occurrence is styled, and an absent target leaves the text unstyled.
    val startIndex = origin.indexOf(target)
    val endIndex = startIndex + target.length

    val ssb = SpannableStringBuilder(origin)
    if (startIndex > -1) {
        ssb.setSpan(
            ForegroundColorSpan(getColor(colorRes)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (bold) {
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
    return ssb
}

/**
 * Renewable methods take the one-month title for a period up to 1 and the multi-month title with
 * the period beyond that. Non-renewable methods ignore the period.
 */
internal fun getPlanTypeExplainTitle(method: PaymentMethod, period: Int): String {
    return if (method.isRenewable) {
        if (period <= 1) getString(StringResourceIds.pricing_plan_renew_1month_title)
        else getString(StringResourceIds.pricing_plan_renew_3month_title, period.toString())
    } else getString(StringResourceIds.pricing_plan_renew_no_title)
}

/**
 * Returns the case-insensitive position of the first prefix, in array order, that occurs at all,
 * not the earliest position, or -1 if none does. For 'abc' and ['c', 'a'] it gives 2.
 */
fun CharSequence.indexOf(prefixes: Array<String>): Int {
    prefixes.forEach {
        val startIndex = this.indexOf(it, ignoreCase = true)
        if (-1 < startIndex) {
            return startIndex
        }
    }
    return -1
}

/**
 * Java-facing static wrappers, each passing its arguments unchanged to the top-level function of
 * the same name.
 */
object TextFormatUtils {
    @JvmStatic fun getIntroductoryPricingDesc(pack: Plan, paymentMethod: PaymentMethod) = app.ui3.getIntroductoryPricingDesc(pack, paymentMethod)
    @JvmStatic fun getDisplayCurrency(currencyCode: String) = app.ui3.getDisplayCurrency(currencyCode)
    @JvmStatic fun getDescriptionForDisplay(pack: Plan) = app.ui3.getDescriptionForDisplay(pack)
    @JvmStatic fun getNotificationUnreadSizeDisplay(unreadCount: Int) = app.ui3.getNotificationUnreadSizeDisplay(unreadCount)
    @JvmStatic fun getPricePostfixLabel(pack: Plan) = app.ui3.getPricePostfixLabel(pack)
    @JvmStatic fun isValidEmail(email: String) = app.ui3.isValidEmail(email)
    @JvmStatic fun getHighlightedString(origin: String, target: String, @ColorRes colorRes: Int, bold: Boolean = true) = app.ui3.getHighlightedString(origin, target, colorRes, bold)
    @JvmStatic fun getPlanTypeExplainTitle(method: PaymentMethod, period: Int) = app.ui3.getPlanTypeExplainTitle(method, period)
}
