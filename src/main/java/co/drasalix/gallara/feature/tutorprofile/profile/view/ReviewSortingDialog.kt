/*
 * Lets the user pick a review sort order from a bottom sheet list. It binds the list to the
 * TutorDashboardViewModel owned by the visible parent fragment, and item clicks go to that
 * ViewModel's sortListClickListener. The dialog closes itself whenever onReviewSortEvent emits, so
 * the ViewModel decides when a choice is done.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentReviewSortingDialogBinding
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel
import co.drasalix.gallara.fragment.BaseBottomSheetDialogFragment
import co.drasalix.gallara.util.setBaseSelectableAdapter

class ReviewSortingDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: FragmentReviewSortingDialogBinding
    private lateinit var viewModel: TutorDashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReviewSortingDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a visible parent, no ViewModel is attached and the list stays empty.
        parentFragment?.takeIf { it.isVisible }?.let {
            viewModel = ViewModelProviders.of(it).get(TutorDashboardViewModel::class.java)

            binding.viewModel = viewModel
            // Items are bound through the BR.data variable of item_review_sorting; the String type
            // means each option is a plain label.
            binding.recyclerView.setBaseSelectableAdapter<String>(BR.data, R.layout.item_review_sorting) {
                setAdapterItemClickListener(viewModel.sortListClickListener)
            }

            // Observing with the dialog as lifecycle owner stops delivery once it is destroyed, so
            // dismiss is not called on a dead fragment.
            viewModel.onReviewSortEvent.observe(this, Observer {
                dismiss()
            })
        }
    }

    companion object {
        fun newInstance(): ReviewSortingDialog {
            return ReviewSortingDialog()
        }
    }
}
