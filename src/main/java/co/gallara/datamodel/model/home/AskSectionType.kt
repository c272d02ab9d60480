/*
 * Ways an ask section can appear as HomeData; only Spread carries a list of components.
 */
package co.gallara.datamodel.model.home

sealed class AskSectionType: HomeData() {
    data class Spread(val components: List<AskSectionComponent>): AskSectionType()
    object HideTbqa: AskSectionType()
    object Hidden: AskSectionType()
    object Normal: AskSectionType()
}
