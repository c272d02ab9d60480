/*
 * Holds one answer choice, a single character, and whether it is selected.
 */
package app.asking

data class AnswerOptionModel(
    var answer: Char,
    var isSelected: Boolean = false
)
