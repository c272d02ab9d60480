/*
 * Holds String constants for in-app view actions and broadcast actions, and restricts one
 * annotation to three of the view actions. Each ACTION_VIEW_ value is identical to its constant
 * name, so the string appears unchanged wherever it is passed.
 */
package co.drasalix.gallara.key;

import androidx.annotation.StringDef;

public class ActionKey {

    public static final String ACTION_VIEW_TUTOR_PROFILE="ACTION_VIEW_TUTOR_PROFILE";
    public static final String ACTION_VIEW_SINGLE_QUESTION="ACTION_VIEW_SINGLE_QUESTION";
    public static final String ACTION_VIEW_ABOUT="ACTION_VIEW_ABOUT";
    public static final String ACTION_VIEW_INBOX_MESSAGE="ACTION_VIEW_INBOX_MESSAGE";

    public static final String ACTION_VIEW_SETTINGS = "ACTION_VIEW_SETTINGS";
    public static final String ACTION_VIEW_BLOCK_TUTORS = "ACTION_VIEW_BLOCK_TUTORS";
    public static final String ACTION_VIEW_PURCHASE = "ACTION_VIEW_PURCHASE";
    public static final String ACTION_VIEW_TOKEN = "ACTION_VIEW_TOKEN";
    public static final String ACTION_VIEW_NEW_TROPHY = "ACTION_VIEW_NEW_TROPHY";
    public static final String ACTION_VIEW_TROPHY = "ACTION_VIEW_TROPHY";
    public static final String ACTION_VIEW_NOTIFICATIONS = "ACTION_VIEW_NOTIFICATIONS";
    public static final String ACTION_VIEW_FAVOURITE_TUTORS = "ACTION_VIEW_FAVOURITE_TUTORS";
    public static final String ACTION_VIEW_STATIC_TUTOR_PROFILE = "ACTION_VIEW_STATIC_TUTOR_PROFILE";

    public static final String ACTION_VIEW_RIPPLE_REMINDER = "ACTION_VIEW_RIPPLE_REMINDER";

    /**
     * The broadcast values share a dotted "com.android.broadcast." prefix and so never collide
     * with the plain ACTION_VIEW_ strings.
     */
    public static final String FORCE_UPDATE="com.android.broadcast.FORCE_UPDATE_ACTION";
    public static final String AUTH_TOKEN_EXPIRED="com.android.broadcast.AUTH_TOKEN_EXPIRED_ACTION";
    public static final String CLEAR_ACTIVITY="com.android.broadcast.CLEAR_ACTIVITY_ACTION";

    @StringDef({ACTION_VIEW_INBOX_MESSAGE,ACTION_VIEW_ABOUT,ACTION_VIEW_SINGLE_QUESTION})
    public @interface SingleFragment{}
}
