/*
 * Lists the parts an ask section may contain, each mapped from a lowercase string.
 */
package co.gallara.datamodel.model.home

enum class AskSectionComponent {
    QA,
    TBQA,
    QUIZ,
    COURSE,
    FELLOWSHIP;

    companion object {
        /**
         * Matches exactly and case-sensitively, so any other string, such as "QA", gives null.
         */
        fun fromValue(value: String) =
                when (value) {
                    "qa" -> QA
                    "tbqa" -> TBQA
                    "quiz" -> QUIZ
                    "course" -> COURSE
                    "fellowship" -> FELLOWSHIP
                    else -> null
                }
    }
}
