/*
 * A full-screen, non-cancelable dialog that shows one of four competition outcomes, chosen by a
 * string argument. newInstance stores the outcome type and a solved time in the arguments.
 * onViewCreated reads the type and fills the shared layout's image, title, description, bottom
 * text and button for that case. The correct, wrong and times-up cases hand the follow-up step to
 * a view model shared with the hosting activity. The taken-by-other case instead shows a button
 * that the user taps to close the dialog.
 */
package app.competition.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import co.drasalix.gallara.feature.tutorcompetition.TutorCompetitionViewModel
import co.drasalix.gallara.view.GallaraCommonButton
import resources.R

class CompetitionResultDialog : DialogFragment() {

    private val viewModel: TutorCompetitionViewModel by lazy {
        // Scoping the provider to the activity returns the same view model instance the activity
        // holds, so posted events reach the activity's observers. Lazy resolution defers lookup
        // until a show method first runs from onViewCreated, when the fragment is attached.
        ViewModelProvider(activity!!).get(TutorCompetitionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because a DialogFragment style only takes effect when applied before its dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.translucent_fullscreen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and outside touches do not close it, so the view model's delayed calls or
        // the bottom button are the only exits.
        isCancelable = false
        return inflater.inflate(R.layout.fragment_competition_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val result = arguments?.getString("STRING_COMPETITION_RESULT")

        // A missing or unknown type matches no branch and leaves the inflated layout unchanged.
        when(result) {
            TYPE_ANSWER_CORRECT -> showSolvedResult()
            TYPE_ANSWER_WRONG -> showWrongResult()
            TYPE_TAKEN_BY_OTHER -> showTakenByOtherResult()
            TYPE_TIMES_UP -> showTimesUpResult()
            else -> {}
        }
    }

    private fun showSolvedResult() {
        requireView().findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_img_solved_evemarathon)
        requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.preset_tutor_result_title1)
        requireView().findViewById<TextView>(R.id.desc).text = getString(R.string.preset_tutor_result_desc1)
        requireView().findViewById<TextView>(R.id.bottomText).text = getString(R.string.preset_process_title4_3)
        requireView().findViewById<GallaraCommonButton>(R.id.bottomBtn).visibility = View.GONE

        // This is the only outcome that leads on to the chatroom rather than to a dismissal.
        viewModel.postEnterChatroomDelayed()
    }

    private fun showWrongResult() {
        requireView().findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_img_wrong_evewhat)
        requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.preset_tutor_result_title2)
        // Description and bottom text are hidden here rather than filled, unlike the
        // correct-answer case.
        requireView().findViewById<TextView>(R.id.desc).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bottomText).visibility = View.GONE
        requireView().findViewById<GallaraCommonButton>(R.id.bottomBtn).visibility = View.GONE

        viewModel.postDismissDialogDelayed()
    }

    private fun showTakenByOtherResult() {
        // Defaults to 0 when arguments are absent, giving "0" and "0" below.
        val solvedTime = arguments?.getLong("COMPETITION_SOLVED_TIME") ?: 0L

        requireView().findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_img_wrong_evewhat)
        requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.preset_tutor_result_title3)
        requireView().findViewById<TextView>(R.id.desc).text = getString(R.string.preset_tutor_result_desc3,
            (solvedTime / 60).toString(), (solvedTime % 60).toString())
        requireView().findViewById<TextView>(R.id.bottomText).visibility = View.GONE
        requireView().findViewById<GallaraCommonButton>(R.id.bottomBtn).text = getString(R.string.verify_email_yes_btn)
        // This is the only case that keeps the button visible and gives the user the only way to
        // close the dialog.
        requireView().findViewById<GallaraCommonButton>(R.id.bottomBtn).setOnClickListener { dismissDialog(it) }
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun showTimesUpResult() {
        requireView().findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_img_timesup_evetimesup)
        requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.preset_tutor_expired_title)
        requireView().findViewById<TextView>(R.id.desc).text = getString(R.string.preset_tutor_expired_desc)
        requireView().findViewById<TextView>(R.id.bottomText).visibility = View.GONE
        requireView().findViewById<GallaraCommonButton>(R.id.bottomBtn).visibility = View.GONE

        viewModel.postDismissDialogDelayed()
    }

    companion object {
        /**
         * solvedTime is read only in the taken-by-other case, so other callers can omit it.
         */
        fun newInstance(type: String, solvedTime: Long = 0L): CompetitionResultDialog {
            return CompetitionResultDialog().apply {
                arguments = Bundle().apply {
                    putString("STRING_COMPETITION_RESULT", type)
                    putLong("COMPETITION_SOLVED_TIME", solvedTime)
                }
            }
        }

        /**
         * Callers must pass one of these values as type, because onViewCreated compares against
         * them exactly.
         */
        const val TYPE_ANSWER_CORRECT = "TYPE_ANSWER_CORRECT"
        const val TYPE_ANSWER_WRONG = "TYPE_ANSWER_WRONG"
        const val TYPE_TAKEN_BY_OTHER = "TYPE_TAKEN_BY_OTHER"
        const val TYPE_TIMES_UP = "TYPE_TIMES_UP"
    }
}
