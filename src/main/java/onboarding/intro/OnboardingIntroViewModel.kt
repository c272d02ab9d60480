package onboarding.intro

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.OnboardingRepository
import app.auth.forms.SignUpMethod
import app.config2.AppPrefs
import app.course.CourseRemoteDataSource
import app.liveclass.ui.LiveRemoteDataSource
import app.ui.region.AuthMethod
import app.ui.region.CountryFlag
import onboarding.intro.PagerSource as WelcomePagerItem
import app.ui3.saveRegion
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.account.AppInfoData
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OnboardingIntroViewModel(application: Application) : BaseOnboardingViewModel(application) {
    private val authRepository = OnboardingRepository.getInstance()

    val openTutorApplicationWebEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val errorCodeDialogEvent: SingleLiveEvent<ApiException> = SingleLiveEvent()
    val goSignUpChoiceEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val goLoginPageEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val goEmailSignupEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val goPhoneVerifyPageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val phoneFormatError: SingleLiveEvent<String> = SingleLiveEvent()
    val appInfoData: MutableLiveData<AppInfoData> = MutableLiveData()
    val termsAndPrivacyChecked: MutableLiveData<Boolean> = MutableLiveData()
    /** The promotion switch of the terms page (TermsPrivacyFragment keeps it here across views). */
    var blockPromotionChecked: Boolean = false
    val updateWelcomePagerEvent: SingleLiveEvent<MutableList<WelcomePagerItem>> = SingleLiveEvent()
    val leaveTermsPrivacySingleActivity = SingleLiveEvent<Void?>()

    var shouldShowDialogWhenLeave: Boolean = false

    var shouldRunWelcomeAnimation: Boolean = true

    var welcomeCourses: List<Course> = emptyList()
        private set

    var welcomeLiveClasses: List<LiveTopic> = emptyList()
        private set

    private var isVerified = false
    var isParent: Boolean = false
    var selectedRegion: Region? = null

    /**
     * Handle country selection page view for login
     * @param regionUiModel the selected country UI model
     */
    fun selectRegionForLogin(regionUiModel: CountryFlag) {
        // The region is persisted before the provider lookup, so it stays saved even if that call
        // fails.
        saveRegion(regionUiModel.region.value)
        selectRegion(AuthMethod.LOGIN, regionUiModel.region)
    }

    /**
     * Handle country selection page view for sign up
     * @param regionUiModel the selected country UI model
     */
    fun selectRegionForSignup(regionUiModel: CountryFlag) {
        AppPrefs.regionString = regionUiModel.region.value
        selectRegion(AuthMethod.SIGNUP, regionUiModel.region)
    }

    /**
     * Get the third party providers of the region and navigate to the corresponding page
     * @param authMethod the auth method view requested
     * @param region the selected region
     */
    private fun selectRegion(authMethod: AuthMethod, region: Region) {
        // This is stored before the request because the lambda below and a later OAuth sign-up
        // both read it.
        selectedRegion = region
        sendApi {
            val result =
                authRepository.get3rdPartyByRegion(selectedRegion!!.toString())

            // Navigation happens only on success, after appInfoData is set, so the next page sees
            // the providers for this region.
            result.handleResult {
                appInfoData.value = it

                when (authMethod) {
                    AuthMethod.LOGIN -> {
                        goLoginPageEvent.call()
                    }
                    AuthMethod.SIGNUP -> {
                        goSignUpChoiceEvent.call()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Handle view click openTutorApplicationWebEvent
     */
    fun becomeTutor() {
        openTutorApplicationWebEvent.call()
    }

    /**
     * Handle view click email Sign Up
     */
    fun emailSignUp() {
        SignUpMethod.emailLogin()
        goEmailSignupEvent.call()
    }

    /**
     * Sign Up by phone number
     * @param countryCode The country code
     * @param phone The phone number
     * @param password The password
     */
    fun signUpPhone(countryCode: String, phone: String, password: String) {
        // The method is marked before the request, so it is set even if registration fails.
        SignUpMethod.phoneLogin()
        sendApi {
            val result = authRepository.postPhoneRegister(countryCode, phone, password)
            if (result is Result.Success) {
                goPhoneVerifyPageEvent.value = phone
            } else if (result is Result.Failure) {
                val throwable = result.exception
                if (throwable is ApiException) {
                    handlePhoneSignupError(throwable, phone)
                } else if (throwable is UnknownException) {
                    noInternetEvent.call()
                }
            }
        }
    }

    /**
     * Log in or sign up by third party
     * @param provider The provider
     * @param providerId The id at the provider
     * @param providerToken The token of the provider
     */
    override fun onOauthLoginSuccess(provider: String, providerId: String, providerToken: String) {
        sendApi {
            val result = postOauthLogin(provider, providerId, providerToken)
            // Any non-success result, whatever its cause, falls back to OAuth sign-up. That path
            // reads selectedRegion with !!, so a region must have been chosen first. isVerified is
            // never changed in this class, so the last sign-up argument is always true.
            if (result is Result.Success) {
                // do nothing
            } else {
                // Login failed, so sign the user up with the OAuth account
                val signupResult = authRepository.postOauthSignup(
                    provider,
                    providerId,
                    providerToken,
                    selectedRegion!!.countryCode,
                    isParent,
                    !isVerified
                )
                if (signupResult is Result.Success) {
                    // The user is stored before the app-launch call, so that call runs with the
                    // new session.
                    checkProviderRegistration(signupResult.data)
                    callAppLaunchAfterLogin()
                } else if (signupResult is Result.Failure) {
                    val throwable = signupResult.exception
                    if (throwable is ApiException) {
                        handleOauthError(throwable)
                    } else if (throwable is UnknownException) {
                        noInternetEvent.call()
                    }
                }
            }
        }
    }

    private fun handleOauthError(e: ApiException) {
        // Only the first code opens the error-code dialog. The listed codes and all others show
        // the plain message.
        when (e.errorCode) {
            "20-200-0002-000" ->
                errorCodeDialogEvent.value = e
            "20-200-0047-000", "20-200-0008-000", "20-400-0003-000" ->
                errorMsgEvent.value = e.message
            else ->
                errorMsgEvent.value = e.message
        }
    }

    /**
     * Handle phone sign up api error
     */
    private fun handlePhoneSignupError(e: ApiException, phone: String) {
        when (e.errorCode) {
            "20-200-0033-000" -> {
                // The phone is recorded before the dialog event is emitted, so it is already set
                // when observers react.
                setSource(phone)
                errorCodeDialogEvent.value = e
            }
            "20-200-0013-000" -> {
                phoneFormatError.value = e.message
            }
            else -> {
                errorMsgEvent.value = e.message
            }
        }
    }

    /**
     * Restore saved instance state
     * @param savedState instance state
     */
    fun restoreSavedInstanceState(savedState: Bundle) {
        // A missing, NONE or OTHERS value becomes null, so those regions are never restored as a
        // selection and must be picked again.
        selectedRegion =
            Region.getEnum(savedState.getString(STATE_SELECTED_REGION))
                .takeIf { it != Region.NONE && it != Region.OTHERS }
        isParent = savedState.getBoolean(STATE_IS_PARENT)
    }

    /**
     * Save instance state
     * @param outState bundle
     */
    fun saveInstanceState(outState: Bundle) {
        // A null region is written as a null string and read back as null.
        outState.putString(STATE_SELECTED_REGION, selectedRegion?.toString())
        outState.putBoolean(STATE_IS_PARENT, isParent)
    }

    /**
     * Get Welcome Course List
     */
    private suspend fun getCourses(): List<Course> {
        // At most 12 featured courses are requested.
        val result = CourseRemoteDataSource().getLimitedFeaturedCoursesData(12)
        if (result is Result.Success) {
            val data = result.data
            // On failure, welcomeCourses keeps its previous value (empty at first), so a failed
            // refresh returns the last loaded list. A null course list is stored as empty.
            welcomeCourses = data.courses ?: emptyList()
        }

        return welcomeCourses
    }

    /**
     * Get Welcome Live Classes List
     */
    private suspend fun getLiveClasses(): List<LiveTopic> {
        val result = LiveRemoteDataSource().getLiveClasses(pageSize = 12, page = 1)
        if (result is Result.Success) {
            val data = result.data
            // As with courses, a failed call leaves the earlier live-class list in place.
            welcomeLiveClasses = data.list
        }

        return welcomeLiveClasses
    }

    /**
     * Get course api and live class api turn into one time pager item list
     */
    fun getWelcomePagerInfo() {
        viewModelScope.launch {
            // Both requests run at the same time, so the wait is as long as the slower one, not
            // the sum of both.
            val courseDeferred = async { getCourses() }
            val liveClassDeferred = async { getLiveClasses() }

            val pagerItemList = mutableListOf<WelcomePagerItem>()

            // Awaiting the same Deferred again returns the stored result without refetching. Live
            // classes come first and courses second. EmptyPager is always appended last, so the
            // list is never empty even when both fetches fail.
            if (liveClassDeferred.await().isNotEmpty())
                pagerItemList.add(
                    WelcomePagerItem.LiveClassPager(
                        liveClassDeferred.await()
                    )
                )
            if (courseDeferred.await().isNotEmpty())
                pagerItemList.add(WelcomePagerItem.CoursePager(courseDeferred.await()))
            pagerItemList.add(WelcomePagerItem.EmptyPager)

            updateWelcomePagerEvent.value = pagerItemList
        }
    }

    /**
     * Stop view model
     */
    fun stop() {
        releaseManagers()
    }

    fun updateTermsAndPrivacyCondition() {
        sendApi {
            val result = AppLaunchService.callTermsConditionsAppLaunch()
            result.handleResult {
                leaveTermsPrivacySingleActivity.call()
            }
        }
    }

    companion object {
        private const val STATE_SELECTED_REGION = "STATE_SELECTED_REGION"
        private const val STATE_IS_PARENT = "STATE_IS_PARENT"
    }
}
