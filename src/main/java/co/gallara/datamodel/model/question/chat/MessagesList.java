/*
 * Wraps a list of Message objects so a parser can fill it as one object; getMessages returns the
 * list as stored, or null if it was never set.
 */
package co.gallara.datamodel.model.question.chat;

import java.util.List;

public class MessagesList {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
