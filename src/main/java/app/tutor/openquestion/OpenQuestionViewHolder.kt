/*
 * Fills one open-question row and keeps a countdown running on it. bindData stores the question
 * first, then sets the assign buttons, subject, picture, description, student and age label, and
 * finally branches on questionType into the normal, time-based or competition layout. Those
 * branches toggle the same shared views, so most of them reset the visibility of each layout they
 * touch to suit recycled holders. One CountDownTimer field serves both the competition and
 * matching timers. Click listeners set once in init read the stored question at click time and
 * pass it to the adapter's ActionListener.
 */
package app.tutor.openquestion

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.image.ImageTransformation
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.dp
import app.ui3.CommonUtils
import app.ui3.TooltipHelper
import app.ui3.createTutorOpenQuestionHighlightingAnimator
import app.ui3.getCalendar
import app.ui3.getDisplayDate
import app.ui3.getDisplayTime
import app.ui3.getString
import app.ui3.getTimeDiff
import app.ui3.getTimerString
import app.ui3.setCircledImageUrl
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Question
import com.squareup.picasso.Picasso

internal class OpenQuestionViewHolder(parent: ViewGroup, private val actionListener: OpenQuestionAdapter.ActionListener?) :
    BaseViewHolder<Question>(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_tutor_open_question, parent, false)) {
    /**
     * Assigned at the start of bindData and read later by showCurriculum and the click listeners.
     * It is null until the first bind, and until then clicks do nothing.
     */
    private var question: Question? = null

    /**
     * Holds whichever timer was started last, competition or matching. Both start methods cancel
     * the old timer before replacing it, so at most one timer is live per holder.
     */
    private var _countDownTimer: CountDownTimer? = null

    private fun updateCompetitionState(question: Question) {
        // COMPETITION questions must carry competitionInfoData. When the status is null, the state
        // layouts are hidden.
        if (question.competitionInfoData!!.tutorCompetitionStatus == null) {
            itemView.findViewById<View>(ViewIds.competitionLayout).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.timeBasedLayout).visibility = View.GONE
            return
        }

        val status = question.competitionInfoData!!.tutorCompetitionStatus
        // public_already is shown like a NORMAL question, with the matching countdown if it
        // applies. answered_wrong and every other status show the competition layout and timer;
        // they differ only in that answered_wrong disables rescue.
        when (status) {
            "public_already" -> {
                bindNormalState(question)
            }
            "answered_wrong" -> {
                setRescueEnabled(false)
                itemView.findViewById<View>(ViewIds.competitionLayout).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.timeBasedLayout).visibility = View.GONE
                showCurriculum()
                startCompetitionCountDown(question)
            }
            else -> {
                setRescueEnabled(true)
                itemView.findViewById<View>(ViewIds.competitionLayout).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.timeBasedLayout).visibility = View.GONE
                showCurriculum()
                startCompetitionCountDown(question)
            }
        }
    }

    private fun showDescription(question: Question) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the content
        // text.
        if (TextUtils.isEmpty(question.desc)) {
            itemView.findViewById<View>(ViewIds.content).visibility = View.GONE
        } else {
            itemView.findViewById<View>(ViewIds.content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.content).text = question.desc
        }
    }

    private fun updateAssignState(question: Question) {
        // to_designate swaps the rescue button for accept and decline and shows heart, favTitle
        // and divider. Every other askType reverses all six, so a recycled row keeps no leftover
        // assign controls.
        if (question.askType == "to_designate") {
            itemView.findViewById<View>(ViewIds.heart).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.favTitle).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
            // The tooltip helper receives the question and the favTitle view that was just made
            // visible.
            TooltipHelper.showTutorAssignedToYouToolTipIfPossible(question, itemView.findViewById(ViewIds.favTitle))
            itemView.findViewById<View>(ViewIds.rescue).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.assignAccept).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.assignDecline).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(ViewIds.rescue).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.assignAccept).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.assignDecline).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.heart).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.favTitle).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
        }
    }

    /**
     * The matching countdown layout is set by showMatchingCountDown, and a timer starts only when
     * that call returns true.
     */
    private fun bindNormalState(question: Question) {
        itemView.findViewById<View>(ViewIds.timeBasedLayout).visibility = View.GONE
        itemView.findViewById<View>(ViewIds.competitionLayout).visibility = View.GONE
        showCurriculum()
        setRescueEnabled(true)
        if (showMatchingCountDown(question)) {
            startMatchingCountDown(question)
        }
    }

    private fun bindPicture(question: Question) {
        if (!TextUtils.isEmpty(question.pictureUrl)) {
            // The load is asynchronous and the view is made visible at once, so the placeholder
            // shows until the image arrives.
            Picasso.get()
                .load(question.pictureUrl)
                .fit()
                .centerCrop()
                .transform(ImageTransformation(dp(4), 0))
                .placeholder(ColorRes2.text40)
                .into(itemView.findViewById<View>(ViewIds.questionImage) as RatioImageView)
            itemView.findViewById<View>(ViewIds.questionImage).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(ViewIds.questionImage).visibility = View.GONE
        }
    }

    private fun bindQuestionType(question: Question) {
        when (question.questionType) {
            QuestionType.NORMAL -> bindNormalState(question)
            QuestionType.TIME_BASED -> bindTimeBasedState(question)
            QuestionType.COMPETITION -> updateCompetitionState(question)
            else -> {
            } // DO NOTHING
        }
    }

    /**
     * The enabled flag and the background are always set together. The only caller passing false
     * is the answered_wrong competition branch.
     */
    private fun setRescueEnabled(enabled: Boolean) {
        itemView.findViewById<TextView>(ViewIds.rescue).isEnabled = enabled
        itemView.findViewById<TextView>(ViewIds.rescue).setBackgroundResource(if (enabled) DrawableIds.button_selector_blue_radius_20dp else DrawableIds.bg_text40_sausage)
    }

    private fun bindStudent(question: Question) {
        val student = question.askedBy
        itemView.findViewById<TextView>(ViewIds.studentName).text = student.username
        itemView.findViewById<android.widget.ImageView>(ViewIds.studentImage).setCircledImageUrl(student.profilePicUrl)
        // isFreeUser is nullable, and a null value hides the tag just as false does.
        itemView.findViewById<TextView>(ViewIds.freeTag).visibleIf(question.isFreeUser ?: false)
    }

    /**
     * Time-based rows show the scheduled date and time range and hide the curriculum, competition
     * and countdown layouts. No timer is started here.
     */
    private fun bindTimeBasedState(question: Question) {
        itemView.findViewById<View>(ViewIds.timeBasedLayout).visibility = View.VISIBLE
        itemView.findViewById<View>(ViewIds.competitionLayout).visibility = View.GONE
        itemView.findViewById<View>(ViewIds.curriculum).visibility = View.GONE
        itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
        itemView.findViewById<TextView>(ViewIds.date).text =
            if (DateUtils.isToday(getCalendar(question.startsAt).time.time)) {
                getString(StringResourceIds.common_today)
            } else {
                question.getDisplayDate()
            }
        itemView.findViewById<TextView>(ViewIds.timeRange).text = question.getDisplayTime()
        setRescueEnabled(true)
    }

    /**
     * The curriculum view is made visible first, so a row that a time-based bind hid shows it
     * again.
     */
    private fun showCurriculum() {
        itemView.findViewById<View>(ViewIds.curriculum).visibility = View.VISIBLE
        // Reads the stored question, not a parameter, so bindData must assign it before binding
        // the type. A null curriculum hides the label.
        val curriculum = question?.curriculum
        if (curriculum != null) {
            itemView.findViewById<TextView>(ViewIds.curriculum).text = curriculum.name
        } else {
            itemView.findViewById<View>(ViewIds.curriculum).visibility = View.GONE
        }
    }

    /**
     * Returns whether a matching timer should run and, along the way, shows or hides
     * countDownLayout to match. For example, a non-designated MATCHING question with a
     * matchingEndTime gets true. Any to_designate question, or one in another aasmState, gets
     * false with the layout hidden.
     */
    private fun showMatchingCountDown(question: Question): Boolean {
        return if (question.askType == "to_designate") {
            itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
            false
        } else if (question.aasmState == AasmState.MATCHING && question.matchingInfoData != null && question.matchingInfoData?.matchingEndTime != null) {
            itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.VISIBLE
            true
        } else {
            itemView.findViewById<View>(ViewIds.countDownLayout).visibility = View.GONE
            false
        }
    }

    private fun startCompetitionCountDown(question: Question) {
        val competitionEndTime = question.competitionInfoData?.competitionEndTime
        if (competitionEndTime == null) {
            // With no end time, the previous timer is cancelled, the label shows a zero timer and
            // no timer is started.
            _countDownTimer?.cancel()
            itemView.findViewById<TextView>(ViewIds.competitionTime).text = getTimerString(0)
        } else {
            // getTimeDiff's result is used as the timer length in milliseconds.
            val countDown = getTimeDiff(competitionEndTime)

            if (_countDownTimer != null) {
                _countDownTimer!!.cancel()
            }
            _countDownTimer = CompetitionCountDownTimer(countDown)
            _countDownTimer!!.start()
        }
    }

    private fun startMatchingCountDown(question: Question) {
        val matchingEndTime = question.matchingInfoData?.matchingEndTime
        if (matchingEndTime != null) {
            val countDown = getTimeDiff(matchingEndTime)
            if (_countDownTimer != null) {
                _countDownTimer!!.cancel()
            }
            _countDownTimer = MatchingCountDownTimer(countDown)
            _countDownTimer!!.start()
        }
    }

    /**
     * Ticks every 1000 ms and writes the remaining whole seconds to competitionTime. For example,
     * 90,500 ms left becomes getTimerString(90). On finish the label shows a zero timer.
     */
    private inner class CompetitionCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            itemView.findViewById<TextView>(ViewIds.competitionTime).text = getTimerString(0)
            _countDownTimer!!.cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            itemView.findViewById<TextView>(ViewIds.competitionTime).text = getTimerString(millisUntilFinished / 1000)
        }
    }

    /**
     * Runs on the same one-second cycle as the competition timer, but writes to countDownTime
     * instead.
     */
    private inner class MatchingCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            itemView.findViewById<TextView>(ViewIds.countDownTime).text = getTimerString(0)
            _countDownTimer?.cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            itemView.findViewById<TextView>(ViewIds.countDownTime).text = getTimerString(millisUntilFinished / 1000)
        }
    }

    /**
     * Listeners are attached once per holder and read the question field when clicked, so after
     * recycling they act on the most recently bound question. Rescue and assignAccept both report
     * onPickUp.
     */
    init {
        itemView.findViewById<View>(ViewIds.rescue).setOnClickListener {
            if (question != null && actionListener != null) {
                actionListener.onPickUp(question!!)
            }
        }
        itemView.findViewById<View>(ViewIds.assignAccept).setOnClickListener {
            if (question != null && actionListener != null) {
                actionListener.onPickUp(question!!)
            }
        }
        itemView.findViewById<View>(ViewIds.assignDecline).setOnClickListener {
            if (question != null && actionListener != null) {
                actionListener.onDecline(question!!)
            }
        }
        itemView.findViewById<View>(ViewIds.mainContainer).setOnClickListener {
            if (question != null && actionListener != null) {
                actionListener.onViewInfo(question!!)
            }
        }
    }

    /**
     * Starts the animation on mainContainer immediately. The adapter calls this right after
     * bindData for ids marked through setHighlightingQuestion.
     */
    fun highlight() {
        createTutorOpenQuestionHighlightingAnimator(itemView.findViewById<FrameLayout>(ViewIds.mainContainer), null).start()
    }

    override fun bindData(data: Question) {
        question = data

        updateAssignState(data)

        data.subject?.let {
            itemView.findViewById<TextView>(ViewIds.subject).text = it.description
        }

        bindPicture(data)
        showDescription(data)
        bindStudent(data)

        // The age label is computed once per bind and never refreshed. The adapter's diff ignores
        // updatedAt, so the label changes only when the row is rebound for some other reason.
        itemView.findViewById<TextView>(ViewIds.time).text = CommonUtils.getTimeDifferenceFromNow(data.updatedAt)

        bindQuestionType(data)
    }
}
