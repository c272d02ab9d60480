/*
 * Builder-style holder for a bottom sheet's title, item list and selection callback, where each
 * setter returns the same instance so calls can be chained. build wraps this object in a new
 * ItemSelectSheet through its arguments and shows it, unless a sheet is already added under the
 * given tag. The Parcelable part writes and reads a single int.
 */
package app.player

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.select.SelectItemUiModel

class ItemSelectData() : Parcelable {
  var title: String? = null
    private set
  var itemList: List<SelectItemUiModel>? = null
    private set
  var itemListener: ItemSelectListener? = null
    private set

  fun setTitle(title: String?): ItemSelectData {
    this.title = title
    return this
  }

  fun setItemList(itemList: List<SelectItemUiModel>?): ItemSelectData {
    this.itemList = itemList
    return this
  }

  fun setItemListener(listener: ItemSelectListener): ItemSelectData {
    itemListener = listener
    return this
  }

  /**
   * The tag defaults to the sheet's simple class name. showNow commits at once, so a second build
   * call right after finds the sheet already added and returns.
   */
  fun build(manager: FragmentManager, tag: String? = ItemSelectSheet::class.java.simpleName) {
    if (isSheetShown(manager, tag)) return

    createSheet().showNow(manager, tag)
  }

  private fun createSheet(): ItemSelectSheet = ItemSelectSheet.newInstance(this)

  private fun isSheetShown(manager: FragmentManager, tag: String?): Boolean {
    val fragment = manager.findFragmentByTag(tag)
    // All three checks must pass, so another kind of fragment under the same tag does not stop a
    // new sheet.
    return fragment != null && fragment.isAdded && fragment is ItemSelectSheet
  }

  /** 用來取得選擇的 item 資料 */
  interface ItemSelectListener {
    fun onItemSelect(sheet: ItemSelectSheet, item: SelectItemUiModel)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<ItemSelectData> {
    override fun createFromParcel(parcel: Parcel): ItemSelectData {
      parcel.readInt()
      return ItemSelectData()
    }

    override fun newArray(size: Int): Array<ItemSelectData?> {
      return arrayOfNulls(size)
    }
  }
}
