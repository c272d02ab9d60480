package app.ui3

import android.util.Log
import app.R
import co.gallara.apimodule.debugger.FirebaseABTestingLogger
import co.gallara.apimodule.debugger.LogRecorder
import co.gallara.apimodule.debugger.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object RemoteConfigManager {
    private val TAG: String = RemoteConfigManager::class.java.simpleName
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * Fetch a Firebase Installations auth token.
     */
    private fun fetchInstallationAuthToken() {
        FirebaseInstallations.getInstance()
            .getToken( /* forceRefresh */true)
            .addOnCompleteListener { task -> onInstallationTokenResult(task) }
    }

    private fun onInstallationTokenResult(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            Log.d(TAG, "Installation auth token: " + task.result?.token)
            // An empty string is recorded when the result carries no token.
            val installationTokenResult = task.result?.token ?: ""
            recordAbTestingLog("TestDeviceAuthToken", installationTokenResult)
        } else {
            Log.d(TAG, "Unable to get Installation auth token")
        }
    }

    private fun recordAbTestingLog(key: String, value: String) {
        val logger: Logger = FirebaseABTestingLogger(key)
        logger.record(value)
        LogRecorder.getInstance().saveLogger(logger)
    }

    @JvmStatic
    val questionLoadPageSize: Long
        /**
         * @return Number of items that app requests per time
         */
        get() = remoteConfig.getLong("questionLoadPageSize")

    @JvmStatic
    suspend fun initializeFirebase() {
        // This resumes right after starting the fetch, so the caller does not wait for it, and
        // fetched values apply once fetchAndActivate finishes. Both resume calls check isCompleted,
        // under one lock as the listener runs on the main thread, because resuming a continuation twice throws.
        return suspendCancellableCoroutine { resultCont ->
            val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // outside UAT the remote values are fetched on every start
            val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (!isUat()) 0L else 1200L)
                .build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            // Until fetched values are activated, every getter answers from this XML resource.
            remoteConfig.setDefaultsAsync(R.xml.firebase_parameter)
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener {
                        synchronized(resultCont) {
                            if (!resultCont.isCompleted) {
                                resultCont.resume(Unit)
                            }
                        }
                    }
            if (isUat()) {
                // Only UAT requests the installation token and writes it to the A/B testing log.
                fetchInstallationAuthToken()
            }
            synchronized(resultCont) {
                if (!resultCont.isCompleted) {
                    resultCont.resume(Unit)
                }
            }
        }
    }

    /**
     * @return list of valid email domains
     */
    val emailDomainList: List<String>
        get() {
            val type: Type = object : TypeToken<List<String>>() {}.type
            // The remote string must be a JSON array of strings, for example ["a.com","b.org"]. An
            // unset (empty) value gives no domains.
            return Gson().fromJson<List<String>?>(remoteConfig.getString("email_domain_list"), type) ?: emptyList()
        }
    val labBannerJson: String
        get() = remoteConfig.getString("lab_banner")

    val gradeLevelAppsFlyerEventJson: String?
        get() = remoteConfig.getString("grade_level_appsflyer_event")
    val tutorCompetitionHelpUrl: String
        get() = remoteConfig.getString("tutor_competition_help_url")
    val viewTypingStatusStudent: Boolean
        get() = remoteConfig.getBoolean("view_typing_status_student")
    val viewTypingStatusTutor: Boolean
        get() = remoteConfig.getBoolean("view_typing_status_tutor")

    fun hasAcademyToken(): Boolean = remoteConfig.getBoolean("has_academy_token")

    fun hasBannerToken(): Boolean = remoteConfig.getBoolean("has_banner_token")

    @JvmName("emailDomainListOf") fun getEmailDomainList(): List<String> = emailDomainList

    val isGooglePurchaseOnly: Boolean
        get() = remoteConfig.getBoolean("is_google_purchase_only")
}
