/*
 * Loads canned question descriptions into an observable list and moves the selected one to the
 * front. start sets LOADING and requests the descriptions. On success, the result is cached, and
 * the entry whose action is "user_input" gets the typed text or the default text. The list is then
 * rebuilt. setDefaultInputString stores its text and reloads, and that reload selects the
 * "user_input" entry.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription

class DescriptionViewModel(app: Application) : BaseLoadingViewModel(app) {

    companion object {
        const val NOT_SELECTED = -1
    }

    var typedDescription: String = ""
    var defaultInput: String? = null
    /**
     * Keeps the order received from the server; items is rebuilt from it on each reload.
     */
    private val unchangedItems = mutableListOf<CannedQuestionDescription>()
    val items: ObservableList<CannedQuestionDescription> = ObservableArrayList()
    internal var selected = SingleLiveEvent<CannedQuestionDescription>()

    override fun start() {
        super.start()

        ApiCaller.getInstance(App.appCxt()).getCannedQuestionDescription(this)
    }

    override fun onApiResponseSuccess(
            requestCode: ApiResponseCallback.RequestCode?,
            response: BaseResponse<out Any>?
    ) {
        super.onApiResponseSuccess(requestCode, response)

        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_CANNED_QUESTION_DESCRIPTION -> {
                response?.let {
                    val result = it.data as List<CannedQuestionDescription>

                    unchangedItems.clear()
                    unchangedItems.addAll(result)

                    // Restore original input
                    if (typedDescription.isNotEmpty()) {
                        unchangedItems.firstOrNull { it.action == "user_input" }?.description = typedDescription
                    }

                    // The default input overrides typedDescription and is then cleared, so later
                    // reloads restore only the typed text.
                    if (defaultInput != null && !defaultInput!!.isBlank()) {
                        unchangedItems.firstOrNull { it.action == "user_input" }?.let {
                            it.description = defaultInput!!
                            selected.value = it

                            typedDescription = defaultInput!!
                            defaultInput = null
                        }
                    }

                    shufflesSubjects()
                }
            }
            else -> Unit
        }
    }

    fun setDefaultInputString(input: String) {
        defaultInput = input
        start()
    }

    private fun shufflesSubjects() {
        items.clear()

        var list = unchangedItems
        val pos = getSwitchPosition(unchangedItems)

        if (pos > -1) {
            val cur = unchangedItems.toMutableList()

            // With the selected id at index 2 of [a, b, c, d], the result is [c, a, b, d]; the
            // other items keep their order.
            cur.add(0, cur.removeAt(pos))

            list = cur
        }

        items.addAll(list)
    }

    private fun getSwitchPosition(items: List<CannedQuestionDescription>): Int {
        val ids = items.map { it.id }
        return ids.indexOf(currentDesId)
    }

    fun deselect() {
        // Replaces the event object instead of clearing it, so currentDesId becomes NOT_SELECTED
        // and observers of the old instance get no later selections.
        selected = SingleLiveEvent()
    }

    /**
     * Returns -1 when nothing is selected, so getSwitchPosition finds no match and the order stays
     * unchanged.
     */
    val currentDesId: Int
        get() = selected.value?.id ?: NOT_SELECTED
}
