/*
 * Holds one-shot events for an onboarding setup screen: enabling Next, showing Back, loading, a
 * success result with an optional ProfileColumn, and Back and Skip clicks.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent
import app.ui3.ProfileColumn

class OnboardingSetupViewModel(application: Application) : AndroidViewModel(application) {

    val nextEnableEvent = SingleLiveEvent<Boolean>()
    val backVisibleEvent = SingleLiveEvent<Boolean>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val successEvent = SingleLiveEvent<ProfileColumn?>()

    val onBackClickEvent = SingleLiveEvent<Void>()
    val onSkipClickEvent = SingleLiveEvent<Void>()
}
