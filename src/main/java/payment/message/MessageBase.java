/*
 * Adds a text string to BaseMessage and hands the acknowledge flag straight to its constructor.
 */
package payment.message;

import messaging.BaseMessage;

public class MessageBase extends BaseMessage
{
    private String text;

    public MessageBase(boolean acknowledge, String text)
    {
        super(acknowledge);
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
