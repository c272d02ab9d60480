// Stand-in for the Zendesk SDK's RequestActivity: the new-request screen, reached by its builder.
package zendesk.support.request;

public class RequestActivity {
    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }
}
