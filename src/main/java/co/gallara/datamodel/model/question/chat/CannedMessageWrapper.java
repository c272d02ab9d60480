package co.gallara.datamodel.model.question.chat;

import java.util.List;

import un.c_2;

/**
 * getSystemMessages returns the list itself, or null if it was never filled.
 */
public class CannedMessageWrapper {

    @c_2("system_message_list")
    private List<SystemMessage> mSystemMessages;

    public List<SystemMessage> getSystemMessages() {
        return mSystemMessages;
    }
}
