/*
 * Names which tutor dashboard graph a payload describes.
 */
package co.gallara.datamodel.model.tutor.dashboard

enum class GraphName {
    RATING,
    FAVORITE,
    QUESTION,
    QAQI,
    ENDORSEMENT,

    UNDEFINED;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Rating" or any unknown name gives UNDEFINED
         * rather than an error.
         */
        fun fromValue(value: String) = when (value) {
            "rating" -> RATING
            "favorite" -> FAVORITE
            "question" -> QUESTION
            "qaqi" -> QAQI
            "endorsement" -> ENDORSEMENT
            else -> UNDEFINED
        }
    }
}
