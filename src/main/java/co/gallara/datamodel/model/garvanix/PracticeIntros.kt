/*
 * Holds three Gson-filled practice sections. Each getter writes a set id onto the stored Practice
 * before returning it (subject 1, subtopic 2, today 3), so any id that came from JSON is replaced
 * when the section is read.
 */
package co.gallara.datamodel.model.garvanix

import com.google.gson.annotations.SerializedName

class PracticeIntros {
    @SerializedName("subject")
    var subject: Practice? = null
        get() = (field?.let {
            it.id = 1
            it
        })
        private set

    @SerializedName("subtopic")
    var subtopic: Practice? = null
        get() = (field?.let {
            it.id = 2
            it
        })
        private set

    @SerializedName("today_practice")
    var todayPractice: Practice? = null
        get() = (field?.let {
            it.id = 3
            it
        })
        private set

    val todayPracticeConcepts: List<String>?
        get() = todayPractice?.let { practice -> practice.concepts.map { it.name } }
}
