/*
 * Shows a dialog where the user types what they were looking for and sends it as feedback through
 * the activity-scoped SearchViewModel. newInstance stores the feedback type and optional content
 * type in arguments. onCreateDialog reads them back, starts observing the success event and wires
 * the send button. The dialog closes after a toast once postFeedbackSuccessEvent fires, while
 * Cancel closes it without sending anything.
 */
package search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui3.makeToast
import com.google.android.material.textfield.TextInputEditText

class SearchFeedbackDialogFragment : DialogFragment() {
    /**
     * Inflated lazily with no parent, so one view instance serves both setView and the send click
     * handler.
     */
    private val searchLookingForView: View by lazy {
        requireActivity().layoutInflater.inflate(LayoutIds.view_search_looking_for, null)
    }
    /**
     * Scoped to the activity, so this dialog shares one SearchViewModel instance with other users
     * in that activity.
     */
    private val feedbackViewModel by lazy { ViewModelProvider(requireActivity()).get(SearchViewModel::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing arguments bundle falls back to search feedback, and contentType then stays
        // null.
        val feedbackType = arguments?.getInt("FEEDBACK_TYPE") ?: TYPE_SEARCH
        val contentType = arguments?.getString("CONTENT_TYPE")
        // The observer uses this fragment as lifecycle owner and is registered before the dialog
        // is built.
        observeFeedbackSuccess(feedbackViewModel)
        return requireActivity().let {
            AlertDialog.Builder(requireContext(), StyleResources.AppTheme_Dialog)
                .setTitle(getString(StringResourceIds.search_other_message_dialogue_title))
                .setMessage(getString(StringResourceIds.search_other_message_dialogue_description))
                .setView(searchLookingForView)
                .setPositiveButton(getString(StringResourceIds.stu_input_send), null)
                .setNegativeButton(getString(StringResourceIds.common_cancel)) { _, _ ->
                    // Do nothing
                }.create()
                .apply {
                    // The positive button is wired here so a click does not dismiss the dialog by itself
                    setOnShowListener {
                        // The editor text is read at click time, so anything typed after the
                        // dialog opens is included.
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            feedbackViewModel.postSearchFeedbacks(
                                searchLookingForView.findViewById<TextInputEditText>(ViewIds.editor).text.toString(),
                                feedbackType,
                                contentType
                            )
                        }
                    }
                }
        }
    }

    private fun observeFeedbackSuccess(viewModel: SearchViewModel) {
        viewModel.postFeedbackSuccessEvent.observe(this, Observer {
            makeToast(requireActivity(), getString(StringResourceIds.send_question_notification)).show()
            dismiss()
        })
    }

    companion object {
        /**
         * Values passed as feedbackType; TYPE_SEARCH is also used when no arguments are present.
         */
        const val TYPE_SEARCH = 0
        const val TYPE_CONTENT = 1
        /**
         * Values go into the arguments Bundle, so they are still available when the fragment
         * system recreates the dialog.
         */
        fun newInstance(feedbackType: Int, contentType: String? = null): SearchFeedbackDialogFragment {
            return SearchFeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("FEEDBACK_TYPE", feedbackType)
                    putString("CONTENT_TYPE", contentType)
                }
            }
        }
    }
}
