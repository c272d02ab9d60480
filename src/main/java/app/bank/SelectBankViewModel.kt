/*
 * Loads the bank list once on creation and publishes it, or a case-insensitive filtered subset of
 * it, through searchResultEvent as the keyword changes. The fetch result is copied into banks, and
 * that copy is what setFilterKeyword reads, so filtering before the fetch completes sees an empty
 * list.
 */
package app.bank

import android.app.Application
import androidx.annotation.VisibleForTesting
import app.architecture.SingleLiveEvent
import app.tutorprofile.repository.TutorProfileRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.transaction.tutor.Bank

class SelectBankViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val searchResultEvent: SingleLiveEvent<List<Bank>> = SingleLiveEvent()
    private val hideNoInternetViewEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Local copy of the last fetched list. Filtering always reads this copy, not the last
     * published value, so widening a keyword brings earlier matches back.
     */
    private val banks = mutableListOf<Bank>()

    @VisibleForTesting
    val repository = TutorProfileRepository.getInstance()

    init {
        // The repository initializer is declared above this block and runs first, so fetch can use
        // it here.
        fetch()
    }

    fun fetch() {
        sendApi {
            hideNoInternetViewEvent.call()

            handleResult(repository.getBankList()) {
                searchResultEvent.value = it
                // Clearing first makes a repeated fetch replace the copy instead of appending
                // duplicates.
                banks.clear()
                banks.addAll(it)
            }
        }
    }

    fun getSearchResultEvent(): SingleLiveEvent<List<Bank>> {
        return searchResultEvent
    }

    fun getHideNoInternetViewEvent(): SingleLiveEvent<Void> {
        return hideNoInternetViewEvent
    }

    /**
     * Returns false for an empty keyword and true otherwise. For example, with banks "ABC Bank"
     * and "XYZ", the keyword "abc" publishes only "ABC Bank", and "qq" publishes Bank(null, "qq").
     */
    fun setFilterKeyword(keyword: String): Boolean {
        return if (keyword.isEmpty()) {
            searchResultEvent.value = banks
            false

        } else {
            val list: List<Bank> = banks.filter {
                it.bankName.contains(keyword, true)
            }

            // No match: offer the typed keyword itself as a bank entry
            searchResultEvent.value = if (list.isNotEmpty()) list
            else listOf(Bank(null, keyword))

            true
        }
    }
}
