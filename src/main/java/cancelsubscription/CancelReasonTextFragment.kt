/*
 * Collects the user's free-text reason and lets the final cancel confirmation open only once some
 * text is entered. The title, subtitle and skip flag arrive as fragment arguments built by
 * newInstance. The typed text is kept in the shared model's comment field, so it is put back into
 * the editor whenever this page's view is created again. The confirm button's selected state
 * serves as the "comment is non-empty" flag that the click handler checks.
 */
package cancelsubscription

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf

class CancelReasonTextFragment : CancelSubscriptionFragment() {
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CancelSubscriptionViewModel::class.java)
    }

    companion object {
        const val TITLE_STRING = "TITLE_STRING"
        const val SUB_TITLE_STRING = "SUB_TITLE_STRING"
        const val SHOW_SKIP_ENABLE = "SHOW_SKIP_ENABLE"

        fun newInstance(title: String, subTitle: String, isShowSkipEnable: Boolean): CancelReasonTextFragment {
            return CancelReasonTextFragment().apply {
                val bundle = Bundle().apply {
                    putString(TITLE_STRING, title)
                    putString(SUB_TITLE_STRING, subTitle)
                    putBoolean(SHOW_SKIP_ENABLE, isShowSkipEnable)
                }
                arguments = bundle
            }
        }

        private fun onConfirmClicked(fragment: CancelReasonTextFragment, view: View) {
            // The button is selected only while the comment is non-empty, so with an empty editor
            // a tap does nothing.
            if (view.isSelected) {
                fragment.openConfirmCancelSubscriptionDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_reason_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        arguments?.let {
            requireView().findViewById<TextView>(ViewIds.title).text =
                it.getString(TITLE_STRING, "")
            requireView().findViewById<TextView>(ViewIds.subTitle).text =
                it.getString(SUB_TITLE_STRING, "")
            // A "text" category passes an empty subtitle, so the subtitle view is hidden in that
            // case.
            requireView().findViewById<TextView>(ViewIds.subTitle).visibleIf(it.getString(SUB_TITLE_STRING, "").isNotEmpty())
            isSkipEnable = it.getBoolean(SHOW_SKIP_ENABLE)
        }
        // The text is filled in before the watcher is attached, so restoring the saved comment
        // does not pass through afterTextChanged. For that reason the button state is set by hand
        // further down.
        requireView().findViewById<EditText>(ViewIds.editor).setText(viewModel.comment)
        requireView().findViewById<EditText>(ViewIds.editor).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Typing "a" selects the button and stores "a"; deleting it clears both.
                    requireView().findViewById<TextView>(ViewIds.cancelSubscriptionButton).isSelected = it.toString().isNotEmpty()
                    viewModel.comment = it.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<TextView>(ViewIds.cancelSubscriptionButton).isSelected = viewModel.comment.isNotEmpty()
        requireView().findViewById<TextView>(ViewIds.cancelSubscriptionButton).setOnClickListener {
            onConfirmClicked(this, it)
        }
    }
}
