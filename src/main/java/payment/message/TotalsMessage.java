/*
 * Response message carrying a sequence, mode and key, passing a false acknowledge flag and no tag
 * to ResponseMessageBase.
 */
package payment.message;

import model.Key;

public class TotalsMessage extends ResponseMessageBase
{
    private int sequence;
    private int mode;
    private Key key;

    public TotalsMessage(int sequence, int mode, Key key)
    {
        super(false, null);
        this.sequence = sequence;
        this.mode = mode;
        // Stores a Key built from the argument rather than the caller's reference.
        this.key = new Key(key);
    }

    public int getSequence()
    {
        return sequence;
    }

    public int getMode()
    {
        return mode;
    }

    public Key getKey()
    {
        return key;
    }
}
