/*
 * Lets the user type a redeem code, submits it through RedeemViewModel, and reacts to what the
 * view model reports. onCreate registers the observers first, then the text watcher and the click
 * listeners. The loading, error, no-internet and success values drive the wait dialog, the error
 * line and the exit path. After a success, a positive referreQuota adds RedeemSuccessFragment,
 * while zero or less finishes the activity. An error disables confirm until the text changes
 * again.
 */
package co.drasalix.gallara.activity

import app.account.viewmodel.RedeemViewModel
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import co.drasalix.gallara.view.EditableTextWatcher
import co.gallara.datamodel.model.transaction.student.RedeemResponse
import app.fragment.RedeemSuccessFragment
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.appCxt
import app.ui3.cancelPleaseWaitDialog
import app.ui3.KeyboardUtils.closeKeyboard
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog

class RedeemActivity : BaseActivity() {
    /**
     * Created on first use, so the ViewModelProvider lookup runs inside onCreate after
     * super.onCreate rather than at construction; the provider returns the same instance for this
     * activity.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(RedeemViewModel::class.java) }
    private val viewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_redeem_page)

        observeViewModel(viewModel)
        setupTextWatcher()
        setupClickListeners()
    }

    private fun observeViewModel(viewModel: RedeemViewModel) {
        viewModel.isLoading.observe(this, Observer {
            when (it) {
                // true shows the transparent wait dialog, false cancels it, so each loading cycle
                // needs a matching false to dismiss it.
                true -> showTransparentPleaseWaitDialog(this)
                false -> cancelPleaseWaitDialog(this)
            }
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            it?.let {
                showErrorMessage(it)
            }
        })

        // The emitted value is ignored; every emission opens the no-internet dialog.
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })

        viewModel.redeemSuccess.observe(this, Observer {
            it?.let {
                onRedeemSuccess(it)
            }
        })
    }

    private fun setupTextWatcher() {
        findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable) {
                // Any non-empty text, even spaces, enables confirm, and clearing the field
                // disables it. This is also the only path that re-enables confirm after
                // showErrorMessage disables it.
                setConfirmEnabled(s.isNotEmpty())
            }
        })
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.backBtn).setOnClickListener { onBackClicked(this, it) }
        findViewById<TextView>(ViewIds.confirmBtn).setOnClickListener { onConfirmClicked(this, it) }
    }

    private fun onBackClicked(activity: RedeemActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onConfirmClicked(activity: RedeemActivity, view: View) {
        // The keyboard is closed first, and the raw text is sent untrimmed.
        closeKeyboard(activity, activity.findViewById(ViewIds.editText))
        val code = activity.findViewById<EditText>(ViewIds.editText).text.toString()
        activity.viewModel.confirm(code)
    }

    private fun onRedeemSuccess(result: RedeemResponse) {
        // null turns the bottom line back to blue and hides any error text left by an earlier
        // failure.
        updateErrorState(null)
        closeKeyboard(applicationContext, findViewById(ViewIds.editText))
        // For example, a quota of 3 shows the success fragment, while 0 finishes the activity.
        handleRedeemResult(result.referreQuota.toInt())
    }

    private fun showErrorMessage(errorMsg: String) {
        updateErrorState(errorMsg)
        setConfirmEnabled(false)
    }

    private fun updateErrorState(errorMsg: String?) {
        val hasError = errorMsg != null
        // Color resources are loaded as drawables for the line background: red100 for an error,
        // blue100 otherwise.
        findViewById<View>(ViewIds.viewBottomLine).background = ContextCompat.getDrawable(appCxt(), if (hasError) ColorRes2.red100 else ColorRes2.blue100)
        findViewById<TextView>(ViewIds.textViewErrorMsg).visibleIf(hasError)
        findViewById<TextView>(ViewIds.textViewErrorMsg).text = errorMsg
    }

    private fun handleRedeemResult(referralQuota: Int) {
        if( referralQuota > 0 ) {
            // add, not replace, lays the success fragment over the existing layout in container
            // with a fast fade. Without a back stack entry, back leaves the activity instead of
            // removing the fragment.
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(AnimRes.fast_fade_in, AnimRes.fast_fade_out)
                    .add(ViewIds.container, RedeemSuccessFragment.newInstance())
                    .commit()
        } else {
            finish()
        }
    }

    private fun setConfirmEnabled(isEnabled: Boolean) {
        findViewById<TextView>(ViewIds.confirmBtn).isEnabled = isEnabled
    }
}
