/*
 * Application subclass that sets up process-wide services at startup and tracks activities through
 * its own lifecycle callbacks. onCreate stores the singleton, wires in-app messaging, analytics
 * and the SDKs, and then starts Koin with the app modules. The activity callbacks keep
 * currentActivity and a count of created activities. When that count falls back to zero, the three
 * landing flags are reset, so isLandingPreparationFinished reads false until they are set again.
 * The companion gives static access to the instance, plus thin helpers that delegate to app.ui3
 * and app.ui2.
 */
package co.drasalix.gallara.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui2.setupActionBar
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import analytics.AnalyticsTracker
import co.drasalix.gallara.feature.chatroom.BubbleChatroomActivity
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.kakao.sdk.common.KakaoSdk
import di.AppModules
import app.home.holder.RecentDraftManager
import com.facebook.appevents.AppEventsLogger
import java.util.UUID
import app.ui2.LocaleHelper
import app.braze.InAppMessageManager
import app.ui3.NotificationHelper
import app.config2.DevicePref
import resources.R
import io.branch.referral.Branch

open class App : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Runs at construction, ahead of onCreate and any activity, so every later screen can inflate
     * vector drawables referenced from resources.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    var is3rdPartyServicesInitialized: Boolean = false

    var isLaunchLogoAnimationEnded: Boolean = false

    var isAppLaunchSuccessful: Boolean = false

    /**
     * True only when all three flags are set; this class never sets them and only clears them
     * together in onActivityDestroyed.
     */
    val isLandingPreparationFinished: Boolean
        get() = isAppLaunchSuccessful &&
                is3rdPartyServicesInitialized &&
                isLaunchLogoAnimationEnded

    /**
     * Holds the last activity seen created, started or resumed; nothing here resets it to null.
     */
    var currentActivity: Activity? = null
        private set

    /**
     * Counts created activities other than BubbleChatroomActivity and is decremented on destroy
     * using the same exclusion.
     */
    var activityCount: Int = 0
        private set

    companion object {

        @JvmStatic
        fun getContext(): Context {
            // Reads the lateinit instance, so calling it before onCreate has run throws; the
            // application context is wrapped by LocaleHelper.onAttach.
            return LocaleHelper.onAttach(instance.applicationContext)
        }

        lateinit var instance: App
            private set

        // The helpers the code calls on App (as on its twin util.App): they answer through
        // app.ui3 / app.ui2.
        @JvmStatic
        fun appCxt(): Context = app.ui3.appCxt()

        fun getString(@StringRes resource: Int): String = app.ui3.getString(resource)

        fun getString(@StringRes resource: Int, vararg param: Any): String = app.ui3.getString(resource, *param)

        fun getColor(@ColorRes resource: Int): Int = app.ui3.getColor(resource)

        @JvmStatic
        fun getColorExt(@ColorRes resource: Int): Int = app.ui3.getColorExt(resource)

        @JvmStatic
        fun dp(value: Int): Int = app.ui2.dp(value)

        fun setupActionBar(activity: AppCompatActivity, @IdRes viewId: Int, action: ActionBar.() -> Unit) =
            activity.setupActionBar(viewId, action)

        /** Opens an activity with the bundle as its extras; withAnimation false opens it without one. */
        @JvmStatic
        @JvmOverloads
        fun startActivity(from: Any, target: Class<out Activity>, bundle: Bundle? = null, withAnimation: Boolean = true) {
            // A Fragment resolves to its host activity. A detached fragment (null activity) or any
            // non-Activity type falls through to return, so nothing starts and no error is raised.
            val activity = (from as? Fragment)?.activity ?: from as? Activity ?: return
            val intent = Intent(activity, target)
            bundle?.let { intent.putExtras(it) }
            activity.startActivity(intent)
            // Zero enter and exit animations replace the default transition; this must follow
            // startActivity to apply to that launch.
            if (!withAnimation) activity.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that getContext and instance work for everything called later in this
        // method.
        instance = this
        co.drasalix.gallara.broadcast.BroadcastHandler.initialize()

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle.getInstance())
        registerActivityLifecycleCallbacks(com.appboy.AppboyLifecycleCallbackListener(true, true))
        AppboyInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(InAppMessageManager.getInstance())

        ensureAdvertisingId()
        Branch.getAutoInstance(this).disableTracking(true)

        AppEventsLogger.activateApp(this)

        KakaoSdk.init(this, getString(R.string.kakao_app_key))
        NotificationHelper.initNotificationChannel()
        registerActivityLifecycleCallbacks(this)

        AnalyticsTracker.init()

        // Koin starts last, using the already assigned instance as its Android context.
        startKoin {
            androidContext(instance)
            androidLogger()
            modules(AppModules.appModules)
        }
    }

    /**
     * Creates the identifier only once, so an existing non-empty value is never replaced.
     * UUID.toString() is 36 characters, and removeRange(0..7) drops the first eight (the first hex
     * group). The fixed eight-character prefix takes their place, so the result keeps the UUID's
     * length and dash layout.
     */
    private fun ensureAdvertisingId() {
        if (DevicePref.advertisingId.isNullOrEmpty()) {
            val randomString = UUID.randomUUID().toString()
            val advertisingId = "tutorly0${randomString.removeRange(0..7)}"
            DevicePref.advertisingId = advertisingId
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // BubbleChatroomActivity is excluded here as in onActivityCreated, so it never moves the
        // count.
        if (activity !is BubbleChatroomActivity) {
            activityCount--
            if (activityCount == 0) {
                isAppLaunchSuccessful = false
                is3rdPartyServicesInitialized = false
                isLaunchLogoAnimationEnded = false
            }
        }
        // Independent of the count, a draft is cleared whenever RecentDraftManager reports the
        // destroyed activity as its target.
        if (RecentDraftManager.getInstance().isTarget(activity)) {
            RecentDraftManager.getInstance().clearDraft()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BubbleChatroomActivity) {
            return
        }

        if (activity.packageName.contains("com.appboy")) {
            return
        }
        activityCount++
        currentActivity = activity
        instance = this
    }
}
