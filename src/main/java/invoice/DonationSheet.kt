/*
 * Shows a full-height bottom sheet where the user picks one donation code from AppPrefs.loveCodes
 * and sets a toggle, then returns the choice to the host activity. The sheet reads the
 * activity-scoped InvoiceViewModel, whose latest invoice info preselects the matching code and the
 * toggle's starting state. Continue builds an InvoiceInfo, sets it as a RESULT_OK extra, then
 * dismisses. Dismissing or cancelling the sheet also finishes the activity.
 */
package invoice

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.camera.getScreenHeight
import app.config2.AppPrefs
import app.fragment.BaseBottomSheetDialogFragment
import app.ui3.getColor
import co.drasalix.gallara.view.SectionTitle
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.LoveCode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import course.list.SelectionItem
import course.list.SelectionListAdapter
import kotlinx.android.synthetic.main.fragment_donation_sheet_dialog.view.*

class DonationSheet : BaseBottomSheetDialogFragment() {

    // Scoped to the activity, so this sheet shares the InvoiceViewModel instance that the host
    // activity holds.
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(InvoiceViewModel::class.java)
    }

    // Read again on each access. Null means there is no previous invoice, so no code is
    // preselected and the toggle starts off.
    private val latestInvoice: InvoiceInfo?
        get() {
            return viewModel.latestInvoiceInfo
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_donation_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().topLayout.setup(SectionTitle.LeftIconTitle(getString(R.string.tweinvoice_donate)) { dismiss() })
        setupDonationList(requireView().donationRecyclerView)
        requireView().continueButton.setOnClickListener(::onContinueClicked)
        requireView().toggle.isSelected = latestInvoice?.autoBroughtIn ?: false
        requireView().toggleArea.setOnClickListener(::onToggleClicked)
    }

    // The peek height equals the screen height and the state is expanded, so the sheet opens fully
    // instead of partway.
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(R.color.transparent))
        behavior.peekHeight = getScreenHeight()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setOnCancelListener(::onCancelRequested)
    }

    // Closing the sheet always ends the host activity. submitResult also reaches this path, after
    // it sets the result.
    override fun dismiss() {
        super.dismiss()
        requireActivity().finish()
    }

    // Only the first item with isFilter set is used. If no item is selected, or its code is null,
    // nothing happens.
    private fun onContinueClicked(view: View) {
        val adapter = requireView().donationRecyclerView.adapter as SelectionListAdapter
        val item = adapter.data.firstOrNull { it.isFilter }
        item?.code?.also(::submitResult)
    }

    private fun onToggleClicked(view: View) {
        requireView().toggle.apply {
            isSelected = !isSelected
        }
    }

    // setResult must come before dismiss, because dismiss finishes the activity and delivers this
    // result to its caller.
    private fun submitResult(code: String) {
        val invoiceInfo = InvoiceInfo(
            category = "donated_invoice",
            autoBroughtIn = requireView().toggle.isSelected,
            loveCode = code,
        )

        with(requireActivity()) {
            setResult(Activity.RESULT_OK,
                Intent().apply {
                    putExtra("INVOICE_INFO", invoiceInfo)
                }
            )
        }
        dismiss()
    }

    private fun setupDonationList(view: RecyclerView) {
        // The Continue button is enabled only while the adapter reports a selection.
        val adapter = SelectionListAdapter(object : SelectionListAdapter.SelectionListener {
            override fun onSelectChanged(selected: Boolean) {
                requireView().continueButton.isEnabled = selected
            }
        })
        adapter.setData(buildSelectionItems(AppPrefs.loveCodes))
        view.adapter = adapter
    }

    // A back press or an outside tap finishes the activity without setting a result.
    private fun onCancelRequested(dialogInterface: DialogInterface) {
        requireActivity().finish()
    }

    // Each item's list index becomes its id. For example, codes A and B with a latest loveCode of
    // B give ids 0 and 1, and only the second item is flagged.
    private fun buildSelectionItems(list: List<LoveCode>): List<SelectionItem> {
        return list.mapIndexed { index: Int, loveCodeItem: LoveCode ->
            SelectionItem(
                id = index,
                name = loveCodeItem.name,
                code = loveCodeItem.code,
                isFilter = loveCodeItem.code == latestInvoice?.loveCode
            )
        }
    }

    companion object {
        /**
         * Takes no arguments, because the sheet's state comes from the shared view model and
         * AppPrefs.
         */
        fun newInstance(): DonationSheet {
            return DonationSheet()
        }
    }
}
