/*
 * Gates material actions on a subscription flag that the fragment copies in from topic data. Calls
 * made while unsubscribed fire the dialog event; calls made while subscribed emit the material or
 * its physical resource for the fragment to open.
 */
package app.livechat

import android.app.Application
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.course.Material

class TopicMaterialsViewModel(app: Application) : BaseLoadingViewModel(app) {

    val showNeedSubscribedDialogEvent = SingleLiveEvent<Void>()
    val openPhysicalBookLink = SingleLiveEvent<String>()
    val openMaterialInBrowserEvent = SingleLiveEvent<Material>()

    var isSubscribed = false

    /**
     * Returns true when the action must stop, meaning not subscribed, after requesting the dialog.
     * Because the flag defaults to false, actions are blocked until the flag is set.
     */
    private fun checkSubscribed(): Boolean {
        if (!isSubscribed) showNeedSubscribedDialogEvent.call()
        return !isSubscribed
    }

    fun downloadMaterial(material: Material) {
        if (checkSubscribed()) return
        openMaterialInBrowserEvent.value = material
    }

    fun getPhysicalBook(material: Material) {
        if (checkSubscribed()) return
        material.physicalResource?.let { openPhysicalBookLink.value = it }
    }

}
