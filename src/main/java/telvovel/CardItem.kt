/*
 * Two kinds of adapter rows: a concept card and a bookmark card carrying a count.
 */
package telvovel

import co.gallara.datamodel.model.simpleui.Concept

sealed class CardItem {
    data class ConceptUi(var concept: Concept) : CardItem()
    data class BookmarkUi(var size: Int) : CardItem()
}
