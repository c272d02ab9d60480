/*
 * Shows concept filters as a selectable list in a bottom sheet built on SelectItemBottomSheet.
 * Once the view exists, it subscribes to the view model's filter list and then asks the view model
 * to build it. Each emitted list replaces the sheet's items. Picking an item reports it to the
 * view model and closes the sheet.
 */
package subtopic

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import co.drasalix.gallara.feature.quiz.R
import co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.select.SelectItemBottomSheet
import app.select.SelectItemUiModel
import app.ui3.getColor
import app.ui3.getScreenHeightPx

class SubtopicContentBottomSheet : SelectItemBottomSheet() {

    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with the hosting
     * activity rather than owned by this sheet.
     */
    private val viewModel: SubtopicContentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SubtopicContentViewModel::class.java)
    }

    override val title: String by lazy {
        getString(R.string.qz_concept_filter_title)
    }

    /**
     * The selection is passed to the view model before the sheet is dismissed.
     */
    override fun onSelected(selectItem: SelectItemUiModel) {
        viewModel.onItemSelected(selectItem)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConceptFilters(viewModel)
        viewModel.createFilterList()
    }

    private fun observeConceptFilters(viewModel: SubtopicContentViewModel) {
        // Null emissions are skipped, so the current items stay in place.
        viewModel.conceptFilterListEvent.observe(this) {
            it?.let { items -> updateItems(items) }
        }
    }

    // Transparent sheet background, opened at half the screen height
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(R.color.transparent))
        behavior.peekHeight = getScreenHeightPx(layout.context) / 2
    }

    companion object {
        fun newInstance(): SubtopicContentBottomSheet {
            return SubtopicContentBottomSheet()
        }
    }
}
