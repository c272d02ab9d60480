/*
 * Bottom sheet that lists plan filters from the activity-scoped PlanViewModel. Picking one saves
 * its id in AppPrefs, publishes it to the view model, refreshes plans and closes the sheet.
 */
package app.plan.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config2.AppPrefs
import app.payment.plan.PlanViewModel
import app.resources.AppResources
import app.select.SelectItemBottomSheet
import app.select.SelectItemUiModel

class FilterSheetFragment : SelectItemBottomSheet() {

    /**
     * Scoped to the activity, so the sheet and the plans screen share one filter state.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(PlanViewModel::class.java) }

    override val title by lazy { getString(AppResources.StringResourceIds.live_top_filter_title) }

    override fun onSelected(selectItem: SelectItemUiModel) {
        AppPrefs.storeSelectedFilterId = selectItem.id
        viewModel.currentSelectedFilter.value = selectItem
        viewModel.refreshPlans()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows only a list that is already loaded; a null filterList leaves the sheet empty.
        viewModel.filterList.value?.let { updateItems(it) }
    }

    companion object {

        fun newInstance(): FilterSheetFragment {
            return FilterSheetFragment()
        }
    }
}
