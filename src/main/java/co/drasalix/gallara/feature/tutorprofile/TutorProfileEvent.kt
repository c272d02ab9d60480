/*
 * Sends tutor-profile retention events to two trackers. One is a category/action/label
 * TrackingEvent, sent only when a region is stored in preferences. The other is a Leanplum event
 * carrying tutor_id, sent on every call.
 */
@file:JvmName("TutorProfileEvent")

package co.drasalix.gallara.feature.tutorprofile

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager

fun sendRetentionOpenTutorAskEvent(id: String) {

    // A null region skips only this event; the Leanplum call below still runs.
    PrefManager.getRegion(App.appCxt())?.let {
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_retention)
                .setAction(R.string.action_retention_open_tutor_ask)
                .setLabel(getRetentionTutorLabelForGa(it.name, id))
                .build()
                .track()
    }

    LeanplumEvent.getTracker()
            .event(R.string.lp_retention_open_tutor_ask)
            .param("tutor_id", id)
            .track()
}

fun sendRetentionOpenTutorEvent(id: String) {

    PrefManager.getRegion(App.appCxt())?.let {
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_retention)
                .setAction(R.string.action_retention_open_tutor)
                .setLabel(getRetentionTutorLabelForGa(it.name, id))
                .build()
                .track()
    }

    LeanplumEvent.getTracker()
            .event(R.string.lp_retention_open_tutor)
            .param("tutor_id", id)
            .track()
}

private fun getRetentionTutorLabelForGa(region: String, id: String): String {
    // Builds the label from the lowercased region name and the id, so region name SG and id 42
    // give TUTOR_sg_42.
    return String.format("TUTOR_%s_%s", region.toLowerCase(), id);
}
