package feature.truemoney

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the TrueMoney OTP step (res/xml/nav_true_money_checkout.xml), as Safe Args would
 * write them: the phone number the OTP was sent to.
 */
data class TrueMoneyOtpFragmentArgs(val phoneNumber: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("phoneNumber", phoneNumber) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrueMoneyOtpFragmentArgs {
            bundle.classLoader = TrueMoneyOtpFragmentArgs::class.java.classLoader
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            return TrueMoneyOtpFragmentArgs(phoneNumber)
        }
    }
}
