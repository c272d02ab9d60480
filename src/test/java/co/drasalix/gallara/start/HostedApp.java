package co.drasalix.gallara.start;

import android.content.pm.ProviderInfo;
import co.drasalix.gallara.application.App;
import com.facebook.internal.FacebookInitProvider;

/**
 * The application as its host starts it: a device installs the manifest's content providers before
 * Application.onCreate, Robolectric does not, so the host runs the library providers the manifest
 * declares (Facebook SDK, Picasso) first, then the app's own onCreate. Each test is a fresh process on a
 * device, so Koin's global context from an earlier test is stopped first.
 */
public class HostedApp extends App {
    @Override
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".FacebookInitProvider";
        new FacebookInitProvider().attachInfo(this, info);
        ProviderInfo picasso = new ProviderInfo();
        picasso.authority = getPackageName() + ".com.squareup.picasso";
        new com.squareup.picasso.PicassoProvider().attachInfo(this, picasso);
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        super.onCreate();
    }
}
