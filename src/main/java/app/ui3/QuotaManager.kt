/*
 * Holds the user's quota state in two mutable fields and turns it into checks and display text.
 * Counts are summed per teaching method from quotaTypes, and a separate unlimited flag takes
 * precedence over counts in the text. A null quotaTypes reads as zero and not unlimited, so the
 * fields must be set before reads give real values. expiringQuotas feeds the countdown lines,
 * which depend on how many quotas expire and whether expiry is today or within eight days.
 */
package app.ui3

import android.text.format.DateUtils
import app.config2.AppPrefs
import app.resources.StringResourceIds
import co.gallara.datamodel.model.question.ExpireSoonQuota
import co.gallara.datamodel.model.question.ExpireSoonQuotaMap
import co.gallara.datamodel.model.question.QuotaType
import java.util.Calendar

object QuotaManager {

    var quotaTypes: List<QuotaType>? = null

    var expiringQuotas: ExpireSoonQuotaMap? = null

    const val TEACHING_QA = "qa"
    const val TEACHING_TIME_BASE = "time_based"
    const val TEACHING_FELLOWSHIP = "fellowship"
    const val TEACHING_WRITING = "writing"


    /**
     * Sums quotaCount over every entry with the method; for example, qa entries of 3 and 2 give 5.
     * Unlimited entries add only their count.
     */
    fun getQuotaCountByTeaching(method: String): Int {
        var quota = 0
        quotaTypes?.let { types ->
            for (type in types) {
                quota += if (type.teachingMethod == method) type.quotaCount else 0
            }
        }
        return quota
    }

    fun hasQuotaLeftByTeaching(method: String): Boolean {
        return 0 < getQuotaCountByTeaching(method)
    }

    /**
     * True if any matching entry has hasUnlimited, whatever its count.
     */
    fun hasUnlimitedByTeaching(method: String): Boolean {
        return quotaTypes?.find { it.teachingMethod == method && it.hasUnlimited } != null
    }

    fun getCountStringByTeaching(method: String): String {

        return if (hasUnlimitedByTeaching(method)) {
            getString(StringResourceIds.menu_package_sub_unlimited)
        } else {
            getQuotaCountByTeaching(method).toString()
        }
    }

    fun getHomeQuotaString(method: String): String {

        // Unlimited takes precedence over the count. Otherwise zero and positive counts get
        // different strings, and the positive one is formatted with the count.
        return if (hasUnlimitedByTeaching(method)) {
            getString(StringResourceIds.pricing_plan_unlimited)
        } else {
           if (0 == getQuotaCountByTeaching(method)) {
               getString(StringResourceIds.qa_camera_permission_step_3)
           } else {
               getString(StringResourceIds.quota_remain, getQuotaCountByTeaching(method).toString())
           }
        }
    }

    /**
     * If either QA or time-based is unlimited, the fixed string "9999999" is returned. Otherwise
     * the two counts are summed; for example, qa 2 and time_based 3 give "5".
     */
    fun getQbQaAndTbQaCountString(): String = listOf(TEACHING_QA, TEACHING_TIME_BASE).let {
        for (teachingMethod in it) {
            if (hasUnlimitedByTeaching(teachingMethod)) {
                return@let "9999999"
            }
        }

        var totalQuota = 0

        for (teachingMethod in it) {
            totalQuota += getQuotaCountByTeaching(teachingMethod)
        }

        totalQuota.toString()
    }

    fun getQuotaTextSwitcherStringList(method: String) : List<String>{
        val stringList = ArrayList<String>()

        // The list holds at most two entries: the main quota text, which writing and unknown
        // methods lack, then a countdown line only when one applies.
        when (method) {
            TEACHING_QA, TEACHING_TIME_BASE -> stringList.add(getHomeQuotaString(method))
            TEACHING_FELLOWSHIP -> stringList.add(getFellowshipQuotaString())
        }

        getCountdownString(method).takeIf { it.isNotEmpty() }?.let {
            stringList.add(it)
        }

        return stringList
    }

    /**
     * Countdown text for the soonest expiring quota of the teaching method,
     * or an empty string when nothing expires within the window.
     */
    private fun getCountdownString(teachingMethod: String): String {

        // Writing and unknown methods have no expiring entry, so they give an empty string.
        val expirationQuota = when (teachingMethod) {
            TEACHING_QA -> expiringQuotas?.qa
            TEACHING_FELLOWSHIP -> expiringQuotas?.fellowship
            TEACHING_TIME_BASE -> expiringQuotas?.timeBased
            else -> null
        }

        val calendar = when (expirationQuota) {
            null -> ""
            else -> {
                val dateAt = getCalendar(expirationQuota.expireAt).timeInMillis
                // Branch order matters: expiry today is checked before the window, and anything
                // expiring more than 8 days ahead or already past gives "". A totalActiveQuotas of
                // 0 or 1 uses the singular text. For example, 3 quotas expiring today give the
                // plural one-day text with 3, while 3 expiring later within the window also get
                // getDayDiff's value.
                if (expirationQuota.totalActiveQuotas <= 1 && DateUtils.isToday(dateAt)) {
                    getString(StringResourceIds.ask_free_countdown_1d_singular)
                } else if (expirationQuota.totalActiveQuotas > 1 && DateUtils.isToday(dateAt)) {
                    getString(StringResourceIds.ask_free_countdown_1d_plural, expirationQuota.totalActiveQuotas)
                } else if (expirationQuota.totalActiveQuotas <= 1 && isInExpireWindow(expirationQuota)) {
                    getString(StringResourceIds.ask_free_countdown_singular, getDayDiff(expirationQuota.expireAt))
                } else if (expirationQuota.totalActiveQuotas > 1 && isInExpireWindow(expirationQuota)) {
                    getString(
                        StringResourceIds.ask_free_countdown_plural,
                        expirationQuota.totalActiveQuotas,
                        getDayDiff(expirationQuota.expireAt)
                    )
                } else ""
            }
        }

        return calendar ?: ""
    }

    /**
     * Fellowship quota text, depending on whether a school name is set.
     */
    private fun getFellowshipQuotaString(): String {
        // A null or empty school name gives the description text. With a school set, zero
        // fellowship quota gives the charging text, and any other count gives the remaining-quota
        // text.
        return AppPrefs.UserPrefs.schoolName.takeIf {
            it?.isNotEmpty() ?: false
        }?.let {
            val quotas = getQuotaCountByTeaching(TEACHING_FELLOWSHIP)

            if (0 == quotas) {
                getString(StringResourceIds.home_ask_friends_charging)
            }
            else {
                getString(StringResourceIds.quota_remain, quotas.toString())
            }
        } ?: getString(StringResourceIds.home_ask_friends_desc)
    }

    /**
     * Whether now lies within the 8 days before the quota expires.
     */
    private fun isInExpireWindow(quota: ExpireSoonQuota): Boolean {
        // Both ends are inclusive. If the expiry instant is E, now must lie between E minus 8
        // calendar days and E, so a quota that has already expired returns false.
        val windowStart = getCalendar(quota.expireAt).apply {
            add(Calendar.DATE, -8)
        }.timeInMillis

        val expired = getCalendar(quota.expireAt).timeInMillis
        val nowTime = Calendar.getInstance().timeInMillis

        return windowStart <= nowTime && nowTime <= expired
    }

    fun getIdsByTeaching(teachingMethod: String?): IntArray? {

        // A null quotaTypes yields null, and no matching entry yields an empty array.
        return quotaTypes?.filter { it.teachingMethod == teachingMethod }?.map {it.id}?.toIntArray()
    }

}
