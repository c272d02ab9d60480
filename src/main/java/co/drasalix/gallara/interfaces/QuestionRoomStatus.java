/*
 * Annotation type used only as a holder for the int status constants 1, 0, -1 and -1000.
 */
package co.drasalix.gallara.interfaces;

public @interface QuestionRoomStatus {
    int ACTIVE = 1,
            IDLE = 0,
            OFFLINE = -1,
            OLD_VERSION = -1000;
}
