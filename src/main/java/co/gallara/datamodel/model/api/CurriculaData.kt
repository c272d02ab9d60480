package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.Curriculum
import com.google.gson.annotations.SerializedName as c_2

/**
 * @param curricula - list of Curriculum objects
 */
data class CurriculaData(
    @c_2("curriculums")
    val curricula: List<Curriculum>
)
