/*
 * Models a subject parsed by Gson, with an optional endorsing question and up to three private
 * featured tutors. Those tutors are exposed only through tutors, which stamps each present one
 * with its badge.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

data class HomeSubject(
    @SerializedName("id") val id: Int,
    @SerializedName("description") val description: String,
    @SerializedName("endorsement") val endorsement: Question?,
    @SerializedName("most_endorsed_tutor") private val mostEndorsed: HomeTutor?,
    @SerializedName("most_efficient_tutor") private val mostEfficient: HomeTutor?,
    @SerializedName("most_favorited_tutor") private val mostFavorited: HomeTutor?
) {

    /**
     * True only when the JSON supplied a non-null endorsement.
     */
    val hasEndorsement: Boolean
        get() = endorsement != null

    // Collects the featured tutors that are present, tagging each with its badge.
    val tutors: List<HomeTutor>
        get() {
            return mutableListOf<HomeTutor>().apply {
                // Inside the nested apply blocks, this refers to the tutor, so the list needs its
                // own name.
                val list = this
                // Each access builds a fresh list in endorsed, efficient, favorited order and sets
                // badgeType on the stored tutor objects. With all three tutors null, the list is
                // empty.
                mostEndorsed?.apply {
                    badgeType = BadgeType.ENDORSED
                    list.add(this)
                }
                mostEfficient?.apply {
                    badgeType = BadgeType.EFFICIENT
                    list.add(this)
                }
                mostFavorited?.apply {
                    badgeType = BadgeType.FAVORITED
                    list.add(this)
                }
            }
        }
}
