/*
 * A bottom sheet that lists special-offer plans under a countdown to the offer's due date.
 * onViewCreated subscribes to the activity-scoped HomeViewModel, asks it for the cached plans, and
 * then builds the list and the timer. When plans arrive they fill the adapter, and the first
 * plan's due date starts the countdown. An error event shows an error dialog that closes the
 * sheet. Tapping a plan opens either a plan chooser or the package info, records the tap and
 * dismisses the sheet.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.onboarding.OnboardingTracker
import app.checkout.ui.ChoosePlansBottomSheet
import co.drasalix.gallara.view.SpacingItemDecoration
import app.fragment.BaseBottomSheetDialogFragment
import app.payment.plan.PlanListAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.showErrorDialog
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.transaction.student.Plan

class SpecialOfferDialogFragment : BaseBottomSheetDialogFragment() {

    private var specialOfferDueDate: String? = null
    private var countDownTimer: PricingOfferCountdown? = null
    /**
     * Scoped to the activity, so this sheet shares its HomeViewModel instance with anything else
     * that requests it from the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    companion object {
        fun newInstance() = SpecialOfferDialogFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_special_offer_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers deliver values only once the fragment is started, so the adapter and timer
        // built in setupRecyclerView exist before the first plans reach the observer.
        observeViewModel(viewModel)
        viewModel.getCacheSpecialOfferPlans()
        setupRecyclerView()
    }

    /**
     * Each tick writes the four numbers and their four labels into the view, so the view must
     * still exist while the timer is running.
     */
    private fun initCountDownTimer() {
        countDownTimer = PricingOfferCountdown(
            callback = object : PricingOfferCountdown.TimerTextCallback {
                override fun onTimerTextChange(
                    day: Long,
                    hours: Long,
                    minutes: Long,
                    seconds: Long,
                    dayText: String,
                    hourText: String,
                    minText: String,
                    secText: String
                ) {
                    view!!.findViewById<TextView>(ViewIds.day).text = day.toString()
                    view!!.findViewById<TextView>(ViewIds.hour).text = hours.toString()
                    view!!.findViewById<TextView>(ViewIds.min).text = minutes.toString()
                    view!!.findViewById<TextView>(ViewIds.sec).text = seconds.toString()
                    view!!.findViewById<TextView>(ViewIds.dayText).text = dayText
                    view!!.findViewById<TextView>(ViewIds.hourText).text = hourText
                    view!!.findViewById<TextView>(ViewIds.minText).text = minText
                    view!!.findViewById<TextView>(ViewIds.secText).text = secText
                }
            }
        )
    }

    /**
     * Cancelling here stops the timer from calling back into a view that is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancelTimer()
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerView)
        val planListAdapter = PlanListAdapter()
        // Plan taps are routed to onPlanClick, which decides between the chooser and the package
        // info.
        planListAdapter.planClickAction = ::onPlanClick
        recyclerView.adapter = planListAdapter
        recyclerView.addItemDecoration(SpacingItemDecoration(16.dp, 0, 16.dp, 24.dp))
        // The plans observer starts the timer through a null-safe call, so if the timer were not
        // created at this point, the countdown would not start.
        initCountDownTimer()
    }

    private fun observeViewModel(viewModel: HomeViewModel) {
        viewModel.specialOfferPlans.observe(this, Observer { plans ->
            if (plans != null) {
                val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerView)
                bindSpecialOffers(recyclerView, plans)
                // Only the first plan's due date drives the countdown; the due dates of the other
                // plans are ignored.
                specialOfferDueDate = plans.first().specialOfferDueDate.orEmpty()
                countDownTimer?.startCountDownTimer(specialOfferDueDate)
            }
        })

        viewModel.errorEvent.observe(this, Observer { message ->
            if (message != null) {
                // Closing the error dialog also dismisses this sheet.
                showErrorDialog(requireActivity(), message) { dismiss() }
            }
        })
    }

    private fun onPlanClick(plan: Plan) {
        // When a plan has more plans, the chooser is opened by plan id; otherwise the package info
        // opens for the plan itself. Tracking and dismissal run in both cases.
        if (plan.hasMorePlans) {
            showPlanDialog(plan.id)
        } else {
            openPackageInfo(plan)
        }
        OnboardingTracker.trackSpecialOfferPlanClick(plan.id)
        dismiss()
    }

    private fun showPlanDialog(planId: Int) {
        val dialog = ChoosePlansBottomSheet.newInstanceByPlanId(planId)
        // The chooser is shown on the activity's fragment manager rather than this sheet's child
        // manager, so it stays up after dismiss() closes this sheet.
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    private fun bindSpecialOffers(view: RecyclerView, items: List<Plan>) {
        (view.adapter as PlanListAdapter).setData(items)
    }

    private fun openPackageInfo(specialOffer: Plan) {
        // The package info is started from this fragment with the tapped plan.
        PackageInfoSheetActivity.start(this, specialOffer)
    }
}
