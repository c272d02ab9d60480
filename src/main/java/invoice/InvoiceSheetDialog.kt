/*
 * A half-screen chooser bottom sheet offers three invoice options: individual, company or
 * donation. Picking one shows InvoiceDrawerDialog with the matching flag, or DonationSheet, on the
 * activity's fragment manager and then dismisses this sheet. Cancelling finishes the host
 * activity, and the view is stretched to at least half the screen height once laid out.
 */
package invoice

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColor
import app.ui3.CommonUtils
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemView
import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import com.google.android.material.bottomsheet.BottomSheetDialog

class InvoiceSheetDialog : BaseBottomSheetDialogFragment() {

    /**
     * Half the screen height in pixels serves as both the peek height and the minimum view height.
     */
    private val peekHeight = CommonUtils.getScreenHeightPx() / 2

    companion object {
        fun newInstance(): InvoiceSheetDialog = InvoiceSheetDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_invoice_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup view size
        view.post(fun() {
            if (view.height >= peekHeight) return
            view.layoutParams.height = peekHeight
            view.requestLayout()
        })

        requireView().findViewById<BottomSheetIconTitle>(ViewIds.topLayout).setup(SectionTitle.CenterTitle(getString(StringResourceIds.tweinvoice_drawer_title)))

        requireView().findViewById<EditProfileItemView>(ViewIds.individual).setDataWithoutContent(getString(StringResourceIds.tweinvoice_duplicate), false, ::onIndividualClicked)
        requireView().findViewById<EditProfileItemView>(ViewIds.company).setDataWithoutContent(getString(StringResourceIds.tweinvoice_triplicate), false, ::onCompanyClicked)
        requireView().findViewById<EditProfileItemView>(ViewIds.donation).setDataWithoutContent(getString(StringResourceIds.tweinvoice_donate), true, ::onDonationClicked)
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))
        behavior.peekHeight = peekHeight
        setOnCancelListener(::onCancelDialog)
    }

    private fun onIndividualClicked(view: View): Unit {
        // The next sheet is shown on the activity's fragment manager rather than this sheet's, so
        // it stays after this one is dismissed.
        InvoiceDrawerDialog.newInstance(true).show(requireActivity().supportFragmentManager, null)
        this.dismiss()
    }

    private fun onCompanyClicked(view: View): Unit {
        InvoiceDrawerDialog.newInstance(false).show(requireActivity().supportFragmentManager, null)
        this.dismiss()
    }

    private fun onDonationClicked(view: View): Unit {
        DonationSheet.newInstance().show(requireActivity().supportFragmentManager, null)
        this.dismiss()
    }

    /**
     * Cancelling the chooser ends the flow by finishing the activity, with no result set here.
     */
    private fun onCancelDialog(dialog: DialogInterface): Unit {
        requireActivity().finish()
    }
}
