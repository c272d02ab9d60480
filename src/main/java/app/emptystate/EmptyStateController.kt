/*
 * Chooses and shows an empty-state placeholder for a question list, in a container that sits
 * beside a RecyclerView. attachOn stores the list source, the container and the RecyclerView, then
 * clears the placeholder. Each later notifyDataChanged call works out a mode from AppPrefs.role,
 * the adapter's item count and the repository's question counts. showMode then replaces the
 * container's single child, but only when that mode differs from the one stored in the child's
 * tag.
 */
package app.emptystate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ViewUtils
import app.ui3.getString
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.config2.AppPrefs
import app.fennelix.QuestionListViewModel
import app.fennelix.QuestionRepository
import app.asking.AskTracker
import co.gallara.datamodel.enumeration.Role

class EmptyStateController(private val viewModel: QuestionListViewModel) {

    companion object {
        /**
         * Source values passed to attachOn. They share numbers with the private modes below, but
         * they are only ever compared against source.
         */
        const val ONGOING = 1
        const val HISTORY = 2

        // Empty-state modes, also stored as the tag of the shown view
        private const val STUDENT_ONGOING = 1
        /**
         * DEFAULT has no view of its own: getNoHistoryView returns null for it, so showing DEFAULT
         * leaves the container empty.
         */
        private const val DEFAULT = 2
        private const val TUTOR_ONGOING = 3
        private const val TUTOR_HISTORY = 4
    }

    /**
     * attachOn sets all three. While container is null, showMode does nothing, and resolveMode
     * counts a null recyclerView or adapter as zero items.
     */
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var source: Int = ONGOING

    class QuestionEmptyHolder(val view: View) {
        /**
         * Starts at -1, which matches no mode, so the first bind always runs its branch; a later
         * bind with the same mode is skipped.
         */
        private var mode = -1

        private val titleView: TextView = view.findViewById(ViewIds.title)
        private val descView1: TextView = view.findViewById(ViewIds.desc1)

        private val descView2: TextView = view.findViewById(ViewIds.desc2)
        private val descView3: TextView = view.findViewById(ViewIds.desc3)
        private val askHintGroup: Group = view.findViewById(ViewIds.ask_hint_group)
        private val askButton: View = view.findViewById(ViewIds.ask_button)

        /**
         * Sets the button's click listener again on each call, so one tap fires the ask event and
         * the tracker click once.
         */
        private fun showAskHint(viewModel: QuestionListViewModel) {
            ViewUtils.visibleIf(askHintGroup, true)
            ViewUtils.visibleIf(askButton, true)
            askButton.setOnClickListener {
                viewModel.askQuestionEvent.call()
                AskTracker.getInstance().onClick("qa_empty")
            }
        }

        private fun bindStudentEmptyText() {
            titleView.text = getString(StringResourceIds.qa_stu_empty_no_question_title)
            descView1.text = getString(StringResourceIds.qa_stu_empty_no_question_desc_1)
            descView2.text = getString(StringResourceIds.qa_stu_empty_no_question_desc_2)
            descView3.text = getString(StringResourceIds.qa_stu_empty_no_question_desc_3)
        }

        /**
         * Only STUDENT_ONGOING and DEFAULT change the views; any other mode is only recorded.
         */
        fun bind(mode: Int, viewModel: QuestionListViewModel) {
            if (this.mode != mode) {
                when (mode) {
                    STUDENT_ONGOING -> {
                        ViewUtils.visibleIf(view, true)
                        bindStudentEmptyText()
                        showAskHint(viewModel)
                    }
                    DEFAULT -> {
                        ViewUtils.visibleIf(view, false)
                    }
                }
                this.mode = mode
            }
        }
    }

    /**
     * Inflates a new placeholder without attaching it and leaves adding it to showMode. Both tutor
     * modes use one layout and differ only in their strings, and the safe calls skip a missing
     * title or desc view.
     */
    private fun getNoHistoryView(parent: ViewGroup, tag: Int): View? {
        return when (tag) {
            STUDENT_ONGOING -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.view_question_empty_2, parent, false)
                QuestionEmptyHolder(view).also {
                    it.bind(tag, viewModel)
                }.view
            }
            TUTOR_ONGOING ->
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.view_tutor_classes_empty, parent, false)
                    .apply {
                        findViewById<TextView>(ViewIds.title)?.text = getString(StringResourceIds.ongoing_list_empty_title_tut)
                        findViewById<TextView>(ViewIds.desc)?.text = getString(StringResourceIds.ongoing_list_empty_desc_tut)
                    }
            TUTOR_HISTORY ->
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.view_tutor_classes_empty, parent, false)
                    .apply {
                        findViewById<TextView>(ViewIds.title)?.text = getString(StringResourceIds.history_list_empty_title_tut)
                        findViewById<TextView>(ViewIds.desc)?.text = getString(StringResourceIds.history_list_empty_desc_tut)
                    }
            else -> null
        }
    }

    private fun resolveMode(): Int {

        val role = AppPrefs.role
        val isOngoingQuestionListEmpty = QuestionRepository.getInstance().getOngoingQuestionCount() == 0
        val isFinishedQuestionListEmpty = QuestionRepository.getInstance().finishedQuestionCount == 0

        // If it exists any question, directly return DEFAULT
        if (recyclerView?.adapter?.itemCount ?: 0 > 0) return DEFAULT

        // A non-empty adapter has already returned DEFAULT. For an empty adapter, a tutor always
        // gets a placeholder, while a student also needs the matching repository count to be zero.
        // For example, a student on HISTORY with 3 finished questions gets DEFAULT; with 0, the
        // student gets STUDENT_ONGOING, the same view as the ongoing case. Any other role or
        // source gives DEFAULT.
        return if (role == Role.TUTOR && source == ONGOING) {
            TUTOR_ONGOING
        } else if (role == Role.TUTOR && source == HISTORY) {
            TUTOR_HISTORY
        } else if (role == Role.STUDENT && source == ONGOING && isOngoingQuestionListEmpty) {
            STUDENT_ONGOING
        } else if (role == Role.STUDENT && source == HISTORY && isFinishedQuestionListEmpty) {
            STUDENT_ONGOING
        } else {
            DEFAULT
        }
    }

    private fun showMode(newMode: Int) {
        container?.let {

            var oldView: View? = null

            if (it.childCount > 0) {
                oldView = it.getChildAt(0)
            }

            val oldMode = oldView?.tag as? Int
            // Rebuilds when there is no child, the tag is not an Int, or the mode changed. A child
            // tagged 3 (TUTOR_ONGOING) asked for 3 again is kept; asked for DEFAULT, it is removed
            // and nothing is added.
            if (oldView == null || oldMode == null || newMode != oldMode) {
                it.removeAllViews()
                getNoHistoryView(it, newMode)?.let { newView ->
                    newView.tag = newMode
                    it.addView(newView)
                }
            }
        }
    }

    /**
     * Until this runs, container is null and notifyDataChanged shows nothing. Starting with
     * DEFAULT clears any view already in the container.
     */
    fun attachOn(source: Int, container: ViewGroup, recyclerView: RecyclerView) {
        this.source = source
        this.container = container
        this.recyclerView = recyclerView
        showMode(DEFAULT)
    }

    /**
     * Call after the adapter data or the repository counts change; the view is rebuilt only when
     * the resolved mode differs.
     */
    fun notifyDataChanged() {
        showMode(resolveMode())
    }
}
