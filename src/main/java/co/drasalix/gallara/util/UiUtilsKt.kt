/*
 * Top-level UI helpers that turn server timestamps into display text and drive small view effects.
 * Timestamp strings go through the shared RAW_FORMAT into millis or a Calendar, then through
 * Android DateUtils for slots, questions and courses. Other helpers style text, measure view
 * offsets, pick progress colours and animations, load images with Picasso, tint the status bar
 * from a bitmap, show a month/year picker and route error results to dialogs. The only shared
 * state is RAW_FORMAT and the set of pending Picasso targets.
 */
@file:JvmName("UiUtilsKt")

package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.databinding.MonthYearPickerBinding
import co.drasalix.gallara.feature.qa.photo.camera.getScreenHeight
import co.drasalix.gallara.interfaces.OnDatePickListener
import co.drasalix.gallara.view.CircleProgressBar
import co.drasalix.gallara.view.RoundedCornersTransformation
import co.gallara.datamodel.model.classes.DateSlot
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.chat.Question
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every parser below uses this one pattern, which needs a numeric zone offset and the default
 * locale; a non-matching string makes parse throw ParseException, and no caller in this file
 * catches it.
 */
val RAW_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")

/**
 * Styles only the first occurrence of target, in colour and bold; for origin "abcabc" and target
 * "bc" the span is 1 to 3. EXCLUSIVE_INCLUSIVE means text later inserted at the span's end takes
 * the same style.
 */
fun getHighlightedString(origin: String, target: String, @ColorRes colorRes: Int): SpannableStringBuilder {
    val start = origin.indexOf(target)
    val end = start + target.length
    val colorString = SpannableStringBuilder(origin)
    colorString.setSpan(ForegroundColorSpan(App.getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    colorString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    return colorString
}

/**
 * Adds the top of this view and of each ancestor below the view whose id is rootId; the root's own
 * top is not added. Example: this view top 10 inside a group with top 20 inside the root gives 30,
 * and calling it on the root gives 0. If no ancestor has rootId, the cast fails once the walk
 * reaches a parent that is not a ViewGroup.
 */
fun ViewGroup.getValidTop(@IdRes rootId: Int): Int {
    var top = 0
    var parent = this
    while (parent.id != rootId) {
        top += parent.top
        parent = parent.parent as ViewGroup
    }
    return top
}

/**
 * Bottom edge in the same root-relative coordinates: the summed offset plus this view's own
 * height.
 */
fun ViewGroup.getValidBottom(@IdRes rootId: Int): Int {
    return getValidTop(rootId) + height
}

// TODO: How to handle devices without a status bar?
fun getScreenHeightWithoutStatusbar(): Int {
    // If no status bar height is found, the full screen height is returned.
    return getScreenHeight() - getStatusBarHeight()
}

// TODO: How to handle devices without a status bar?
fun getStatusBarHeight(): Int {
    // Looks up the platform dimension by name; getIdentifier returns 0 when it does not exist, so
    // the height falls back to 0.
    val resourceId = App.appCxt().resources.getIdentifier(
            "status_bar_height", "dimen", "android"
    )
    return when {
        resourceId > 0 -> App.appCxt().resources.getDimensionPixelSize(resourceId)
        else -> 0
    }
}

fun DateSlot.getDisplayDate(): String {
    return getFormatDate(date)
}

fun TimeSlot.getDisplayTime(): String {
    // Both ends are formatted as times only, so a slot crossing midnight shows no date change.
    return "${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
}

fun TimeSlot.getAskingPageDisplayTime(): String {
    return "${getFormatDate(startsAt)} ${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
}

/**
 * The Calendar takes the device's default time zone, so the parsed instant shows in local time
 * whatever offset the string carried.
 */
fun getCalendar(timestamp: String): Calendar {
    val cal = Calendar.getInstance()
    val formatDateString = RAW_FORMAT.parse(timestamp)
    cal.time = formatDateString
    return cal
}

fun getFormatMonth(timestamp: String): String {
    val formatDateString = RAW_FORMAT.parse(timestamp)
    // SHOW_YEAR together with NO_MONTH_DAY leaves only month and year in the text.
    return DateUtils.formatDateTime(App.appCxt(), formatDateString.time, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
}

fun getFormatDate(timestamp: String): String {
    val formatDateString = RAW_FORMAT.parse(timestamp)
    return DateUtils.formatDateTime(App.appCxt(), formatDateString.time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
}

fun getFormatTime(timestamp: String): String {
    val formatDateString = RAW_FORMAT.parse(timestamp)
    return DateUtils.formatDateTime(App.appCxt(), formatDateString.time, DateUtils.FORMAT_SHOW_TIME)
}

fun Calendar.isToday(): Boolean {
    return DateUtils.isToday(timeInMillis)
}

/**
 * Moves the time back one day and asks whether that is today, so a time anywhere in tomorrow's
 * local day qualifies; isYesterday does the same shifting forward.
 */
fun Calendar.isTomorrow(): Boolean {
    return DateUtils.isToday(timeInMillis - DateUtils.DAY_IN_MILLIS)
}

fun Calendar.isYesterday(): Boolean {
    return DateUtils.isToday(timeInMillis + DateUtils.DAY_IN_MILLIS)
}

fun Question.getDisplayDate(): String {
    return DateUtils.formatDateTime(App.appCxt(), getCalendar(startsAt).timeInMillis, DateUtils.FORMAT_SHOW_DATE)
}

fun Question.getDisplayTime(): String {
    return "${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
}

fun Question.getDisplayWeekdayTime(): String {
    val weekDay = DateUtils.formatDateTime(App.appCxt(), getCalendar(startsAt).timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY)
    val time = "${getFormatTime(startsAt)} - ${getFormatTime(endsAt)}"
    return "$weekDay $time"
}

// 1: more than 30 minutes before start, 2: within 30 minutes before start, 3: during session, 4: otherwise
fun Question.getTimeStage(): Int {
    // Order decides the boundaries: exactly 30 minutes before start, or exactly at start, gives 2
    // because that branch is tested first, and exactly at end still gives 3. With start 10:00 and
    // end 11:00, now 09:45 gives 2 and 11:01 gives 4.
    val startTime = getCalendar(startsAt).timeInMillis
    val endTime = getCalendar(endsAt).timeInMillis
    val before30Min = startTime - 30 * DateUtils.MINUTE_IN_MILLIS
    val nowMillis = Calendar.getInstance().time.time

    return when {
        nowMillis < before30Min -> 1
        before30Min <= nowMillis && startTime >= nowMillis -> 2
        startTime <= nowMillis && endTime >= nowMillis -> 3
        else -> 4
    }
}

/**
 * Solid green only once progress reaches max; anything below gets the blue gradient, the same
 * threshold the animator listener uses.
 */
fun CircleProgressBar.setProgressColor(progress: Float) {
    when {
        progress >= max -> setColor(App.getColor(R.color.green100))
        else -> setGradientColor(App.getColor(R.color.blue120), App.getColor(R.color.blue100))
    }
}

/**
 * Pairs with setProgressColor: an incomplete run hides the icon when it starts, and a complete run
 * reveals it with a scale-up when it ends.
 */
fun CircleProgressBar.progressbarAnimatorListener(view: ImageView, progress: Float): AnimatorListenerAdapter {
    return object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            if (progress < max) {
                view.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator?) {
            if (progress >= max) {
                scaleUpFromZeroAnimation(view)
            }
        }
    }
}

/**
 * Returns at once if already visible, so repeated completions do not restart the animation. The
 * target size is the measured size, which is 0 for a view not yet measured.
 */
fun scaleUpFromZeroAnimation(view: View) {
    when {
        view.visibility == View.VISIBLE -> return
        else -> {
            view.visibility = View.VISIBLE
            AnimationUtil.scaleAnimation(view, 0, view.measuredWidth, 0, view.measuredHeight, 300)
        }
    }
}

/**
 * Parses the number with pattern "MM" and formats it back as the full month name in the default
 * locale, so 3 becomes that locale's name for March; a ParseException yields an empty string.
 */
fun getMonthString(month: Int): String {
    try {
        val date = SimpleDateFormat("MM").parse(month.toString())
        val fullFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        return fullFormat.format(date)
    } catch (pe: ParseException) {
    }

    return ""
}

// Picasso keeps targets only weakly, so pending targets are held here until they finish.
private val pendingImageTargets = mutableSetOf<Target>()

/**
 * The target sits in pendingImageTargets until Picasso reports success or failure. On failure the
 * placeholder colour stays, and on success the bitmap is set before returnImage runs.
 */
fun ImageView.setRemoteImageSource(url: String, returnImage: ((Bitmap) -> Unit)? = null) {
    val target = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            placeHolderDrawable?.let { setImageDrawable(it) }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            pendingImageTargets.remove(this)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            pendingImageTargets.remove(this)
            bitmap?.let {
                setImageBitmap(it)
                returnImage?.invoke(it)
            }
        }
    }
    pendingImageTargets.add(target)
    Picasso.get().load(url).placeholder(R.color.text40).into(target)
}

fun ImageView.setRoundedCornerImageSource(url: String) {
    // fit() makes Picasso wait until the view has a size, then center-crops to it before the
    // corner transformation, whose radius comes from the dimension resource truncated to whole
    // pixels.
    Picasso.get().load(url).fit().centerCrop().transform(RoundedCornersTransformation(App.appCxt().resources.getDimension(R.dimen.image_corner_radius).toInt(), 0)).into(this)
}

fun Activity.setStatusColorByExtractedBitmapColor(bitmap: Bitmap) {
    // Palette generates asynchronously, so the status bar changes after this call returns. The
    // muted swatch falls back to text100, and the colour is applied only on Lollipop and later.
    Palette.from(bitmap).generate(object : Palette.PaletteAsyncListener {
        override fun onGenerated(palette: Palette?) {
            val mutedColor = palette?.getMutedColor(App.getColorExt(R.color.text100))
            mutedColor?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.statusBarColor = it
                }
            }
        }
    })
}

/**
 * DateUtils treats duration as seconds: 125 gives "02:05" and 3725 gives "1:02:05".
 */
fun getTimerString(duration: Long): String {
    return DateUtils.formatElapsedTime(duration)
}

/**
 * The month picker uses values 1 to 12 with names shown in their place, so nowMonth is expected in
 * that range and nowYear between minYear and maxYear. Both listeners rebuild the title from the
 * two pickers, and the callback fires only on confirm, not when the dialog is dismissed.
 */
fun showMonthYearPickerDialog(context: Context, nowMonth: Int, nowYear: Int, minYear: Int, maxYear: Int, onMonthYearPickListener: OnDatePickListener) {

    val binding = MonthYearPickerBinding.inflate(LayoutInflater.from(context), null, false)

    val months: MutableList<String> = ArrayList()

    for (i in 1..12) {
        months.add(getMonthString(i))
    }

    // title text
    binding.title.text = "${getMonthString(nowMonth)} , $nowYear"


    binding.month.apply {
        minValue = 1
        maxValue = 12
        displayedValues = months.toTypedArray()
        value = nowMonth

        setOnValueChangedListener { _, _, newVal ->
            binding.title.text = "${getMonthString(newVal)} , ${binding.year.value}"
        }
    }


    binding.year.apply {
        minValue = minYear
        maxValue = maxYear
        value = nowYear

        setOnValueChangedListener { _, _, newVal ->
            binding.title.text = "${getMonthString(binding.month.value)} , $newVal"
        }
    }


    AlertDialog.Builder(context, R.style.AppTheme_Dialog)
            .setView(binding.root)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                onMonthYearPickListener.onMonthYearPick(binding.month.value, binding.year.value)
            }
            .show()
}

/**
 * Only server and network exceptions show a dialog; any other exception type is dropped without
 * feedback.
 */
fun Result.Error.handle(context: FragmentActivity) {
    when (val error = exception) {
        is ServerErrorException -> context.showErrorDialog(error.message)
        is NetworkErrorException -> context.showNoInternetDialog()
    }
}

/**
 * startsAt and endsAt must be non-null here; getLiveAt checks both before calling this.
 */
fun Course.getLiveDateTime(): String {
    val startTimeDate = getCalendar(startsAt!!).timeInMillis
    val dateText = DateUtils.formatDateTime(App.appCxt(), startTimeDate, DateUtils.FORMAT_SHOW_DATE)
    return "$dateText, ${getFormatTime(startsAt!!)} - ${getFormatTime(endsAt!!)}"
}

/**
 * Returns null if either time is blank. Outside the start-to-end window, both ends inclusive, it
 * gives the subtitle with the scheduled date and time; inside it gives the live label.
 */
fun Course.getLiveAt(): String? {
    val startsAt = startsAt
    val endAt = endsAt
    if (startsAt.isNullOrBlank()) return null
    if (endAt.isNullOrBlank()) return null
    val now = Calendar.getInstance().timeInMillis
    val courseStart = getCalendar(startsAt).timeInMillis
    val courseEnd = getCalendar(endAt).timeInMillis
    return if (courseStart > now || courseEnd < now) {
        App.getString(R.string.course_live_top_subtitle, getLiveDateTime())
    } else {
        App.getString(R.string.course_live_top_tab2)
    }
}

/**
 * Null when expiredAt is blank or planType is neither "renewable" nor "non_renewable"; the date
 * text includes the year.
 */
fun Course.getExpirationHint(): String? {
    val expiredAt = expiredAt
    if (expiredAt.isNullOrBlank()) return null

    val expireStartTimeDate = getCalendar(expiredAt).timeInMillis
    val dateText = DateUtils.formatDateTime(App.appCxt(), expireStartTimeDate, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)

    return when(planType) {
        "renewable" -> App.getString(R.string.course_rent_subtitle_sub, dateText)
        "non_renewable" -> App.getString(R.string.course_rent_subtitle_nonrenew, dateText)
        else -> null
    }
}
