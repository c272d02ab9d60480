/*
 * Pairs a subject category with a mutable selection flag that starts unselected.
 */
package app.profile

import co.gallara.datamodel.model.account.SubjectCategory

data class SubjectUiModel(
    val subjectCategory: SubjectCategory,
    var isSelect: Boolean = false
)
