package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException

/**
 * View model will take care all related to exceptions, error
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application), org.koin.core.component.KoinComponent {
  /**
   * Show error messages
   */
  val errorMsgEvent = SingleLiveEvent<String>()

  /**
   * Call when no internet
   */
  val noInternetEvent = SingleLiveEvent<Nothing?>()

  /**
   * Posts the failure to [noInternetEvent] or [errorMsgEvent]; can be overridden
   */
  open fun handleFailure(failure: Result.Failure) {
    // UnknownException is shown as no connection, with a null payload; every other failure posts
    // its message.
    when (failure.exception) {
      is UnknownException -> {
        noInternetEvent.postValue(null)
      }

      else -> {
        errorMsgEvent.postValue(failure.exception.message)
      }
    }
  }

  /**
   * Runs [successAction] with the data on success, otherwise hands the failure to [handleFailure]
   */
  protected inline infix fun <T> Result<T>.handleResult(successAction: (T) -> Unit) {
    when (this) {
      is Result.Success -> {
        successAction.invoke(data)
      }

      is Result.Failure -> {
        handleFailure(this)
      }

      is Result.Loading -> {}
    }
  }

  /** Only a failure is handled. */
  protected fun <T> Result<T>.handleResult() = handleResult { }

  /** The same, called with the result as argument; without an action only a failure is handled. */
  @JvmName("handleResultOf") protected inline fun <T> handleResult(result: Result<T>, successAction: (T) -> Unit = {}) = result.handleResult(successAction)

  /** The same as handleResult, under the name some callers use. */
  protected inline fun <T> handleSuccess(result: Result<T>, successAction: (T) -> Unit) = result.handleResult(successAction)

  /** Runs [block] in viewModelScope. */
  protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

  /**
   * Runs [successAction] if all results succeeded, otherwise handles the first failure
   */
  protected inline fun List<Result<*>>.handleResults(successAction: () -> Unit) {
    // An empty list counts as all succeeded, so successAction runs.
    val state = all { it is Result.Success }

    if (state) {
      successAction.invoke()
    } else {
      // Only the first failure is handled; later ones are not reported.
      filterIsInstance<Result.Failure>()?.firstOrNull()?.also {
        handleFailure(it)
      }
    }
  }
}
