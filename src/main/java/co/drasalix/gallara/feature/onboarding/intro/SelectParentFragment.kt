/*
 * Lets the user choose between the student and parent paths during onboarding. The choice is
 * written into an OnboardingIntroViewModel scoped to the activity, so later onboarding screens in
 * the same activity read the same value. The screen then moves to region selection in sign-up
 * mode. Tracking events are sent on the role tap and each time the page resumes.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.core.common.R
import app.analytics.onboarding.OnboardingTracker
import app.fragment.BaseFragment
import onboarding.intro.OnboardingIntroViewModel

class SelectParentFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; the click handlers that reach selectRole only exist after that,
     * so it is never read uninitialized.
     */
    private lateinit var viewModel: OnboardingIntroViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity rather than this fragment, so the role outlives this screen after
        // navigation.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.back)
            .setOnClickListener { requireActivity().onBackPressed() }

        requireView().findViewById<ConstraintLayout>(R.id.studentGroup)
            .setOnClickListener {
                selectRole(false)
            }

        requireView().findViewById<ConstraintLayout>(R.id.parentGroup)
            .setOnClickListener {
                selectRole(true)
            }
    }

    private fun selectRole(isParent: Boolean) {
        // A quick second tap can arrive after navigation has left this screen. The destination
        // check makes that tap do nothing, instead of asking the controller for an action the new
        // destination does not have, which would throw.
        if (findNavController().currentDestination?.id == R.id.selectParent) {
            // The role is stored before navigating, so the next screen already sees it.
            viewModel.isParent = isParent
            // 2 is the sign-up mode of the region selection screen
            val action = SelectParentFragmentDirections.actionSelectParentToSelectRegion(2)
            findNavController().navigate(action)
            OnboardingTracker.trackRoleClick(isParent)
        }
    }

    override fun onAfterResume() {
        // Fires on every resume, including when the user returns here with back.
        OnboardingTracker.trackRolePageEnter()
    }
}
