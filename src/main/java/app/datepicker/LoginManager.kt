package app.datepicker

import android.content.Intent
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback
import co.gallara.datamodel.enumeration.Provider

/**
 * A third-party sign-in (Facebook, Kakao): starts the provider's login, reports to the callback,
 * and then holds the provider's user id and token.
 */
abstract class LoginManager {
    abstract val provider: Provider
    abstract val userId: String?
    abstract val token: String?

    abstract fun login(callback: ThirdPartyLoginCallback)

    abstract fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun onActivityDestroy()
}
