/*
 * Top-level helpers that parse server timestamps of the form "yyyy-MM-dd HH:mm:ss Z" into
 * Calendars and render them as localized dates, times, relative day labels and countdown text.
 * Most formatters go through getCalendar, which keeps the current time when parsing fails, and
 * then pass the result to DateUtils.formatDateTime with the Context from appCxt(). Each format
 * getter builds a new SimpleDateFormat on every read, so no formatter instance is shared between
 * calls.
 */
package app.ui3

import android.text.format.DateUtils
import app.resources.StringResourceIds
import co.gallara.datamodel.model.classes.DateSlot
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.live.LiveLesson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Month/day/year pattern; formatDate uses it by default to compare calendar days as strings.
 */
val COMMON_FORMAT_EASTERN
    get() = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())

val RAW_FORMAT: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())

/**
 * Joins the start and end time-of-day with a hyphen and shows no date.
 */
fun TimeSlot.getDisplayTime(): String {
    return "${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
}

/**
 * Only the start's weekday date is shown, so a slot that crosses midnight shows just the starting
 * day.
 */
fun TimeSlot.getAskingPageDisplayTime(): String {
    return "${getFormatWeekDate(startsAt)} ${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
}

fun DateSlot.getDisplayDate(): String {
    return getFormatWeekDate(date)
}

/**
 * @return "2017-06-17 20:25:10 +0800" to Calendar object
 */
fun getCalendar(timestamp: String): Calendar {
    val calendar = Calendar.getInstance()

    // Parse failures are caught and logged, and a null parse result is skipped, so bad input
    // returns a Calendar set to now and not an error.
    try {
        val date = RAW_FORMAT.parse(timestamp)
        date?.let { calendar.time = it }
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return calendar
}

fun getCurrentFormatTime(): String {
    return RAW_FORMAT.format(Calendar.getInstance().time)
}

fun Calendar.isToday(): Boolean {
    return DateUtils.isToday(timeInMillis)
}

fun Calendar.isTomorrow(): Boolean {
    val calendar = Calendar.getInstance()
    // Moves a fresh calendar 24 hours ahead, then compares month/day/year strings, so the time of
    // day is ignored.
    calendar.timeInMillis = calendar.timeInMillis + 24 * 60 * 60 * 1000

    return formatDate(calendar.time) == formatDate(time)
}

fun Calendar.isYesterday(): Boolean {
    // Shifts this instant forward one day; if that lands today, the original instant was
    // yesterday.
    return DateUtils.isToday(timeInMillis + 24 * 60 * 60 * 1000)
}

private fun formatDate(date: Date, format: SimpleDateFormat = COMMON_FORMAT_EASTERN): String {
    return format.format(date)
}

fun getLiveLessonDisplayTime(liveLesson: LiveLesson, includeTitle: Boolean = true): String {
    val formattedStartTime = getFormatTime(liveLesson.startTime)
    val formattedEndTime = getFormatTime(liveLesson.endTime)
    // Picks the label by status string. Upcoming today shows the start time, later upcoming shows
    // tomorrow or a date, live shows the end time, and finished shows today, yesterday or a date
    // before the end time. Any other status gives an empty string.
    return when (liveLesson.status) {
        "today_upcoming" -> {
            getString(StringResourceIds.common_today) + ", " + formattedStartTime
        }

        "upcoming" -> {
            // Upcoming lessons that do not start tomorrow show the full date, including those
            // starting later today.
            val day = if (getCalendar(liveLesson.startTime).isTomorrow()) getString(StringResourceIds.common_tomorrow) else getFormatDate(liveLesson.startTime)
            day + ", " + formattedStartTime
        }

        "live" -> {
            getString(StringResourceIds.live_topic_ended_time) + " " + formattedEndTime
        }

        "finished" -> {
            val origin = if (getCalendar(liveLesson.endTime).isToday()) {
                getString(StringResourceIds.common_today)
            } else if (getCalendar(liveLesson.endTime).isYesterday()) {
                getString(StringResourceIds.time_yesterday)
            } else {
                getFormatDate(liveLesson.endTime)
            }

            // includeTitle only adds the title prefix; the day and end-time part is the same in
            // both cases.
            if (includeTitle) {
                getString(StringResourceIds.live_top_title4) + " " + (origin + ", " + formattedEndTime)
            } else {
                origin + ", " + formattedEndTime
            }
        }

        else -> ""
    }
}

fun getTimeDiff(endTime: String): Long {
    val diffMs = getCalendar(endTime).timeInMillis - Calendar.getInstance().timeInMillis
    // Milliseconds until endTime, clamped at zero once it has passed; an end one hour ahead gives
    // 3,600,000.
    return if (diffMs < 0) 0L else diffMs
}

fun getFormatDate(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE)
}

fun getFormatDateTime(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}

fun getFormatMonth(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
}

fun getFormatTime(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_TIME)
}

fun getFormatTime12Hour(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_12HOUR or DateUtils.FORMAT_CAP_AMPM)
}

fun getFormatWeekDate(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
}

fun getFormatYearDate(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return DateUtils.formatDateTime(appCxt(), calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
}

fun getLiveDisplayDate(timestamp: String): String {
    val calendar = getCalendar(timestamp)
    return when {
        calendar.isToday() -> getString(StringResourceIds.common_today)
        calendar.isTomorrow() -> getString(StringResourceIds.common_tomorrow)
        calendar.isYesterday() -> getString(StringResourceIds.time_yesterday)
        else -> getFormatDate(timestamp)
    }
}

/**
 * @return {hour} hours {minute} mins
 */
fun getTotalDurationText(durationInSecond: Long): String {
    // The modulo drops whole days and leftover seconds are ignored: 90,061 seconds gives 1 hour
    // and 1 minute, while anything under a minute gives an empty string.
    val hour = durationInSecond % 86400 / 3600
    val min = durationInSecond % 86400 % 3600 / 60

    // The trailing space is added only when hours are shown, so a zero hour leaves just the minute
    // text.
    val hourString = if (hour != 0L) getString(StringResourceIds.total_lesson_duration_item1, hour.toString()) + " " else ""
    val minString = if (min != 0L) getString(StringResourceIds.total_lesson_duration_item2, min.toString()) else ""

    return hourString + minString
}

fun getCountdownRemainTime(timeInMillis: Long): String {
    // Milliseconds are floored to seconds, and then the d:h:m:s text is split into four template
    // arguments. getTimerStringWithDay always produces four parts, so the fallbacks are not
    // reached.
    val remainTimeInSeconds = timeInMillis / 1000
    val stringRemainTime = getTimerStringWithDay(remainTimeInSeconds)
    val splitStringRemainTime = stringRemainTime.split(":")
    val firstNumber = splitStringRemainTime.firstOrNull() ?: "0"
    val secondNumber = splitStringRemainTime.getOrElse(1) { "0" }
    val thirdNumber = splitStringRemainTime.getOrElse(2) { "0" }
    val fourthNumber = splitStringRemainTime.lastOrNull() ?: "0"

    return getString(StringResourceIds.courseoptimization_watch_countdown, firstNumber, secondNumber, thirdNumber, fourthNumber)
}

fun getLocalDate(date: String): String {
    // Parses a plain year-month-day at local midnight and rewrites it in the raw pattern so
    // getFormatYearDate can parse it again. An unparseable input throws ParseException here.
    val serverDate = SimpleDateFormat("yyyy-MM-dd").parse(date)
    val formatDate = RAW_FORMAT.format(serverDate!!)
    return getFormatYearDate(formatDate)
}

/**
 * Splits seconds into days, hours, minutes and seconds without zero padding: 90,061 gives
 * "1:1:1:1".
 */
fun getTimerStringWithDay(remainTime: Long): String {
    var remainTime = remainTime
    val day = remainTime / 86400
    remainTime %= 86400

    val hour = remainTime / 3600
    remainTime %= 3600

    val minute = remainTime / 60
    remainTime %= 60

    val second = remainTime

    return day.toString() + ":" + "$hour" + ":" + "$minute" + ":" + "$second"
}

fun getBillingHistoryConsumableDate(timestamp: String): String {
    val calendar = Calendar.getInstance()
    // Any expiry more than ten years from now counts as never expiring and shows the no-expiry
    // string instead of a date.
    calendar.add(Calendar.YEAR, 10)
    return if (getCalendar(timestamp).after(calendar)) {
        getString(StringResourceIds.pricing_packages_noexpire)
    } else {
        getFormatYearDate(timestamp)
    }
}

fun getTimerString(duration: Long): String {
    // duration is in seconds, as formatElapsedTime expects, and gives MM:SS or H:MM:SS.
    return DateUtils.formatElapsedTime(duration)
}

fun getHourDiff(endTime: String): Int {
    // Whole hours left, floored from the clamped difference: 90 minutes left gives 1, and a past
    // end time gives 0.
    return (getTimeDiff(endTime) / (60 * 60 * 1000)).toInt()
}

fun getDayDiff(endTime: String): Int {
    // Whole days left, floored: 47 hours left gives 1.
    return (getTimeDiff(endTime) / (24 * 60 * 60 * 1000)).toInt()
}

fun getMonthString(month: Int): String {
    return try {
        // Reads the number as a month and formats its full name in the default locale; a parse
        // failure returns an empty string.
        val sdf = SimpleDateFormat("MM", Locale.getDefault()).parse("$month")
        SimpleDateFormat("MMMM", Locale.getDefault()).format(sdf)
    } catch (e: ParseException) {
        ""
    }
}

/**
 * JvmName keeps these receiver forms from clashing on the JVM with the top-level functions of the
 * same name that take a String.
 */
@JvmName("calendarOf") fun String.getCalendar() = getCalendar(this)

@JvmName("formatTimeOf") fun String.getFormatTime() = getFormatTime(this)
