/*
 * Bottom sheet for picking a grade level in two steps, first a school list and then a list of
 * grade levels, driven by ContentGradeLevelFilterViewModel. onViewCreated requests school grade
 * levels and subscribes to the view model's events. Each event swaps the header and the list
 * contents. Item taps and the back icon are forwarded to the view model, and the sheet reacts only
 * to what the view model emits.
 */
package app.content

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import app.datepicker.MonthYearPickerState
import app.resources.R
import app.select.SelectItemBottomSheet
import app.select.SelectItemUiModel
import co.drasalix.gallara.view.SectionTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContentGradeLevelSheet : SelectItemBottomSheet() {

    companion object {
        /**
         * The listener is stored as a Parcelable in arguments under "LISTENER", so the listener
         * property can read it back if the sheet is recreated.
         */
        fun newInstance(listener: MonthYearPickerState) = ContentGradeLevelSheet().apply {
            arguments = Bundle().apply {
                putParcelable("LISTENER", listener)
            }
        }
    }

    private val viewModel: ContentGradeLevelFilterViewModel by viewModel()
    override val hasSubtitle: Boolean = true

    /**
     * Null when arguments are missing or hold another type. A selection then only dismisses the
     * sheet.
     */
    private val listener by lazy {
        arguments?.getParcelable<Parcelable>("LISTENER") as? MonthYearPickerState
    }

    /**
     * The title's icon tap goes through onBackClick, so the view model decides whether to step
     * back or close.
     */
    override val bottomSheetTitleType: SectionTitle
        get() = SectionTitle.LeftIconTitle(title) { onBackClick() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            getSchoolGradeLevels()
            observeViewModel(viewModel)
        }
    }

    override fun onSelected(selectItem: SelectItemUiModel) {
        viewModel.onItemSelected(selectItem)
    }

    internal fun onBackClick() {
        viewModel.goBack()
    }

    private fun onGradeLevelSelected(selectItem: SelectItemUiModel) {
        listener?.onItemSelected(selectItem)
        dismiss()
    }

    /**
     * Grade level step: a back arrow, a fixed heading, and the title that came with the items as
     * subtitle.
     */
    private fun showGradeLevelPicker(title: String, items: List<SelectItemUiModel>) {
        setIconRes(R.drawable.ic_arrow_back_black_24dp)
        setTitleText(getString(R.string.choose_grade_level))
        setSubtitle(title)
        updateItems(items)
    }

    /**
     * School step: a close icon and no title.
     */
    private fun showSchoolPicker(items: List<SelectItemUiModel>) {
        setIconRes(R.drawable.ic_close_black_24dp)
        setTitleText("")
        setSubtitle(getString(R.string.choose_grade_level))
        updateItems(items)
    }

    private fun observeViewModel(viewModel: ContentGradeLevelFilterViewModel) {
        with(viewModel) {
            // Null or empty lists are ignored, which keeps the current list on screen.
            showSchoolsEvent.observe(this@ContentGradeLevelSheet, Observer {
                if (!it.isNullOrEmpty()) showSchoolPicker(it)
            })
            showGradeLevelsEvent.observe(this@ContentGradeLevelSheet, Observer {
                // The event carries a title and item list pair, destructured here.
                it?.let { (title, items) ->
                    if (!items.isNullOrEmpty()) showGradeLevelPicker(title, items)
                }
            })
            selectGradeLevelAndLeave.observe(this@ContentGradeLevelSheet, Observer {
                it?.let { item -> onGradeLevelSelected(item) }
            })
            dismissEvent.observe(this@ContentGradeLevelSheet, Observer { dismiss() })
            isLoading.observe(this@ContentGradeLevelSheet, Observer {
                it?.let { loading -> setLoading(loading) }
            })
        }
    }
}
