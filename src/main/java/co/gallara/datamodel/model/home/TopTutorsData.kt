/*
 * Gson wrapper that reads the subjects JSON array as a list of HomeSubject entries.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class TopTutorsData(
    @SerializedName("subjects") val subjects: List<HomeSubject>
)
