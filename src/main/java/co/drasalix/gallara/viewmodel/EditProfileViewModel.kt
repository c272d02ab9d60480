/*
 * Backs a profile editing screen: it holds the current User in LiveData, sends field, avatar,
 * certificate, subject and option updates to the server, and reports outcomes through one-shot
 * SingleLiveEvents. As a LifecycleObserver it reacts to each resume by either fetching the profile
 * from the repository or just reloading it from AppPrefs. Most write paths end in refreshProfile,
 * which reloads the user from AppPrefs, rebuilds the tutor test and certificate lists and the
 * progress text, then fires checkUnfilledEvent. The check*UnfilledFields methods then push one
 * unfilled flag per field. Subject choices are cached in chosenSubjects until refreshSubjects
 * clears them.
 */
package co.drasalix.gallara.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.broadcast.BroadcastSender
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.ProfileColumn
import app.ui3.checkColumnFilled
import app.ui3.getString
import app.profile.PrioritizedOption
import app.profile.ProfileRemoteDataSource
import app.profile.ProfileRepository
import app.profile.SubjectUiModel
import co.gallara.datamodel.enumeration.Gender
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import kotlinx.coroutines.launch
import tutor.TutorState
import tutor.TutorTestData
import java.io.File
import java.io.IOException

class EditProfileViewModel(application: Application, private val repository: ProfileRepository) :
        BaseLoadingViewModel(application), LifecycleObserver {

    /**
     * Despite its name, isProfileVerified is true while verification is still incomplete, so only
     * an incompletely verified user pays for a network fetch on every resume; a fully verified one
     * just rereads AppPrefs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (isProfileVerified) {
            executeGetProfile()
        } else {
            refreshProfile()
        }
    }

    private fun executeGetProfile() {

        // The success lambda ignores the returned profile and rebuilds state from
        // AppPrefs.getUser() instead.
        viewModelScope.launch {
            val result = repository.getProfile()
            handleResult(result) { profile ->
                refreshProfile()
            }
        }
    }

    /**
     * Sends a one-entry map, so each call updates exactly one column. refreshProfile sits outside
     * the success lambda and runs after handleResult whether or not the update succeeded.
     */
    private fun executeSaveProfile(column: ProfileColumn, value: Any) {

        sendApi {
            val result = remoteDataSource.updateProfileColumn(mapOf(column to value))
            handleResult(result) {
                AppPrefs.saveAppLaunchDataForProfile(it)
                updateSuccessEvent.value = AvatarAction.UPLOAD
            }
            refreshProfile()
        }
    }


    private val buildDocumentProgressText: String
        get() {
            val progressText = getString(StringResourceIds.tutor_profile_document_title)
            // Counts finished certificates against the total, e.g. 3 certificates with 2 finished
            // gives "title (2/3)"; a missing user or list gives "(0/0)".
            val message = "$progressText (${user.value?.tutorCertificateList?.count {
                it.isFinished
            } ?: 0}/${user.value?.tutorCertificateList?.size ?: 0})"
            return message
        }

    private val hasEmailVerified: Boolean
        get() = AppPrefs.UserPrefs.isEmailVerified

    // True when the stored profile is not fully verified and has to be fetched again
    private val isProfileVerified: Boolean
        get() = when (AppPrefs.getRole()) {
            // A student counts as complete only when both email and phone are verified; otherwise
            // this is true.
            Role.STUDENT -> !(hasEmailVerified && isPhoneVerified)
            // approved is read once when the view model is built, so a later approval is not seen
            // until a new instance is created.
            Role.TUTOR -> !(hasEmailVerified && approved)
            else -> false
        }

    private val isPhoneVerified: Boolean
        get() = AppPrefs.UserPrefs.isPhoneVerified

    private fun updateUnfilledField(column: String, value: Boolean) {
        // Several columns share one event, e.g. PHONE, PHONE_CONFIRMED and PHONE_CONFIRMED_AT all
        // drive phoneUnfilledEvent. Columns not listed here are ignored.
        when (ProfileColumn.fromValue(column)) {
            ProfileColumn.FIRST_NAME -> setUnfilledIfChanged(firstNameUnfilledEvent, value)
            ProfileColumn.LAST_NAME -> setUnfilledIfChanged(lastNameUnfilledEvent, value)
            ProfileColumn.REAL_NAME -> setUnfilledIfChanged(realNameUnfilledEvent, value)
            ProfileColumn.GENDER -> setUnfilledIfChanged(genderUnfilledEvent, value)
            ProfileColumn.PHONE_CONFIRMED_AT,
            ProfileColumn.PHONE_CONFIRMED,
            ProfileColumn.PHONE -> setUnfilledIfChanged(phoneUnfilledEvent, value)
            ProfileColumn.SCHOOL_NAME,
            ProfileColumn.SCHOOL_ID -> setUnfilledIfChanged(schoolUnfilledEvent, value)
            ProfileColumn.PROFILE_PIC_URL,
            ProfileColumn.PROFILE_PIC_UPDATE_AT -> setUnfilledIfChanged(profilePicUnfilledEvent, value)
            ProfileColumn.USERNAME -> setUnfilledIfChanged(usernameUnfilledEvent, value)
            ProfileColumn.BIRTHDAY -> setUnfilledIfChanged(birthdayUnfilledEvent, value)
            ProfileColumn.GRADE_LEVEL_ID -> setUnfilledIfChanged(gradeLevelUnfilledEvent, value)
            ProfileColumn.CONFIRMED_AT,
            ProfileColumn.EMAIL -> setUnfilledIfChanged(emailUnfilledEvent, value)
            ProfileColumn.CERTIFICATE_DOCUMENT -> setUnfilledIfChanged(certificateDocumentUnfilledEvent, value)
            ProfileColumn.TEST -> tutorTestIsRequiredComplete = true
            ProfileColumn.SUBJECTS -> setUnfilledIfChanged(subjectsUnfilledEvent, value)
            ProfileColumn.MAJOR -> setUnfilledIfChanged(majorUnfilledEvent, value)
            else -> {}
        }
    }

    /**
     * Order matters: user must be set first because updateCertificateList reads user.value, and
     * checkUnfilledEvent fires last so observers see the rebuilt lists.
     */
    private fun refreshProfile() {
        user.value = AppPrefs.getUser()
        updateTutorTestList()
        updateCertificateList()
        checkUnfilledEvent.call()
    }

    private fun updateCertificateList() {
        tutorCertificateDataList.value = user.value?.tutorCertificateList
        tutorDocumentProgressStringLiveData.value = buildDocumentProgressText
    }

    /**
     * Builds a fresh list from the stored qualification tests, turning each raw status into a
     * TutorState.
     */
    private fun updateTutorTestList() {
        tutorTestDataList.value = arrayListOf<TutorTestData>().apply {
            AppPrefs.UserPrefs.tutorQualificationTests.forEach {
                add(TutorTestData(it.name, TutorState.getState(it.status), it.webLink))
            }
        }
    }

    private val remoteDataSource = ProfileRemoteDataSource()

    enum class AvatarAction {
        UPLOAD,
        DELETE
    }

    var isParent: Boolean? = null

    val user: MutableLiveData<User> = MutableLiveData()
    /**
     * Starts as true.
     */
    var tutorTestIsRequiredComplete: Boolean = true
    val tutorTestDataList: MutableLiveData<ArrayList<TutorTestData>> = MutableLiveData()
    val tutorCertificateDataList = MutableLiveData<List<TutorCertificateData>>()

    val updateSuccessEvent = SingleLiveEvent<AvatarAction>()
    val tutorTestClickEvent: SingleLiveEvent<TutorTestData> = SingleLiveEvent()
    /**
     * Snapshot taken at construction; used by isProfileVerified for tutors.
     */
    private val approved: Boolean = AppPrefs.isApproved()
    val tutorDocumentProgressStringLiveData: MutableLiveData<String> = MutableLiveData()
    val dallaRixFormSubmitSuccessEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val firstNameUnfilledEvent = SingleLiveEvent<Boolean>()
    val lastNameUnfilledEvent = SingleLiveEvent<Boolean>()
    val realNameUnfilledEvent = SingleLiveEvent<Boolean>()
    val genderUnfilledEvent = SingleLiveEvent<Boolean>()
    val phoneUnfilledEvent = SingleLiveEvent<Boolean>()
    val schoolUnfilledEvent = SingleLiveEvent<Boolean>()
    val profilePicUnfilledEvent = SingleLiveEvent<Boolean>()
    val usernameUnfilledEvent = SingleLiveEvent<Boolean>()
    val birthdayUnfilledEvent = SingleLiveEvent<Boolean>()
    val gradeLevelUnfilledEvent = SingleLiveEvent<Boolean>()
    val emailUnfilledEvent = SingleLiveEvent<Boolean>()
    val certificateDocumentUnfilledEvent = SingleLiveEvent<Boolean>()
    val subjectsUnfilledEvent = SingleLiveEvent<Boolean>()
    val majorUnfilledEvent = SingleLiveEvent<Boolean>()
    val aboutUnfilledEvent = SingleLiveEvent<Boolean>()
    val checkUnfilledEvent = SingleLiveEvent<Void>()
    val studentProfileCompleteEvent = SingleLiveEvent<Boolean>()

    /**
     * Two calls run in sequence and the first failure stops the chain. The success event fires
     * only when both the form post and the profile fetch succeed. user LiveData is not refreshed
     * here.
     */
    fun executeSubmitDallaRixForm() {
        sendApi {
            val result = repository.postDallaRixFormSubmit()

            if (result is Result.Failure) {
                handleFailure(result)
                return@sendApi
            }

            val profileResult = repository.getProfile()

            if (profileResult is Result.Failure) {
                handleFailure(profileResult)
                return@sendApi
            }

            dallaRixFormSubmitSuccessEvent.call()
        }
    }

    /**
     * Emits only on a real change, so repeated checks do not re-notify observers. A null initial
     * value counts as a change, so the first check always emits.
     */
    private fun setUnfilledIfChanged(data: MutableLiveData<Boolean>, value: Boolean) {
        if (data.value != value) {
            data.value = value
        }
    }

    /**
     * Each key gets the negation of checkColumnFilled, so true means the field still needs input.
     * The completion event is true only when AppPrefs.completeProfileFields is empty.
     */
    fun checkStudentUnfilledFields() {
        AppPrefs.profileItemsToEdit.forEach { key ->
            updateUnfilledField(key, !checkColumnFilled(key))
        }
        studentProfileCompleteEvent.value = AppPrefs.completeProfileFields.isEmpty()
    }

    /**
     * Same per-field pass as the student check but without a completion event.
     */
    fun checkTutorUnfilledFields() {
        AppPrefs.profileItemsToEdit.forEach { key ->
            updateUnfilledField(key, !checkColumnFilled(key))
        }
    }

    fun executeUploadAvatar(imageUri: Uri, overwrite: Boolean = false) {
        val file = try {
            // A null Uri path becomes an empty path rather than aborting here.
            File(imageUri.path.orEmpty())
        } catch (e: IOException) {
            e.printStackTrace()
            errorMsgEvent.postValue(e.message)
            return
        }
        sendApi {
            // On success the user is reloaded, observers get UPLOAD, and a broadcast tells other
            // components the avatar changed.
            handleResult(repository.uploadAvatar(file, overwrite)) {
                refreshProfile()
                updateSuccessEvent.value = AvatarAction.UPLOAD
                BroadcastSender.sendUpdateAvatar()
            }
        }
    }

    fun executeUploadCertificateImage(index: Int, uri: Uri) {
        // index must lie within the certificate list, or get throws. If the list or the id is
        // null, the call returns without sending anything.
        val certificateId = tutorCertificateDataList.value?.get(index)?.id ?: return

        sendApi {
            handleResult(repository.updateTutorCertificateImage(certificateId, uri)) {
                updateSuccessEvent.value = AvatarAction.UPLOAD
            }
            refreshProfile()
        }
    }

    fun setGender(gender: Gender) {
        executeSaveProfile(ProfileColumn.GENDER, gender.toString())
    }

    fun setBirthday(year: Int, month: Int, day: Int) {
        // month is zero-based and the parts are not zero-padded, e.g. (2000, 0, 5) becomes
        // "2000-1-5".
        val data = "$year-${month + 1}-$day"
        executeSaveProfile(ProfileColumn.BIRTHDAY, data)
    }

    fun updateIsParent() {
        // Does nothing while isParent is null. The local preference is written before the server
        // request, so it keeps the new value even if the request fails.
        isParent?.let {
            AppPrefs.isParent = it
            executeSaveProfile(ProfileColumn.IS_PARENT, it)
        }
    }

    fun onTutorTestClick(index: Int) {
        // Passed tests are not clickable. index must be in range; if the list is null the
        // comparison is still true and null is emitted.
        if (tutorTestDataList.value?.get(index)?.state != TutorState.PASSED) {
            tutorTestClickEvent.value = tutorTestDataList.value?.get(index)
        }
    }

    fun refreshSubjects(){
        // Clearing the cache forces the next getSubjects call to hit the server.
        chosenSubjects = emptyList()
        ProfileRepository.getInstance().refreshSubject()
    }

    val getSubjectsEvent = SingleLiveEvent<List<SubjectUiModel>>()
    var chosenSubjects = listOf<SubjectUiModel>()
        private set

    /**
     * Serves the cached list when present; otherwise fetches the categories, wraps each one in a
     * SubjectUiModel, caches the result and emits it.
     */
    fun getSubjects() {
        if (chosenSubjects.isNotEmpty()) {
            getSubjectsEvent.value = chosenSubjects
        } else {
            sendApi {
                handleResult(ProfileRepository.getInstance().getSubjectCategories()) { subjectCategories ->
                    val list = subjectCategories.map {
                        SubjectUiModel(it)
                    }
                    chosenSubjects = list
                    getSubjectsEvent.value = list
                }
            }
        }
    }

    val isGenderFemale: Boolean
        get() = user.value?.gender == Gender.FEMALE.toString()

    val isGenderMale: Boolean
        get() = user.value?.gender == Gender.MALE.toString()

    var selectSchoolEnable: Boolean = AppPrefs.RegionPrefs.searchSchoolsEnabled

    /**
     * Default order used until updatePrioritizedOptions replaces it.
     */
    var prioritizedOptions: List<PrioritizedOption> = listOf(
        PrioritizedOption.RcOption,
        PrioritizedOption.CourseOption,
        PrioritizedOption.QaOption
    )

    fun updatePrioritizedOptions(prioritizedOptions: List<PrioritizedOption>) {
        // Stored locally before the request, so the new order stays even if the server call fails.
        // The server receives each option's type in list order.
        this.prioritizedOptions = prioritizedOptions
        val types = prioritizedOptions.map { it.type }
        sendApi {
            handleResult(remoteDataSource.updateUserPrioritizeOptions(types)) {
                updateSuccessEvent.value = AvatarAction.UPLOAD
            }
        }
    }

    fun updateSubjects(subjects: List<SubjectUiModel>) {
        // The full list, unselected items included, is cached for getSubjects, while only the ids
        // of selected subjects are sent.
        chosenSubjects = subjects
        val ids = subjects.filter { it.isSelect }.map { it.subjectCategory.id }
        sendApi {
            handleResult(remoteDataSource.updateUserInterestingSubjects(ids)) {
                updateSuccessEvent.value = AvatarAction.UPLOAD
            }
        }
    }

    /**
     * Seeds user at construction so observers have a value before the first resume.
     */
    init {
        user.value = AppPrefs.getUser()
    }
}
