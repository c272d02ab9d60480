/*
 * Holds one video or article entry; isLike is the only mutable field.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

data class VideoArticleModel(
    val id: String,
    val category: String,
    val title: String,
    val isVideo: Boolean?,
    var isLike: Boolean,
    val videoTime: String,
    val thumbnail: String
)
