/*
 * A process-wide singleton that passes launch-time account calls to one AppLaunchDataSource. The
 * suspend methods return its Result, while logout returns nothing.
 */
package app.onboarding.signin

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppLaunchRepository {

    companion object {

        @Volatile
        private var instance: AppLaunchRepository? = null

        @JvmStatic
        fun getInstance(): AppLaunchRepository {
            // The volatile read skips the lock once the instance is set. The second check inside
            // the lock stops two threads from creating separate instances.
            return instance ?: synchronized(AppLaunchRepository::class.java) {
                instance ?: AppLaunchRepository().also { instance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    val dataSource: AppLaunchDataSource = AppLaunchDataSource()


    suspend fun doAccountCheck() = dataSource.doAccountCheck()

    fun logout() {
        // Launched in GlobalScope, so the request outlives the caller, and its Result is dropped.
        GlobalScope.launch {
            dataSource.logout()
        }
    }

    suspend fun updateTermsAndPrivacyCondition() = dataSource.updateTermsAndPrivacyCondition()
}
