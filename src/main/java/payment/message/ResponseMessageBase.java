package payment.message;

import messaging.BaseMessage;

/**
 * Every subclass shown passes a null tag.
 */
public class ResponseMessageBase extends BaseMessage
{
    // The tag is accepted but not stored.
    public ResponseMessageBase(boolean acknowledge, MessageTag tag)
    {
        super(acknowledge);
    }
}
