/*
 * Shows a bottom sheet that tells the user how many designated questions they have left. The count
 * is read from the subscription preferences and written into the inflated hint layout. The dialog
 * setup makes the sheet's frame transparent and sets the peek height to the screen height, so the
 * collapsed sheet can already show up to a full screen of content.
 */
package app.fennelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config2.AppPrefs
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.CommonUtils
import app.ui3.getColor

class DesignatedHintSheet : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance() = DesignatedHintSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_public_designated_question_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The count is read once, when the view is created, so the text does not change if the
        // preference changes while the sheet is open.
        requireView().findViewById<TextView>(ViewIds.assignQuestionRemainText).text = getString(StringResourceIds.send_question_fav_desc, AppPrefs.SubscriptionPrefs.remainDesignateCount.toString())
    }

    /**
     * This runs on the dialog as receiver, so behavior is the dialog's bottom sheet behavior and
     * not a field of this fragment.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))
        behavior.peekHeight = CommonUtils.getScreenHeightPx()
    }

}
