/*
 * Handles the confirm button of the onboarding leave dialog. It acts only while the navigation
 * controller is on the region-selection screen: there it clears the view model's leave-dialog flag
 * and pops the back stack.
 */
package co.drasalix.gallara.feature.onboarding.intro

import androidx.navigation.NavController
import app.dialog.DialogCallback
import app.resources.ViewIds

class LeaveDialogListener(private val controller: NavController, private val activity: OnboardingIntroActivity) : DialogCallback() {
    override fun onConfirmClick() {
        if (controller.currentDestination?.id == ViewIds.selectRegion) {
            activity.viewModel.shouldShowDialogWhenLeave = false
            controller.popBackStack()
        }
    }
}
