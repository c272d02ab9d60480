/*
 * Builds the state for a tutor profile screen. On creation it fetches the tutor's profile, the
 * student's favourite-tutor quota and the block list in parallel, then fills the tag, badge,
 * compliment and endorsement lists, the blocked flag and the favourite-button state. The screen
 * receives this through single-fire events. Block, unblock, accept, reject, follow and unfollow
 * actions each run one repository call inside sendApi and report back through those events.
 * isFollowed, canFavourite and isTutorBlocked together decide which of the three favourite-button
 * strings is posted.
 */
package app.tutorprofile.viewmodel

import android.app.Application
import analytics.BrazeEvent
import app.architecture.SingleLiveEvent
import app.fennelix.QaTracker
import app.calvodex.CalvoDexRepository
import app.broadcast.BroadcastSender
import app.resources.ColorRes2 as ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.tutorprofile.repository.TutorProfileRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.getColor
import co.drasalix.gallara.view.CustomizedTagData
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.SubjectCategory
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import co.gallara.datamodel.model.question.chat.Question
import alterel.FavTutorRepository
import kotlinx.coroutines.async
import tutor.model.TutorBadgeType

class TutorProfileViewModel(
    application: Application,
    private val tutorId: Int = 0,
    private val showBlockOption: Boolean
) : BaseLoadingViewModel(application) {

    val closeDialogEvent = SingleLiveEvent<Void>()

    val isProfileDataLoadedEvent = SingleLiveEvent<TutorProfileData>()

    val blockSuccessEvent = SingleLiveEvent<Void>()

    /**
     * Written only by setTutorBlocked, which also recomputes canFavourite and posts both the
     * favourite-button state and tutorBlockChangeEvent.
     */
    var isTutorBlocked = false
        private set

    val tutorBlockChangeEvent = SingleLiveEvent<Boolean>()

    val openChatroomEvent = SingleLiveEvent<Question>()

    /**
     * Rebuilt on each profile load: updateTags clears it and adds badge tags and top answered
     * subjects, then updateSubjectTags appends at most three subject tags.
     */
    val tagList: MutableList<CustomizedTagData> = mutableListOf()

    val badgeList = mutableListOf<TutorBadgeType>()

    val studentComplimentList = mutableListOf<StudentComplimentData>()

    private val maxSubjectTags = 3

    /**
     * These three strings are the only values posted on favBtnChangedEvent.
     */
    val FAV_STATE_DISABLED = "FAV_STATE_DISABLED"
    val FAV_STATE_ACTIVATED = "FAV_STATE_ACTIVATED"
    val FAV_STATE_DEACTIVATED = "FAV_STATE_DEACTIVATED"

    private var isFollowed = false

    val favBtnChangedEvent = SingleLiveEvent<String>()

    private var canFavourite = true

    val endorsementsList = mutableListOf<Question>()

    init {
        loadData()
    }

    private fun loadData() {
        // The three fetches start concurrently, but their results are handled in a fixed order.
        // The block list comes first so that isTutorBlocked is set before updateFavouriteQuota
        // reads it. The profile comes last so the button state it posts reflects both earlier
        // results.
        sendApi {
            TutorProfileRepository.getInstance().refreshTutorProfileWithRatings()
            val tutorProfileDeferred = async {
                TutorProfileRepository.getInstance().getTutorRatingsProfile(tutorId)
            }

            FavTutorRepository.getInstance().refreshFavTutors()
            val favTutorsDeferred = async {
                FavTutorRepository.getInstance().getFavTutors()
            }

            CalvoDexRepository.getInstance().refreshTutorBlackList()
            val blackListDeferred = async {
                CalvoDexRepository.getInstance().getTutorBlackList()
            }

            blackListDeferred.await().handleResult {
                updateBlockedState(it)
            }

            favTutorsDeferred.await().handleResult {
                updateFavouriteQuota(it)
            }

            tutorProfileDeferred.await().handleResult {
                onProfileLoaded(it)
            }
        }
    }

    private fun updateFavouriteQuota(data: FavouriteTutorsData) {
        // Example: with hasFavoriteCount 5 and availableFavoriteQuota 5, 5 < 5 is false, so
        // canFavourite is false and an unfollowed tutor's button shows FAV_STATE_DISABLED.
        canFavourite =
            data.hasFavoriteCount < data.availableFavoriteQuota && !isTutorBlocked
    }

    private fun updateBlockedState(data: BlackList) {
        setTutorBlocked(data.blackList.any { it.id == tutorId })
    }

    private fun filterActiveSubjects(subjectList: List<SubjectCategory>): List<SubjectCategory> {
        // Sorts by questionCount from high to low, then keeps every subject whose count is not
        // exactly zero. Counts [0, 4, 9] become [9, 4].
        return subjectList.sortedWith(SubjectCategoryComparator()).run {
            val list = mutableListOf<SubjectCategory>()
            this.forEach {
                if (it.questionCount != 0) {
                    list.add(it)
                }
            }
            list
        }
    }

    private fun onProfileLoaded(data: TutorProfileData) {
        isFollowed = data.isFollowed
        // Posted before the lists are filled. isFollowed wins over the disabled check, so a tutor
        // who is already followed always shows as activated.
        postFavBtnStateWithDisabled()
        updateStudentCompliments(data)
        updateBadges(data)
        updateTags(data)
        updateSubjectTags(data)
        updateEndorsements(data)
        isProfileDataLoadedEvent.postValue(data)
    }

    private fun updateBadges(data: TutorProfileData) {
        // A null or empty badge list leaves the previous badgeList untouched. Otherwise the list
        // is cleared and refilled with types that getEnums maps and that are active; unmapped or
        // inactive badges are skipped.
        data.tutorBadges.takeUnless { it.isNullOrEmpty() }?.let {
            badgeList.clear()
            it.forEach { badge ->
                TutorBadgeType.getEnums(badge)?.takeIf { type -> type.isActive }?.let { type ->
                    badgeList.add(type)
                }
            }
        }
    }

    private fun updateEndorsements(data: TutorProfileData) {
        // Like badges, null or empty endorsements keep the old contents rather than clearing them.
        data.endorsements.takeUnless { it.isNullOrEmpty() }?.let {
            endorsementsList.clear()
            endorsementsList.addAll(it)
        }
    }

    private fun updateStudentCompliments(data: TutorProfileData) {
        data.studentComplimentDatas.takeUnless { it.isNullOrEmpty() }?.let {
            studentComplimentList.clear()
            studentComplimentList.addAll(it)
        }
    }

    private fun updateSubjectTags(data: TutorProfileData) {
        // An empty or null category list adds no subject tags but leaves the tags added earlier in
        // updateTags.
        data.subjectCategories.takeUnless { it.isNullOrEmpty() }?.let {
            val list = filterActiveSubjects(it)
            updateTopSubjects(list)
        }
    }

    private fun updateTopSubjects(subjectCategories: List<SubjectCategory>) {
        // The cap is applied before empty names are removed. With 5 subjects only the first 3 are
        // taken; if one of them has an empty name, just 2 tags are added.
        val maxRange = minOf(subjectCategories.size, maxSubjectTags)
        subjectCategories
            .subList(0, maxRange)
            .filter {
                it.name.isNotEmpty()
            }
            .map {
                CustomizedTagData(
                    it.name,
                    getColor(ColorIds.blue100),
                    DrawableIds.bg_blue10_radius_4dp
                )
            }
            .run {
                tagList.addAll(this)
            }
    }

    private fun updateTags(data: TutorProfileData) {
        // This is the only place tagList is reset, which is why updateSubjectTags must run after
        // this method.
        tagList.clear()
        data.tutorBadges.takeUnless { it.isNullOrEmpty() }?.forEach {
            TutorBadgeType.getTagString(it).takeUnless { tag -> tag.isNullOrEmpty() }?.run {
                tagList.add(
                    CustomizedTagData(
                        this,
                        getColor(ColorIds.text100),
                        DrawableIds.bg_orange100_radius_4dp
                    )
                )
            }
        }

        data.topAnsweredSubjects.map {
            CustomizedTagData(
                it,
                getColor(ColorIds.blue120),
                DrawableIds.bg_blue10_radius_4dp
            )
        }.run {
            tagList.addAll(this)
        }
    }

    /**
     * True means the user confirmed blocking; false removes the tutor from the block list.
     */
    fun blockOrUnblock(isYesClicked: Boolean) {
        if (isYesClicked) {
            postTutorBlock(tutorId)
        } else {
            deleteTutorFromBlackList(tutorId)
        }
    }

    private fun postTutorBlock(tutorId: Int) {
        sendApi {
            // Success marks the tutor blocked and unfollowed. closeDialogEvent sits outside the
            // handleResult block, so it fires after the call whether or not that block ran.
            CalvoDexRepository.getInstance().postTutorBlock(tutorId).handleResult {
                setTutorBlocked(true)
                isFollowed = false
                blockSuccessEvent.call()
            }
            closeDialogEvent.call()
        }
    }

    private fun deleteTutorFromBlackList(tutorId: Int) {
        sendApi {
            CalvoDexRepository.getInstance().deleteTutorFormBlackList(tutorId).handleResult {
                setTutorBlocked(false)
            }
            closeDialogEvent.call()
        }
    }

    private fun setTutorBlocked(isBlocked: Boolean) {
        isTutorBlocked = isBlocked
        // Here canFavourite depends only on the block flag and replaces the quota-based value set
        // during loading.
        canFavourite = !isTutorBlocked
        postFavBtnStateWithDisabled()
        tutorBlockChangeEvent.postValue(isBlocked)
    }

    fun onAcceptClick(question: Question) {
        with(isLoading) {
            // The accept call runs only when isLoading is exactly false; a null value also skips
            // it.
            if (value == false) {
                acceptTutor(question)
            }
        }
    }

    fun onFavoriteBtnClick() {
        // The local follow state flips and the button updates right away, without waiting for the
        // network call started in updateFollowStatus.
        val isFavTutor = !isFollowed
        updateFollowStatus(isFavTutor)
        isFollowed = !isFollowed
        postFavBtnState()
    }

    private fun updateFollowStatus(isFavoriteTutor: Boolean) {
        if (isFavoriteTutor) {
            patchFollowTutor(FavTutorRepository.getInstance(), tutorId)
            trackFavTutorEvent()
        } else {
            patchUnfollowTutor(FavTutorRepository.getInstance(), tutorId)
        }
    }

    fun onRejectClick(question: Question) {
        with(isLoading) {
            if (value == false) {
                rejectTutor(question)
            }
        }
    }

    private fun acceptTutor(question: Question) {
        sendApi {
            TutorProfileRepository.getInstance().studentAcceptTutor(question.id).handleResult {
                BroadcastSender.sendRefreshOngoingList()
                // Assigned with value rather than postValue, unlike most other events in this
                // class.
                openChatroomEvent.value = question
            }
            closeDialogEvent.call()
        }
    }

    private fun rejectTutor(question: Question) {
        sendApi {
            TutorProfileRepository.getInstance().studentRejectTutor(question.id).handleResult {
                BroadcastSender.sendStudentRejectTutor(question)
            }
            closeDialogEvent.call()
        }
    }

    private fun postFavBtnState() {
        // Never posts FAV_STATE_DISABLED because it ignores canFavourite; it is used only after a
        // user toggle.
        favBtnChangedEvent.value = if (isFollowed) {
            FAV_STATE_ACTIVATED
        } else {
            FAV_STATE_DEACTIVATED
        }
    }

    private fun postFavBtnStateWithDisabled() {
        favBtnChangedEvent.value = when {
            isFollowed -> FAV_STATE_ACTIVATED
            !canFavourite -> FAV_STATE_DISABLED
            else -> FAV_STATE_DEACTIVATED
        }
    }

    private fun patchFollowTutor(repository: FavTutorRepository, tutorId: Int) {
        sendApi {
            repository.postAlteRelFollow(tutorId).handleResult {
                BroadcastSender.sendRefreshFavTutors()
            }
        }
    }

    private fun patchUnfollowTutor(repository: FavTutorRepository, tutorId: Int) {
        sendApi {
            repository.patchAlteRelUnfollow(tutorId).handleResult {
                BroadcastSender.sendRefreshFavTutors()
            }
        }
    }

    private fun trackFavTutorEvent() {
        BrazeEvent(StringResourceIds.bz_event_favorited_tutor).track()
    }

    fun trackFavoritedATutorEvent(section: String) {
        // Reads the state after a toggle, so it records only follows, not unfollows.
        if (isFollowed) {
            QaTracker.trackFavoritedATutor(section)
        }
    }

    // sort by questionCount in descending order (in inverse compare)
    private class SubjectCategoryComparator : Comparator<SubjectCategory> {
        /**
         * Passing b before a reverses the natural order, so higher questionCount values sort
         * first.
         */
        override fun compare(a: SubjectCategory, b: SubjectCategory): Int =
            compareValues(b.questionCount, a.questionCount)
    }
}
