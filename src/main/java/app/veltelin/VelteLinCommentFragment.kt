/*
 * Shows a text box for a free-form comment backed by the activity-scoped VelteLinViewModel, so the
 * text outlives this fragment while the activity lives. When the view is created it fills the box
 * from userComment and then attaches the model's listener. On resume it opens the keyboard for
 * that box, and the action button triggers a back press.
 */
package app.veltelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.KeyboardUtils
import app.ui3.appCxt

class VelteLinCommentFragment : BaseFragment() {

    private val viewModel : VelteLinViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VelteLinViewModel::class.java)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_rate_session_comment, container, false)
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.openKeyboard(appCxt(), view!!.findViewById<EditText>(ViewIds.editText))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?: return
        this.view!!.findViewById<EditText>(ViewIds.editText).run {
            // The text is filled before the listener is attached, so restoring the saved comment
            // does not itself reach the listener.
            setText(viewModel.userComment)
            addTextChangedListener(viewModel.editCommentListener)
        }
        this.view!!.findViewById<TextView>(ViewIds.action).setOnClickListener { onBackClicked(it) }
    }


    companion object {
        @JvmStatic fun newInstance(): VelteLinCommentFragment {
            return VelteLinCommentFragment()
        }
    }
}
