/*
 * Shows a dialog that offers two pause lengths from the preview list, shows the current expiry
 * date and remembers which cycle the user taps. The expiry string and previews come in through the
 * arguments of createInstance and are read back in onViewCreated. The 1-based choice sits in
 * selectedCycle, which is saved on recreation, restored in onCreate and applied again once the
 * view exists. Pause hands the choice to an activity-scoped PauseSubscriptionViewModel and closes
 * the dialog; cancel only closes it.
 */
package billinghistory

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.resources.AppResources
import app.ui3.getHighlightedString
import app.ui3.getFormatYearDate
import co.gallara.datamodel.model.transaction.student.googleIAP.PreviewPausedResult
import java.util.ArrayList

class PauseSubscriptionDialog : DialogFragment() {

    companion object {
        const val FRAGMENT_TAG = "PauseSubscriptionDialog"
        private const val BUNDLE_KEY_EXPIRE_AT = "BUNDLE_KEY_EXPIRE_AT"
        private const val BUNDLE_KEY_BILLING_CYCLE = "BUNDLE_KEY_BILLING_CYCLE"
        private const val BUNDLE_KEY_SELECTED_CYCLE = "BUNDLE_KEY_SELECTED_CYCLE"

        /**
         * Packs the expiry string and the previews into the arguments Bundle, so that they survive
         * when the framework recreates the fragment.
         */
        fun createInstance(expireAt: String, previewPausedResults: ArrayList<PreviewPausedResult>): PauseSubscriptionDialog {
            return PauseSubscriptionDialog().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_EXPIRE_AT, expireAt)
                    putParcelableArrayList(BUNDLE_KEY_BILLING_CYCLE, previewPausedResults)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the cycle posted in onPauseClicked reaches observers outside this
     * dialog; it is first created on that click.
     */
    private val viewModel: PauseSubscriptionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PauseSubscriptionViewModel::class.java)
    }

    private var expireAt: String = ""

    private var billingCycles: ArrayList<PreviewPausedResult> = ArrayList()

    /**
     * Null until a cycle is tapped or restored; while it is null, the pause click does nothing.
     */
    private var selectedCycle: Int? = null

    private fun getCycleLabel(index: Int): String {
        // If the list is shorter than the index, the index itself gives the count: with an empty
        // list, index 1 reads as 2 months.
        val months = try {
            billingCycles[index].perMonths
        } catch (e: IndexOutOfBoundsException) {
            index + 1
        }
        // Only counts above 1 take the plural resource, so 0 and 1 both use time_month.
        val label =
            if (months > 1) getString(AppResources.StringResourceIds.time_months)
            else getString(AppResources.StringResourceIds.time_month)
        return "$months $label"
    }

    private fun getContinueHint(index: Int): String {
        // A missing preview puts an empty date into the hint instead of failing.
        val formatDate = try {
            getFormatYearDate(billingCycles[index].continueAt)
        } catch (e: IndexOutOfBoundsException) {
            ""
        }
        return getString(
            AppResources.StringResourceIds.billing_history_pause_hint0,
            formatDate
        )
    }

    private fun buildDescription(expireAt: String): SpannableStringBuilder {
        // An empty expiry skips date formatting, and the same formatted date is then passed as the
        // part to colour with text80.
        val formatDate = if (expireAt.isEmpty()) "" else getFormatYearDate(expireAt)
        val desc = getString(
            AppResources.StringResourceIds.billing_history_pause_desc,
            formatDate
        )
        return getHighlightedString(
            desc,
            if (expireAt.isNotEmpty()) getFormatYearDate(expireAt) else "",
            AppResources.ColorRes2.text80
        )
    }

    // cycle is 1-based, billingCycles is indexed from 0
    private fun selectCycle(cycle: Int) {
        selectedCycle = cycle
        // At most one of the two cycle views is selected, and only for cycle 1 or 2.
        requireView().findViewById<TextView>(AppResources.ViewIds.billingSingleCycle).isSelected = cycle == 1
        requireView().findViewById<TextView>(AppResources.ViewIds.billingDoubleCycle).isSelected = cycle == 2
        // Marks the pause button as ready once any cycle is chosen; nothing here clears it again.
        requireView().findViewById<TextView>(AppResources.ViewIds.pauseButton).isSelected = true
        // Converts to a list index, so cycle 2 reads billingCycles[1].
        requireView().findViewById<TextView>(AppResources.ViewIds.continueDateHint).text = getContinueHint(cycle - 1)
        requireView().findViewById<TextView>(AppResources.ViewIds.continueDateHint).visibility = View.VISIBLE
    }

    private fun onSingleCycleClicked(view: View) {
        selectCycle(1)
    }

    private fun onDoubleCycleClicked(view: View) {
        selectCycle(2)
    }

    private fun onPauseClicked(view: View) {
        // With no selection, the tap is ignored and the dialog stays open.
        selectedCycle?.let {
            // Posts the 1-based cycle number, not a field from the preview.
            viewModel.onPauseButtonClick(it)
            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the dialog is built so that the style takes effect.
        this.setStyle(STYLE_NORMAL, AppResources.StyleResources.fixed_width_transparent_dialog)

        // Runs only on recreation; a first launch relies on the arguments alone.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(AppResources.LayoutIds.fragment_pause_subscription_dialog, container, false)
    }

    // Runs before the view exists; the selection is applied in onViewCreated
    private fun restoreArguments(savedInstanceState: Bundle) = savedInstanceState.run {
        // Bundle.getInt returns 0 for a missing key, so containsKey keeps "no selection" distinct
        // from cycle 0.
        selectedCycle = if (containsKey(BUNDLE_KEY_SELECTED_CYCLE)) getInt(BUNDLE_KEY_SELECTED_CYCLE) else null
        expireAt = getString(BUNDLE_KEY_EXPIRE_AT) ?: ""
        billingCycles = getParcelableArrayList(BUNDLE_KEY_BILLING_CYCLE) ?: ArrayList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only when set, which matches the containsKey check on restore.
        selectedCycle?.let {
            outState.putInt(BUNDLE_KEY_SELECTED_CYCLE, it)
        }
        outState.putString(BUNDLE_KEY_EXPIRE_AT, expireAt)
        outState.putParcelableArrayList(BUNDLE_KEY_BILLING_CYCLE, billingCycles)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read again on each view creation and replace the values restored in
        // onCreate, so in practice only selectedCycle depends on the saved state.
        arguments?.run {
            expireAt = getString(BUNDLE_KEY_EXPIRE_AT) ?: ""
            billingCycles = getParcelableArrayList(BUNDLE_KEY_BILLING_CYCLE) ?: ArrayList()
        }
        requireView().findViewById<TextView>(AppResources.ViewIds.nextSubscriptionDateTextBeforePause).text = buildDescription(expireAt)
        requireView().findViewById<TextView>(AppResources.ViewIds.billingSingleCycle).text = getCycleLabel(0)
        requireView().findViewById<TextView>(AppResources.ViewIds.billingDoubleCycle).text = getCycleLabel(1)

        bindCycleClicks()
        // A restored selection is applied only here, because selectCycle needs the view.
        selectedCycle?.let { selectCycle(it) }
        requireView().findViewById<TextView>(AppResources.ViewIds.pauseButton).setOnClickListener { onPauseClicked(it) }
        requireView().findViewById<TextView>(AppResources.ViewIds.cancelButton).setOnClickListener { onCancelClicked(it) }
    }

    private fun bindCycleClicks() {
        requireView().findViewById<TextView>(AppResources.ViewIds.billingSingleCycle).setOnClickListener { onSingleCycleClicked(it) }
        requireView().findViewById<TextView>(AppResources.ViewIds.billingDoubleCycle).setOnClickListener { onDoubleCycleClicked(it) }
    }

}
