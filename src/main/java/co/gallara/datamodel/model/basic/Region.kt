/*
 * Holds a region's feature flags and nested hide settings; Gson maps the snake_case JSON keys to
 * these fields by SerializedName.
 */
package co.gallara.datamodel.model.basic

import co.gallara.datamodel.model.account.UIHideSetting

import com.google.gson.annotations.SerializedName

data class Region(
        val id: Int,
        val name: String,
        @SerializedName("is_show_quiz") val showQuiz: Boolean,
        @SerializedName("is_show_recommend_tutor") val showRecommendTutor: Boolean,
        @SerializedName("has_lab") val hasLab: Boolean,
        @SerializedName("ui_hide_settings") val hideSetting: UIHideSetting
)
