package feature.truemoney

import android.os.Bundle
import androidx.navigation.NavDirections
import co.drasalix.gallara.R

/**
 * Navigation from the TrueMoney phone step (res/xml/nav_true_money_checkout.xml), as Safe Args
 * would write it: go_otp carries the phone number to the OTP step.
 */
class TrueMoneyPhoneFragmentDirections private constructor() {

    private data class GoOtp(val phoneNumber: String) : NavDirections {
        override fun getActionId(): Int = R.id.go_otp

        override fun getArguments(): Bundle = Bundle().apply { putString("phoneNumber", phoneNumber) }
    }

    companion object {
        fun goOtp(phoneNumber: String): NavDirections = GoOtp(phoneNumber)
    }
}
