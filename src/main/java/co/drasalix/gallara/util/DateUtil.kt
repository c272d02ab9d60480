/*
 * Static forwarders so Java callers can reach app.ui3's date and time functions.
 */
package co.drasalix.gallara.util

import co.gallara.datamodel.model.live.LiveLesson

object DateUtil {
    @JvmStatic fun getFormatDateTime(timestamp: String) = app.ui3.getFormatDateTime(timestamp)
    @JvmStatic fun getLiveLessonDisplayTime(liveLesson: LiveLesson, includeTitle: Boolean = true) = app.ui3.getLiveLessonDisplayTime(liveLesson, includeTitle)
    @JvmStatic fun getCurrentFormatTime() = app.ui3.getCurrentFormatTime()
    @JvmStatic fun getTimerString(duration: Long) = app.ui3.getTimerString(duration)
}
