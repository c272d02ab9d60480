/*
 * Onboarding step where the user ranks options by dragging rows of a PrioritizedOptionsAdapter,
 * driven by an ItemTouchHelper that allows vertical drags only and no swipes. The starting order
 * comes from an activity-scoped EditProfileViewModel. On Next, the current order is sent back to
 * that view model and tracked by its type keys. The fragment then waits on the view model's
 * success and loading events and passes the loading state on to the base fragment's loadingEvent.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import co.drasalix.gallara.view.SpacingItemDecoration
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.viewmodel.EditProfileViewModel

class PrioritizedOptionsFragment : BaseProfileFragment() {
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val adapter = recyclerView.adapter as PrioritizedOptionsAdapter
                // The list is changed and the move announced in the same step, so the adapter data
                // and the displayed rows stay aligned while the drag goes on.
                val sourceIndex = viewHolder.absoluteAdapterPosition
                val targetIndex = target.absoluteAdapterPosition

                adapter.moveItem(sourceIndex, targetIndex)
                adapter.notifyItemMoved(sourceIndex, targetIndex)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        })
    }

    private val profileViewModel: EditProfileViewModel by lazy {
        // The factory builds the view model only if the activity has none yet; otherwise the
        // existing activity-scoped instance is reused.
        ViewModelProvider(requireActivity(), ViewModelFactory {
            EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance())
        }).get(EditProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_prioritized_options, container, false)

    override fun onNextClick() {
        val adapter = requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as PrioritizedOptionsAdapter
        val options = adapter.getPrioritizedOptions()
        profileViewModel.updatePrioritizedOptions(options)

        // Example: after QaOption is dragged to the top of [RcOption, CourseOption, QaOption], the
        // view model receives that order and the tracker gets ["qa", "rc", "course"].
        OnboardingTracker.trackSetupRankingNextClick(options.map { it.type })
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // Passing touchHelper::startDrag forces the lazy helper to be created here, and the
            // helper is attached to this same RecyclerView below.
            adapter = PrioritizedOptionsAdapter(touchHelper::startDrag).apply {
                setData(profileViewModel.prioritizedOptions)
            }

            addItemDecoration(SpacingItemDecoration(0, 0, 0, dp(16)))
        }

        touchHelper.attachToRecyclerView(requireView().findViewById(ViewIds.recyclerView))
    }

    private fun setupViews() {
        setupRecyclerView()

        requireView().findViewById<TextView>(ViewIds.desc).setText(getString(if(AppPrefs.isParent)  StringResourceIds.onboarding_setup_parent_title else  StringResourceIds.onboarding_setup_student_title))
    }

    private fun observeViewModel(model: EditProfileViewModel) {
        model.updateSuccessEvent.observe(viewLifecycleOwner, Observer {
            onSuccess()
        })
        model.isLoading.observe(viewLifecycleOwner, Observer {
            loadingEvent?.value = it
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next is enabled at once, without waiting for any drag, so the starting order can be
        // submitted as it is.
        nextEnableEvent?.value = true

        setupViews()
        observeViewModel(profileViewModel)
    }
}
