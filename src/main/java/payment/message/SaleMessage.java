/*
 * Holds a sale's sequence, mode, source, target, key and options, with the acknowledge flag set
 * true and the op string stored as MessageBase text. Both constructors end in the first one, which
 * also builds an array of parts from the source and target.
 */
package payment.message;

import model.Key;
import model.KeyFactory;
import model.Options;
import model.PartBuilder;
import model.Source;
import model.Target;

public class SaleMessage extends MessageBase
{
    private int     sequence;
    private int     mode;
    private Source  source;
    private Target  target;
    private Key     key;
    private Options options;
    private Target[] parts;

    public SaleMessage(int sequence, int mode, Source source, Target target, Key key, Options options, String op)
    {
        super(true, op);
        this.sequence = sequence;
        this.mode = mode;
        this.source = source;
        this.target = target;
        this.key = key;
        this.options = options;

        PartBuilder builder = new PartBuilder(source, target);
        parts = builder.build();
    }

    public SaleMessage(int sequence, int mode, Source source, Target target, Options options, String op)
    {
        // When no key is supplied, KeyFactory builds one from the same source and target before
        // this delegates to the full constructor.
        this(sequence, mode, source, target, KeyFactory.create(source, target), options, op);
    }

    public int getSequence()
    {
        return sequence;
    }

    public int getMode()
    {
        return mode;
    }

    public Source getSource()
    {
        return source;
    }

    public Target getTarget()
    {
        return target;
    }

    public Options getOptions()
    {
        return options;
    }

    public Key getKey()
    {
        return key;
    }
}
