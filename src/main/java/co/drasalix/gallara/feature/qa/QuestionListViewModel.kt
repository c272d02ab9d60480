package co.drasalix.gallara.feature.qa

import androidx.lifecycle.MediatorLiveData

import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.util.Explore
import co.gallara.datamodel.model.question.chat.Question

/**
 * Unchecked cast: the caller must pass a MediatorLiveData holding Result<List<Question>>, or a
 * ClassCastException surfaces later when the value is read.
 */
fun ensureExploreMode(liveData: MediatorLiveData<*>): Boolean {
    // In explore mode the list is cleared to an empty success result
    return Explore.expectExploreMode(true) {
        (liveData as MediatorLiveData<Result<List<Question>>>).value = Result.Success(emptyList())
    }
}
