/*
 * Holds one most-relevant search hit; its type is compared with the two constants below to pick a
 * label.
 */
package search

data class MostRelevantData(
    val id: Int,
    val episodeTitle: String,
    val courseTitle: String,
    val pictureUrl: String,
    val duration: Long,
    val type: String,
    val lesson: Int,
    val chapter: Int?
) {
    companion object {
        const val COURSE_TYPE = "course"
        const val LIVE_TYPE = "live"
    }
}
