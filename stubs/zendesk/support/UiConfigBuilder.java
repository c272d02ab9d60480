// Stand-in for the builders of the Zendesk SDK's support screens: no support screen is served,
// so show() only logs what would open.
package zendesk.support;

import android.content.Context;
import android.util.Log;

import zendesk.configurations.Configuration;

public class UiConfigBuilder {
    private final String screen;

    public UiConfigBuilder(String screen) {
        this.screen = screen;
    }

    public void show(Context context, Configuration... configurations) {
        Log.i("Zendesk", "support screen not served: " + screen);
    }
}
