/*
 * Adapts the live lesson list screen: it hides the app bar, puts the live class adapter with item
 * spacing on the recycler view, and builds an empty state whose button goes back. Leaving by back
 * press and opening a lesson both go through viewModel.removeLessons, and they continue only
 * inside its callback.
 */
package mylive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentEmptyUi as ContentEmptyUiModel
import app.liveclass.ui.LiveClassListAdapter
import app.liveclass.ui.LiveLessonListFragment
import app.resources.DrawableIds
import app.resources.ViewIds
import co.gallara.datamodel.model.live.LiveLesson
import com.google.android.material.appbar.AppBarLayout

abstract class BaseLiveFragment : LiveLessonListFragment() {

    /**
     * canLeave is set before goBack, and both run only once removeLessons calls back.
     */
    override val backPressedAction: () -> Unit = {
        viewModel.removeLessons {
            viewModel.canLeave = true
            goBack()
        }
    }

    override val emptyUiModel: ContentEmptyUiModel
        get() {
            return ContentEmptyUiModel(
                    title = emptyTitle,
                    description = emptyDesc,
                    imageRes = DrawableIds.ic_myschedule_emptystate,
                    ctaText = emptyCtaButton,
                    ctaClickAction = {
                        goBack()
                    }
            )
        }

    override fun setupActionBar() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).visibility = View.GONE
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) = recyclerView.run {
        // The load listener calls viewModel.getLiveLessons(); this local adapter is then assigned
        // to the recycler view's own adapter property.
        val adapter = LiveClassListAdapter(this,
                listener = { viewModel.getLiveLessons() },
                liveLessonClickEvent = liveLessonClickEvent,
                instructorClickEvent = instructorClickEvent)
        addItemDecoration(LiveClassListAdapter.ItemSpacingDecoration())
        this.adapter = adapter
    }


    override fun startLiveTopicMainActivity(liveLesson: LiveLesson, takeAttendance: Boolean) {
        viewModel.removeLessons {
            super.startLiveTopicMainActivity(liveLesson, takeAttendance)
        }
    }
}
