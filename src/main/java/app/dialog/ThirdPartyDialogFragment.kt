/*
 * Shows a sign-in provider dialog: an AlertDialog around a custom layout, set up from a type
 * string, an optional description and a Parcelable DialogCallback passed in the arguments bundle.
 * The type decides which one of the email, Facebook and Kakao buttons stays visible. Every button,
 * plus the dismiss text, goes to one click handler that reports confirm or dismiss and then closes
 * the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Provider

class ThirdPartyDialogFragment : DialogFragment() {

    //region factory
    companion object {

        private const val typeKey = "TYPE"
        private const val descKey = "DESC"

        @JvmStatic
        fun newInstance(type: String, listener: DialogCallback): ThirdPartyDialogFragment {
            // No description is stored, so the description view keeps what the layout gives it.
            return newInstance(type, null, listener)
        }

        @JvmStatic
        fun newInstance(type: String, desc: String?, listener: DialogCallback): ThirdPartyDialogFragment {
            val dialog = ThirdPartyDialogFragment()
            dialog.arguments = Bundle().apply {
                putString(typeKey, type)
                putParcelable("LISTENER", listener)
                putString(descKey, desc)
            }
            return dialog
        }
    }
    //endregion

    //region lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, StyleResources.fixed_width_transparent_dialog)
        builder.setView(createContentView())
        return builder.create()
    }

    private fun createContentView(): View = LayoutInflater.from(context).inflate(
        LayoutIds.fragment_third_party_dialog,
        null,
        false
    )
        .apply {
            bindArguments(this)
        }
    //endregion

    //region event handler
    private fun onActionClick(view: View) {
        // The listener is read from the arguments on each click; without one the click still
        // dismisses the dialog.
        arguments?.getParcelable<DialogCallback>("LISTENER")?.also {
            when (view.id) {
                // All three provider buttons send the same onConfirmClick, so the callback cannot
                // tell them apart by itself.
                ViewIds.email_button,
                ViewIds.fb_button,
                ViewIds.kakao_button -> it.onConfirmClick()
                ViewIds.dismiss -> {
                    it.onDismissClick()
                }
            }
        }
        dismiss()
    }
    //endregion

    //region setup
    private fun bindArguments(view: View) {
        arguments?.also {
            // Without a type no click listeners are set at all, not even on the dismiss text.
            it.getString(typeKey)?.run {
                setupProviderButtons(view, this)
            }
            it.getString(descKey)?.run {
                setDescription(view, this)
            }
        }
    }

    private fun setDescription(view: View, desc: String) {
        view.findViewById<TextView>(ViewIds.description).text = desc
    }

    private fun setupProviderButtons(view: View, type: String) {

        view.findViewById<GallaraCommonButton>(ViewIds.email_button).run {
            // Each button is shown only when type equals its Provider value; a type matching none
            // hides all three and leaves only dismiss.
            visibility = if (type == Provider.EMAIL.value) View.VISIBLE else View.GONE
            setOnClickListener { onActionClick(it) }
        }

        view.findViewById<GallaraCommonButton>(ViewIds.fb_button).run {
            visibility = if (type == Provider.FACEBOOK.value) View.VISIBLE else View.GONE
            setOnClickListener { onActionClick(it) }
        }

        view.findViewById<GallaraCommonButton>(ViewIds.kakao_button).run {
            visibility = if (type == Provider.KAKAO.value) View.VISIBLE else View.GONE
            setOnClickListener { onActionClick(it) }
        }

        view.findViewById<TextView>(ViewIds.dismiss).setOnClickListener { onActionClick(it) }
    }

//endregion
}
