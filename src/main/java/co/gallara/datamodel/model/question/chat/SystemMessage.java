package co.gallara.datamodel.model.question.chat;

import un.c_2;

/**
 * The id and body have no setters, so only the tip can be changed through this class.
 */
public class SystemMessage {

    @c_2("system_message_id")
    private int mCannedmMessageId;

    @c_2("message_body")
    private String mMessageBody;

    @c_2("message_tip")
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
