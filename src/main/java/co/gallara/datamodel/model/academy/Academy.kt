/*
 * Holds one academy post read from JSON, with @SerializedName mapping snake_case keys such as
 * "media_image_url" to the properties. It is Parcelable, so it can be passed through Android
 * bundles. isArticle and isVideo classify the post by its type string.
 */
package co.gallara.datamodel.model.academy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Academy(
        val id: String,
        val title: String,
        val type: String,
        @SerializedName("media_image_url")
        val thumbnail: String,
        @SerializedName("duration_time")
        val videoLength: Int,
        @SerializedName("is_like")
        var isLike: Boolean = false,
        @SerializedName("like_count")
        var likeCount: Int = 0,
        @SerializedName("visit_count")
        var visitCount: Int = 0,
        @SerializedName("url_title")
        val urlTitle: String = "",
        @SerializedName("subject")
        val subject: Subject? = null,
        @SerializedName("subtopic")
        val subtopic: Subtopic? = null,
        @SerializedName("concepts")
        val concepts: List<Concept>,
        /** The article's category label key, e.g. label_iab_content_learning. */
        @SerializedName("category")
        val category: String? = null
) : Parcelable {

    // Functions
    fun isArticle() = type == "article"

    /**
     * Both checks compare exactly and are case-sensitive, so a type other than "article" or
     * "video" makes both false.
     */
    fun isVideo() = type == "video"
}
