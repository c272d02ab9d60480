/*
 * Which class list a page shows; HISTORY selects the tutor history empty state.
 */
package co.drasalix.gallara.feature.qa.classes

enum class PageType {
    ONGOING, HISTORY
}
