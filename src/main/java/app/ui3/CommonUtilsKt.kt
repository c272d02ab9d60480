/*
 * Thin forwarders give Kotlin callers top-level and extension forms of CommonUtils, KeyboardUtils
 * and NavigationUtils helpers. Each body calls the matching helper and returns its result
 * unchanged.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.util.Date

// The helpers of CommonUtils in the top-level and extension forms Kotlin callers use.

fun getScreenHeightPx(): Int = CommonUtils.getScreenHeightPx()

/**
 * Same name as the no-argument form above; Kotlin picks this overload when a Context is passed.
 */
fun getScreenHeightPx(context: Context): Int = CommonUtils.getScreenHeightPx(context)

fun getTimeDifferenceFromNow(date: Date): String = CommonUtils.getTimeDifferenceFromNow(date)

fun getTimeDifferenceFromNow(dateStr: String?): String = CommonUtils.getTimeDifferenceFromNow(dateStr)

fun getFormattedTimeBySec(second: Int): String = CommonUtils.getFormattedTimeBySec(second)

fun getFormattedTimeBySec(second: Int, withHour: Boolean): String = CommonUtils.getFormattedTimeBySec(second, withHour)

/**
 * The extension passes its receiver as the helper's only argument, so
 * "1234".formatStringTo4DigitGroups() equals the direct call.
 */
fun String.formatStringTo4DigitGroups(): String = CommonUtils.formatStringTo4DigitGroups(this)

fun formatRawDateString(dateStr: String?): Date = CommonUtils.formatRawDateString(dateStr)

fun setStatusBarTranslucentAbove(parent: Activity) = CommonUtils.setStatusBarTranslucentAbove(parent)

fun getSchool(): String = CommonUtils.getSchool()

fun showProfileDeletedSuccessToast() = CommonUtils.showProfileDeletedSuccessToast()

fun showProfileEditedSuccessToast() = CommonUtils.showProfileEditedSuccessToast()

fun stringToTimestamp(time: String?): Long = CommonUtils.stringToTimestamp(time)

fun closeKeyboard(context: Context?, view: View?) = KeyboardUtils.closeKeyboard(context, view)

/**
 * The Activity receiver becomes the context argument; a null view makes KeyboardUtils return
 * without acting.
 */
fun Activity.closeKeyboard(view: View?) = KeyboardUtils.closeKeyboard(this, view)

fun View.getBitmapFromView(): Bitmap = NavigationUtils.getBitmapFromView(this)
