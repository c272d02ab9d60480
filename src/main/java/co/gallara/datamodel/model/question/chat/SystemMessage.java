/*
 * Holds one canned system message, the element type of CannedMessageWrapper's list, with its id,
 * body text and tip. Only the tip can be changed after parsing, through setMessageTip.
 */
package co.gallara.datamodel.model.question.chat;

import com.google.gson.annotations.SerializedName;

public class SystemMessage {

    @SerializedName("system_message_id")
    private int mCannedmMessageId;

    @SerializedName("message_body")
    private String mMessageBody;

    @SerializedName("message_tip")
    private String mMessageTip;

    public int getCannedMessageId() {
        return mCannedmMessageId;
    }

    public String getMessageBody() {
        return mMessageBody;
    }

    public String getMessageTip() {
        return mMessageTip;
    }

    public void setMessageTip(String messageTip) {
        mMessageTip = messageTip;
    }
}
