/*
 * Gson-mapped practice summary with quiz count, minutes spent and concepts; id stays mutable
 * because PracticeIntros overwrites it whenever it is read.
 */
package co.gallara.datamodel.model.garvanix

import com.google.gson.annotations.SerializedName

data class Practice(
    var id: Int,
    @SerializedName("applicable_object")
    val applicableObject: String,

    @SerializedName("quizzes_count")
    val quizzesCount: Int,

    @SerializedName("spent_mins")
    val spentMins: Int,

    @SerializedName("concepts")
    val concepts: List<GarvaNixConcept>
)
