/*
 * Shows a full-screen dialog with the quiz score as a percentage and an animated circular progress
 * bar. Score and concept id arrive through newInstance arguments, or from saved state after
 * recreation, and onSaveInstanceState writes them back under the same keys. Once the view exists,
 * the buttons are bound and the score update is posted 100 ms later. Next starts a delayed
 * rate-prompt broadcast, sets RESULT_OK and finishes the host activity, while Redo only dismisses
 * the dialog.
 */
package data.garvanix.bookmark

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.broadcast.BroadcastSender
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import co.drasalix.gallara.view.CircleProgressBar
import co.drasalix.gallara.view.GallaraCommonButton
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuizCompleteDialogFragment : DialogFragment() {

    /**
     * Defaults to 0 when the bundle has no score, and it drives both the percent text and the
     * progress value.
     */
    private var score = 0
    private var conceptId = ""

    companion object {
        /**
         * A null conceptId is read back as the empty string, because readArguments passes "" as
         * the default to getString.
         */
        fun newInstance(score: Int, conceptId: String?): QuizCompleteDialogFragment {
            return QuizCompleteDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("DATA_INT", score)
                    putString("STRING_CONCEPT_ID", conceptId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.AppTheme_Dialog_Fullscreen)
        // Saved state takes priority over the original arguments, so values written in
        // onSaveInstanceState are restored after recreation.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState)
        } else {
            readArguments(arguments)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_quiz_complete, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("DATA_INT", score)
        outState.putString("STRING_CONCEPT_ID", conceptId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindButtons()

        animateProgress()
    }

    private fun animateProgress() {
        // The score update is posted on the progress bar with a 100 ms delay, so it runs later on
        // the main thread instead of during onViewCreated.
        requireView().findViewById<CircleProgressBar>(ViewIds.progressBar).postDelayed({
            updateScoreViews()
        }, 100)
    }

    private fun updateScoreViews() {
        requireView().findViewById<TextView>(ViewIds.scoreText).text = "$score%"
        // For example, a score of 75 shows "75%" and animates the bar to 75f.
        requireView().findViewById<CircleProgressBar>(ViewIds.progressBar).setProgressWithAnimation(score.toFloat())
    }

    private fun readArguments(args: Bundle?) {
        args?.apply {
            score = args.getInt("DATA_INT")
            conceptId = args.getString("STRING_CONCEPT_ID", "")
        }
    }

    private fun bindButtons() {
        requireView().findViewById<GallaraCommonButton>(ViewIds.tvNextBtn).setOnClickListener {
            // The broadcast is queued first, then RESULT_OK is set before finish() so the caller
            // receives that result.
            sendRateDialogBroadcast()
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }

        requireView().findViewById<TextView>(ViewIds.tvRedoBtn).setOnClickListener {
            // Redo only closes the dialog, so the host activity stays open and no result is set.
            dismiss()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun sendRateDialogBroadcast() {
        // Not tied to the fragment's lifecycle: the host activity finishes right after this call.
        GlobalScope.launch(Dispatchers.IO) {
            // Send after a one-second delay
            delay(1000)
            BroadcastSender.sendShowRateOnTopicQuizCompletion()
        }
    }
}
