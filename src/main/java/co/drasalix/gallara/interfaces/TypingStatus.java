/*
 * Annotation type holding the typing status constants 1 and 0 as plain ints.
 */
package co.drasalix.gallara.interfaces;

public @interface TypingStatus {
    int ISTYPING = 1,
        NONTYPE = 0;
}
