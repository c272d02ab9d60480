package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.Curriculum
import un.c_2

/**
 * @param curricula - list of Curriculum objects
 */
data class CurriculaData(
    @c_2("curriculums")
    val curricula: List<Curriculum>
)
