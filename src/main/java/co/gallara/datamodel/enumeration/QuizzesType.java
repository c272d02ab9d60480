package co.gallara.datamodel.enumeration;

/**
 * Type for questions in a quizzes.
 */
public enum QuizzesType {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering changes any value derived
     * from it.
     */
    ASSESSMENT,

    PRACTICE,
}
