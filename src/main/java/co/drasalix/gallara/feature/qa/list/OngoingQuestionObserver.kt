/*
 * Lifecycle observer that, for any non-null value of any type, reloads ongoing questions from the
 * model's cache.
 */
package co.drasalix.gallara.feature.qa.list

import androidx.lifecycle.Observer

import co.drasalix.gallara.feature.qa.QuestionListViewModel

class OngoingQuestionObserver<T>(private val model: QuestionListViewModel) : Observer<T> {
    override fun onChanged(q: T?) {
        q?.let {
            model.updateOngoingQuestionsFromCache()
        }
    }
}
