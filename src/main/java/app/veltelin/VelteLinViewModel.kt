/*
 * ViewModel for a screen where the user rates a finished question session with a tutor and can
 * favourite or block that tutor. `setData` must be called first: it stores the question, tutor and
 * starting rating, then loads the favourites list and the tutor blacklist at the same time through
 * `sendApi`. The block, favourite and quota flags are combined into one status string by
 * `updateTutorStatus`, which every setter for those flags calls. The rating, the comment and the
 * selected reasons are sent by `submitRating`, and the result then either opens an endorse dialog
 * or finishes the screen.
 */
package app.veltelin

import android.app.Application
import android.text.Editable
import analytics.BrazeEvent as AnalyticsEvent
import app.R
import app.architecture.SingleLiveEvent
import app.calvodex.CalvoDexRepository
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import co.drasalix.gallara.view.EditableTextWatcher
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.rate.RateResult
import alterel.FavTutorRepository
import kotlinx.coroutines.async

class VelteLinViewModel(app: Application) : BaseLoadingViewModel(app) {

    // Events
    val dataReadyEvent = SingleLiveEvent<Void>()
    val currentPageChangedEvent = SingleLiveEvent<Int>()
    val showDetailEvent = SingleLiveEvent<Void>()
    val tutorStatusChangedEvent = SingleLiveEvent<String>()
    val blockStatusChangedEvent = SingleLiveEvent<Boolean>()
    val showEndorseDialogEvent = SingleLiveEvent<Void>()
    val finishActivityAndShowToastEvent = SingleLiveEvent<Void>()
    val endorseSuccessEvent = SingleLiveEvent<Void>()
    val goToCommentPageEvent = SingleLiveEvent<Void>()
    val showWannaLeaveDialogEvent = SingleLiveEvent<Void>()
    val userCommentChangeEvent = SingleLiveEvent<String>()
    val ratingChangeEvent = SingleLiveEvent<Int>()

    // properties
    private var questionId = -1
    var isTimeBased = false

    private var entryPoint = 0

    var tutor: User? = null

    private var favourited = false
    var blocked = false
        private set
    private var favoriteDisabled = false

    private var currentPage = 1

    private var initialRating = 0
    /**
     * The setter does nothing when the value is unchanged. `showDetailEvent` fires only when the
     * previous rating was zero or less. For example, 0 to 3 fires `showDetailEvent` and
     * `ratingChangeEvent(3)`, while a later 3 to 5 fires only `ratingChangeEvent(5)`.
     */
    var currentRating = 0
        set(rating) {
            if (rating != currentRating) {
                if (currentRating <= 0) showDetailEvent.call()
                field = rating
                ratingChangeEvent.value = rating
            }
        }

    /**
     * The choices are built once from `AppPrefs` when the ViewModel is created. Their `isSelect`
     * flags are read later by `submitRating` to pick the reason ids.
     */
    val rateMessages: List<RateMessageChoice> = AppPrefs.rateChoiceMessages.map { RateMessageChoice(it) }

    var userComment = ""
        set(value) {
            field = value
            userCommentChangeEvent.value = value
        }

    /**
     * Copies each edit into `userComment`, so the comment event fires on every change. A null
     * `editable` becomes an empty string.
     */
    var editCommentListener = object : EditableTextWatcher() {
        override fun onAfterTextChanged(editable: Editable?) {
            userComment = editable?.toString() ?: ""
        }
    }

    /**
     * A starting rating of zero or less is ignored, so `currentRating` stays 0 and no detail event
     * fires.
     */
    private fun applyInitialRating() {
        if (initialRating > 0) {
            currentRating = initialRating
        }
    }

    /**
     * Both tasks are started with `async` before either is awaited, so the two loads run
     * concurrently. `dataReadyEvent` fires only after both have finished.
     */
    private fun loadData() = sendApi {
        val alteRelTask = async { loadAlteRel(FavTutorRepository.getInstance()) }
        val calvoDexTask = async { loadTutorBlackList() }

        alteRelTask.await()
        calvoDexTask.await()

        dataReadyEvent.call()
    }

    internal suspend fun loadAlteRel(repository: FavTutorRepository) {
        repository.refreshFavTutors()
        repository.getFavTutors().handleResult { onFavouriteTutorsLoaded(it) }
    }

    internal suspend fun loadTutorBlackList() {
        val repository = CalvoDexRepository.getInstance()
        repository.refreshTutorBlackList()
        repository.getTutorBlackList().handleResult { onBlackListLoaded(it) }
    }

    /**
     * Matches the current tutor by id against the blacklist. If no tutor is set, the result is
     * false and the tutor is treated as not blocked.
     */
    internal fun onBlackListLoaded(blackList: BlackList) {
        val isBlocked = tutor?.let {
            blackList.blackList.any { tutor -> tutor.id == it.id }
        } ?: false

        setBlocked(isBlocked)
    }

    /**
     * Disables favouriting only when the count equals the quota exactly. Nothing here sets the
     * flag back to false.
     */
    private fun checkFavoriteQuota(favouriteTutorsData: FavouriteTutorsData) {
        if (favouriteTutorsData.hasFavoriteCount == favouriteTutorsData.availableFavoriteQuota) {
            setFavoriteDisabled(true)
        }
    }

    /**
     * Returns with no status change when no tutor is set. The quota check runs only when `alteRel`
     * is non-null; a null list counts as not favourited.
     */
    internal fun onFavouriteTutorsLoaded(favouriteTutorsData: FavouriteTutorsData) {
        val tutorId = tutor?.id ?: return
        val isFavourited = favouriteTutorsData.alteRel?.let {
            checkFavoriteQuota(favouriteTutorsData)
            it.any { favTutor ->
                favTutor.userId == tutorId
            }
        } ?: false

        setFavourited(isFavourited)
    }

    fun onCalvoDexClick() {
        if (!blocked) {
            calvoDex()
        } else {
            unCalvoDex()
        }
    }

    /**
     * Also refreshes the combined status, so block changes show up in `tutorStatusChangedEvent`
     * too.
     */
    internal fun setBlocked(block: Boolean) {
        blocked = block
        blockStatusChangedEvent.postValue(block)
        updateTutorStatus()
    }

    /**
     * Page 2 is the comment page. Back presses use the page number to decide what to do.
     */
    fun onCommentClick() {
        goToCommentPageEvent.call()
        setCurrentPage(2)
    }

    private fun calvoDex() {
        tutor?.let {
            sendApi {
                CalvoDexRepository.getInstance().postTutorBlock(tutorId = it.id).handleResult {
                    setBlocked(true)
                }
            }
        }
    }

    fun onFavTutorClick() {
        if (!favourited) {
            alteRel()
        } else {
            unFavTutor()
        }
    }

    private fun unCalvoDex() {
        tutor?.let {
            sendApi {
                CalvoDexRepository.getInstance().deleteTutorFormBlackList(it.id).handleResult {
                    setBlocked(false)
                }
            }
        }
    }

    private fun setFavoriteDisabled(disable: Boolean) {
        favoriteDisabled = disable
        updateTutorStatus()
    }

    private fun setFavourited(favourite: Boolean) {
        favourited = favourite
        updateTutorStatus()
    }

    /**
     * Flags are checked in priority order: blocked, then favourite disabled, then favourited. For
     * example, a tutor who is blocked and favourited reports `STATUS_BLOCKED`.
     */
    private fun updateTutorStatus() {
        val status: String

        if (blocked) {
            status = STATUS_BLOCKED
        } else if (favoriteDisabled) {
            status = STATUS_FAVORITE_DISABLED
        } else if (favourited) {
            status = STATUS_FAVORITED
        } else {
            status = STATUS_UNFAVORITED
        }

        tutorStatusChangedEvent.postValue(status)
    }


    /**
     * The UI is marked favourited before the request is sent. The refresh broadcast is sent only
     * inside `handleResult`'s lambda, while the analytics event is tracked after `handleResult`
     * returns.
     */
    private fun alteRel() {
        tutor?.let { tutor ->
            setFavourited(true)
            sendApi {
                FavTutorRepository.getInstance().postAlteRelFollow(tutor.id).handleResult {
                    BroadcastSender.sendRefreshFavTutors()
                }
                AnalyticsEvent(R.string.bz_event_favorited_tutor).track()

            }
        }
    }

    /**
     * Marks the tutor unfavourited before the request is sent. Other screens are told to refresh
     * only through `handleResult`'s lambda.
     */
    private fun unFavTutor() {
        tutor?.let { tutor ->
            setFavourited(false)
            sendApi {
                FavTutorRepository.getInstance().patchAlteRelUnfollow(tutor.id).handleResult {
                    BroadcastSender.sendRefreshFavTutors()
                }
            }
        }
    }

    /**
     * On page 1 the leave dialog is requested and true is returned. On page 2 the screen goes back
     * to page 1 and false is returned. Any other page returns false.
     */
    fun onActivityBackPressed() = when (currentPage) {
        1 -> {
            showWannaLeaveDialogEvent.call()
            true
        }
        2 -> {
            setCurrentPage(1)
            false
        }
        else -> false
    }

    private fun setCurrentPage(page: Int) {
        currentPage = page
        currentPageChangedEvent.value = page
    }

    /**
     * Reason ids come only from choices whose `isSelect` is true. The stored question id is sent
     * as `sessionId`.
     */
    private fun submitRating() {
        sendApi {
            VelteLinManager.getInstance().rateQuestion(sessionId = questionId,
                    score = currentRating,
                    reasonIds = rateMessages.filter { it.isSelect }.map { it.data.id },
                    comment = userComment) handleResult {
                onRateResult(it.rateResult)
            }
        }
    }

    /**
     * A rating of zero or less never reaches the server.
     */
    fun onSubmitClick() {
        if (currentRating > 0) {
            submitRating()
        }
    }

    /**
     * A rating of 4 or more tracks the good event and lower ratings track the bad one. For
     * example, a rating of 3 tracks the bad event with the score property set to "3".
     */
    internal fun onRateResult(result: RateResult) {
        BroadcastSender.sendQuestionJustRated(result.question)
        AnalyticsEvent(if (currentRating >= 4) R.string.bz_event_rated_question_good else R.string.bz_event_rated_question_bad)
                .property(R.string.bz_prop_score, currentRating.toString())
                .track()

        showEndorseOrFinish()
    }

    fun endorseSession() {
        sendApi {
            VelteLinManager.getInstance().endorseSession(sessionId = questionId, action = "endorse") handleResult {
                endorseSuccessEvent.call()
            }
        }
    }

    /**
     * The endorse dialog appears only for a rating of exactly 5 and only when the hide preference
     * is off. Any other case finishes the screen.
     */
    private fun showEndorseOrFinish() {
        when {
            currentRating == 5 && !AppPrefs.UiHidePrefs.hideEndorsementSession -> showEndorseDialogEvent.call()
            else -> finishActivityAndShowToastEvent.call()
        }
    }

    /**
     * The tutor is stored before `loadData` because both load callbacks match against its id. The
     * initial rating is applied before loading starts, so `showDetailEvent` can fire before
     * `dataReadyEvent`.
     */
    fun setData(question: Question, entryPoint: Int, tutor: User, initialRating: Int) {
        this.questionId = question.id
        this.entryPoint = entryPoint
        this.tutor = tutor
        this.isTimeBased = question.questionType == QuestionType.TIME_BASED
        this.initialRating = initialRating
        applyInitialRating()
        loadData()
    }

    /**
     * These are the status values sent through `tutorStatusChangedEvent` by `updateTutorStatus`.
     */
    companion object {
        const val STATUS_BLOCKED = "STATUS_BLOCKED"
        const val STATUS_FAVORITED = "STATUS_FAVORITED"
        const val STATUS_UNFAVORITED = "STATUS_UNFAVORITED"
        const val STATUS_FAVORITE_DISABLED = "STATUS_FAVORITE_DISABLED"
    }

}
