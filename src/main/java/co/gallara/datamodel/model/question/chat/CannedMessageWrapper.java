/*
 * Wraps the system_message_list array of a JSON response so Gson can turn it into a list of
 * SystemMessage objects.
 */
package co.gallara.datamodel.model.question.chat;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CannedMessageWrapper {

    @SerializedName("system_message_list")
    private List<SystemMessage> mSystemMessages;

    public List<SystemMessage> getSystemMessages() {
        return mSystemMessages;
    }
}
