/*
 * Sends the onboarding network requests (phone, email and OAuth login and sign-up, verification
 * and resends, plus a lookup by region) and wraps each one in safeApiCall. Every public method
 * builds a fresh ApiV3 or ApiV4 client from the current AppPrefs sender info, so a change to those
 * prefs takes effect on the next request without recreating this class. Most login and sign-up
 * requests also carry attribution values read from DevicePref at call time. Replies are mapped
 * with getResult, except the phone register and phone resend calls, which use getNoDataResult.
 */
package app.auth.forms

import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.account.AppInfoData
import co.gallara.datamodel.model.account.BaseUser
import co.gallara.datamodel.model.account.EmailRegisterData
import co.gallara.datamodel.model.account.EmailVerifyData
import co.gallara.datamodel.model.oauth.OauthData
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.config2.DevicePref
import architecture.getNoDataResult
import architecture.getResult
import com.google.gson.JsonObject

class OnboardingRemoteDataSource {
    /**
     * Builds a new client on each call instead of caching one, so the sender info is read again
     * for every request; createApiV4 below works the same way.
     */
    private fun createApiV3(): ApiV3 {
        return ApiV3.create(senderInfo = AppPrefs.getSenderInfo())
    }

    private fun createApiV4(): ApiV4 {
        return ApiV4.create(senderInfo = AppPrefs.getSenderInfo())
    }

    /**
     * Sends the appsflyer conversion value as it stands in DevicePref at the moment of the call.
     */
    suspend fun postPhoneLogin(
        countryCode: String,
        phone: String,
        password: String
    ) = safeApiCall {
        val result =
            createApiV3().postPhoneLogin(
                countryCode = countryCode,
                phoneNumber = phone,
                password = password,
                appsflyerConversion = DevicePref.appsflyerConversion
            )
        result.getResult()
    }

    suspend fun postOauthLogin(
        type: String,
        accessToken: String,
        name: String
    ) = safeApiCall {
        val result =
            createApiV3().postOauthLogin(
                provider = type,
                providerUid = accessToken,
                providerToken = name,
                appsflyerConversion = DevicePref.appsflyerConversion
            )
        result.getResult()
    }

    suspend fun postOauthSignup(
        type: String,
        accessToken: String,
        name: String,
        password: String?,
        isParent: Boolean,
        enableEmailNotifications: Boolean
    ) = safeApiCall {
        // Reads the pref once into a local, so all five media fields sent below come from the same
        // snapshot.
        val mediaSourceInfo = DevicePref.mediaSourcePref
        // A sourceId of zero or below is sent as null. For example, a stored 0 goes out as no
        // value, while a stored 12 is sent as 12.
        val result =
            createApiV3().postOauthSighup(
                provider = type,
                providerUid = accessToken,
                providerToken = name,
                countryCode = password.orEmpty(),
                isParent = isParent,
                enableEmailNotifications = enableEmailNotifications,
                appsflyerConversion = DevicePref.appsflyerConversion,
                signupRewardCode = DevicePref.signUpRewardCode,
                applicationUid = DevicePref.downloadSourceIdentifier,
                mediaSource = mediaSourceInfo.mediaSource,
                mediaType = mediaSourceInfo.mediaType,
                category = mediaSourceInfo.category,
                utmSource = mediaSourceInfo.utmSource,
                sourceId = if (mediaSourceInfo.sourceId > 0) mediaSourceInfo.sourceId else null
            )

        result.getResult()
    }

    /**
     * Goes through ApiV4 and sends only the provider, with no attribution values.
     */
    suspend fun getOauthAuthorizeUrl(type: String) = safeApiCall {
        val result = createApiV4().getOauthAuthorizeUrl(provider = type)
        result.getResult()
    }

    suspend fun postSignUpAuthorization(
        type: String,
        code: String
    ) = safeApiCall {
        // Exchanges an authorization code for a sign-up through ApiV4, without the attribution
        // fields that the ApiV3 OAuth sign-up adds.
        val result = createApiV4().postOauthSignUp(provider = type, authorizationCode = code)
        result.getResult()
    }

    suspend fun postEmailLogin(
        email: String,
        password: String
    ) = safeApiCall {
        val result =
            createApiV3().postEmailLogin(
                username = email,
                password = password,
                appsflyerConversion = DevicePref.appsflyerConversion
            )
        result.getResult()
    }

    suspend fun getEmailVerifyStatus(
        email: String
    ) = safeApiCall {
        // Builds the body by hand as JSON, taking the language from the same sender info that the
        // client is created with.
        val body = JsonObject().apply {
            addProperty("lang", AppPrefs.getSenderInfo().language)
            addProperty("email", email)
        }
        val result = createApiV3().postEmailVerifyStatus(body)

        result.getResult()
    }

    suspend fun postEmailRegister(
        email: String,
        password: String,
        regionName: String,
        isParent: Boolean,
        enableEmailNotifications: Boolean
    ) = safeApiCall {
        // The JSON keys are snake_case, unlike the named Kotlin parameters the other ApiV3 calls
        // take.
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("region_name", regionName)
            addProperty("is_parent", isParent)
            addProperty("enable_email_notifications", enableEmailNotifications)
            // Optional fields are only sent when present
            DevicePref.signUpRewardCode?.let { addProperty("signup_reward_code", it) }
            DevicePref.downloadSourceIdentifier?.let { addProperty("application_uid", it) }
            // This value is added every time, unlike the two optional fields just above, which are
            // left out when null.
            addProperty("appsflyer_conversion", DevicePref.appsflyerConversion)
        }
        val result = createApiV3().postEmailRegister(body)

        result.getResult()
    }

    /**
     * Sends only the token and maps the reply with getResult.
     */
    suspend fun postEmailVerifyConfirmationToken(token: String) = safeApiCall {
        val result =
            createApiV3().postEmailVerifyConfirmationToken(
                token = token
            )
        result.getResult()
    }

    suspend fun postPhoneRegister(countryCode: String, phone: String, password: String) =
        safeApiCall {
            // Follows the same rule for optional fields as email registration, but the body is
            // posted through ApiV4.
            val body = JsonObject().apply {
                addProperty("country_code", countryCode)
                addProperty("phone", phone)
                addProperty("password", password)
                // Optional fields are only sent when present
                DevicePref.signUpRewardCode?.let { addProperty("signup_reward_code", it) }
                DevicePref.downloadSourceIdentifier?.let { addProperty("application_uid", it) }
                addProperty("appsflyer_conversion", DevicePref.appsflyerConversion)
            }
            val result = createApiV4().postPhoneRegister(body)
            // Mapped with getNoDataResult instead of getResult, the same as the phone resend call
            // below.
            result.getNoDataResult()
        }

    suspend fun postPhoneVerification(countryCode: String, phone: String, verifyCode: String) =
        safeApiCall {
            val body = JsonObject().apply {
                // The language goes into the body next to the code, as it does in the email verify
                // status request.
                addProperty("lang", AppPrefs.getSenderInfo().language)
                addProperty("country_code", countryCode)
                addProperty("phone", phone)
                addProperty("verification_code", verifyCode)
            }
            val result = createApiV4().postPhoneVerification(body)
            result.getResult()
        }

    /**
     * Sends only the country code and phone, with no language and no attribution fields.
     */
    suspend fun postResendPhoneVerification(countryCode: String, phone: String) = safeApiCall {
        val body = JsonObject().apply {
            addProperty("country_code", countryCode)
            addProperty("phone", phone)
        }
        val result = createApiV4().postResendPhoneVerification(body)
        result.getNoDataResult()
    }

    suspend fun postResendEmail(email: String) = safeApiCall {
        val body = JsonObject().apply {
            addProperty("email", email)
        }
        val result = createApiV3().postEmailRegister(body)
        result.getResult()
    }

    /**
     * Passes the region string unchanged to ApiV3 and maps the reply with getResult in a single
     * expression.
     */
    suspend fun get3rdPartyByRegion(region: String) =
        safeApiCall { createApiV3().get3rdPartyByRegion(region).getResult() }
}
