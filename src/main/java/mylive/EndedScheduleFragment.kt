/*
 * Configures the shared live-list fragment for saved past lessons. It supplies empty-state text, a
 * tracking source and a section key, and builds a SavedPastLiveViewModel scoped to this fragment.
 */
package mylive

import androidx.lifecycle.ViewModelProvider
import app.resources.R

class EndedScheduleFragment : BaseLiveFragment() {
    override val emptyTitle: String
        get() = getString(R.string.mylive_schedule_ended_empty_title)

    override val emptyDesc: String
        get() = getString(R.string.mylive_schedule_ended_empty_description)

    override val source: String
        get() = getString(R.string.source_regular_class_saved_page)

    override fun createViewModel(): SavedPastLiveViewModel = ViewModelProvider(this).get(SavedPastLiveViewModel::class.java)

    /**
     * The section key is a fixed string, while the other values above come from resources.
     */
    override val section: String
        get() = "my_ended_schedule"

    companion object {
        @JvmStatic
        fun newInstance(): EndedScheduleFragment {
            return EndedScheduleFragment()
        }
    }
}
