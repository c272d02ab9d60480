/*
 * Three string constants naming preference stores; the deep-link and setting names extend the base
 * "gallara" name with a dotted suffix.
 */
package co.drasalix.gallara.key;

public class PreferenceName {
    public static final String PREF_NAME_GALLARA = "gallara";
    public static final String PREF_NAME_DEEPLINK = "gallara.deeplink";

    public static final String PREF_NAME_SETTING = "gallara.setting";
}
