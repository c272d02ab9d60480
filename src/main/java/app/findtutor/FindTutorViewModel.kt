/*
 * Builds the list of sections for the find-tutor screen and exposes click events for its views.
 * fetch starts the top-tutor and recent-ask requests together inside sendApi, waits for both, then
 * turns each result into sections through handleResult. It publishes the whole list at once in
 * findTutorDataList, with the ask hint and recent-ask sections always ahead of the top-tutor
 * section.
 */
package app.findtutor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.home2.HomeRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.account.RecentAskTutorList
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.HomeSubject
import co.gallara.datamodel.model.home.HomeTutor
import co.gallara.datamodel.model.question.chat.Question
import alterel.FavTutorRepository
import kotlinx.coroutines.async

internal class FindTutorViewModel(application: Application) : BaseLoadingViewModel(application) {
	companion object {
		/**
		 * Cap on recent-ask tutors handed to the section; RecentAskSectionViewHolder also reads it
		 * to decide when to add a see-more entry.
		 */
		const val RECENT_ASK_TUTOR_DISPLAY_LIMIT = 5
	}

	val findTutorDataList = MutableLiveData<List<FindTutorSection>>()

	val openQbqaAskTypeHintEvent = SingleLiveEvent<Void>()
	val openTutorListEvent = SingleLiveEvent<Void>()
	val recentAskTutorProfileClickEvent = SingleLiveEvent<Int>()
	val endorsedSessionClickEvent = SingleLiveEvent<Question>()
	val tutorProfileClickEvent = SingleLiveEvent<Int>()
	val tutorAskClickEvent = SingleLiveEvent<HomeTutor>()

	/**
	 * Keeps only the first five tutors of longer lists, e.g. 8 tutors become 5 while 3 stay as
	 * they are.
	 */
	private fun List<RecentAskTutor>.limitToDisplayLimit() =
		if (size >= RECENT_ASK_TUTOR_DISPLAY_LIMIT) subList(0, RECENT_ASK_TUTOR_DISPLAY_LIMIT) else this

	private suspend fun fetchRecentAskTutors(): Result<RecentAskTutorList> {
		return FavTutorRepository.getInstance().getRecentAskTutors()
	}

	private suspend fun fetchTopTutors(): Result<List<HomeSubject>> {
		return HomeRepository.getInstance().getTopTutors()
	}

	fun fetch() {
		sendApi {
			// Both requests run concurrently
			val topTutorTask = async { fetchTopTutors() }
			val recentAskTutorsTask = async { fetchRecentAskTutors() }
			val topTutorsResult = topTutorTask.await()
			val recentAskTutorsResult = recentAskTutorsTask.await()

			val findTutorSections = mutableListOf<FindTutorSection>()

			recentAskTutorsResult.handleResult { recentAskTutorList ->
				findTutorSections.add(FindTutorSection.AskHintSection)
				// A null list or null tutors still yields a section, just an empty one, which the
				// view holder shows as its empty state.
				findTutorSections.add(FindTutorSection.RecentAskSection(recentAskTutorList?.tutors?.limitToDisplayLimit() ?: emptyList()))
			}

			topTutorsResult.handleResult { topTutors ->
				if (topTutors.isNotEmpty()) {
					findTutorSections.add(FindTutorSection.TopTutorSection(HomeData.TutorSection(topTutors)))
				}
			}

			findTutorDataList.value = findTutorSections
		}
	}

	fun refreshRecentAskTutor() {
		FavTutorRepository.getInstance().refreshRecentAskTutors()
		fetch()
	}
}
