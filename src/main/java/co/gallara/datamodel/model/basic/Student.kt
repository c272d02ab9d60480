/*
 * Holds the student's name, picture URL and role; Gson reads the picture from profile_pic_url.
 */
package co.gallara.datamodel.model.basic

import com.google.gson.annotations.SerializedName

data class Student(
        val username: String,
        @SerializedName("profile_pic_url") val profilePic: String,
        val role: String
)
