/*
 * Mutable row state for one concept; IxroVioViewModel fills every field from a Concept except
 * levelTitle.
 */
package co.drasalix.gallara.feature.quiz.simpleui.ixrovio

class IxroVioUiModel {

    var conceptId: Int = 0
    var conceptName: String = ""
    var levelTitle: String? = null
    var isChecked: Boolean = false
    var isLannoZaEnabled: Boolean = false
    var showCount: Int = 0
    var examStartYear: Int = 0
    var examEndYear: Int = 0

}
