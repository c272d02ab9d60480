/*
 * Loads the student's tokens from a remote source and turns them into list items for the token
 * page, one teaching method at a time. getTokens runs the request inside a liveData builder and
 * maps a successful response through buildTokenItems. It reports a failure on errorEvent and emits
 * the result either way. The items are a remaining-total header followed by that method's tokens,
 * with ongoing tokens before upcoming ones. As a lifecycle observer, it cancels outstanding
 * requests when an observed lifecycle is destroyed.
 */
package co.drasalix.gallara.feature.student.tokenpage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import architecture.ResultUtils
import app.resources.StringResourceIds
import app.ui3.getCalendar
import app.ui3.getString
import co.gallara.datamodel.model.student.token.Token
import co.gallara.datamodel.model.student.token.TokenResponse
import java.util.Calendar
import tokenpage.TokenListItem
import tokenpage.TokenRemoteDataSource

class TokenViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

	private val repository = TokenRemoteDataSource()

	val errorEvent = SingleLiveEvent<ApiException>()

	/**
	 * This runs only for a lifecycle that this object has been added to as an observer.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onActivityDestroy() {
		repository.cancelAllRequests()
	}

	fun getTokens(method: String): LiveData<Result<List<TokenListItem>>> {
		// Each call builds a new LiveData whose block runs once it is observed, so each caller
		// triggers its own request.
		return liveData {
			val tokensResult = repository.getTokens()
			val tokens = ResultUtils.map(tokensResult) { buildTokenItems(it, method) }

			if (tokens is Result.Failure) {
				// If a failure's exception is not an ApiException, the event is set to null, and
				// the activity's observer ignores null.
				errorEvent.value = tokens.exception as? ApiException
			}

			emit(tokens)
		}
	}

	/**
	 * When no token matches the method, this returns an empty list with no header, so the header
	 * never appears on its own.
	 */
	fun buildTokenItems(tokenResponse: TokenResponse, teachingMethod: String): List<TokenListItem> {
		return mutableListOf<TokenListItem>().apply {
			val tokenList = filterTokens(tokenResponse, teachingMethod)

			if (tokenList.isNotEmpty()) {
				add(TokenListItem.TotalRemaining(getQuotaText(tokenResponse, teachingMethod)))
				addAll(tokenList)
			}
		}
	}

	private fun filterTokens(tokenResponse: TokenResponse, teachingMethod: String): List<TokenListItem> {
		return tokenResponse.tokens
			.filter { it.teachingMethod == teachingMethod }
			.map { token -> if (token.isActive()) TokenListItem.OngoingToken(token) else TokenListItem.UpcomingToken(token) }
			.sortedWith(TokenOrderComparator())
	}

	/**
	 * compareValues puts false before true, so ongoing items sort ahead of upcoming ones. Because
	 * sortedWith is stable, each group keeps the order of the response.
	 */
	private class TokenOrderComparator : Comparator<TokenListItem> {
		override fun compare(o1: TokenListItem, o2: TokenListItem): Int {
			return compareValues(o1 is TokenListItem.UpcomingToken, o2 is TokenListItem.UpcomingToken)
		}
	}

	/**
	 * A token is active when the current time falls within start and expiry, with both ends
	 * inclusive. Tokens that have not started yet and tokens that have already expired both count
	 * as upcoming.
	 */
	private fun Token.isActive(): Boolean {
		val startDate = getCalendar(startAt).timeInMillis
		val endDate = getCalendar(expireAt).timeInMillis
		val nowDate = Calendar.getInstance().timeInMillis

		return nowDate in startDate..endDate
	}

	/**
	 * A quota of -1 shows the unlimited text, and any other quota is shown as its number, so 5
	 * becomes "5". An unknown method gives "0".
	 */
	private fun getQuotaText(response: TokenResponse, teachingMethod: String): String {
		val quota = when (teachingMethod) {
			"qa" -> response.qbqaQuota
			"time_based" -> response.tbqaQuota
			else -> 0
		}

		return if (quota == -1) getString(StringResourceIds.balance_current_unlimited) else "$quota"
	}
}
