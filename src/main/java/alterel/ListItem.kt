/*
 * Two kinds of section the tutor list can show, each wrapping the data that one section draws.
 */
package alterel

import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.RecentAskTutor

sealed class ListItem {
    data class FavoriteTutors(val favouriteTutorsData: FavouriteTutorsData) : ListItem()
    data class RecentAskTutors(val recentAskTutors: List<RecentAskTutor>) : ListItem()
}
