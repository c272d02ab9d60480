/*
 * Top-level UI helpers turn preference, course and question data into display strings, and they
 * drive status bar, inset, tab, picker and progress-bar widgets. Most functions stand alone and
 * read shared settings from AppPrefs, resources through appCxt(), and the current clock through
 * Calendar. The private helpers below the public ones are the bodies of listeners that public
 * functions install: inset handling for setStatusBarOverlay, palette colouring for
 * setStatusColorByExtractedBitmapColor, tab labels for setTabTextWithViewPager2, and the picker
 * title and confirm callbacks for showMonthYearPickerDialog.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.NumberPicker
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.camera.getScreenHeight
import app.config2.AppPrefs
import app.datepicker.MonthYearPickListener
import app.resources.ArrayResourceIds
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.resources.ViewIds

import co.drasalix.gallara.view.CircleProgressBar
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.chat.Question

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import links.LinkMovement

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Rounds the exact binary value of price with the preferred digit count and rounding mode, then
 * formats it with locale grouping. For example, with 2 digits and "round_down", 1234.567f becomes
 * 1234.56 and then "1,234.56", and a currency of "$" gives "$1,234.56".
 */
fun formatPrice(currency: String, price: Float): String {
    val digitsAfterDecimalPoint = AppPrefs.PriceFormatPrefs.digitsAfterDecimalPoint
    // An unrecognised roundType falls back to HALF_UP. UP rounds away from zero, so 1.231 with 2
    // digits becomes 1.24.
    val roundingMode = AppPrefs.PriceFormatPrefs.roundType.let {
        when (it) {
            "round_off" -> RoundingMode.HALF_UP
            "round_down" -> RoundingMode.DOWN
            "round_up" -> RoundingMode.UP
            else -> RoundingMode.HALF_UP
        }
    }
    val formattedPrice =
        String.format("%,.${digitsAfterDecimalPoint}f", BigDecimal(price.toDouble()).setScale(digitsAfterDecimalPoint, roundingMode))
    return currency + formattedPrice
}

fun fromHtml(
  text: String,
  imageGetter: Html.ImageGetter = Html.ImageGetter { transparentDrawable(it) }
): Spanned {
  // Only this branch passes imageGetter on. The deprecated overload below takes no getter, so a
  // custom imageGetter has no effect there.
  return if (isAboveApi24()) {
    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
  } else {
    @Suppress("DEPRECATION")
    Html.fromHtml(text)
  }
}

/**
 * A stored filter of -1 means no content filter is set, so the user's own grade level is used
 * instead.
 */
fun getContentGradeLevelFilterId(): Int {
  return AppPrefs.contentGradeLevelFilterId.takeIf { it != -1 } ?: AppPrefs.UserPrefs.GradeLevelPrefs.gradeLevelId
}

fun getContentGradeLevelFilterName(): String? {
  // A blank filter name likewise falls back to the user's grade level name.
  return AppPrefs.contentGradeLevelFilterName.takeIf { !it.isBlank() } ?: AppPrefs.UserPrefs.GradeLevelPrefs.gradeLevelName
}

fun Question.getDisplayDate(): String {
  val ts = startsAt.getCalendar().timeInMillis
  return DateUtils.formatDateTime(appCxt(), ts, DateUtils.FORMAT_SHOW_DATE)
}

fun Question.getDisplayTime(): String {
  return "${startsAt.getFormatTime()} - ${endsAt.getFormatTime()}"
}

fun Question.getDisplayWeekdayTime(): String {
  val ts = startsAt.getCalendar().timeInMillis
  val weekday = DateUtils.formatDateTime(appCxt(), ts, DateUtils.FORMAT_SHOW_WEEKDAY)
  val time = "${startsAt.getFormatTime()} - ${endsAt.getFormatTime()}"
  return "$weekday $time"
}

fun Course.getExpirationHint(): String? {
  // Returns null when there is no expiry date, and also when planType is neither "non_renewable"
  // nor "renewable".
  if (expiredAt.isNullOrBlank()) return null

  val ts = expiredAt!!.getCalendar().timeInMillis
  val dateStr = DateUtils.formatDateTime(appCxt(), ts, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)

  return when (planType) {
    "non_renewable" -> getString(StringResourceIds.course_rent_subtitle_nonrenew, dateStr)
    "renewable" -> getString(StringResourceIds.course_rent_subtitle_sub, dateStr)
    else -> null
  }
}

fun Course.getLiveAt(): String? {
  // Both ends of the live window must be present. The window check below is inclusive at both
  // ends, and any time outside it, before or after, shows the scheduled date subtitle instead.
  if (startsAt.isNullOrBlank() || endsAt.isNullOrBlank()) return null

  val now = Calendar.getInstance().timeInMillis
  val start = startsAt!!.getCalendar().timeInMillis
  val end = endsAt!!.getCalendar().timeInMillis
  return if (start <= now && now <= end) {
    getString(StringResourceIds.course_live_top_tab2)
  } else {
    val dateTime = getLiveDateTime()
    getString(StringResourceIds.course_live_top_subtitle, dateTime)
  }
}

/**
 * Relies on startsAt and endsAt being non-null, which getLiveAt checks before calling it.
 */
fun Course.getLiveDateTime(): String {
  val ts = startsAt!!.getCalendar().timeInMillis
  val date = DateUtils.formatDateTime(appCxt(), ts, DateUtils.FORMAT_SHOW_DATE)
  val time = "${startsAt!!.getFormatTime()} - ${endsAt!!.getFormatTime()}"
  return "$date, $time"
}

/**
 * Pairs each string in the array with the icon at the same index. The array must have at most two
 * entries, or icons[i] throws. The "Img" and "Text" keys are bound in order to ViewIds.icon and
 * ViewIds.text1.
 */
fun getPickImageAdapter(context: Context): ListAdapter {
  val items = context.resources.getStringArray(ArrayResourceIds.dialog_items_choose_image_res)
  val icons = intArrayOf(DrawableIds.ic_photo_camera_black_24dp, DrawableIds.ic_photo_black_24dp)
  val list = ArrayList<Map<String, Any>>()
  for (i in items.indices) {
    val item: MutableMap<String, Any> = HashMap()
    item["Text"] = items[i]
    item["Img"] = icons[i]
    list.add(item)
  }
  return SimpleAdapter(
    context,
    list,
    LayoutIds.simple_list_item,
    arrayOf("Img", "Text"),
    intArrayOf(
      ViewIds.icon,
      ViewIds.text1
    )
  )
}

fun getScreenHeightWithoutStatusbar(): Int {
  return getScreenHeight() - getStatusBarHeight()
}

/**
 * Returns 0 for a non-Activity context. Otherwise it returns the gap between the real display
 * height and the usable height, for example 2400 - 2274 = 126 px.
 */
fun getSoftButtonsBarHeight(context: Context): Int {
  var softButtonsHeight = 0

  if (context is Activity) {
    // Difference between the real display height and the usable height
    @Suppress("DEPRECATION")
    val displayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val usableHeight = displayMetrics.heightPixels
    context.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    val realHeight = displayMetrics.heightPixels
    if (realHeight > usableHeight) softButtonsHeight = realHeight - usableHeight
  }

  return softButtonsHeight
}

fun getStatusBarHeight(): Int {
  var result = 0
  // Looks up the platform's own dimen by name. A result of 0 means it was not found, and the
  // height is then reported as 0.
  val resourceId = appCxt().resources.getIdentifier("status_bar_height", "dimen", "android")
  if (resourceId > 0) {
    result = appCxt().resources.getDimensionPixelSize(resourceId)
  }
  return result
}

fun Question.getTimeStage(): Int {
  val startTimeMs = startsAt.getCalendar().timeInMillis
  val endTimeMs = endsAt.getCalendar().timeInMillis
  val nowTimeMs = Calendar.getInstance().time.time

  val beforeLearnTimeMs = startTimeMs - 30 * 60 * 1000 // half an hour ahead

  // Branches are tested in order, so with a 10:00–11:00 lesson, 9:30 through exactly 10:00 gives
  // 2, not 3. After 10:00 up to 11:00 gives 3, before 9:30 gives 1, and after 11:00 gives 4.
  return when {
    nowTimeMs < beforeLearnTimeMs -> 1 // still waiting for lesson
    beforeLearnTimeMs <= nowTimeMs && nowTimeMs <= startTimeMs -> 2 // can enter the lesson
    startTimeMs <= nowTimeMs && nowTimeMs <= endTimeMs -> 3 // during the lesson
    else -> 4 // after lesson
  }
}

fun getUrlLinkMovementMethod(textView: TextView, clickAction: (String) -> Unit): LinkMovement {
  // Adapts the plain lambda to LinkMovement's listener interface and sets the link and highlight
  // colours before returning.
  return LinkMovement(appCxt(), textView, object : LinkMovement.LinkClickListener {
    override fun onLinkClicked(url: String) {
      clickAction(url)
    }
  }).apply {
    textColorLink = getColor(ColorRes2.blue100)
    textColorHighlight = getColor(ColorRes2.blue40)
  }
}

fun View.getValidBottom(@IdRes id: Int): Int {
  // Top offset within the ancestor with id, plus the measured height. It uses measuredHeight,
  // while the ViewGroup overload uses the laid-out height.
  return this.getValidTop(id) + this.measuredHeight
}

/**
 * Adds the top of this view and of each ancestor until it reaches the view whose id matches. That
 * view's own top is excluded. If this view has the id, the result is 0. If no ancestor matches,
 * the sum runs up to the root.
 */
fun View.getValidTop(@IdRes id: Int): Int {
  var valid = 0
  var tempView = this

  while (true) {
    if (tempView.id == id) break
    valid += tempView.top
    tempView = tempView.parent as? View ?: break
  }

  return valid
}

fun ViewGroup.getValidBottom(@IdRes id: Int): Int {
  return this.getValidTop(id) + this.height
}

/**
 * Same walk as the View version, but it stops at the first parent that is not a ViewGroup. Kotlin
 * picks this overload whenever the receiver's static type is ViewGroup.
 */
fun ViewGroup.getValidTop(@IdRes id: Int): Int {
  var valid = 0
  var tempView = this

  while (true) {
    if (tempView.id == id) break
    valid += tempView.top
    tempView = tempView.parent as? ViewGroup ?: break
  }

  return valid
}

private fun transparentDrawable(source: String?): Drawable? {
  // The source URL is ignored. The zero bounds make each HTML image take no space in the text.
  return ContextCompat.getDrawable(appCxt(), ColorRes2.transparent)?.apply { setBounds(0, 0, 0, 0) }
}
// Failure
fun Result.Failure.handle(context: FragmentActivity) {
  // Only ApiException and UnknownException show a dialog. Any other exception type is left
  // unhandled here.
  when (exception) {
    is ApiException -> {
      context.showErrorDialog(exception.message)
    }
    is UnknownException -> {
      context.showNoInternetDialog()
    }
  }
}
private fun applyStatusBarPadding(shouldOverlay: Boolean, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

  // Top padding is replaced, not added to, on each inset dispatch, so repeated dispatches do not
  // accumulate. Left and right padding are kept, and bottom padding always follows the navigation
  // bar inset.
  val paddingTop = if (shouldOverlay) {
    // オーバーレイする場合：上部の余白はなし
    0
  } else {
    // オーバーレイしない場合：状態バーの高さ
    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
  }
  val paddingBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
  v.setPadding(v.paddingLeft, paddingTop, v.paddingRight, paddingBottom)

  //インセットを消費する
  return WindowInsetsCompat.CONSUMED
}

private fun applyPaletteStatusColor(activity: Activity, palette: Palette?) {
  // A null palette leaves the status bar colour unchanged. If the palette has no muted swatch, the
  // text100 colour is used instead.
  palette?.let { p ->

    val mutedColor = p.getMutedColor(getColorExt(ColorRes2.text100))
    @Suppress("DEPRECATION")
    activity.window.statusBarColor = mutedColor

  }

}

/**
 * For TabLayoutMediator text
 */
private fun bindTabText(tabTexts: List<String>, tab: TabLayout.Tab, position: Int) {
  // position must be a valid index into tabTexts, so there must be at least as many labels as
  // pages.
  tab.text = tabTexts[position]
}
private fun updateMonthTitle(view: TextView, yearPicker: NumberPicker, monthPicker: NumberPicker, oldVal: Int, newVal: Int) {
  // newVal is the month picker's value after the change. The year is read from the other picker,
  // so the title always shows both current values.
  val month = newVal
  val year = yearPicker.value
  view.text = "${getMonthString(month)} , $year"
}
private fun updateYearTitle(view: TextView, monthPicker: NumberPicker, yearPicker: NumberPicker, oldVal: Int, newVal: Int) {
  val month = monthPicker.value
  val year = newVal
  view.text = "${getMonthString(month)} , $year"
}

/**
 * Each scroll state change raises minimumHeight to the largest non-zero measured height seen so
 * far and never lowers it. For example, after heights of 200 then 180 it stays at 200, so the list
 * does not shrink while items of different heights scroll past.
 */
fun RecyclerView.measureHorizontalMinimumHeightWhenScroll() {
  addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      val minimumHeight = recyclerView.measuredHeight
      if (minimumHeight != 0 && minimumHeight > this@measureHorizontalMinimumHeightWhenScroll.minimumHeight) {
        this@measureHorizontalMinimumHeightWhenScroll.minimumHeight = minimumHeight
      }
    }
  })
}

/**
 * For [showMonthYearPickerDialog]
 */
private fun notifyMonthYearPicked(listener: MonthYearPickListener, monthPicker: NumberPicker, yearPicker: NumberPicker, dialog: DialogInterface, which: Int) {
  // Reads the pickers' values at the moment the button is pressed. The dialog and which arguments
  // are not used.
  val month = monthPicker.value
  val year = yearPicker.value
  listener.onMonthYearPick(month, year)
}

/**
 * Hides view when an animation toward a value below max starts. When an animation reaching max
 * ends, it reveals view by scaling it up. A view that is already visible at a full value is left
 * as it is.
 */
fun CircleProgressBar.progressbarAnimatorListener(view: ImageView, progressValue: Float) = object: AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    if (progressValue >= max) {
      scaleUpFromZeroAnimation(view)
    }
  }

  override fun onAnimationStart(animation: Animator) {
    if (progressValue < max) {
      view.visibility = View.INVISIBLE
    }
  }
}

fun scaleUpFromZeroAnimation(view: View) {
  // Runs only for views that are not visible, so a shown view is not animated again. The call
  // passes 300 and the values 0f and 1f to scaleAnimation.
  if (view.visibility != View.VISIBLE) {
    view.scaleAnimation(300, *floatArrayOf(0f, 1f))
  }
}

fun TabLayout.setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
  // Applies the padding to the first child of the tab layout rather than to the TabLayout itself.
  getChildAt(0).setPadding(left, top, right, bottom)
}

/**
 * Activityのステータスバーのアイコン及び文字色を白色に変更します。
 */
fun Activity.setDarkStatusBar() {
  // A value of 0 with APPEARANCE_LIGHT_STATUS_BARS as the mask clears only that appearance bit.
  if (isAboveApi30()) {
    window.insetsController?.setSystemBarsAppearance(
      0,
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    )
  }

  val systemChromeFlag = if (isAboveApi26()) {
    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
  } else 0

  // This assignment replaces every systemUiVisibility flag. On any API level, this leaves only the
  // light-navigation flag, or none.
  window.decorView.systemUiVisibility = systemChromeFlag
}

/**
 * LaTeX to ImageView
 * @param latex LaTeX text
 */
fun ImageView.setLatexToImage(latex: String?, size: Int, style: String?) {
  if (latex.isNullOrEmpty()) {
    setImageDrawable(null)
  } else {
    // Measuring with UNSPECIFIED gives the view a width to render into before layout has run.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    setImageBitmap(LatexRenderer.getLatexBitmap(measuredWidth, latex, size, style))
  }
}

/**
 * Activityのステータスバーのアイコン及び文字色を黒色に変更します。（アイコンの色は、API23以上から反映）
 */
fun Activity.setLightStatusBar() {
  if (isAboveApi30()) {
    window.insetsController?.apply {
      show(WindowInsets.Type.systemBars())
      setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      )
    }
  } else {
    val systemChromeFlag = if (isAboveApi23()) {
      View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else 0

    val systemChromeFlagWithNavigation = if (isAboveApi26()) {
      systemChromeFlag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else systemChromeFlag

    // This assignment replaces the existing systemUiVisibility flags rather than adding to them.
    window.decorView.systemUiVisibility = systemChromeFlagWithNavigation
  }
}

fun CircleProgressBar.setProgressColor(progressValue: Float) {
  if (progressValue >= max) {
    setColor(getColor(ColorRes2.green100))
  } else {
    setGradientColor(getColor(ColorRes2.blue120), getColor(ColorRes2.blue100))
  }
}

/**
 * SendAgainCountDownView
 */
fun setSendAgainCountDownView(sendAgain: TextView, sendAgainCount: TextView, fromSecond: Int) {
  // Any value other than 0, including a negative one, disables the button and shows the count. For
  // example, 45 shows "(45)".
  when (fromSecond) {
    0 -> {
      sendAgain.isEnabled = true
      sendAgainCount.visibility = View.GONE
    }
    else -> {
      sendAgain.isEnabled = false
      sendAgainCount.visibility = View.VISIBLE
      sendAgainCount.text = "(${fromSecond})"
    }
  }
}

fun Activity.setStatusBarColor(color: Int) {
  window.statusBarColor = color
}

fun Activity.setStatusBarOverlay(rootLayout: View, overlay: Boolean) {

  if (isAboveApi30()) {
    // The app then draws behind the system bars, so the inset listener must add the padding back.
    window.setDecorFitsSystemWindows(false)
    ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
      applyStatusBarPadding(overlay, v, insets)
    }
  } else {
    // Below API 30, overlay is done through the translucent status flag, and navigation bar
    // padding is not touched.
    if (overlay) {
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
  }

}

fun Activity.setStatusColorByExtractedBitmapColor(bitmap: Bitmap) {
  // Palette generation runs asynchronously, so the status bar colour changes later, inside the
  // callback, not before this function returns.
  Palette.from(bitmap)
    .generate { palette -> applyPaletteStatusColor(this, palette) }
}

fun setTabTextWithViewPager2(tabLayout: TabLayout, viewPager: ViewPager2, tabTexts: List<String>): TabLayoutMediator {
  val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
    bindTabText(tabTexts, tab, position)
  }
  // Attaches right away and returns the mediator so the caller can detach it later.
  mediator.attach()
  return mediator
}

fun showDatePicker(context: Context, calendar: Calendar, listener: DatePickerDialog.OnDateSetListener) {
  // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed through
  // unchanged.
  val dialog = DatePickerDialog(
    context,
    StyleResources.AppTheme_DatePicker,
    listener,
    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
  )
  dialog.show()
}

/**
 * month is 1-based (1..12), unlike Calendar. year is expected to lie within minYear..maxYear.
 */
fun showMonthYearPickerDialog(context: Context, month: Int, year: Int, minYear: Int, maxYear: Int, onMonthYearPickListener: MonthYearPickListener) {
  val view = LayoutInflater.from(context).inflate(LayoutIds.month_year_picker, null, false)

  val months = ArrayList<String>()
  for (i in 1..12) {
    months.add(getMonthString(i))
  }

  val title = view.findViewById<TextView>(ViewIds.title)
  val monthPicker = view.findViewById<NumberPicker>(ViewIds.month)
  val yearPicker = view.findViewById<NumberPicker>(ViewIds.year)

  title.text = "${getMonthString(month)} , $year"

  // The 1..12 range is set before the 12 labels, so each label lines up with a picker value.
  monthPicker.minValue = 1
  monthPicker.maxValue = 12
  monthPicker.displayedValues = months.toTypedArray()
  monthPicker.value = month
  monthPicker.setOnValueChangedListener { picker, oldVal, newVal ->
    updateMonthTitle(title, yearPicker, picker, oldVal, newVal)
  }

  yearPicker.minValue = minYear
  yearPicker.maxValue = maxYear
  yearPicker.value = year
  // The callback's picker is the year picker, and the month is read from monthPicker.
  yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->
    updateYearTitle(title, monthPicker, picker, oldVal, newVal)
  }

  // Only the confirm button reports a choice. Dismissing the dialog in any other way calls nothing
  // on the listener.
  AlertDialog.Builder(context, StyleResources.AppTheme_Dialog)
    .setView(view)
    .setPositiveButton(StringResourceIds.common_confirm) { dialog, which ->
      notifyMonthYearPicked(onMonthYearPickListener, monthPicker, yearPicker, dialog, which)
    }
    .show()
}
