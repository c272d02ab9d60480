// Stand-in for the Zendesk SDK's RequestUiConfig: tags and custom fields of a new request.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.UiConfigBuilder;

public class RequestUiConfig implements Configuration {
    private final List<String> tags;
    private final List<CustomField> customFields;

    RequestUiConfig(List<String> tags, List<CustomField> customFields) {
        this.tags = tags;
        this.customFields = customFields;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * The show() inherited here only logs, whereas the Zendesk SDK's builder opens the new-request
     * screen with these tags and custom fields.
     */
    public static class Builder extends UiConfigBuilder {
        private final List<String> tags = new ArrayList<>();
        private final List<CustomField> customFields = new ArrayList<>();

        public Builder() {
            super("request");
        }

        public Builder withTags(String... tags) {
            this.tags.addAll(Arrays.asList(tags));
            return this;
        }

        public Builder withCustomFields(List<CustomField> fields) {
            customFields.addAll(fields);
            return this;
        }

        public Configuration config() {
            return new RequestUiConfig(new ArrayList<>(tags), new ArrayList<>(customFields));
        }
    }
}
