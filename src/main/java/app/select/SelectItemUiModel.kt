/*
 * One selectable row; a non-empty childList shows a next arrow.
 */
package app.select

data class SelectItemUiModel(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
    val childList: List<SelectItemUiModel> = emptyList()
)
