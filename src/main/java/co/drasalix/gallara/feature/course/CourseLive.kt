package co.drasalix.gallara.feature.course

import co.drasalix.gallara.util.getCalendar
import co.gallara.datamodel.model.course.Course
import java.util.Calendar

/**
 * True while the live course is on air: now lies between startsAt and endsAt, both inclusive (the
 * same window in which getLiveAt shows the live label). False when either time is missing.
 */
val Course.isLiveAvailable: Boolean
    get() {
        val startsAt = startsAt
        val endsAt = endsAt
        if (startsAt.isNullOrBlank() || endsAt.isNullOrBlank()) return false
        val now = Calendar.getInstance().timeInMillis
        return getCalendar(startsAt).timeInMillis <= now && now <= getCalendar(endsAt).timeInMillis
    }
