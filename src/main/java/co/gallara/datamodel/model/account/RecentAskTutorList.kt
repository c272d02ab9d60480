/*
 * JSON wrapper for the list of tutors under the "tutors" key.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class RecentAskTutorList(

        @SerializedName("tutors")
        val tutors: List<RecentAskTutor>
)
