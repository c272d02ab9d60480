/*
 * Holds the title, image resource and action code that every settings row shares. Subclasses set
 * these fields directly and report through getType whether a row is a parent or a child.
 */
package co.drasalix.gallara.feature.settingItem;

public abstract class BaseSettingItem {

    /**
     * Action codes returned by getAction; they are distinct ints, and 10 to 15 are unused.
     */
    public static final int EDIT_PROFILE = 1;
    public static final int CASHOUT_ACCOUNT = 2;
    public static final int ABOUT = 3;
    public static final int FAQ = 4;
    public static final int EXAM_PREP = 5;
    public static final int MISSION = 6;
    public static final int BILLING_HISTORY = 7;
    public static final int SUBSCRIPTION = 8;
    public static final int REFERRAL = 9;
    public static final int LOGOUT = 16;
    public static final int NOTIFICATION = 17;
    public static final int BANK_DETAILS = 18;
    public static final int INBOX_MESSAGE = 19;
    public static final int CONTACT_US = 20;
    public static final int BLOCK_TUTOR = 21;
    public static final int TUTOR_HANDBOOK = 22;

    String mTitle = "";
    /**
     * -1 marks an image or action that no constructor has set.
     */
    int mImage = -1;
    int mAction = -1;

    public enum Type {
        PARENT, CHILD
    }

    public int getAction() {
        return mAction;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getImage() {
        return mImage;
    }

    public abstract Type getType();

}
