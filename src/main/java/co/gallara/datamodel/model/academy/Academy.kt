package co.gallara.datamodel.model.academy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Parcelable so instances can be passed between Android components.
 */
@Parcelize
data class Academy(
        val id: String,
        val title: String,
        val type: String,
        @ApiField("media_image_url")
        val thumbnail: String,
        @ApiField("duration_time")
        val videoLength: Int,
        @ApiField("is_like")
        var isLike: Boolean = false,
        @ApiField("like_count")
        var likeCount: Int = 0,
        @ApiField("visit_count")
        var visitCount: Int = 0,
        @ApiField("url_title")
        val urlTitle: String = "",
        @ApiField("subject")
        val subject: Subject? = null,
        @ApiField("subtopic")
        val subtopic: Subtopic? = null,
        @ApiField("concepts")
        val concepts: List<Concept>,
        /** The article's category label key, e.g. label_iab_content_learning. */
        @ApiField("category")
        val category: String? = null
) : Parcelable {

    // Functions
    fun isArticle() = type == "article"

    fun isVideo() = type == "video"
}
