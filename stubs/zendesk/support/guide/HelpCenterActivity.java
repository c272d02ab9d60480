// Stand-in for the Zendesk SDK's HelpCenterActivity: the help centre articles.
package zendesk.support.guide;

import zendesk.support.UiConfigBuilder;

public class HelpCenterActivity {
    public static UiConfigBuilder builder() {
        return new UiConfigBuilder("help center");
    }
}
