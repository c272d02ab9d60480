/*
 * Retargets each received intent to NotificationActionService and queues it through enqueueWork; a
 * null context or intent is ignored.
 */
package co.drasalix.gallara.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            intent.setClass(context, NotificationActionService::class.java)
            NotificationActionService.enqueueWork(context, intent)
        }
    }
}
