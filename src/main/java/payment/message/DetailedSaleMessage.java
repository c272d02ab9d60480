/*
 * Carries a sale's sequence, mode, source, target, key and two option sets. It passes a true
 * acknowledge flag and no tag to ResponseMessageBase. The constructor also derives a key and an
 * array of parts from the source and target.
 */
package payment.message;

import model.Key;
import model.KeyFactory;
import model.Options;
import model.PartBuilder;
import model.Source;
import model.Target;

public class DetailedSaleMessage extends ResponseMessageBase
{
    private int        mode;
    private int        sequence;
    private Source     source;
    private Target     target;
    private Key        key;
    private Options    options;
    private Options    extraOptions;
    private Key        signature;
    private Target[]    parts;

    public DetailedSaleMessage(int sequence, int mode, Source source, Target target, Options options, Options extraOptions, Key signature)
    {
        super(true, null);
        this.mode = mode;
        this.sequence = sequence;
        this.source = source;
        this.target = target;

        // getKey returns this constructor's signature argument. The signature field below is
        // instead filled by KeyFactory from source and target.
        this.key = signature;

        this.options = options;
        this.extraOptions = extraOptions;

        this.signature = KeyFactory.create(source, target);

        // The parts are computed once, here, from the source and target passed in.
        PartBuilder builder = new PartBuilder(source, target);
        parts = builder.build();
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

    public Key getKey()
    {
        return key;
    }

    public Options getOptions()
    {
        return options;
    }

    public Options getExtraOptions() { return extraOptions; }
}
