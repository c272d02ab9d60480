/*
 * Shows the subject choices of profile setup as a selectable list and, on Next, hands that list to
 * a view model scoped to the activity, so other fragments of that activity that ask for the same
 * view model class share its state. onViewCreated installs the adapter first, then requests the
 * subjects and observes the view model. Loaded lists replace the adapter data, loading state goes
 * to loadingEvent, and a successful update calls onSuccess. Selection changes from the adapter are
 * pushed to nextEnableEvent.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.onboarding.OnboardingTracker
import architecture.ViewModelFactory
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import app.config2.AppPrefs
import co.drasalix.gallara.view.SpacingItemDecoration
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp

class EditProfileSubjectsFragment : BaseProfileFragment() {

    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance()) },
        ).get(EditProfileViewModel::class.java)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).run {
            adapter = SelectSubjectsAdapter {
                // Receives whether any row is still selected after each tap; when nextEnableEvent
                // is null the value is dropped.
                nextEnableEvent?.setValue(it)
            }
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    dp(16),
                )
            )
        }
    }

    private fun updateSubjectList(recyclerView: RecyclerView, itemList: List<SubjectUiModel>) {
        (recyclerView.adapter as SelectSubjectsAdapter).setData(itemList)
    }

    private fun observeViewModel(viewModel: EditProfileViewModel) {
        viewModel.run {
            getSubjectsEvent.observe(viewLifecycleOwner) {
                if (it != null) updateSubjectList(requireView().findViewById(ViewIds.recyclerView), it)
            }
            updateSuccessEvent.observe(viewLifecycleOwner) {
                onSuccess()
            }
            isLoading.observe(viewLifecycleOwner) {
                loadingEvent?.setValue(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_select_subjects, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModel.getSubjects()
        observeViewModel(viewModel)
    }

    private fun setupViews() {
        // Sets the starting Next state from the view model's chosenSubjects before any list loads:
        // if no item has isSelect set, the value sent is false.
        nextEnableEvent?.setValue(viewModel.chosenSubjects.any { it.isSelect })
        setupRecyclerView()
        requireView().findViewById<TextView>(ViewIds.desc).text = getString(
            if (AppPrefs.isParent)
                StringResourceIds.onboarding_setup_parent_subject
            else
                StringResourceIds.onboarding_setup_student_subject
        )
    }

    override fun onNextClick() {
        val adapter = (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as SelectSubjectsAdapter)
        val subjects = adapter.subjectUis
        // The adapter's whole list goes to updateSubjects, and each item carries the isSelect flag
        // that the adapter toggled in place.
        viewModel.updateSubjects(subjects)
        OnboardingTracker.trackSetupSubjectNextClick(subjects.map { it.subjectCategory.name })
    }
}
