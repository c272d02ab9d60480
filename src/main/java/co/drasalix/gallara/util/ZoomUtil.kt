/*
 * joinMeeting runs its success callback at once without using its other arguments, and initiate
 * returns without doing anything.
 */
package co.drasalix.gallara.util

import android.app.Activity
import android.content.Context

fun joinMeeting(caller: Activity, title: String?, meetingId: String, password: String, success: () -> Unit) {
    success()
}

fun initiate(context: Context, successAction: () -> Unit) {
}
