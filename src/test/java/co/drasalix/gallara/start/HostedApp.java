package co.drasalix.gallara.start;

import android.content.pm.ProviderInfo;
import co.drasalix.gallara.application.App;
import com.facebook.internal.FacebookInitProvider;

/**
 * The application as its host starts it: a device installs the manifest's content providers before
 * Application.onCreate, Robolectric does not, so the host runs the library providers the manifest
 * declares (Facebook SDK, Picasso) first, then the app's own onCreate. Each test is a fresh process on a
 * device, so Koin's global context from an earlier test is stopped first, the preference stores are
 * bound to this test's files and ApiCaller's singleton is dropped; Retrofit calls back on the main
 * thread, as on a device (BackendStandIn.callBackOnMainThread).
 */
public class HostedApp extends App {
    @Override
    public void onCreate() {
        backend.BackendStandIn.callBackOnMainThread();
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".FacebookInitProvider";
        new FacebookInitProvider().attachInfo(this, info);
        ProviderInfo picasso = new ProviderInfo();
        picasso.authority = getPackageName() + ".com.squareup.picasso";
        new com.squareup.picasso.PicassoProvider().attachInfo(this, picasso);
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        if (earlierTest) bindPreferenceStores();
        earlierTest = true;
        dropApiCaller();
        super.onCreate();
    }

    private static boolean earlierTest;

    /**
     * The preference stores (AppPrefs, DevicePref, MarketingPref) are objects that an earlier test
     * bound to its own context's files, while PrefManager reads this test's: bind them to this one.
     */
    private void bindPreferenceStores() {
        bind(app.config2.AppPrefs.INSTANCE.getRepository(), "gallara");
        bind(app.config2.DevicePref.INSTANCE.getRepository(), "gallara.device.specific");
        bind(app.config2.MarketingPref.INSTANCE.getRepository(), "gallara.deeplink");
    }

    /** ApiCaller's singleton keeps the context of the test that made it: this test makes its own. */
    private static void dropApiCaller() {
        try {
            java.lang.reflect.Field instance = co.gallara.apimodule.ApiCaller.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bind(preference.PreferenceRepository repository, String name) {
        try {
            java.lang.reflect.Field prefs = preference.PreferenceRepository.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(repository, getSharedPreferences(name, MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        repository.getCache().clear();
    }
}
