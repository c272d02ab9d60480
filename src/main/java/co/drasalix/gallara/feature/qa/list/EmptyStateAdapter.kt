/*
 * Shows a placeholder in a caller-supplied container when the question list in a RecyclerView has
 * no items, picking its content from the user's role, the ongoing or history tab, the repository's
 * question counts and whether a favorite tutor is suggested. attachOn must run first to store the
 * container and list. Each later notifyDataChanged works out a view type and replaces the
 * container's single child only when that type changes, keeping the current type in the child's
 * tag. Student placeholders are filled by EmptyViewHolder, which connects the ask buttons to the
 * view model and to EmptyStateEvent tracking.
 */
package co.drasalix.gallara.feature.qa.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.qa.QuestionListViewModel
import co.drasalix.gallara.feature.qa.QuestionRepository
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.BindingUtils
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * viewModel is only passed on to EmptyViewHolder, whose buttons post events to it.
 */
class EmptyStateAdapter constructor(private val viewModel: QuestionListViewModel) {
    var source: Int = ONGOING // 1-on going 2-history
    /**
     * Both stay null until attachOn is called; while container is null, notifyDataChanged does
     * nothing.
     */
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null

    fun attachOn(source: Int, container: ViewGroup, recyclerView: RecyclerView) {
        this.source = source
        this.container = container
        this.recyclerView = recyclerView
        // Forcing TYPE_NOT_EMPTY clears whatever the container held and adds nothing, because
        // getView returns null for that type; a placeholder appears only on a later
        // notifyDataChanged().
        notifyDataChanged(TYPE_NOT_EMPTY)
    }

    /**
     * Reads the adapter's item count at call time, so call it after the adapter's data has been
     * updated.
     */
    fun notifyDataChanged() {
        notifyDataChanged(getViewType())
    }

    private fun notifyDataChanged(viewType: Int) {
        val container = container ?: return
        // Only the first child is checked; its tag holds the view type that produced it, so a
        // missing or untagged child always forces a rebuild.
        val child = if (container.childCount > 0) container.getChildAt(0) else null
        val viewHolderType = child?.tag as? Int
        // Rebuilding only on a type change leaves a placeholder that is already shown, and its
        // click listeners, untouched. For TYPE_NOT_EMPTY nothing is added, so the container stays
        // empty and the next call rebuilds again.
        if (child == null || viewHolderType == null || viewType != viewHolderType) {
            container.removeAllViews()
            getView(container, viewType)?.also {
                it.tag = viewType
                container.addView(it)
            }
        }
    }

    private fun getViewType(): Int {
        val role = PrefManager.getRole(App.appCxt())
        val isOngoingEmpty = QuestionRepository.getInstance().ongoingQuestionCount == 0
        val isFinishedEmpty = QuestionRepository.getInstance().finishedQuestionCount == 0
        val hasFavTutor = QuestionRepository.getInstance().suggestedFavoriteTutor != null
        // A missing RecyclerView or adapter counts as an empty list; any item count above zero
        // means the list is shown and no placeholder is needed.
        val questionListEmpty = recyclerView?.adapter?.itemCount?.let { return@let it <= 0 } ?: run { true }

        // Example: a student on the HISTORY tab with 3 ongoing and 0 finished questions, a
        // suggested favorite tutor and an empty adapter gets TYPE_EMPTY_HAS_FAV; with 0 ongoing as
        // well, TYPE_BOTH_EMPTY is chosen whatever the tab or tutor.
        return when {
            !questionListEmpty -> TYPE_NOT_EMPTY
            role == Role.TUTOR -> when (source) {
                ONGOING -> TYPE_TUTOR_ONGOING
                HISTORY -> TYPE_TUTOR_HISTORY
                else -> TYPE_NOT_EMPTY
            }
            role == Role.STUDENT -> {
                if (isOngoingEmpty && isFinishedEmpty) TYPE_BOTH_EMPTY //both empty
                else when {
                    // If the adapter is empty but the repository count for this tab is non-zero,
                    // the else branch returns TYPE_NOT_EMPTY and no placeholder is shown.
                    source == ONGOING && isOngoingEmpty -> if (hasFavTutor) TYPE_EMPTY_HAS_FAV else TYPE_EMPTY_NO_FAV
                    source == HISTORY && isFinishedEmpty -> if (hasFavTutor) TYPE_EMPTY_HAS_FAV else TYPE_EMPTY_NO_FAV
                    else -> TYPE_NOT_EMPTY
                }
            }
            else -> TYPE_NOT_EMPTY
        }
    }

    /**
     * Inflates a new view without attaching it, so notifyDataChanged can tag it before adding it;
     * returns null for TYPE_NOT_EMPTY.
     */
    private fun getView(parent: ViewGroup, viewType: Int): View? {
        return when(viewType) {
            TYPE_NOT_EMPTY -> null
            TYPE_TUTOR_ONGOING, TYPE_TUTOR_HISTORY -> {
                // Both tutor types share one layout and differ only in title and description text;
                // a missing TextView is skipped.
                LayoutInflater.from(parent.context).inflate(R.layout.view_tutor_classes_empty, parent, false).also { view ->
                    view.findViewById<TextView>(R.id.title)?.run {
                        this.text = when(viewType) {
                            TYPE_TUTOR_ONGOING -> App.getString(R.string.ongoing_list_empty_title_tut)
                            TYPE_TUTOR_HISTORY -> App.getString(R.string.history_list_empty_title_tut)
                            else -> null
                        }
                    }
                    view.findViewById<TextView>(R.id.desc)?.run {
                        this.text = when(viewType) {
                            TYPE_TUTOR_ONGOING -> App.getString(R.string.ongoing_list_empty_desc_tut)
                            TYPE_TUTOR_HISTORY -> App.getString(R.string.history_list_empty_desc_tut)
                            else -> null
                        }
                    }
                }
            }
            TYPE_BOTH_EMPTY, TYPE_EMPTY_NO_FAV, TYPE_EMPTY_HAS_FAV -> {
                // A new EmptyViewHolder is created on each call, so its viewType starts at -1 and
                // bind always fills the view; only the view is kept.
                LayoutInflater.from(parent.context).inflate(R.layout.view_question_empty_2, parent, false).let { view ->
                    EmptyViewHolder(view).apply { bind(viewType, viewModel) }.view
                }
            }
            else -> null
        }
    }

    /**
     * The TYPE_ values are stored as view tags and compared by equality, so each must stay
     * distinct; ONGOING and HISTORY are the public values callers pass to attachOn.
     */
    companion object {
        private const val TYPE_BOTH_EMPTY = 1
        private const val TYPE_EMPTY_HAS_FAV = 2
        private const val TYPE_EMPTY_NO_FAV = 3
        private const val TYPE_NOT_EMPTY = 4
        private const val TYPE_TUTOR_ONGOING = 5
        private const val TYPE_TUTOR_HISTORY = 6
        const val ONGOING = 1
        const val HISTORY = 2
    }

    /**
     * Looks up every child once on construction; each id must exist in the inflated layout,
     * because a null result cannot be assigned to these non-null fields.
     */
    class EmptyViewHolder(val view: View) {
        private val title: TextView = view.findViewById(R.id.title)
        private val desc1: TextView = view.findViewById(R.id.desc1)
        private val desc2: TextView = view.findViewById(R.id.desc2)
        private val desc3: TextView = view.findViewById(R.id.desc3)
        private val dot1: View = view.findViewById(R.id.dot1)
        private val dot2: View = view.findViewById(R.id.dot2)
        private val dot3: View = view.findViewById(R.id.dot3)
        private val askHintGroup: Group = view.findViewById(R.id.ask_hint_group)
        private val askButton: View = view.findViewById(R.id.ask_button)

        private val favTutorGif: ImageView = view.findViewById(R.id.fav_tutor_gif)

        private val favTutorCard: View = view.findViewById(R.id.fav_tutor_card)
        private val tutorAvatar: ImageView = view.findViewById(R.id.tutor_image)
        private val tutorName: TextView = view.findViewById(R.id.tutor_name)
        private val askFavButton: View = view.findViewById(R.id.ask_fav_tutor)

        private var viewType: Int = -1

        /**
         * TYPE_BOTH_EMPTY
         * TYPE_EMPTY_NO_FAV
         * TYPE_EMPTY_HAS_FAV
         */
        fun bind(viewType: Int, viewModel: QuestionListViewModel) {
            // Skips rebinding when the same type is already shown, which also avoids setting the
            // click listeners again.
            if (this.viewType == viewType) return
            when (viewType) {
                TYPE_BOTH_EMPTY -> {
                    view.visibleIf(true)
                    bindTitleDesc(App.getString(R.string.qa_stu_empty_no_question_title),
                            App.getString(R.string.qa_stu_empty_no_question_desc_1),
                            App.getString(R.string.qa_stu_empty_no_question_desc_2),
                            App.getString(R.string.qa_stu_empty_no_question_desc_3))
                    bindAskHint(viewModel)
                }
                TYPE_EMPTY_NO_FAV -> {
                    view.visibleIf(true)
                    bindTitleDesc(App.getString(R.string.qa_stu_empty_w_question_title),
                            App.getString(R.string.qa_stu_empty_w_question_desc_1),
                            App.getString(R.string.qa_stu_empty_w_question_desc_2),
                            App.getString(R.string.qa_stu_empty_w_question_desc_3))
                    bindTutorHint()
                }
                TYPE_EMPTY_HAS_FAV -> {
                    view.visibleIf(true)
                    bindTitleDesc(App.getString(R.string.qa_stu_empty_w_favtutor_title),
                            App.getString(R.string.qa_stu_empty_w_favtutor_desc_1),
                            App.getString(R.string.qa_stu_empty_w_favtutor_desc_2),
                            null)
                    bindFavTutor(viewModel)
                }
                TYPE_NOT_EMPTY -> {
                    view.visibleIf(false)
                }
            }
            this.viewType = viewType
        }

        private fun bindTitleDesc(titleStr: String, desc1Str: String?, desc2Str: String?, desc3Str: String?) {
            title.text = titleStr
            desc1.text = desc1Str
            // Each description line is shown together with its bullet dot, and only when its text
            // is not blank.
            desc1.visibleIf(desc1Str.isNullOrBlank()==false)
            dot1.visibleIf(desc1Str.isNullOrBlank()==false)
            desc2.text = desc2Str
            desc2.visibleIf(desc2Str.isNullOrBlank()==false)
            dot2.visibleIf(desc2Str.isNullOrBlank()==false)
            desc3.text = desc3Str
            desc3.visibleIf(desc3Str.isNullOrBlank()==false)
            dot3.visibleIf(desc3Str.isNullOrBlank()==false)
        }

        /**
         * Shows the generic ask button and hides both favorite-tutor elements; a click posts
         * askQuestionEvent, records the click with source qa_empty and tracks the empty-state ask.
         */
        private fun bindAskHint(viewModel: QuestionListViewModel) {
            askHintGroup.visibleIf(true)
            askButton.visibleIf(true)
            favTutorGif.visibleIf(false)
            favTutorCard.visibleIf(false)
            askButton.setOnClickListener {
                viewModel.askQuestionEvent.call()
                QuestionAskingEvent.instance.onClick("qa_empty")
                EmptyStateEvent.trackStudentAskEvent()
            }
        }

        private fun bindFavTutor(viewModel: QuestionListViewModel) {
            askHintGroup.visibleIf(false)
            askButton.visibleIf(false)
            favTutorGif.visibleIf(false)
            favTutorCard.visibleIf(true)
            // The suggestion is read at bind time; avatar, name and click listener are set only
            // when one exists. A click posts a User that carries only the tutor's id and name.
            QuestionRepository.getInstance().suggestedFavoriteTutor?.let { suggest ->
                BindingUtils.setCircledImageUrl(tutorAvatar, suggest.picUrl)
                tutorName.text = suggest.name

                askFavButton.setOnClickListener {
                    viewModel.askFavLanleRioEvent.value = User().apply {
                        id = suggest.userId
                        username = suggest.name
                    }
                    QuestionAskingEvent.instance.onClick("qa_empty_fav")
                    EmptyStateEvent.trackStudentAskFavTutorEvent()
                }
            }
        }

        /**
         * Used when the student has questions but no suggested favorite tutor: only the animated
         * hint is shown, loaded by Glide with RoundedCorners(4dp) and FitCenter transforms.
         */
        private fun bindTutorHint() {
            askHintGroup.visibleIf(false)
            askButton.visibleIf(false)
            favTutorGif.visibleIf(true)
            favTutorCard.visibleIf(false)
            favTutorGif.run {
                Glide.with(context)
                        .load(R.drawable.add_tutor_to_fav)
                        .apply(RequestOptions().transforms(RoundedCorners(App.dp(4)), FitCenter()))
                        .into(this)
            }
        }
    }
}
