/*
 * Collects a dialog's text, image, options and input data through chained setters that each return
 * the same builder, then shows an ImageDialogFragment created from the builder and its listener.
 * The builder stores everything and does nothing until build or buildAllowingStateLoss is called.
 * Both entry points first ask the FragmentManager for an added ImageDialogFragment under the same
 * tag, and skip showing if one is found. The builder is Parcelable so the fragment can hold it,
 * but its parcel carries only a marker int.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.ui3.getString

class DialogBuilder() : Parcelable {

  // Data
  var title: String? = null
    private set
  var description: CharSequence? = null
    private set
  var positiveText: String? = null
    private set
  var negativeText: String? = null
    private set
  var dismissText: String? = null
    private set
  var neutralText: String? = null
    private set
  @DrawableRes
  private var imageRes: Int? = null

  // Configuration
  var isCancelable = true
    private set
  var isTitleBold = false
    private set

  // Data - input
  var radioItems: List<String>? = null
    private set
  var pickerData: Array<String>? = null
    private set
  var pickerPosition = 0
    private set

  // Data - actions
  var agreements: List<String>? = null
    private set
  private var actionListener: DialogCallback? = null

  /**
   * Read-only view of imageRes; it stays null until setImageRes is called.
   */
  val image: Int?
    get() = imageRes

  /**
   * Hands the fragment this builder and whatever listener is set at this moment, so all setters
   * must run before build.
   */
  private fun createFragment(): ImageDialogFragment {
    return ImageDialogFragment.newInstance(this, actionListener)
  }

  /**
   * True only if the tagged fragment exists, is added and is an ImageDialogFragment; a fragment of
   * another type under the same tag does not block showing.
   */
  private fun isFragmentShown(manager: FragmentManager, tag: String?): Boolean {
    val fragment = manager.findFragmentByTag(tag)
    return fragment != null && fragment.isAdded && fragment is ImageDialogFragment
  }

  /**
   * Does nothing if a matching dialog is already shown under tag, so repeated calls don't stack
   * duplicates.
   */
  fun build(manager: FragmentManager, tag: String?) {
    if (isFragmentShown(manager, tag)) return
    createFragment().show(manager, tag)
  }

  /**
   * Same duplicate check, but commits with commitAllowingStateLoss so it works after the host
   * saved its state, at the risk of the add being lost if that state is restored.
   */
  fun buildAllowingStateLoss(manager: FragmentManager, tag: String?) {
    if (isFragmentShown(manager, tag)) return
    manager.beginTransaction().add(createFragment(), tag).commitAllowingStateLoss()
  }

  fun setTitle(title: String?): DialogBuilder {
    this.title = title
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setTitle(@StringRes resId: Int): DialogBuilder {
    // The resource overloads resolve the text once, when called, so the stored value is a fixed
    // String.
    return setTitle(getString(resId))
  }

  fun setCancelable(cancelable: Boolean): DialogBuilder {
    isCancelable = cancelable
    return this
  }

  /**
   * The default is false, so a call with no argument turns bold off.
   */
  fun setIsTitleBold(isTitleBold: Boolean = false): DialogBuilder {
    this.isTitleBold = isTitleBold
    return this
  }

  fun setDescription(description: CharSequence?): DialogBuilder {
    this.description = description
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setDescription(@StringRes resId: Int): DialogBuilder {
    return setDescription(getString(resId))
  }

  fun setPositiveButtonText(positiveText: String?): DialogBuilder {
    this.positiveText = positiveText
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setPositiveButtonText(@StringRes resId: Int): DialogBuilder {
    return setPositiveButtonText(getString(resId))
  }

  fun setNegativeButtonText(negativeText: String?): DialogBuilder {
    this.negativeText = negativeText
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setNegativeButtonText(@StringRes resId: Int): DialogBuilder {
    return setNegativeButtonText(getString(resId))
  }

  fun setNeutralText(neutralText: String?): DialogBuilder {
    this.neutralText = neutralText
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setNeutralText(@StringRes resId: Int): DialogBuilder {
    return setNeutralText(getString(resId))
  }

  fun setDismissText(dismissText: String?): DialogBuilder {
    this.dismissText = dismissText
    return this
  }

  /** @param resId The resource id of the string resource to use. */
  fun setDismissText(@StringRes resId: Int): DialogBuilder {
    return setDismissText(getString(resId))
  }

  fun setImageRes(@DrawableRes imageRes: Int): DialogBuilder {
    this.imageRes = imageRes
    return this
  }

  /**
   * Replaces any listener set earlier through setActionListener; whichever of the two runs last
   * wins.
   */
  fun setSingleChoiceItems(items: List<String>, actionListener: DialogCallback?): DialogBuilder {
    this.radioItems = items
    this.actionListener = actionListener
    return this
  }

  fun setAgreeItems(items: List<String>): DialogBuilder {
    this.agreements = items
    return this
  }

  /**
   * position is stored as given, with no check against the size of pickerData.
   */
  fun setPickerData(pickerData: Array<String>, position: Int): DialogBuilder {
    this.pickerData = pickerData
    pickerPosition = position
    return this
  }

  fun setActionListener(actionListener: DialogCallback?): DialogBuilder {
    this.actionListener = actionListener
    return this
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only a marker int is written; none of the fields are stored.
   */
  override fun writeToParcel(out: Parcel, flag: Int) {
    out.writeInt(1)
  }

  class DialogBuilderCreator : Parcelable.Creator<DialogBuilder> {

    /**
     * Consumes the marker and returns a builder holding only default values.
     */
    override fun createFromParcel(parcel: Parcel): DialogBuilder {
      parcel.readInt()
      return DialogBuilder()
    }

    override fun newArray(size: Int): Array<DialogBuilder?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DialogBuilder> = DialogBuilderCreator()
  }
}
