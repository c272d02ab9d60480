/*
 * Bottom sheet that reads an ItemSelectData from its arguments. It shows that data's title with a
 * left icon that dismisses the sheet, fills the list from the data's item list, and passes each
 * selection to the data's listener together with this sheet.
 */
package app.player

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import app.resources.DrawableIds
import app.resources.ViewIds
import app.select.SelectItemBottomSheet
import app.select.SelectItemUiModel
import app.ui3.getDrawable
import co.drasalix.gallara.view.SectionTitle

/** 可用來做自訂 Item 的 BottomSheet */
class ItemSelectSheet : SelectItemBottomSheet() {
  /**
   * Read once, on first access; a missing argument or one of another type gives null, and then the
   * title is empty, no items load and selections are ignored.
   */
  private val itemData: ItemSelectData? by lazy {
    arguments?.getParcelable<Parcelable>("DATA_PARCELABLE") as? ItemSelectData
  }
  private val titleText: String by lazy {
    itemData?.title ?: ""
  }
  override var hasSubtitle = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val rootView = this.view!!.findViewById<LinearLayout>(ViewIds.rootView)
    // The background is set before super.onViewCreated; this.view is the view just created and
    // passed in here.
    rootView.background = getDrawable(DrawableIds.bg_white100_top_corner)

    super.onViewCreated(view, savedInstanceState)

    // Items are loaded only after the base class has run its onViewCreated setup.
    loadItems()
  }

  private fun loadItems() {
    itemData?.let { data ->
      data.itemList?.let {
        updateItems(it)
      }
    }
  }

  override val title: String
    get() = titleText

  override val bottomSheetTitleType: SectionTitle
    get() = SectionTitle.LeftIconTitle(title) {
      dismiss()
    }

  override fun onSelected(selectItem: SelectItemUiModel) {
    itemData?.itemListener?.onItemSelect(this, selectItem)
  }

  companion object {
    /**
     * Stores data under the same key that itemData reads; null data gives a sheet with an empty
     * title.
     */
    fun newInstance(data: ItemSelectData?): ItemSelectSheet {
      return ItemSelectSheet().apply {
        arguments = Bundle().apply {
          putParcelable("DATA_PARCELABLE", data)
        }
      }
    }
  }
}
