/*
 * Onboarding step where the user picks the student or parent role. The choice lives in an
 * EditProfileViewModel shared through the activity, so it is restored into the two selection views
 * whenever this view is recreated. Tapping a group selects it, clears the other and enables next
 * through nextEnableEvent. The next click tracks the role and asks the view model to save it. The
 * view model's success event then calls onSuccess, and its loading state is forwarded to
 * loadingEvent.
 */
package onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.onboarding.OnboardingTracker
import app.profile.BaseProfileFragment
import app.profile.ProfileRepository
import app.resources.LayoutIds
import app.resources.ViewIds
import architecture.ViewModelFactory
import co.drasalix.gallara.view.CustomSelectionView
import co.drasalix.gallara.viewmodel.EditProfileViewModel

class SelectParentFragment : BaseProfileFragment() {

    override fun trackPageEnter() {
        OnboardingTracker.trackRolePageEnter()
    }

    /**
     * Scoped to the activity rather than the fragment, so isParent outlives this fragment's view
     * and is seen by other fragments of the same activity.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance())
        }).get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_select_parent, container, false)
    }

    override fun onNextClick() {
        // A role never chosen is tracked as student (false).
        val isParent = viewModel.isParent ?: false
        OnboardingTracker.trackRoleClick(isParent)

        viewModel.updateIsParent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CustomSelectionView>(ViewIds.studentGroup)
                .setOnClickListener(::onStudentGroupClick)

        requireView().findViewById<CustomSelectionView>(ViewIds.parentGroup)
                .setOnClickListener(::onParentGroupClick)

        // Restores an earlier choice. When isParent is null, neither view is selected and
        // nextEnableEvent is not touched here.
        viewModel.isParent?.apply(::setParentRole)

        observeViewModel(viewModel)
    }

    private fun observeViewModel(viewModel: EditProfileViewModel) {
        // Observed with viewLifecycleOwner, so observers end with the view and are not duplicated
        // when the view is rebuilt.
        viewModel.updateSuccessEvent.observe(viewLifecycleOwner, Observer {
            onSuccess()
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            loadingEvent?.value = it
        })
    }

    private fun onStudentGroupClick(view: View) {
        setParentRole(false)
    }

    private fun onParentGroupClick(view: View) {
        setParentRole(true)
    }

    private fun setParentRole(isParent: Boolean) {
        viewModel.isParent = isParent

        requireView().findViewById<CustomSelectionView>(ViewIds.studentGroup)
                .setIsSelect(!isParent)

        requireView().findViewById<CustomSelectionView>(ViewIds.parentGroup)
                .setIsSelect(isParent)

        // Either role completes the step, so next is enabled whichever group was tapped.
        nextEnableEvent?.value = true
    }
}
