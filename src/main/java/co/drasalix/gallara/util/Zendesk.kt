/*
 * Opens the Zendesk support screens and checks whether this device's support requests have
 * updates. Every screen opener first posts Zendesk attributes through ApiCaller. It then builds a
 * request UI config tagged with the platform, app and current region, and passes it to the
 * activity it shows. Only the new-request screen can also carry chat room, tutor and student ids
 * as custom fields. The update check reports one boolean to a ZendeskUpdateListener.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.content.Context
import co.gallara.apimodule.ApiCaller
import co.gallara.datamodel.coredata.PrefManager
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.support.CustomField
import zendesk.support.RequestUpdates
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestUiConfig
import zendesk.support.requestlist.RequestListActivity

object Zendesk {
    /**
     * The region is read and turned into text on every call, so each screen gets the region stored
     * at that moment.
     */
    private fun getRequestUiConfigBuilder(): RequestUiConfig.Builder {
        return RequestActivity.builder()
            .withTags(
                "Android",
                "App",
                PrefManager.getRegion(App.appCxt()).toString()
            )
    }

    /**
     * Each helper pairs a fixed Zendesk field id with the given id as text; for example, chat room
     * 42 becomes the value "42".
     */
    private fun getChatRoomIdCustomField(id: Int) = CustomField(360014451913L, id.toString())
    private fun getTutorIdCustomField(id: Int) = CustomField(360014497534L, id.toString())
    private fun getStudentIdCustomField(id: Int) = CustomField(360014497554L, id.toString())

    @JvmStatic
    fun showRequest(context: Context) {
        showRequest(context, null)
    }

    @JvmStatic
    fun showRequest(context: Context, chatRoomId: Int, tutorId: Int, studentId: Int) {
        showRequest(context, listOf(
            getChatRoomIdCustomField(chatRoomId),
            getTutorIdCustomField(tutorId),
            getStudentIdCustomField(studentId)
        ))
    }

    private fun showRequest(context: Context, customFieldList: List<CustomField>?) {
        updateZendeskAttrs(context)
        val requestActivityBuilder = getRequestUiConfigBuilder()
        // A null list, which comes from the one-argument overload, leaves the config with only the
        // tags.
        customFieldList?.let {
            requestActivityBuilder.withCustomFields(it)
        }
        val argument = requestActivityBuilder.config()
        RequestActivity.builder()
            .show(context, argument)
    }

    @JvmStatic
    fun showRequestList(context: Context) {
        updateZendeskAttrs(context)
        val argument = getRequestUiConfigBuilder().config()
        RequestListActivity.builder().show(context, argument)
    }

    @JvmStatic
    fun goToHelpCenter(context: Context) {
        updateZendeskAttrs(context)
        val argument = getRequestUiConfigBuilder().config()
        HelpCenterActivity.builder().show(context, argument)
    }

    @JvmStatic
    fun getUpdatesForDevice(listener: ZendeskUpdateListener) {
        // If provider() or requestProvider() yields null, no request is made and the listener is
        // never called.
        Support.INSTANCE.provider()?.requestProvider()
            ?.getUpdatesForDevice(object : ZendeskCallback<RequestUpdates>() {
                override fun onSuccess(updates: RequestUpdates) {
                    if (updates.hasUpdatedRequests()) {
                        listener.onZendeskUpdated(true)
                    } else {
                        listener.onZendeskUpdated(false)
                    }
                }

                // Errors are dropped, so the listener is called only on success.
                override fun onError(errorResponse: ErrorResponse) {
                }
            })
    }

    private fun updateZendeskAttrs(context: Context) {
        ApiCaller.getInstance(context).postZendeskAttrs(null)
    }
}
