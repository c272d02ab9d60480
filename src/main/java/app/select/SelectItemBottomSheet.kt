/*
 * Base bottom sheet that lists selectable items for subclasses to fill and react to. onViewCreated
 * wires the adapter, the title header and the subtitle visibility. Subclasses then push rows with
 * updateItems, drive the loading bar, title, icon and subtitle through the protected setters, and
 * receive taps through onSelected. The dialog gets a transparent background and a peek height
 * equal to the screen height.
 */
package app.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.camera.getScreenHeight
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import co.drasalix.gallara.view.BottomDividerDecoration
import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SelectItemBottomSheet : BaseBottomSheetDialogFragment() {
    open val title: String = ""
    open val hasSubtitle: Boolean = false
    /**
     * Computed on each read, so a subclass that overrides title gets its value into the default
     * centred header.
     */
    open val bottomSheetTitleType: SectionTitle
        get() = SectionTitle.CenterTitle(title)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_select_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before updateItems is used, because that method finds the adapter through
        // this RecyclerView.
        setupRecyclerView(this.view!!.findViewById(ViewIds.recyclerView))


        this.view!!.findViewById<BottomSheetIconTitle>(ViewIds.topLayout).setup(bottomSheetTitleType)

        this.view!!.findViewById<TextView>(ViewIds.subtitle).visibleIf(hasSubtitle)
    }

    private fun setupRecyclerView(view: RecyclerView) {
        view.adapter =
            SelectItemAdapter {
                onSelected(it)
            }
        view.addItemDecoration(BottomDividerDecoration(16, 16))
    }

    /**
     * Requires a created view, since view!! throws otherwise; if the RecyclerView has no adapter,
     * the call does nothing.
     */
    protected fun updateItems(data: List<SelectItemUiModel>) {
        (view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as SelectItemAdapter?)?.setData(data)
    }

    protected fun setLoading(loading: Boolean) {
        view!!.findViewById<ProgressBar>(ViewIds.loadingBar).visibleIf(loading)
    }

    protected fun setSubtitle(newSubtitle: String) {
        view!!.findViewById<TextView>(ViewIds.subtitle).text = newSubtitle
    }

    protected fun setTitleText(title: String) {
        view!!.findViewById<BottomSheetIconTitle>(ViewIds.topLayout).updateTitle(title)
    }

    protected fun setIconRes(@DrawableRes iconRes: Int) {
        view!!.findViewById<BottomSheetIconTitle>(ViewIds.topLayout).updateIcon(iconRes)
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))

        val height = getScreenHeight()
        // A peek height as tall as the screen makes the collapsed sheet show its full content.
        behavior.peekHeight = height
    }

    /**
     * Empty default; the adapter calls this for every tapped row.
     */
    open fun onSelected(selectItem: SelectItemUiModel) {

    }
}
