package app.ui2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * View model which will take care all loading
 * Just use function sendApi {...} to make request, json,... which need loading
 */
abstract class BaseLoadingViewModel(application: Application) : BaseViewModel(application) {
  /**
   * Posts true while an api action runs and false after it
   */
  @get:JvmName("loadingEvent")
  val isLoading = SingleLiveEvent<Boolean>()

  /** The same event, in the function form some screens call. */
  fun isLoading(): SingleLiveEvent<Boolean> = isLoading

  fun sendApi(apiAction: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch {
      isLoading.postValue(true)

      // Runs in viewModelScope, so it is cancelled when the view model is cleared; false is posted
      // only after apiAction returns.
      apiAction.invoke(this)

      isLoading.postValue(false)
    }
  }
}
