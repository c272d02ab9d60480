package co.drasalix.gallara.start;

import android.content.pm.ProviderInfo;
import co.drasalix.gallara.application.App;
import com.facebook.internal.FacebookInitProvider;

/**
 * The application as its host starts it: a device installs the manifest's content providers before
 * Application.onCreate, Robolectric does not, so the host runs the library providers the manifest
 * declares (Facebook SDK, Picasso, Firebase, lifecycle's process owner) first, then the app's own onCreate. Each test is a fresh
 * process on a device, so Koin's global context from an earlier test is stopped first, the
 * preference stores (Kotlin objects, which outlive a test here) are pointed at this test's files,
 * ApiCaller's, GooglePlayHelper's, AppLifecycle's and the view-model factory's singletons are dropped, the process lifecycle
 * starts afresh (lifecycle's start-up provider then sets it up), the process is in no question
 * room and has no real-time client yet, and the device has its ANDROID_ID and a connected network with internet access; Retrofit calls back on the main thread, as on a device
 * (BackendStandIn.callBackOnMainThread).
 */
public class HostedApp extends App {
    private static boolean earlierTest;

    @Override
    public void onCreate() {
        // A device's runtime always has a handler for uncaught exceptions, which Crashlytics hands
        // them on to; the JVM has none, so the host's prints them as the JVM does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        // The host runs as a test device does, with animations off (animator duration scale 0):
        // animators jump to their end, so endless ones (shimmers, loops) do not keep the screen busy.
        android.animation.ValueAnimator.setDurationScale(0f);
        // View animations run as on a device, only while their view is drawn (Robolectric's own
        // runner keeps an endless one going on the views of a dismissed dialog).
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        backend.BackendStandIn.callBackOnMainThread();
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".FacebookInitProvider";
        new FacebookInitProvider().attachInfo(this, info);
        ProviderInfo picasso = new ProviderInfo();
        picasso.authority = getPackageName() + ".com.squareup.picasso";
        new com.squareup.picasso.PicassoProvider().attachInfo(this, picasso);
        ProviderInfo firebase = new ProviderInfo();
        firebase.authority = getPackageName() + ".firebaseinitprovider";
        new com.google.firebase.provider.FirebaseInitProvider().attachInfo(this, firebase);
        // Lifecycle's start-up provider sets up the process lifecycle (ProcessLifecycleOwner), which
        // the app's AppLifecycle follows: a fresh process has started no activity yet.
        freshProcessLifecycle();
        // The main thread's Choreographer outlives a test: a frame an earlier test left scheduled
        // (its vsync went with that test's clock) would hold every frame of this one back.
        org.robolectric.util.ReflectionHelpers.setField(android.view.Choreographer.getInstance(), "mFrameScheduled", false);
        // Frames run free again unless this test's AppHost pauses them (an earlier test's AppHost paused them).
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        ProviderInfo lifecycle = new ProviderInfo();
        lifecycle.authority = getPackageName() + ".lifecycle-process";
        new androidx.lifecycle.ProcessLifecycleOwnerInitializer().attachInfo(this, lifecycle);
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        if (earlierTest) {
            renew(app.config2.AppPrefs.INSTANCE, "gallara");
            renew(app.config2.DevicePref.INSTANCE, "gallara.device.specific");
            renew(app.config2.MarketingPref.INSTANCE, "gallara.deeplink");
        }
        earlierTest = true;
        drop(co.gallara.apimodule.ApiCaller.class, "sInstance");
        drop(co.drasalix.gallara.feature.payment.helper.GooglePlayHelper.class, "INSTANCE");
        drop(co.drasalix.gallara.application.AppLifecycle.class, "instance");
        // The view-model factory keeps the application it was first made with; this test's view
        // models (an AndroidViewModel reads the preferences through it) get this test's application.
        drop(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // The screen size the app caches on first use (a sheet's peek height) is this test's screen's, not an earlier test's.
        app.camera.BitmapUtilsKtKt.setMatrixHeight(0);
        app.camera.BitmapUtilsKtKt.setMatrixWidth(0);
        co.drasalix.gallara.feature.qa.photo.camera.BitmapUtilKt.setMatrixHeight(0);
        co.drasalix.gallara.feature.qa.photo.camera.BitmapUtilKt.setMatrixWidth(0);
        org.robolectric.util.ReflectionHelpers.setStaticField(app.ui3.CommonUtils.class, "cachedScreenHeightPx", 0);
        org.robolectric.util.ReflectionHelpers.setStaticField(app.ui3.CommonUtils.class, "cachedScreenWidthPx", 0);
        app.ui3.RedirectManager.INSTANCE.leaveQuestionRoom();
        dropRealTimeClient(app.ui3.PubnubManager.class, "pubNub");
        dropRealTimeClient(co.drasalix.gallara.util.PubnubChannels.class, "mPubnub");
        // A device has an ANDROID_ID; the app's real-time client takes it as its uuid (with none, no
        // message arrives).
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        connectedNetwork();
        super.onCreate();
    }

    /**
     * A device's active network has internet access, validated; Robolectric's default active
     * network (connected, mobile) lists only the default capabilities, so a capabilities check
     * would read the device as offline.
     */
    private void connectedNetwork() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * A singleton keeps what the test that made it left (ApiCaller its context, GooglePlayHelper the
     * observers of earlier tests' screens): this test makes its own.
     */
    private static void drop(Class<?> singleton, String field) {
        try {
            java.lang.reflect.Field instance = singleton.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A real-time client (either generation's) an earlier test bound to its stand-in is closed, as the app's logout closes it. */
    private static void dropRealTimeClient(Class<?> owner, String clientField) {
        try {
            java.lang.reflect.Field instance = owner.getDeclaredField("sInstance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager == null) return;
            java.lang.reflect.Field client = owner.getDeclaredField(clientField);
            client.setAccessible(true);
            ((com.pubnub.api.PubNub) client.get(manager)).destroy();
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The process lifecycle's owner and dispatcher are static: what an earlier test's activities
     * left there (counts, state, observers) is cleared, as in a process that has just started.
     */
    private static void freshProcessLifecycle() {
        Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        try {
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
            set(owner, "mRegistry", new androidx.lifecycle.LifecycleRegistry((androidx.lifecycle.LifecycleOwner) owner));
            java.lang.reflect.Field dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            dispatcher.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) dispatcher.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Points a preference store's repository at this test's preference file, with nothing read yet. */
    private void renew(app.config2.BasePrefStore store, String name) {
        preference.PreferenceRepository repository = store.getRepository();
        try {
            java.lang.reflect.Field prefs = repository.getClass().getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(repository, getSharedPreferences(name, MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        repository.getCache().clear();
    }
}
