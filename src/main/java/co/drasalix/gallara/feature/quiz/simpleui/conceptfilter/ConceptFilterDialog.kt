/*
 * Shows a bottom sheet that lists concept filter items and closes itself when the view model
 * reports a concept filter event. onCreateView hands the view model to the binding. onViewCreated
 * then sets up the list, routing item clicks to the view model's click listener and watching for
 * the dismiss event. The sheet's container is styled only in the show listener, because it can be
 * looked up only once the dialog is showing.
 */
package co.drasalix.gallara.feature.quiz.simpleui.conceptfilter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentConceptFilterDialogBinding
import co.drasalix.gallara.feature.qa.asking.obtainViewModel
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel
import co.drasalix.gallara.fragment.BaseBottomSheetDialogFragment
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.view.PaddingDividerDecoration

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConceptFilterDialog : BaseBottomSheetDialogFragment() {

    /**
     * Lazy, so it is first read in onCreateView, after the fragment is attached; the cast throws
     * if the host activity is not an AppCompatActivity.
     */
    private val viewModel: SubtopicContentViewModel by lazy {
        (activity as AppCompatActivity).obtainViewModel(SubtopicContentViewModel::class.java)
    }

    /**
     * Assigned in onCreateView, which must run before onViewCreated reads it.
     */
    private lateinit var binding: FragmentConceptFilterDialogBinding

    /**
     * Null until the sheet is first shown, then set by the show listener.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConceptFilterDialogBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Each ConceptFilterUiModel is bound to item_concept_filter through BR.data; this
            // dialog does not handle the clicks itself.
            recyclerView.setBaseSelectableAdapter<ConceptFilterUiModel>(BR.data, R.layout.item_concept_filter) {
                setAdapterItemClickListener(this@ConceptFilterDialog.viewModel.conceptFilterClickListener)
            }
            recyclerView.addItemDecoration(PaddingDividerDecoration(16, 16))
        }

        // Any value emitted dismisses the sheet; its payload is ignored, and the fragment's
        // lifecycle bounds the observation.
        viewModel.onConceptFilterEvent.observe(this, Observer { dismiss() })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The design_bottom_sheet container is looked up through the dialog window at show time,
        // and nothing is changed if it is missing.
        bottomSheetDialog.setOnShowListener {
            (it as? BottomSheetDialog)?.apply {
                (window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))?.also { bottomSheet ->
                    bottomSheet.setBackgroundColor(App.getColor(R.color.transparent))
                    this@ConceptFilterDialog.behavior = BottomSheetBehavior.from(bottomSheet)
                    // Example: on a 1920 px tall screen, the sheet first opens 960 px high.
                    this@ConceptFilterDialog.behavior?.peekHeight = UIUtils.getScreenHeightPx(bottomSheet.context) / 2
                }
            }
        }

        return bottomSheetDialog
    }

    companion object {
        fun newInstance() = ConceptFilterDialog()
    }
}
