/*
 * Loads canned question descriptions from the API and publishes them through
 * questionDescriptionsUpdatedEvent, with the selected one moved to the front. Both start and
 * setDefaultInputString trigger a fetch. On success the "user_input" entry takes the typed text. A
 * pending non-blank default input also goes into that entry, becomes the selection and is then
 * cleared. Loading state becomes 2 on success and 3 on failure.
 */
package app.asking

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import kotlinx.coroutines.launch

class DescriptionViewModel(app: Application) : BaseLoadingViewModel(app) {

    private var defaultInput: String? = null

    /**
     * Replaced by a fresh instance in deselect, after which getCurrentDesId returns NOT_SELECTED
     * until a new value is set.
     */
    internal var selected = SingleLiveEvent<CannedQuestionDescription>()

    var typedDescription = ""

    val questionDescriptionsUpdatedEvent = SingleLiveEvent<List<CannedQuestionDescription>>()

    fun getCurrentDesId(): Int {
        return selected.value?.id ?: NOT_SELECTED
    }

    fun setDefaultInputString(input: String) {
        defaultInput = input
        start()
    }

    override fun start() {
        super.start()
        fetchDescriptions()
    }

    private fun fetchDescriptions() {
        viewModelScope.launch {
            val result = safeApiCall {
                ApiV3.create(AppPrefs.senderInfo)
                    .getCannedQuestionDescription()
                    .getResult()
            }

            handleResult(result) { list ->
                findUserInputDescription(list)?.also {
                    // Typed text overrides the server-supplied description of that entry on every
                    // fetch.
                    if (typedDescription.isNotEmpty()) {
                        it.description = typedDescription
                    }

                    // A non-blank default input wins over typed text and also becomes
                    // typedDescription. It is nulled here so later fetches do not select it again.
                    defaultInput
                        ?.takeIf { it.isNotBlank() }
                        ?.also { des ->
                            selected.value =
                                it.also {
                                    it.description = des
                                }
                            typedDescription = des
                            defaultInput = null
                        }
                }
                // Runs whether or not a user_input entry was found.
                updateDescriptions(list)
            }
        }
    }

    private fun findUserInputDescription(list: List<CannedQuestionDescription>) =
        list.find { it.action == "user_input" }

    private fun indexOfSelectedId(list: List<CannedQuestionDescription>): Int {
        val ids = list.map { it.id }
        return ids.indexOf(getCurrentDesId())
    }

    /**
     * Loading results are ignored, and the handler only runs on success.
     */
    private fun <T> handleResult(result: Result<T>, handler: (T) -> Unit) {
        when (result) {
            is Result.Success -> {
                setLoadingState(2)
                handler(result.data)
            }

            is Result.Failure -> {
                setLoadingState(3)
            }

            is Result.Loading -> Unit
        }
    }

    // Moves the currently selected description to the top of the list.
    private fun updateDescriptions(list: List<CannedQuestionDescription>) {
        val id = indexOfSelectedId(list)
        // Example: with ids [4, 7, 9] and 9 selected, the index is 2 and the list becomes [9, 4,
        // 7]. With no match, the list is published unchanged.
        val descriptions = if (id > -1) {
            list.toMutableList().apply {
                val saved = removeAt(id)
                add(0, saved)
            }
        } else {
            list
        }
        questionDescriptionsUpdatedEvent.value = descriptions
    }

    fun deselect() {
        selected = SingleLiveEvent()
    }

    companion object {
        const val NOT_SELECTED = -1
    }
}
