/*
 * Holds one video or article row, and only isLike is mutable.
 */
package telvovel

data class VideoArticleModel(val id: String, val category: String, val title: String, val isVideo: Boolean, var isLike: Boolean, val videoTime: String, val thumbnail: String)
