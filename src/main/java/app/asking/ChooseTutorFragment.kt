/*
 * Shows a bottom sheet for picking a tutor. A fragment-scoped AlteRelViewModel, built from a
 * config object that reads the activity-scoped AskingViewModel, loads tutors into a RecyclerView
 * whose adapter callbacks route back to it. A chosen tutor is written to the shared model and the
 * sheet closes; a purchase event opens the shop.
 */
package app.asking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.config2.AppPrefs.UiHidePrefs
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui3.NavigationUtils
import app.ui3.RedirectManager
import architecture.ViewModelFactory
import co.drasalix.gallara.feature.qa.asking.BaseBottomLoadingView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChooseTutorFragment : BaseBottomSheetDialogFragment() {
    /**
     * Fields are copied from sharedViewModel once, when this object is first built; only
     * isAskPublicEnabled is read on each access. With no subject selected, subjectId is -1.
     */
    internal val stateModel by lazy {
        object : AlteRelViewModel.TutorConfigs {
            private var askPublic = false

            override val subjectId: Int = sharedViewModel.subjectSelection.data?.id ?: -1

            override val selectedTutor: AlteRelPlaceholder? =
                sharedViewModel.tutorSelection.data

            override val isAutoPublishEnabled: Boolean = !UiHidePrefs.hideAutoPublishSwitch

            override val isAutoPublishChecked: Boolean = sharedViewModel.isAutoPublish

            override val isAskPublicEnabled: Boolean
                get() = askPublic
        }
    }
    private val viewModel by lazy {
        // The factory runs only when no AlteRelViewModel is stored for this fragment; first access
        // also builds stateModel and sharedViewModel, so an attached activity is required.
        val factory = ViewModelFactory {
            AlteRelViewModel(
                requireActivity().application,
                stateModel
            )
        }
        ViewModelProvider(this, factory).get(AlteRelViewModel::class.java)
    }
    /**
     * Activity scope lets the tutor chosen here outlive this sheet once it is dismissed.
     */
    internal val sharedViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AskingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_question_choose_tutor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the observers, because the dataLoaded observer casts the adapter to
        // QuestionTutorAdapter.
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        setupRecyclerView(recyclerView)

        val loading = requireView().findViewById<BaseBottomLoadingView>(ViewIds.baseBottomLoading)
        loading.setup(requireActivity(), viewModel) {
            viewModel.retry()
        }
        observeViewModel()
        observePurchase()
        viewModel.start()
    }

    private fun observeViewModel() {
        viewModel.selected.observe(this, Observer {
            // Null is ignored; otherwise the tutor goes to the shared model and the sheet closes.
            it ?: return@Observer
            sharedViewModel.selectDesignatedTutor(it)
            dismiss()
        })
        viewModel.dataLoaded.observe(this, Observer {
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            (recyclerView.adapter as QuestionTutorAdapter).setData(viewModel.uiModels)
        }
        )
        viewModel.openProfileEvent.observe(this, Observer {
            it ?: return@Observer
            // Only positive ids open a profile; 0 or below is dropped.
            it.userId.takeIf { id -> id > 0 }?.let { id ->
                NavigationUtils.openStaticTutorProfile(context, id)
            }
        })
        viewModel.getLoadingStateEvent().observe(this, Observer {
            // The title shows only when the state equals 2; null or any other value hides it.
            val visible = it != null && it == 2
            val txtTitle = requireView().findViewById<TextView>(ViewIds.title)
            ViewUtils.visibleIf(txtTitle, visible)
        })
    }

    private fun observePurchase() {
        viewModel.purchaseEvent.observe(this, Observer { _ ->
            activity?.takeIf { !it.isFinishing }?.let {
                RedirectManager.redirectToGallaraShop(it as BaseActivity)
            }
            dismiss()
        })
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun handleAutoPublishChanged(button: CompoundButton?, b: Boolean) {
        // The shared flag is set as well, because stateModel copied isAutoPublishChecked only when
        // it was built.
        viewModel.setAutoPublish(b)
        sharedViewModel.isAutoPublish = b
    }

    private fun setupRecyclerView(view: RecyclerView) {
        // Adapter callbacks forward selection and profile taps to viewModel and switch changes to
        // handleAutoPublishChanged.
        val adapter = QuestionTutorAdapter(viewModel.currentTutorId)
        adapter.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, b ->
            handleAutoPublishChanged(button, b)
        }
        adapter.selectTutorAction = {
            viewModel.select(it)
        }
        adapter.openProfileAction = {
            viewModel.openProfile(it)
        }
        view.adapter = adapter
        view.addItemDecoration(QuestionTutorAdapter.DividerDecoration)
    }

    companion object {
        fun newInstance() = ChooseTutorFragment()
    }
}
