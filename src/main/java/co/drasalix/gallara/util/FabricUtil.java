/*
 * Sets up Crashlytics crash reporting through Fabric and adds context to reports. init tags them
 * with the screen density and the default locale. setCustomAttributes adds the signed-in user and
 * the region from PrefManager, starting Fabric first if init has not run.
 */
package co.drasalix.gallara.util;

import android.content.Context;
import android.text.TextUtils;

import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class FabricUtil {

    public static void init() {
        Context context = App.getContext();
        Fabric.with(context, new Crashlytics());
        float density = context.getResources().getDisplayMetrics().density;
        // A density of zero or less is left unset rather than recorded.
        if (density > 0) {
            Crashlytics.setFloat("Density", density);
        }
        String lang = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(lang)) {
            Crashlytics.setString("Language", lang);
        }
    }

    public static void setCustomAttributes() {
        if (!Fabric.isInitialized()) {
            init();
        }
        // Both parts must be present: id 42 with username "demo" gives the identifier "42-demo".
        if (PrefManager.getId(App.getContext()) != 0 && PrefManager.getUsername(App.getContext()) != null) {
            Crashlytics.setUserIdentifier(PrefManager.getId(App.getContext()) + "-" + PrefManager.getUsername(App.getContext()));
        }
        if (PrefManager.getRegion(App.getContext()) != null) {
            Crashlytics.setString("Region", PrefManager.getRegion(App.getContext()).toString());
        }
    }
}
