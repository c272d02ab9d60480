/*
 * Models the list's row kinds as a sealed hierarchy, so the adapter's when expressions cover every
 * kind.
 */
package app.findtutor

import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.home.HomeData

/**
 * Sections shown in the find-tutor list.
 */
sealed class FindTutorSection {

    data class TopTutorSection(
        val topTutorsData: HomeData.TutorSection
    ) : FindTutorSection()

    /**
     * Carries no data, so one shared object serves every hint row.
     */
    object AskHintSection : FindTutorSection()

    data class RecentAskSection(
        val recentAskTutorList: List<RecentAskTutor>
    ) : FindTutorSection()
}
