/*
 * Bottom sheet that lists the ask types available for the current question and passes a tap to the
 * AskingViewModel shared with the host activity. The list adapter is installed in onViewCreated
 * and filled again in each onResume. Instant match and competition choices go to the view model
 * and close the sheet. Choose tutor first checks the remaining designate quota, and a locked type
 * shows a dialog that leads to the packages list.
 */
package app.asking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.config2.AppPrefs
import app.ui3.AskRouter
import app.ui3.BranchNavigator
import app.ui3.getColor
import architecture.ViewModelFactory
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.question.QuestionType
import com.google.android.material.bottomsheet.BottomSheetDialog

class QuestionAskTypeFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this sheet and its host work on one AskingViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            AskingViewModel(activity!!.application)
        }).get(AskingViewModel::class.java)
    }

    /**
     * Computed once per fragment instance, so later subject changes are not seen. It needs the
     * subject to allow competition, where a null subject gives false, and the hide preference to
     * be off.
     */
    private val competitionEnabled: Boolean by lazy {
        val subject = viewModel.subjectSelection.data

        val notHidden: Boolean = subject?.isShowCompetition ?: false
                && !AppPrefs.UiHidePrefs.hideCompetitionProcess

        notHidden &&
                when {
                    // With those checks passing, a new ask with no question gives true, an
                    // existing competition question gives true, and any other question type gives
                    // false.
                    AskDetails.getInstance()?.question == null -> true
                    AskDetails.getInstance()?.question?.questionType == QuestionType.COMPETITION -> true
                    else -> false
                }
    }

    companion object {
        fun newInstance() = QuestionAskTypeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_question_ask_type, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so the adapter cast in populateAskTypes finds the
        // AskTypeAdapter installed there.
        val rv = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        populateAskTypes(rv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        setupRecyclerView(rv)
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))
    }

    /**
     * call when showing the page.
     * we can update the [AskType] content or remove content here
     */
    private fun populateAskTypes(rv: RecyclerView) {
        val adapter = rv.adapter as AskTypeAdapter

        val allData = mutableListOf<AskType>().apply {
            // Each show resets the shared INSTANT_MATCH lock flag to false. Types are listed as
            // instant match, choose tutor, then competition only when it is enabled.
            add(AskType.INSTANT_MATCH.apply { isLocked = false })
            add(AskType.CHOOSE_TUTOR)
            if (competitionEnabled) add(AskType.TUTOR_COMPETITION)
        }

        adapter.setData(allData)
    }

    private fun handleChooseTutor() {
        when {
            // Only a positive remaining count opens the choose-tutor page and closes the sheet;
            // zero or less shows the out-of-quota dialog and leaves the sheet open.
            AppPrefs.SubscriptionPrefs.remainDesignateCount > 0 -> {
                viewModel.showChooseTutorPageEvent.call()
                dismiss()
            }
            else -> AskRouter.showOutOfDesignatedQuotaDialog(requireActivity(), null)
        }
    }

    private fun onAskTypeSelected(askType: AskType) {
        // Dispatches on the numeric type; only instant match checks the lock flag, and when it is
        // locked the unlock dialog appears instead of a selection.
        when (askType.type) {
            AskType.TYPE_INSTANT_MATCH -> {
                if (askType.isLocked) handleLockedType() else handleInstantMatch()
            }
            AskType.TYPE_TUTOR_COMPETITION -> handleCompetitionTutor()
            AskType.TYPE_CHOOSE_TUTOR -> handleChooseTutor()
        }
    }

    private fun handleInstantMatch() {
        viewModel.selectInstantMatch()
        dismiss()
    }

    private fun handleLockedType() {
        showLockedDialog()
    }

    private fun handleCompetitionTutor() {
        viewModel.selectCompetitionTutor()
        dismiss()
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        rv.adapter = object : AskTypeAdapter() {
            override fun onItemClick(data: AskType) {
                onAskTypeSelected(data)
            }
        }
        rv.addItemDecoration(BottomDividerDecoration(topSpacing = 20, bottomSpacing = 20))
    }

    private fun showLockedDialog() {
        ImageDialogFragment.getBuilder()
            .setImageRes(DrawableIds.ic_img_dialog_unlock)
            .setTitle(StringResourceIds.locked_dialog_title)
            .setDescription(StringResourceIds.locked_dialog_desc)
            .setPositiveButtonText(StringResourceIds.locked_dialog_btn)
            .setDismissText(StringResourceIds.common_not_now)
            .setActionListener(object : DialogCallback() {
                // The packages list opens only when the host is a BaseActivity; otherwise
                // confirming does nothing.
                override fun onConfirmClick() {
                    (requireActivity() as? BaseActivity)?.let {
                        BranchNavigator.navigateTo(it, BranchTarget.TargetPage.PACKAGES_LIST)
                    }
                }
            })
            .buildAllowingStateLoss(childFragmentManager, null)
    }
}
