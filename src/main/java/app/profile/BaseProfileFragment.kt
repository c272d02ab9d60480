/*
 * Base for profile-editing fragments that talk to their host only through optional SingleLiveEvent
 * fields for back visibility, next enabling, loading and success. A field the host leaves null
 * makes its call a no-op; subclasses override onNextClick to do their save.
 */
package app.profile

import app.architecture.SingleLiveEvent
import app.fragment.BaseFragment
import app.ui3.ProfileColumn

abstract class BaseProfileFragment : BaseFragment() {
    var profileColumn: ProfileColumn? = null
    open val isShowNext: Boolean = true
    open val nextText: String = ""

    var backVisibleEvent: SingleLiveEvent<Boolean>? = null
    var nextEnableEvent: SingleLiveEvent<Boolean>? = null
    var loadingEvent: SingleLiveEvent<Boolean>? = null
    var successEvent: SingleLiveEvent<ProfileColumn?>? = null

    var onBackClickEvent: SingleLiveEvent<Void>? = null
    var onSkipClickEvent: SingleLiveEvent<Void>? = null

    open fun onBackClick() {
        onBackClickEvent?.call()
    }

    open fun onSkipClick() {
        onSkipClickEvent?.call()
    }

    /**
     * Publishes whatever profileColumn the host set; this method does not fill it in.
     */
    fun onSuccess() {
        successEvent?.value = profileColumn
    }

    open fun onNextClick() {}
}
