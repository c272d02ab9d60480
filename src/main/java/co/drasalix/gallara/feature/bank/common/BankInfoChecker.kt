/*
 * Watches one custom text input and hands its typed text, tagged with the integer type given at
 * construction, to an input-checker listener. The text wrapper is created only when the view
 * passes the tag check, so without it check and onRelease do nothing. Each text change runs check,
 * and onRelease drops the listener and wrapper.
 */
package co.drasalix.gallara.feature.bank.common

import android.text.Editable
import android.view.View

import co.drasalix.gallara.R
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker
import co.drasalix.gallara.feature.onboarding.setPassword.TextInputLayoutWrapper
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.view.SimplerTextWatcher

class BankInfoChecker(view: View, private val type: Int) {

    private var listener: BaseTimerChecker.InputCheckerListener? = null
    private var textWatcher: SimplerTextWatcher = object : SimplerTextWatcher() {
        override fun onAfterTextChanged(s: Editable?) {
            // A null Editable reports onEmpty, then check still runs.
            if (s == null) {
                listener?.onEmpty()
            }

            check()
        }
    }

    private var mTextWrapper: TextInputLayoutWrapper? = null

    init {

        if (UIUtils.isViewCorrect(view, R.string.tag_custom_input_layout)) {

            mTextWrapper = TextInputLayoutWrapper(view, textWatcher)

        }
    }

    fun check() {
        mTextWrapper?.let {

            val currentStr = it.getTyped()

            // Empty text sends no callback at all, so listeners only ever see non-empty values
            // through onSuccess.
            if (currentStr.isNotEmpty()) {
                listener?.onSuccess(type, currentStr)
            }
        }
    }

    fun onRelease() {

        listener = null

        mTextWrapper?.onRelease()
        mTextWrapper = null

    }

    fun setListener(listener: BaseTimerChecker.InputCheckerListener) {
        this.listener = listener
    }

}
