/*
 * Backs a tutor profile shown either as a full screen or as a bottom sheet. It loads the tutor's
 * profile, the student's favourite tutors and the student's block list through repository
 * singletons, and writes each result into observable fields and lists for the layout to bind to.
 * Repository results come back through the base class's TutorProfileLoadDataCallback or
 * TutorProfileSetDataCallback wrappers and update shared state such as isTutorFavorited,
 * isTutorBlocked, isFavQuotaFull and favBtnEnabled. One-shot SingleLiveEvents ask the view to
 * close, open a chatroom or react to clicks. Callers set userId, isShowAsBottomSheet and question
 * before loadData or the click handlers, because those read them.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.viewmodel

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.bravadex.common.CalvoDexRepository
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository
import co.drasalix.gallara.feature.home.viewTutorProfile
import co.drasalix.gallara.feature.tutorprofile.common.TutorProfileRepository
import tutor.model.TutorBadgeType as TutorBadgeData
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.view.CustomizedTagData
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import co.gallara.datamodel.model.account.SubjectCategory
import co.gallara.datamodel.model.question.chat.Question

class TutorProfileViewModel(application: Application) : BaseTutorProfileLoadingViewModel(application) {

    val closeDialogEvent = SingleLiveEvent<Void>()
    val isProfileDataLoadedEvent = SingleLiveEvent<TutorProfileData>()
    val blockSuccessEvent = SingleLiveEvent<Void>()
    val tutorBlockChangeEvent = SingleLiveEvent<Boolean>()
    val clickReadMoreEvent = SingleLiveEvent<Void>()
    val clickAskButtonEvent = SingleLiveEvent<Boolean>()
    val openChatroomEvent = SingleLiveEvent<Question>()
    val trackAskButtonEvent = SingleLiveEvent<Void>()
    val favoriteTutorEvent = SingleLiveEvent<Void>()
    val tutorProfileData = ObservableField<TutorProfileData>()
    val tagList = ObservableArrayList<CustomizedTagData>()
    val badgeList = ObservableArrayList<TutorBadgeData>()
    val studentComplimentList = ObservableArrayList<StudentComplimentData>()
    val isBadgeListEmpty = ObservableBoolean(true)
    val isStudentComplimentListEmpty = ObservableBoolean(true)
    val userPicUrl = ObservableField<String>()
    /**
     * Caps the subject tags at three, so a tutor with five non-zero subject categories gets tags
     * for only the three with the most questions.
     */
    private val topSubjectCount = 3
    val favBtnEnabled = ObservableBoolean(true)
    /**
     * Kept from the favourites result so that setTutorBlock, which can run later, still keeps the
     * favourite button disabled when the quota is full, even after an unblock.
     */
    private var isFavQuotaFull = false
    val isTutorFavorited = ObservableBoolean(false)
    val isTutorBlocked = ObservableBoolean(false)
    val question = ObservableField<Question>()
    /**
     * Every request and block-list match uses this id, so it must be assigned before loadData.
     * Until then it is 0.
     */
    var userId: Int = 0
    var isRejectTutorEnabled: ObservableBoolean = ObservableBoolean(true)
    val isShowAsBottomSheet = ObservableBoolean(false)
    /**
     * Evaluates to null while no question is set. Otherwise it joins the reject label with the
     * plural limitation text filled in with rejectRemainingCount. setRejectTutor calls update() so
     * the text follows the count.
     */
    val rejectTutorText = ObservableFieldEx<String?> {
        this.question.get()?.let {
            "${App.getString(R.string.tutor_request_card_reject)} - ${App.getString(R.string.tutor_request_card_reject_limitation_plura, it.rejectRemainingCount.toString())}"
        }
    }


    /**
     * The profile request is always made. In bottom-sheet mode the favourite and block lists are
     * skipped, so favBtnEnabled keeps whatever value it already has.
     */
    fun loadData() {
        getTutorProfileWithRatings(TutorProfileRepository.getInstance(), userId)
        isLoading.set(true)
        if (!isShowAsBottomSheet.get()) {
            // Keeps the button disabled until the favourites callback decides whether the quota
            // allows another favourite.
            favBtnEnabled.set(false)
            getFavTutors(FavTutorRepository.getInstance())
            getTutorBlackList(CalvoDexRepository.getInstance())
        }
    }

    fun start() {
        viewTutorProfile(userId.toString())
    }

    /**
     * Subject tags are added to tagList after any badge tags, because onDataLoaded calls
     * setBadgeData before this method.
     */
    private fun setSubjectData(tutorProfileData: TutorProfileData) {
        tutorProfileData.subjectCategories?.takeIf { it.isNotEmpty() }?.let {
            it.getSortedSubjectList().setTopSubjectList()
        }
    }

    private fun List<SubjectCategory>.getSortedSubjectList(): List<SubjectCategory> {
        // Sorts before filtering. For example, question counts [5, 0, 12] become [12, 5], with the
        // zero-count category dropped.
        return this.sortedByDescending { it.questionCount }.filter { it.questionCount != 0 }
    }

    private fun List<SubjectCategory>.setTopSubjectList() {
        // minOf handles lists shorter than the cap: two subjects give indices 0 and 1 only.
        for (index in 0 until minOf(this.count(), topSubjectCount)) {
            tagList.add(CustomizedTagData(this[index].name, ContextCompat.getColor(App.appCxt(), R.color.text80), R.drawable.rectangle_grey_radius_2dp))
        }
    }

    private fun setStudentComplimentData(tutorProfileData: TutorProfileData) {
        // A null list and an empty list both reach the elvis branch and mark the compliments as
        // empty. The let block returns Unit, so the elvis branch does not run after a non-empty
        // list.
        tutorProfileData.studentComplimentDatas?.takeIf { it.isNotEmpty() }?.let {
            studentComplimentList.clear()
            studentComplimentList.addAll(it)
            isStudentComplimentListEmpty.set(false)
        } ?: isStudentComplimentListEmpty.set(true)
    }

    private fun setBadgeData(tutorProfileData: TutorProfileData) {
        // Each badge is checked twice, independently. It adds an enum to badgeList only when
        // getEnums returns an active value, and it adds a tag whenever getTagString returns text.
        // isBadgeListEmpty follows the incoming list, not badgeList.
        tutorProfileData.tutorBadges?.takeIf { it.isNotEmpty() }?.let {
            badgeList.clear()
            tagList.clear()
            it.forEach { badge ->
                TutorBadgeData.getEnums(badge)?.takeIf { it.isActive }?.let {
                    badgeList.add(it)
                }
                TutorBadgeData.getTagString(badge)?.let {
                    tagList.add(CustomizedTagData(it, ContextCompat.getColor(App.appCxt(), R.color.blue100), R.drawable.rectangle_dark_sky_blue_radius_2dp))
                }
            }
            isBadgeListEmpty.set(false)
        } ?: isBadgeListEmpty.set(true)
    }

    fun setRejectTutor(question: Question) {
        // The reject button stays enabled only while at least one reject remains. A count of 0
        // disables it.
        isRejectTutorEnabled.set(question.rejectRemainingCount > 0)
        rejectTutorText.update()
    }

    fun onAcceptClick() {
        question.get()?.let {
            // Ignores a second tap while isLoading is true, so one tap sends one accept request.
            if (!isLoading.get()) {
                isLoading.set(true)
                studentAcceptTutor(TutorProfileRepository.getInstance(), it)
            }
        }
    }

    fun onRejectClick() {
        question.get()?.let {
            if (!isLoading.get()) {
                isLoading.set(true)
                studentRejectTutor(TutorProfileRepository.getInstance(), it)
                // Reject is tracked at tap time, before the server answers. Accept is tracked only
                // in its success callback.
                TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_stu_reject_tut)
                LeanplumEvent.getTracker().event(R.string.lp_button_reject_tutor).track()
            }
        }
    }

    fun clickReadMore() {
        clickReadMoreEvent.call()
    }

    fun clickBottomButton() {
        // Passes the explore-mode flag so the view can pick how to react to the ask button. The
        // tracking event follows.
        clickAskButtonEvent.value = Explore.isExploreModeOn()
        trackAskButtonEvent.call()
    }

    /**
     * Only notifies the view. The favourite state changes in favoriteButtonAction.
     */
    fun onFavoriteBtnClick() {
        favoriteTutorEvent.call()
    }

    fun favoriteButtonAction() {
        // Reads the current state before flipping it. For example, false sends a follow request
        // and then sets true at once, without waiting for the server result.
        followOrUnfollow(!isTutorFavorited.get())
        isTutorFavorited.set(!isTutorFavorited.get())
    }

    private fun followOrUnfollow(shouldFollow: Boolean) {
        if (shouldFollow) {
            patchFollowTutor(FavTutorRepository.getInstance(), userId)
            trackFollowEvent()
        } else {
            patchUnfollowTutor(FavTutorRepository.getInstance(), userId)
            trackUnFollowEvent()
        }
    }

    private fun trackFollowEvent() {
        // Tracking labels distinguish the bottom-sheet profile from the full profile.
        if (isShowAsBottomSheet.get()) {
            TrackingEvent.trackClickEvent(R.string.category_favorite, R.string.action_fav_add_from_semi_profile)
        } else {
            TrackingEvent.trackClickEvent(R.string.category_favorite, R.string.action_fav_add_from_profile)
        }
        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_fav_add).track()
    }

    private fun trackUnFollowEvent() {
        if (isShowAsBottomSheet.get()) {
            TrackingEvent.trackClickEvent(R.string.category_favorite, R.string.action_fav_remove_from_semi_profile)
        } else {
            TrackingEvent.trackClickEvent(R.string.category_favorite, R.string.action_fav_remove_from_profile)
        }
        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_fav_remove).track()
    }

    fun blockOrUnblock(shouldBlock: Boolean) {
        // The loading flag is set before either request, for both blocking and unblocking.
        isLoading.set(true)
        if (shouldBlock) {
            postTutorBlock(CalvoDexRepository.getInstance(), userId)
            TrackingEvent.trackClickEvent(R.string.category_block, R.string.action_block_from_profile)
            LeanplumEvent.getTracker().event(R.string.lp_button_tutor_block).track()
        } else {
            deleteTutorFormBlackList(CalvoDexRepository.getInstance(), userId)
            TrackingEvent.trackClickEvent(R.string.category_block, R.string.action_unblock_from_profile)
            LeanplumEvent.getTracker().event(R.string.lp_button_tutor_unblock).track()
        }
    }

    private fun setTutorBlock(isBlock: Boolean) {
        isTutorBlocked.set(isBlock)
        // Recomputes the favourite button from both conditions: it is enabled only when the tutor
        // is not blocked and the quota is not full.
        favBtnEnabled.set(!isBlock && !isFavQuotaFull)
        // postValue lets this run from a callback thread and still reach observers.
        tutorBlockChangeEvent.postValue(isBlock)
    }

    private fun getTutorProfileWithRatings(repository: TutorProfileRepository, userId: Int) {
        // Refreshes the repository before reading, so the profile is requested again rather than
        // served stale.
        repository.refreshTutorProfileWithRatings()
        repository.getTutorProfileWithRatings(userId, TutorProfileLoadDataCallback(object : BaseTutorProfileLoadingViewModel.DataLoadCallback<TutorProfileData> {
            override fun onDataLoaded(data: TutorProfileData) {
                tutorProfileData.set(data)
                // Syncs the favourite toggle with the server's follow state each time the profile
                // loads.
                isTutorFavorited.set(data.isFollowed)
                userPicUrl.set(data.picUrl)
                setStudentComplimentData(data)
                // Badges are handled before subjects because setBadgeData clears tagList when
                // badges are present, and setSubjectData appends to it.
                setBadgeData(data)
                setSubjectData(data)
                isProfileDataLoadedEvent.postValue(data)
            }
        }))
    }

    private fun studentAcceptTutor(repository: TutorProfileRepository, question: Question) {
        repository.studentAcceptTutor(question.id, TutorProfileSetDataCallback(object : BaseTutorProfileLoadingViewModel.DataSetCallback {
            override fun onDataSet() {
                // On success, closes the dialog, asks other screens to refresh the ongoing list,
                // and opens the chatroom for this question.
                closeDialogEvent.call()
                BroadcastHandler.getInstance().sendRefreshOngoingList()
                openChatroomEvent.value = question
                TrackingEvent.trackClickEvent(R.string.category_qa_student, R.string.action_stu_accept_tut)
                LeanplumEvent.getTracker().event(R.string.lp_button_accept_tutor).track()
            }
        }))
    }

    private fun studentRejectTutor(repository: TutorProfileRepository, question: Question) {
        repository.studentRejectTutor(question.id, TutorProfileSetDataCallback(object : BaseTutorProfileLoadingViewModel.DataSetCallback {
            override fun onDataSet() {
                // Broadcasts the rejected question so other screens can update, then closes the
                // dialog.
                BroadcastHandler.getInstance().sendStudentRejectTutor(question)
                closeDialogEvent.call()
            }
        }))
    }

    private fun getFavTutors(repository: FavTutorRepository) {
        repository.refreshFavTutors()
        repository.getFavTutors(TutorProfileLoadDataCallback(object : BaseTutorProfileLoadingViewModel.DataLoadCallback<FavouriteTutorsData> {
            override fun onDataLoaded(data: FavouriteTutorsData) {
                // The quota counts as full when the number of favourites equals the available
                // quota. For example, quota 5 with 5 favourites disables the button, and so does a
                // blocked tutor.
                isFavQuotaFull = data.availableFavoriteQuota == data.hasFavoriteCount
                if (data.availableFavoriteQuota == data.hasFavoriteCount || isTutorBlocked.get()) {
                    favBtnEnabled.set(false)
                } else {
                    favBtnEnabled.set(true)
                }
            }
        }))
    }

    private fun patchFollowTutor(repository: FavTutorRepository, userId: Int) {
        repository.patchFollowTutor(userId, TutorProfileSetDataCallback(object : BaseTutorProfileLoadingViewModel.DataSetCallback {
            override fun onDataSet() {
                // Follow and unfollow both broadcast a favourites refresh on success. The local
                // toggle was already flipped in favoriteButtonAction.
                BroadcastHandler.getInstance().sendRefreshFavTutors()
            }
        }))
    }

    private fun patchUnfollowTutor(repository: FavTutorRepository, userId: Int) {
        repository.patchUnfollowTutor(userId, TutorProfileSetDataCallback(object : BaseTutorProfileLoadingViewModel.DataSetCallback {
            override fun onDataSet() {
                BroadcastHandler.getInstance().sendRefreshFavTutors()
            }
        }))
    }

    private fun getTutorBlackList(repository: CalvoDexRepository) {
        repository.refreshTutorBlackList()
        repository.getTutorBlackList(TutorProfileLoadDataCallback(object : BaseTutorProfileLoadingViewModel.DataLoadCallback<BlackList> {
            override fun onDataLoaded(data: BlackList) {
                val blackList = data.blackList
                // Resets to unblocked first, then marks the tutor blocked if any entry matches
                // userId. An empty list leaves the tutor unblocked.
                setTutorBlock(false)
                blackList.forEach {
                    if (it.id == userId) {
                        setTutorBlock(true)
                    }
                }
            }
        }))
    }

    private fun deleteTutorFormBlackList(repository: CalvoDexRepository, userId: Int) {
        // The BlackList returned by the delete call is not examined. Any successful result marks
        // the tutor as unblocked.
        repository.deleteTutorFormBlackList(userId, TutorProfileLoadDataCallback(object : BaseTutorProfileLoadingViewModel.DataLoadCallback<BlackList> {
            override fun onDataLoaded(data: BlackList) {
                setTutorBlock(false)
            }
        }))
    }

    private fun postTutorBlock(repository: CalvoDexRepository, userId: Int) {
        repository.postTutorBlock(userId, TutorProfileSetDataCallback(object : BaseTutorProfileLoadingViewModel.DataSetCallback {
            override fun onDataSet() {
                // Marks the tutor blocked before firing blockSuccessEvent, so observers see the
                // new state.
                setTutorBlock(true)
                blockSuccessEvent.call()
            }
        }))
    }

    override fun apiError(msg: String?) {
        super.apiError(msg)
        // Any API error also closes the dialog, after the base class has handled it.
        closeDialogEvent.call()
    }

    override fun networkError() {
        super.networkError()
        // Network failures close the dialog in the same way as API errors.
        closeDialogEvent.call()
    }
}
