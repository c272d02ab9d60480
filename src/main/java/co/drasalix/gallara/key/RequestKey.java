package co.drasalix.gallara.key;

/**
 * Request codes used when starting activities for a result.
 */
public class RequestKey {
    /**
     * These codes must stay distinct so onActivityResult can tell which request returned.
     */
    public static final int REQUEST_REASSIGN_TUTOR = 406;
    public static final int REQUEST_SET_GOAL = 405;
    public static final int REQUEST_SELECTING_SCHOOL = 402;
    public static final int REQUEST_CODE_ASK_QUESTION = 999;

}
