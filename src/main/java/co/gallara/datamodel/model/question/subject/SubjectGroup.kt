/*
 * Plain pair of an integer id and a name; not Parcelable.
 */
package co.gallara.datamodel.model.question.subject

data class SubjectGroup(
    val id: Int,
    val name: String
)
