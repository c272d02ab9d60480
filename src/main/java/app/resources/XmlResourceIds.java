package app.resources;

import co.drasalix.gallara.R;

/** R.xml under the name the code uses: the called fields, each R's field. */
public final class XmlResourceIds {
    private XmlResourceIds() {}

    public static final int qwerty = R.xml.qwerty;
    public static final int symbols = R.xml.symbols;
    public static final int symbols_shift = R.xml.symbols_shift;
}
