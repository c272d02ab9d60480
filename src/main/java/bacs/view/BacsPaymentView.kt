/*
 * Input view for Bacs direct debit details: holder name, bank account number, sort code and
 * shopper email. Init inflates the layout into this vertical view. b sets localized hints from
 * styled attributes, and c subscribes this view to the component's output data. On attach, the
 * fields are refilled from the component's current output before the component is switched to
 * confirmation mode.
 */
package bacs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import databinding.BacsInputViewBinding

class BacsPaymentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : com.adyen.checkout.components.ui.view.a<CourseGroup2, BaseFragment2, BacsPaymentComponent, BacsDirectDebitComponent>(context, attrs, defStyleAttr), Observer<CourseGroup2?> {
    private val binding: BacsInputViewBinding
    override fun initView() {}
    override fun b(localizedContext: Context) {
        // Get all the localized hints
        val holderNameTypedArray = localizedContext.obtainStyledAttributes(VideoPlayer.AdyenCheckout_Bacs_HolderNameInput, intArrayOf(android.R.attr.hint))
        binding.textInputLayoutHolderName.hint = holderNameTypedArray.getString(0)
        // Each TypedArray is recycled right after its single read; index 0 is the hint because the
        // requested attribute array holds only android.R.attr.hint.
        holderNameTypedArray.recycle()
        val bankAccountNumberTypedArray = localizedContext.obtainStyledAttributes(VideoPlayer.AdyenCheckout_Bacs_AccountNumberInput, intArrayOf(android.R.attr.hint))
        binding.textInputLayoutBankAccountNumber.hint = bankAccountNumberTypedArray.getString(0)
        bankAccountNumberTypedArray.recycle()
        val sortCodeTypedArray = localizedContext.obtainStyledAttributes(VideoPlayer.AdyenCheckout_Bacs_SortCodeInput, intArrayOf(android.R.attr.hint))
        binding.textInputLayoutSortCode.hint = sortCodeTypedArray.getString(0)
        sortCodeTypedArray.recycle()
        val shopperEmailTypedArray = localizedContext.obtainStyledAttributes(VideoPlayer.AdyenCheckout_Bacs_ShopperEmailInput, intArrayOf(android.R.attr.hint))
        binding.textInputLayoutShopperEmail.hint = shopperEmailTypedArray.getString(0)
        shopperEmailTypedArray.recycle()
    }

    // Observes the component's output data
    override fun c(lifecycleOwner: LifecycleOwner) {
        component.observeOutputData(lifecycleOwner, this)
    }

    override val isConfirmationRequired: Boolean
        get() = true

    override fun onChanged(t: CourseGroup2?) {}
    override fun highlightValidationErrors() {}
    override fun onComponentAttached() {
        val outputData: CourseGroup2? = component.outputData
        // With no output data yet, the fields keep their inflated contents.
        if (outputData != null) {
            binding.editTextHolderName.setText(outputData.holderNameState.value)
            binding.editTextBankAccountNumber.setText(outputData.bankAccountNumberState.value)
            binding.editTextSortCode.setText(outputData.sortCodeState.value)
            binding.editTextShopperEmail.setText(outputData.shopperEmailState.value)
        }
        // Runs whether or not output data was present.
        component.setConfirmationMode()
    }

    init {
        // Passing this as parent attaches the inflated layout to the view; binding must be set
        // here because b and onComponentAttached read it.
        binding = BacsInputViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        val padding: Int = resources.getDimension(DiffUtilCallback.standard_margin).toInt()
        // The bottom padding stays zero, and the other sides use the standard margin, truncated to
        // whole pixels.
        setPadding(padding, padding, padding, 0)
    }
}
