/*
 * Models a multiple-choice question whose options default to A through D. Its summary string lists
 * the selected options as letters, or as 1-based numbers when the display type is
 * "arabic_numerals", while getCorrectAnswerPosList reports the same selections as 0-based indices.
 */
package app.asking

import app.asking.AnswerOptionModel as AnswerOption
import app.resources.StringResourceIds
import app.ui3.getString

class ChoiceQuestion(var answerDisplayType: String = "alphabet", var answerOptionList:List<AnswerOption> = listOf('A','B','C','D').map {
    AnswerOption(it)
}) : AlteRelPlaceholder(0, "") {
    override fun getButtonString() = getString(StringResourceIds.btn_ask)

    override fun getSelectString(): String {

        // Numerals are 1-based positions in the full option list
        val selectList = if(answerDisplayType == "arabic_numerals") {
            // With A to D and B and D selected, this gives "2, 4"; the other branch gives "B, D".
            answerOptionList.withIndex().filter { it.value.isSelected }.map {
                (it.index + 1).toString()
            }
        } else {
            answerOptionList.filter { it.isSelected }.map { it.answer.toString() }
        }.joinToString(", ")
        return getString(StringResourceIds.preset_switch_placeholder, selectList)
    }

    // Positions are 0-based, so B and D selected yields [1, 3].
    fun getCorrectAnswerPosList() : List<Int> = answerOptionList.withIndex().filter { it.value.isSelected }.map {
        it.index
    }

}
