/*
 * Shows a sign-in prompt as an AlertDialog with a custom view, showing either the Facebook or the
 * Kakao button according to a type string passed in arguments. onCreateDialog inflates the view,
 * and setContent reads the type and toggles the buttons and title. Each click reads the
 * ButtonListener back from arguments, reports confirm or dismiss, then closes the dialog.
 */
package co.drasalix.gallara.fragment.dialog.universal

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import co.drasalix.gallara.R
import co.drasalix.gallara.fragment.BaseDialogFragment
import co.drasalix.gallara.view.GallaraCommonButton

class LoginThirdPartyDialog : BaseDialogFragment() {

    companion object {
        /**
         * Argument key for the type; callers pass FACEBOOK or KAKAO as its value.
         */
        private val TYPE = "TYPE"

        @JvmStatic
        val FACEBOOK = "FB"

        @JvmStatic
        val KAKAO = "PHONE"

        @JvmStatic
        fun newInstance(type: String, listener: ButtonListener): LoginThirdPartyDialog =
                LoginThirdPartyDialog().apply {
                    arguments = Bundle().apply {
                        putString(TYPE, type)
                        putParcelable("LISTENER", listener)
                    }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, R.style.fixed_width_transparent_dialog)

        builder.setView(getDialogView())
        return builder.create()
    }

    private fun getDialogView(): View {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.fragment_third_party_dialog, null, false)

        setContent(dialogView)

        return dialogView
    }

    private fun setContent(view: View) {
        // If the arguments or the type are missing, nothing is toggled and no click handlers are
        // attached, so the layout's defaults stay as inflated.
        arguments?.let {
            it.getString(TYPE)?.let {
                toggleButtons(view, it)
                toggleTitle(view, it)
            }
        }
    }

    private fun toggleButtons(view: View, type: String) {
        view.findViewById<GallaraCommonButton>(R.id.fb_button).apply {
            // The type is compared to the constants exactly, so any other string hides both
            // buttons.
            visibility = if (type == FACEBOOK) View.VISIBLE else View.GONE
            setOnClickListener { onButtonClick(it!!) }
        }

        view.findViewById<GallaraCommonButton>(R.id.kakao_button).apply {
            visibility = if (type == KAKAO) View.VISIBLE else View.GONE
            setOnClickListener { onButtonClick(it!!) }
        }

        view.findViewById<TextView>(R.id.dismiss).setOnClickListener { onButtonClick(it!!) }
    }

    private fun toggleTitle(view: View, type: String) {
        view.findViewById<TextView>(R.id.title).apply {
            // Only FACEBOOK picks the Facebook title; every other type, including unknown ones,
            // gets the Kakao title.
            text = if (type == FACEBOOK)
                getString(R.string.signup_promp_phonenumtaken_fb_title)
            else
                getString(R.string.signup_promp_phonenumtaken_kakao_title)
        }
    }

    private fun onButtonClick(view: View) {
        arguments?.apply {
            // The listener is fetched from arguments on each click rather than held in a field; if
            // it is absent, no callback fires but the dialog still closes.
            val listener = getParcelable<ButtonListener>("LISTENER")
            listener?.apply {
                when (view.id) {
                    R.id.fb_button -> {
                        onConfirmClick()
                    }
                    R.id.kakao_button -> {
                        onConfirmClick()
                    }
                    R.id.dismiss -> {
                        onDismissClick()
                    }
                }
            }
        }
        dismiss()
    }

}
