package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.Curriculum
import com.google.gson.annotations.SerializedName

/**
 * @param curricula - list of Curriculum objects
 */
data class CurriculaData(
    @SerializedName("curriculums")
    val curricula: List<Curriculum>
)
