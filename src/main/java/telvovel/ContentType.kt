/*
 * Wraps an integer content type, and the companion exposes the codes for video (0), quiz (1) and
 * article (2) as read-only properties.
 */
package telvovel

data class ContentType(val type: Int) {
    companion object {
        private const val VIDEO = 0
        private const val QUIZ = 1
        private const val ARTICLE = 2

        val TYPE_VIDEO: Int
            get() = VIDEO
        val TYPE_QUIZ: Int
            get() = QUIZ
        val TYPE_ARTICLE: Int
            get() = ARTICLE
    }

    override fun toString(): String = "SubtopicContentPagerModel(type=$type)"
}
