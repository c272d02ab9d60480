/*
 * Wraps the onboarding remote calls for email, phone and OAuth sign-in, handing back each Result
 * as the API returned it while saving side effects only on success. Results that carry a user from
 * email, phone or OAuth login, or from the authorization-code sign-up, pass through
 * handleAuthResult, which writes the jwt to AppPrefs and saves the user's region. Email
 * registration and resend store the confirmation token in DevicePref for later verification. App
 * info is kept in a one-entry cache keyed by region, and callers share one lazily created instance
 * from the companion.
 */
package app.auth.forms

import app.architecture.Result
import app.config2.AppPrefs
import app.config2.DevicePref
import app.ui3.saveRegion
import co.gallara.datamodel.model.account.AppInfoData
import co.gallara.datamodel.model.account.BaseUser
import co.gallara.datamodel.model.account.EmailRegisterData
import co.gallara.datamodel.model.account.EmailVerifyData
import co.gallara.datamodel.model.oauth.OauthData

class OnboardingRepository {

    private val api: OnboardingRemoteDataSource = OnboardingRemoteDataSource()

    // App Info
    private var cachedAppInfo: AppInfoData? = null
    private var cachedRegion: String? = null

    /**
     * Serves from cache only when the region matches. For example, a successful call for "EU" is
     * cached; a later "EU" call skips the network, while "US" fetches again and replaces the "EU"
     * entry.
     */
    suspend fun get3rdPartyByRegion(region: String): Result<AppInfoData> {
        // The mutable field is copied to a local so the null check can smart-cast it.
        val cached = cachedAppInfo
        if (cached != null && cachedRegion == region) {
            return Result.Success(cached)
        }
        val result = api.get3rdPartyByRegion(region)
            .also {
                // Failed results are not cached, so the next call for the same region retries the
                // API.
                if (it is Result.Success) {
                    cachedAppInfo = it.data
                    cachedRegion = region
                }
            }
        return result
    }

    suspend fun getEmailVerifyStatus(email: String): Result<EmailVerifyData> {
        return api.getEmailVerifyStatus(email)
    }

    suspend fun getOauthAuthorizeUrl(provider: String): Result<OauthData> {
        return api.getOauthAuthorizeUrl(provider)
    }

    suspend fun postEmailLogin(
        email: String,
        password: String
    ): Result<BaseUser> {
        return api.postEmailLogin(
            email = email,
            password = password
        ).also {
            handleAuthResult(it)
        }
    }

    suspend fun postEmailRegister(
        email: String,
        password: String,
        region: String,
        sendPromotion: Boolean,
        receivePromotion: Boolean
    ): Result<EmailRegisterData> {
        return api.postEmailRegister(
            email = email,
            password = password,
            regionName = region,
            isParent = sendPromotion,
            enableEmailNotifications = receivePromotion
        ).also {
            if (it is Result.Success) {
                // This token is for email verification
                DevicePref.emailConfirmToken = it.data.confirmationToken
            }
        }
    }

    suspend fun postEmailVerifyConfirmationToken(confirmationToken: String): Result<BaseUser> {
        return api.postEmailVerifyConfirmationToken(confirmationToken)
    }

    suspend fun postOauthLogin(
        provider: String,
        accessToken: String,
        idToken: String
    ): Result<BaseUser> {
        return api.postOauthLogin(
            type = provider,
            accessToken = accessToken,
            name = idToken
        ).also {
            handleAuthResult(it)
        }
    }

    suspend fun postOauthSignup(
        provider: String,
        accessToken: String,
        idToken: String,
        password: String?,
        isParent: Boolean,
        enableEmailNotifications: Boolean
    ): Result<BaseUser> {
        return api.postOauthSignup(
            type = provider,
            accessToken = accessToken,
            name = idToken,
            password = password,
            isParent = isParent,
            enableEmailNotifications = enableEmailNotifications
        ).also {
            // Only the jwt is stored here; unlike handleAuthResult, the region is not saved.
            if (it is Result.Success) {
                AppPrefs.jwt = it.data.jwt
            }
        }
    }

    suspend fun postPhoneLogin(
        countryCode: String,
        phoneNumber: String,
        password: String
    ): Result<BaseUser> {
        return api.postPhoneLogin(
            countryCode = countryCode,
            phone = phoneNumber,
            password = password
        ).also {
            handleAuthResult(it)
        }
    }

    suspend fun postPhoneRegister(
        countryCode: String,
        phoneNumber: String,
        password: String
    ): Result<String> {
        return api.postPhoneRegister(
            countryCode = countryCode,
            phone = phoneNumber,
            password = password
        )
    }

    suspend fun postPhoneVerification(
        countryCode: String,
        phoneNumber: String,
        verificationCode: String
    ): Result<BaseUser> {
        // The user is returned without its jwt or region being written to preferences.
        return api.postPhoneVerification(
            countryCode = countryCode,
            phone = phoneNumber,
            verifyCode = verificationCode
        )
    }

    suspend fun postResendEmail(email: String): Result<EmailRegisterData> {
        return api.postResendEmail(email)
            .also {
                // Overwrites any token stored by an earlier register or resend, so the newest
                // token is the one kept.
                if (it is Result.Success) {
                    DevicePref.emailConfirmToken = it.data.confirmationToken
                }
            }
    }

    suspend fun postResendPhoneVerification(
        countryCode: String,
        phoneNumber: String
    ): Result<Void> {
        return api.postResendPhoneVerification(
            countryCode = countryCode,
            phone = phoneNumber
        )
    }

    suspend fun postSignUpAuthorizationCode(provider: String, authorizationCode: String): Result<BaseUser> {
        return api.postSignUpAuthorization(provider, authorizationCode).also {
            handleAuthResult(it)
        }
    }

    /**
     * Any non-success result is ignored and leaves the stored jwt and region unchanged.
     */
    private fun handleAuthResult(result: Result<BaseUser>) {
        if (result is Result.Success) {
            val jwt = result.data.jwt
            AppPrefs.jwt = jwt

            // The region is persisted by its name string, not as the region object.
            val region = result.data.region.name

            saveRegion(region)
        }
    }

    companion object {

        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var sInstance: OnboardingRepository? = null

        val instance: OnboardingRepository
            /**
             * Without the rename, this getter would compile to getInstance() on the JVM and clash
             * with the function below.
             */
            @JvmName("instanceOrCreate") get() = getInstance()

        @JvmStatic
        fun destroyInstance() {
            sInstance = null
        }

        @JvmStatic
        fun getInstance(): OnboardingRepository {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both missed the first check from each creating an instance.
            return sInstance ?: synchronized(OnboardingRepository::class.java) {
                sInstance ?: OnboardingRepository().also {
                    sInstance = it
                }
            }
        }
    }
}
