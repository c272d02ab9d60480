/*
 * Holds one concept filter entry with a mutable filtered flag.
 */
package co.drasalix.gallara.feature.quiz.simpleui.conceptfilter

data class ConceptFilterUiModel(
    val id: Int,
    val name: String,
    var isFiltered: Boolean
)
