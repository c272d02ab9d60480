/*
 * Binds one Question into a RecyclerView row: background tint, photos, description, subject,
 * relative time, and a status line or star rating picked from the question's state, its type and
 * the current role in AppPrefs. bindData stores the question, clears star click listeners left
 * from an earlier binding, then runs the bind steps in a fixed order. bindStatusText runs last, so
 * it can override visibility and colors set by earlier steps. Clicks on the row, photo, more icon
 * and stars read the stored question and pass it to the InteractionListener. Each click is skipped
 * when the holder has no adapter position or no question has been bound.
 */
package app.emptystate

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.ViewUtils
import app.ui3.CommonUtils
import app.ui3.createStudentQuestionHighlightingAnimator
import app.ui3.getColor
import app.ui3.getString
import app.ui3.setRoundedCornerImageSource
import co.drasalix.gallara.view.CircleCropTransformation
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question
import com.squareup.picasso.Picasso

/**
 * The row's views are looked up once at construction and reused on every rebinding; when listener
 * is null, every click is dropped.
 */
class QuestionViewHolder(
    itemView: View,
    private val listener: QuestionListAdapter.InteractionListener?
) : BaseViewHolder<Question>(itemView) {

    /**
     * Set by bindData and read by the click handlers at click time; null until the first bind, and
     * each handler returns early in that case.
     */
    private var question: Question? = null

    /**
     * Row root: it gets the background tint, whole-row clicks and the highlight animation.
     */
    private val container = itemView.findViewById<ConstraintLayout>(ViewIds.q_container)
    private val questionPhoto = itemView.findViewById<ImageView>(ViewIds.q_photo)
    private val userPic = itemView.findViewById<ImageView>(ViewIds.q_user_pic)

    private val redDot = itemView.findViewById<View>(ViewIds.red_dot)
    private val descriptionView = itemView.findViewById<TextView>(ViewIds.q_question)

    private val topicView = itemView.findViewById<TextView>(ViewIds.q_topic)
    private val interactionView = itemView.findViewById<TextView>(ViewIds.q_interaction)
    private val timeView = itemView.findViewById<TextView>(ViewIds.q_time)
    private val moreIcon = itemView.findViewById<ImageView>(ViewIds.more)
    private val starsLayout = itemView.findViewById<LinearLayout>(ViewIds.stars)
    /**
     * The score fields run from five down to one here; getScoreViews reorders them from one to
     * five, so star index 0 is score one.
     */
    private val scoreFive = itemView.findViewById<ImageView>(ViewIds.love)
    private val scoreFour = itemView.findViewById<ImageView>(ViewIds.like)
    private val scoreThree = itemView.findViewById<ImageView>(ViewIds.meh)
    private val scoreTwo = itemView.findViewById<ImageView>(ViewIds.sad)
    private val scoreOne = itemView.findViewById<ImageView>(ViewIds.angry)

    /**
     * The listeners are registered once. Because they read this.question when clicked, rebinding
     * the row changes their target without registering them again.
     */
    init {
        container?.setOnClickListener { handleItemClick(it) }
        questionPhoto?.setOnClickListener { handleInfoClick(it) }
        moreIcon?.setOnClickListener { handleMoreClick(it) }
    }

    /**
     * Passes moreIcon itself rather than the clicked view, so the listener always gets the same
     * view however this handler was reached.
     */
    private fun handleMoreClick(view: View) {
        val question = this.question
        if (adapterPosition != RecyclerView.NO_POSITION && question != null) {
            listener?.onMoreClick(moreIcon, question)
        }
    }

    /**
     * Routes a row click by state: OPEN and COMPETED both go to onOpenQuestionClick with moreIcon.
     * UNRATED fellowship questions open like finished ones, while other UNRATED types ask for a
     * rating with a null score because no star was chosen. States not listed do nothing.
     */
    private fun handleItemClick(view: View) {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val question = this.question ?: return
        when (question.aasmState) {
            AasmState.OPEN -> listener?.onOpenQuestionClick(moreIcon, question)
            AasmState.ONGOING, AasmState.FINISHED -> listener?.onQuestionClick(question)
            AasmState.PICKED -> listener?.onPickedQuestionClick(question)
            AasmState.EXPIRED -> listener?.onExpiredQuestionClick(question)
            AasmState.MATCHING -> listener?.onMatchingQuestionClick(moreIcon, question)
            AasmState.UNRATED -> when (question.questionType) {
                QuestionType.FELLOWSHIP -> listener?.onQuestionClick(question)
                else -> listener?.onRateClick(question, null)
            }
            AasmState.COMPETED -> listener?.onOpenQuestionClick(moreIcon, question)
            AasmState.TUTOR_REJECTED -> listener?.onRejectedQuestionClick(question)
            else -> Unit
        }
    }

    /**
     * Custom click listener for question image
     */
    private fun handleInfoClick(view: View) {
        // Same guards as the row click: no position or no bound question means no callback.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val question = this.question ?: return
        listener?.onQuestionInfoClick(question)
    }

    /**
     * A null, blank or non-numeric rating string becomes 0. Example: "3" gives every star the
     * rated icon, with stars 1 to 3 in yellow100 and stars 4 and 5 in text40. With 0, every star
     * shows the unrated icon in text60.
     */
    private fun bindRating(question: Question) {
        val rating = question.rating?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0
        getScoreViews().forEachIndexed { index, view ->
            view.setImageResource(
                when (rating) {
                    0 -> DrawableIds.ic_rating_unrate_20
                    else -> DrawableIds.ic_rating_rated_20
                }
            )
            view.setColorFilter(
                getColor(
                    when {
                        (index + 1) <= rating -> ColorRes2.yellow100
                        rating > 0 -> ColorRes2.text40
                        else -> ColorRes2.text60
                    }
                )
            )
        }
    }

    /**
     * Both images are reset on each bind, because recycled rows would otherwise keep the previous
     * question's pictures.
     */
    private fun bindImages(question: Question) {
        question.pictureUrl?.let {
            // Loads the question photo with corner value 4, falling back to the default question
            // drawable.
            questionPhoto.setRoundedCornerImageSource(
                it,
                4,
                DrawableIds.ic_img_common_defaultquestion
            )
        }
        if (question.pictureUrl == null) {
            // Cancels any pending Picasso load on this view before setting the default image, so
            // an older request from a recycled row cannot finish later and replace it.
            Picasso.get().cancelRequest(questionPhoto)
            questionPhoto.setImageResource(DrawableIds.ic_img_common_defaultquestion)
        }

        // Cancelled for the same reason before any branch below sets the counterpart picture.
        Picasso.get().cancelRequest(userPic)
        // EXPIRED and TUTOR_REJECTED rows show a warning icon and never look up a counterpart
        // user.
        if (question.aasmState == AasmState.EXPIRED
            || question.aasmState == AasmState.TUTOR_REJECTED) {
            userPic.setImageResource(DrawableIds.ic_warning_24)
            return
        }

        // Picks the other party: a tutor sees who asked and a student sees who answered; any other
        // role gets null and falls to the search icon.
        val user: User? = when (AppPrefs.role) {
            Role.TUTOR -> question.askedBy
            Role.STUDENT -> question.answeredBy
            else -> null
        }
        userPic.apply {
            when {
                user == null -> {
                    setImageResource(DrawableIds.ic_search_24)
                }
                // Covers both a null and an empty URL, so Picasso is only given a non-blank
                // address.
                user.profilePicUrl.isNullOrBlank() -> {
                    setImageResource(DrawableIds.img_default_profile)
                }
                else -> {
                    Picasso.get()
                        .load(user.profilePicUrl)
                        .placeholder(DrawableIds.img_default_profile)
                        .fit()
                        .centerInside()
                        .transform(CircleCropTransformation())
                        .into(this)
                }
            }
        }
    }

    /**
     * Builds a new array on each call; index i holds the view for score i + 1.
     */
    private fun getScoreViews(): Array<ImageView> =
        arrayOf(scoreOne, scoreTwo, scoreThree, scoreFour, scoreFive)

    /**
     * Called at the start of every bind, because only the student UNRATED branch attaches star
     * listeners and a recycled row must not keep them.
     */
    private fun clearScoreListeners() {
        getScoreViews().forEach { it.setOnClickListener(null) }
    }

    /**
     * Students see the more icon only for OPEN, COMPETED or MATCHING; tutors never see it. Any
     * other role leaves the visibility from the previous binding unchanged.
     */
    private fun bindMoreIconVisibility(question: Question) {
        if (AppPrefs.role == Role.STUDENT) {
            val state = question.aasmState
            moreIcon.isVisible = state == AasmState.OPEN
                || state == AasmState.COMPETED
                || state == AasmState.MATCHING
        }
        if (AppPrefs.role == Role.TUTOR) {
            moreIcon.isVisible = false
        }
    }

    private fun bindDescription(question: Question) {
        descriptionView.text = question.desc
        // Hidden when the description is null or blank, and shown otherwise.
        ViewUtils.visibleIf(descriptionView, question.desc != null && question.desc?.isNotBlank() == true)
    }

    @Suppress("ComplexMethod")
    private fun bindStatusText(question: Question) {
        interactionView.isVisible = true
        starsLayout.isVisible = false
        if (question.isInvalid) {
            interactionView.setTextColor(getColor(ColorRes2.red100))
            interactionView.text = getString(StringResourceIds.session_invalidated_remark_stu)
            return
        }
        // Uses an empty name when there is no answerer, so the format string still gets an
        // argument.
        if (question.isEndorsementSession) {
            interactionView.text =
                getString(StringResourceIds.home_tutor_endorsement_desc, question.answeredBy?.username ?: "")
            interactionView.setTextColor(getColor(ColorRes2.text100))
            interactionView.setTypeface(null, Typeface.BOLD)
            return
        }
        // Fellowship questions always return after this block; their UNRATED and FINISHED states
        // hide the line and dim the topic instead of showing stars.
        if (question.questionType == QuestionType.FELLOWSHIP) {
            when (question.aasmState) {
                AasmState.OPEN -> {
                    interactionView.text = getString(StringResourceIds.friends_chatroom_message)
                    interactionView.setTextColor(getColor(ColorRes2.text100))
                    interactionView.setTypeface(null, Typeface.BOLD)
                }
                AasmState.EXPIRED -> {
                    interactionView.text =
                        getString(StringResourceIds.qa_question_expired_title)
                    interactionView.setTextColor(getColor(ColorRes2.red100))
                    interactionView.setTypeface(null, Typeface.BOLD)
                }
                AasmState.PICKED, AasmState.ONGOING -> {
                    bindOngoingText(question)
                }
                AasmState.UNRATED, AasmState.FINISHED -> {
                    interactionView.isVisible = false
                    topicView.setTextColor(getColor(ColorRes2.text60))
                }
                else -> Unit
            }
            return
        }

        when (question.aasmState) {
            AasmState.OPEN -> {
                // Only the two askType values "to_open" and "to_designate" produce text; any other
                // value, including null, clears the line.
                interactionView.text = when (question.askType) {
                    "to_open" -> getString(StringResourceIds.ongoing_list_finding_tutor_sub)
                    "to_designate" -> getString(
                        StringResourceIds.ongoing_list_finding_fav_tutor_sub,
                        question.answeredBy?.username ?: ""
                    )
                    else -> null
                }
                interactionView.setTextColor(getColor(ColorRes2.text100))
                interactionView.setTypeface(null, Typeface.BOLD)
            }
            // Roles other than student or tutor keep whatever text the view already had and only
            // get the color and weight.
            AasmState.MATCHING -> {
                if (AppPrefs.role == Role.STUDENT) {
                    interactionView.text = getString(StringResourceIds.ongoing_list_finding_tutor_sub)
                }
                if (AppPrefs.role == Role.TUTOR) {
                    interactionView.text = getString(StringResourceIds.match_stat1)
                }
                interactionView.setTextColor(getColor(ColorRes2.text100))
                interactionView.setTypeface(null, Typeface.BOLD)
            }
            AasmState.COMPETED -> {
                // A count of exactly 0 gives the first locked text; a null competitionInfoData or
                // any other count gives the second.
                interactionView.text = when (question.competitionInfoData?.competitionTutorCount) {
                    0 -> getString(StringResourceIds.ongoing_list_finding_tutor_sub_locked1)
                    else -> getString(StringResourceIds.ongoing_list_finding_tutor_sub_locked2)
                }
                interactionView.setTextColor(getColor(ColorRes2.text100))
                interactionView.setTypeface(null, Typeface.BOLD)
            }
            AasmState.EXPIRED -> {
                interactionView.text =
                    getString(StringResourceIds.qa_question_expired_title)
                interactionView.setTextColor(getColor(ColorRes2.red100))
                interactionView.setTypeface(null, Typeface.BOLD)
            }
            AasmState.TUTOR_REJECTED -> {
                interactionView.text =
                    getString(StringResourceIds.tutor_reject_stu_title)
                interactionView.setTextColor(getColor(ColorRes2.red100))
                interactionView.setTypeface(null, Typeface.BOLD)
            }
            AasmState.PICKED, AasmState.ONGOING -> {
                bindOngoingText(question)
            }
            // For a student, the stars become clickable and show the current rating. The line is
            // made invisible rather than gone, so it still takes up its space in the layout.
            AasmState.UNRATED -> {
                if (AppPrefs.role == Role.STUDENT) {
                    attachScoreListeners()

                    bindRating(question)

                    interactionView.isInvisible = true
                    starsLayout.isVisible = true
                }
                if (AppPrefs.role == Role.TUTOR) {
                    interactionView.text =
                        getString(StringResourceIds.session_unrate_remark_tut)
                    interactionView.setTextColor(getColor(ColorRes2.text60))
                    interactionView.setTypeface(null, Typeface.NORMAL)

                    // The remark is set in all cases but shown only when the hide-rating
                    // preference is off.
                    interactionView.isVisible = !AppPrefs.UiHidePrefs.hideIndividualRating
                }
            }
            // Finished rows show stars by default. A tutor with hideIndividualRating hides both
            // stars and line, and an "endorse" state then overrides either case with the
            // recommendation text.
            AasmState.FINISHED -> {
                bindRating(question)

                interactionView.isInvisible = true
                starsLayout.isVisible = true
                if (AppPrefs.role == Role.TUTOR) {
                    if (AppPrefs.UiHidePrefs.hideIndividualRating) {
                        interactionView.isVisible = false
                        starsLayout.isVisible = false
                    }
                    if ("endorse" == question.endorsementState) {
                        interactionView.text = getString(StringResourceIds.history_list_tut_recommend)
                        interactionView.setTextColor(getColor(ColorRes2.blue100))
                        interactionView.setTypeface(null, Typeface.BOLD)

                        interactionView.isVisible = true
                        starsLayout.isVisible = false
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Bind container's background color by question state and read status
     */
    private fun bindBackground(question: Question) {
        // Example: an unread ONGOING question that is not an endorsement session gets blue10; the
        // same question once read, or any OPEN, FINISHED or UNRATED one, gets the plain
        // background.
        container.setBackgroundColor(
            getColor(
                when (question.aasmState) {
                    AasmState.OPEN -> ColorRes2.background
                    AasmState.FINISHED, AasmState.UNRATED -> ColorRes2.background
                    AasmState.EXPIRED, AasmState.TUTOR_REJECTED -> ColorRes2.red10
                    else -> when {
                        !question.isRead && !question.isEndorsementSession -> ColorRes2.blue10
                        else -> ColorRes2.background
                    }
                }
            )
        )
    }

    /**
     * Students see only the subject description; tutors see the curriculum name and subject joined
     * by a space; other roles get no text.
     */
    private fun bindSubject(question: Question) {
        topicView.text =
            when (AppPrefs.role) {
                Role.STUDENT -> question.subject?.description
                Role.TUTOR -> "${question.curriculum?.name} ${question.subject?.description}"
                else -> null
            }
    }

    /**
     * Uses position + 1, so the first star reports a score of 1 and the fifth reports 5.
     */
    private fun attachScoreListeners() {
        getScoreViews().forEachIndexed { position, scoreView ->
            scoreView.setOnClickListener { handleRateClick(position + 1, it) }
        }
    }

    /**
     * Here position is the 1-based score from attachScoreListeners, not an adapter position.
     */
    private fun handleRateClick(position: Int, view: View) {
        val question = this.question ?: return
        if (adapterPosition == RecyclerView.NO_POSITION) return
        listener?.onRateClick(question, position)
    }

    /**
     * Unread previews are bold and read previews normal; bindOngoingText calls this for the
     * preview line.
     */
    private fun bindReadStyle(question: Question) {
        if (question.isRead) {
            interactionView?.setTypeface(null, Typeface.NORMAL)
        } else {
            interactionView?.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Blue marks a latest message whose action is "pick" while the question is not ONGOING. With
     * no latest message, the color is left as it was.
     */
    private fun bindMessageColor(question: Question) {
        question.latestMessage?.let {
            if (it.messageAction != null && it.messageAction == "pick" && question.aasmState != AasmState.ONGOING) {
                interactionView!!.setTextColor(getColor(ColorRes2.blue100))
            } else {
                interactionView!!.setTextColor(getColor(ColorRes2.text100))
            }
        }
    }

    private fun bindTime(question: Question) {
        // Shows the time elapsed since lastActiveAt, and hides it for endorsement sessions.
        timeView.text = CommonUtils.getTimeDifferenceFromNow(question.lastActiveAt)
        ViewUtils.visibleIf(timeView, !question.isEndorsementSession)
    }

    private fun bindTextColors(question: Question) {
        // Only unfinished questions get read-based colors (text80 when read, text100 when unread);
        // finished ones keep the colors the views already hold.
        if (!question.isFinished) {
            val color = if (question.isRead) {
                ColorRes2.text80
            } else {
                ColorRes2.text100
            }
            arrayOf(descriptionView, topicView, timeView).forEach {
                it.setTextColor(getColor(color))
            }
        }
    }

    private fun bindOngoingText(question: Question) {
        // When the helper returns null, the preview line is hidden. Otherwise, color and weight
        // are applied before the text is set.
        val message = QuestionPreviewHelper.getOngoingText(question)
        ViewUtils.visibleIfAndSetup(interactionView, message != null) { textView ->
            bindMessageColor(question)
            bindReadStyle(question)
            textView.text = message
        }
    }

    /**
     * The order matters: bindTextColors must run before bindStatusText, so the fellowship branch's
     * dimmed topic color wins over the read-based one.
     */
    override fun bindData(data: Question) {
        question = data

        // Runs before bindStatusText, which may attach the listeners again for an UNRATED student
        // row.
        clearScoreListeners()

        bindBackground(data)
        bindMoreIconVisibility(data)
        bindImages(data)
        bindDescription(data)
        bindSubject(data)
        bindTime(data)
        bindTextColors(data)
        bindStatusText(data)
    }

    fun highlight() {
        // Plays the highlight animator on the row root each time it is called, independent of
        // binding.
        createStudentQuestionHighlightingAnimator(container, null).start()
    }
}
