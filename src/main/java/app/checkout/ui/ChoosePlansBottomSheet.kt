/*
 * Shows a bottom sheet where the user picks plans through a stack of steps kept in
 * ChoosePlansViewModel. Each factory method stores one kind of starting value in the arguments,
 * and onViewCreated turns those into initial steps after wiring the list, top bar and continue
 * button. The sheet then renders whatever the view model's LiveData emits, and the step at the top
 * of the stack decides how the adapter shows the items. Back pops a step and dismisses once the
 * stack is empty, while either purchase event opens PackageInfoSheetActivity and closes the sheet.
 */
package app.checkout.ui

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.checkout.ui.PlansUiState.PlansUiData
import app.fragment.BaseBottomSheetDialogFragment
import app.payment.plan.TrackingSource
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.CommonUtils
import app.ui3.getColor
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.view.SectionTitle
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.transaction.student.BundleContent
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_choose_plans.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChoosePlansBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment, so the step stack and the LiveData observed below belong to this
     * sheet instance.
     */
    private val viewModel: ChoosePlansViewModel by lazy {
        ViewModelProvider(this)[ChoosePlansViewModel::class.java]
    }
    /**
     * Numerator of the scroll speed. At 420 dpi, 150 / 420 ≈ 0.36 ms per pixel, so denser screens
     * scroll faster per pixel.
     */
    private val speedPerPixelFactor = 150F
    /**
     * Used as the peek height, so the sheet's collapsed state is already as tall as the screen.
     */
    private val screenHeightPx = CommonUtils.getScreenHeightPx()
    /**
     * One scroller is reused for every scroll request, and its targetPosition is reset each time
     * before it starts.
     */
    private val scroller by lazy {
        PlanSmoothScroller(requireContext())
    }
    /**
     * Only newInstanceByCheckoutCollectionId writes this list. Every other entry point reads an
     * empty list.
     */
    private val contentList: List<BundleContent> by lazy {
        arguments?.getParcelableArrayList("DATA_PARCELABLE_LIST") ?: emptyList()
    }
    /**
     * Falls back to TrackingSource.Qa when the arguments hold no value of that type.
     */
    private val purchaseContent: TrackingSource by lazy {
        arguments?.getSerializable("PURCHASE_CONTENT") as? TrackingSource ?: TrackingSource.Qa
    }

    /**
     * The top step's cache is cleared before the pop, so the step being left is the one cleaned.
     * Plans are then reloaded for the new top step.
     */
    fun onBackClick() {
        viewModel.cleanStackTopCache()
        viewModel.choosePlansStepStack.pop()
        if (viewModel.choosePlansStepStack.isEmpty()) {
            dismiss()
            return
        }
        updateTopIcon()
        viewModel.getPlans()
    }

    // Push the initial steps given by the arguments
    private fun restoreStepStack(bundle: Bundle) {
        // Steps are pushed in a fixed order, and the last one pushed becomes the top. Each factory
        // sets only one key, so one step is normally pushed.
        bundle.getParcelable<SubscriptionGroup>(SUBSCRIPTION_GROUP)?.let {
            viewModel.choosePlansStepStack.add(ChoosePlansViewModel.ChoosePlansStep.SubscriptionGroupData(it))
        }
        // getInt returns 0 for a missing key, so 0 means absent. A real id of 0 would push
        // nothing.
        bundle.getInt(PLAN_ID, 0).takeIf { it != 0 }?.let {
            viewModel.choosePlansStepStack.add(ChoosePlansViewModel.ChoosePlansStep.AddOn(it))
        }
        bundle.getInt(CHECKOUT_COLLECTION_ID, 0).takeIf { it != 0 }?.let {
            viewModel.choosePlansStepStack.add(ChoosePlansViewModel.ChoosePlansStep.CheckoutCollection(it))
        }
        // newInstanceByDordeMex stores the key itself as the value, so only that exact string
        // pushes this step.
        bundle.getString(STUDY_PLANET, "").takeIf { it == STUDY_PLANET }?.let {
            viewModel.choosePlansStepStack.add(ChoosePlansViewModel.ChoosePlansStep.DordeMexStep)
        }
        // Loads the plans for whichever step is now on top.
        viewModel.getPlans()
    }

    private fun setupViews() {
        // Plan taps go straight to the view model, and the view model's updated list flows back
        // through choosePlansList.
        recyclerView.adapter = PlanAdapter(object : PlanAdapter.PlanClickListener {
            override fun onPlanClick(plan: Plan) {
                viewModel.handlePlanClick(plan)
            }
        })
        recyclerView.addItemDecoration(
            VerticalSpacingDecoration(
                0, 16.dp(), 0, 16.dp()
            )
        )
        // The left icon always calls onBackClick. updateTopIcon only swaps its image between back
        // and close.
        topLayout.setup(
            SectionTitle.LeftIconTitle(
                title = getString(StringResourceIds.pricing_subscription_drawer),
                onClick = ::onBackClick
            )
        )
        continueBtn.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun onContinueClick(view: View) {
        // isSelected acts as the enabled flag. The list observer sets it to false when the
        // selected plan is the current subscription.
        if (!continueBtn.isSelected) {
            return
        }
        viewModel.continueButtonClick()
        updateTopIcon()
    }

    private fun observeData(viewModel: ChoosePlansViewModel) {
        viewModel.choosePlansList.observe(this, Observer {
            // Emissions are ignored while the stack is empty, because peek below needs a top step.
            if (it != null && viewModel.choosePlansStepStack.isNotEmpty()) {
                // When no item is selected, the button keeps its previous state.
                it.find { uiState -> uiState is PlansUiData && uiState.isSelected }
                    ?.let { selectedUiState ->
                        continueBtn.isSelected =
                            !(selectedUiState as PlansUiData).plan.isCurrentSubscription
                    }

                // The adapter is set in setupViews. Without it, the update is dropped.
                val adapter = recyclerView.adapter as PlanAdapter? ?: return@Observer
                // The top step is passed with the data so the adapter can render items for that
                // step.
                val currentStep = viewModel.choosePlansStepStack.peek()
                adapter.setData(it, currentStep)
            }
        })

        viewModel.scrollSelectedPlanToTop.observe(this, Observer {
            (recyclerView.layoutManager as LinearLayoutManager?)?.let { lm ->
                viewModel.choosePlansList.value
                    ?.takeIf { it.isNotEmpty() }?.let { plansList ->
                        lifecycleScope.launch {
                            // Wait for the list to update before scrolling
                            delay(100)
                            scroller.apply {
                                // Index of the selected item in the latest list. With
                                // SNAP_TO_START, the scroll stops with that row at the top.
                                targetPosition = plansList.indexOfFirst { it is PlansUiData && it.isSelected }
                                lm.startSmoothScroll(this)
                            }
                        }
                    }
            }
        })

        viewModel.isLoading.observe(this, Observer {
            // A null value counts as not loading.
            loadingView.visibleIf(it == true)
        })

        viewModel.purchaseCheckoutCollectionEvent.observe(this, Observer {
            it?.let {
                // A missing CONTENT_ID reads as 0, so 0 or any negative id becomes -1.
                val lessonId =
                    arguments?.getInt("CONTENT_ID")?.takeIf { id -> id > 0 } ?: -1
                PackageInfoSheetActivity.start(
                    requireActivity(),
                    it,
                    purchaseContent,
                    lessonId,
                    contentList
                )
                dismiss()
            }
        })

        viewModel.purchasePlanEvent.observe(this, Observer {
            it?.let {
                // A plan purchase passes only the plan event. No tracking source, lesson or
                // content list is sent.
                PackageInfoSheetActivity.start(requireActivity(), it)
                dismiss()
            }
        })

        viewModel.currentSelectedPlan.observe(this, Observer {
            it?.let {
                topLayout.updateDescription(it.name)
            }
        })

        viewModel.currentPageTitle.observe(this, Observer {
            it?.let {
                topLayout.updateTitle(it)
            }
        })
    }

    private fun updateTopIcon() {
        // With two or more steps, going back returns to an earlier step, so the arrow shows. With
        // one step, going back closes the sheet, so the close icon shows.
        topLayout.updateIcon(
            if (viewModel.choosePlansStepStack.size > 1) {
                DrawableIds.ic_arrow_back_black_24dp
            } else {
                DrawableIds.ic_close_black_24dp
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_choose_plans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        arguments?.let { restoreStepStack(it) }
        observeData(viewModel)
    }

    /**
     * The container is made transparent, and peekHeight is raised to the full screen height.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))
        behavior.peekHeight = screenHeightPx
    }

    private inner class PlanSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Custom value, Control the speed of scrolling
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // When no metrics are given, the divisor is 1, which gives 150 ms per pixel.
            return speedPerPixelFactor / (displayMetrics?.densityDpi?.toFloat() ?: 1F)
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    companion object {
        /**
         * These keys are shared by the factories and restoreStepStack, so both sides must use the
         * same strings.
         */
        const val CHECKOUT_COLLECTION_ID = "CHECKOUT_COLLECTION_ID"
        const val PLAN_ID = "PLAN_ID"
        const val SUBSCRIPTION_GROUP = "SUBSCRIPTION_GROUP"
        const val STUDY_PLANET = "STUDY_PLANET"

        fun newInstanceByCheckoutCollectionId(
            checkoutCollectionId: Int,
            purchaseContent: TrackingSource,
            contentId: Int = -1,
            list: List<BundleContent>? = null
        ): ChoosePlansBottomSheet {
            return ChoosePlansBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(CHECKOUT_COLLECTION_ID, checkoutCollectionId)
                    putInt("CONTENT_ID", contentId)
                    putSerializable("PURCHASE_CONTENT", purchaseContent)
                    // A null list is stored as null and later read back as an empty list.
                    putParcelableArrayList("DATA_PARCELABLE_LIST", list?.let { ArrayList(it) })
                }
            }
        }

        fun newInstanceByPlanId(planId: Int): ChoosePlansBottomSheet {
            return ChoosePlansBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(PLAN_ID, planId)
                }
            }
        }

        fun newInstanceByDordeMex(): ChoosePlansBottomSheet {
            return ChoosePlansBottomSheet().apply {
                arguments = Bundle().apply {
                    // The value is the key itself. restoreStepStack pushes its step only when it
                    // finds exactly this string.
                    putString(STUDY_PLANET, STUDY_PLANET)
                }
            }
        }

        fun newInstanceBySubscriptionGroup(subscriptionGroup: SubscriptionGroup): ChoosePlansBottomSheet {
            return ChoosePlansBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(SUBSCRIPTION_GROUP, subscriptionGroup)
                }
            }
        }
    }
}
