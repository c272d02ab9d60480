/*
 * Wraps the home screen layout JSON. LayoutConfigs holds one raw string per section, and the
 * getters on LayoutInfo turn each one into a typed visibility value on every access. Most sections
 * go through NormalSectionType.fromValue. The ask section alone also reads UiConfigs, whose string
 * list becomes the components of a Spread section.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class LayoutInfo(
        @SerializedName("header")
        val header: String,
        @SerializedName("layouts")
        val layoutConfigs: LayoutConfigs,
        @SerializedName("ui")
        val uiConfigs: UiConfigs
) {
    /**
     * Known header values; header stays a raw String and nothing here checks it against these.
     */
    companion object {
        const val HEADER_PROMOTION = "promotion_header"
        const val HEADER_ASK_QUESTION = "ask_question"
    }

    /**
     * Like the other section getters, this is recomputed from the raw string on each read, so
     * welcome_bar "normal" gives NORMAL while "Normal" gives HIDDEN.
     */
    val onboardSection: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.welcomeBar)

    // Unknown values fall back to a hidden ask section
    val askQuestion: AskSectionType
        get() = with(layoutConfigs) {
            // Only "diffuse" reads uiConfigs. With ui ask_question ["a","b"] it yields Spread of
            // whichever entries AskSectionComponent.fromValue recognizes, which may be an empty
            // list.
            when (layoutConfigs.askQuestion) {
                "hidden" -> AskSectionType.Hidden
                "normal" -> AskSectionType.Normal
                "hide_tbqa" -> AskSectionType.HideTbqa
                "diffuse" -> AskSectionType.Spread(uiConfigs.askSectionComponents)
                else -> AskSectionType.Hidden
            }
        }

    val specialOffer: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.specialOffer)

    val videos: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.freeVideo)

    val articles: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.freeArticle)

    val quizzes: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.freeQuiz)

    val tutors: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.tutors)

    val promotions: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.promotion)

    val dordeMex: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.dordeMex)

    val live: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.live)

    val course: NormalSectionType
        get() = NormalSectionType.fromValue(layoutConfigs.course)

    /**
     * Some JSON keys differ from the property names (study_planet, start_learning, top_tutors).
     * internal keeps the raw strings inside the module, so outside callers use the typed getters.
     */
    data class LayoutConfigs(
            @SerializedName("ask_question")
            internal val askQuestion: String,
            @SerializedName("free_article")
            internal val freeArticle: String,
            @SerializedName("free_quiz")
            internal val freeQuiz: String,
            @SerializedName("free_video")
            internal val freeVideo: String,
            @SerializedName("top_tutors")
            internal val tutors: String,
            @SerializedName("promotion")
            internal val promotion: String,
            @SerializedName("study_planet")
            internal val dordeMex: String,
            @SerializedName("start_learning")
            internal val live: String,
            @SerializedName("course")
            internal val course: String,
            @SerializedName("special_offer")
            internal val specialOffer: String,
            @SerializedName("welcome_bar")
            internal val welcomeBar: String
    )

    /**
     * articleChannelUrl may be null; prioritizeOptions defaults to an empty list when built
     * directly.
     */
    data class UiConfigs(
            @SerializedName("ask_question")
            private val askQuestion: List<String>,
            @SerializedName("article_channel_url")
            val articleChannelUrl: String?,
            @SerializedName("prioritize_options")
            val prioritizeOptions: List<String> = listOf()
    ) {
        // Rebuilt on each read; unrecognized strings are dropped rather than failing.
        val askSectionComponents: List<AskSectionComponent>
            get() = askQuestion.mapNotNull { AskSectionComponent.fromValue(it) }
    }
}
