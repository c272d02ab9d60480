/*
 * Holds a sequence, mode and key, passing a false acknowledge flag and the op text up to
 * MessageBase.
 */
package payment.message;

import model.Key;

public class CreditMessage extends MessageBase
{
    private int sequence;
    private int mode;
    private Key key;

    public CreditMessage(int sequence, int mode, Key key, String op)
    {
        super(false, op);
        this.sequence = sequence;
        this.mode = mode;
        // Keeps a Key built from the argument, not the caller's own reference.
        this.key = new Key(key);
    }

    public int getSequence()
    {
        return sequence;
    }
    public int getMode() { return mode; }

    public Key getKey()
    {
        return key;
    }
}
