/*
 * Creates the asking-flow ViewModels with the Application as their argument through one shared
 * factory. create chooses the class by checking assignability in a fixed order, and getInstance
 * holds one instance behind double-checked locking.
 */
package co.drasalix.gallara.feature.qa.asking

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory private constructor(private val app: Application) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The checks run in order and the first match wins; a request for a supertype such as
        // ViewModel matches AskingViewModel first.
        val t: AndroidViewModel =
            when {
                modelClass.isAssignableFrom(AskingViewModel::class.java) -> AskingViewModel(app)
                modelClass.isAssignableFrom(DescriptionViewModel::class.java) -> DescriptionViewModel(app)
                modelClass.isAssignableFrom(DescriptionTypingViewModel::class.java) -> DescriptionTypingViewModel(app)
                modelClass.isAssignableFrom(TutorViewModel::class.java) -> TutorViewModel(app)
                else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }

        // Unchecked cast; it holds because the branch taken made modelClass assignable from the
        // created class.
        return t as T
    }

    companion object {

        /**
         * Keeps the Application from the first call; app values passed to later getInstance calls
         * are ignored.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: ViewModelFactory? = null

        fun getInstance(app: Application): ViewModelFactory {

            if (INSTANCE == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two factories.
                synchronized(ViewModelFactory::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = ViewModelFactory(app)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
