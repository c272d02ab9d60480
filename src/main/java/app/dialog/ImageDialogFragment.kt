/*
 * Shows a configurable dialog whose content comes from a Parcelable DialogBuilder and whose events
 * go to a Parcelable DialogCallback. newInstance passes both in the arguments bundle. When the
 * view is created, the builder is read first, then the four buttons are wired to one click
 * handler, then each optional builder field either fills its view or hides it. A positive click
 * reports the chosen radio position, each still-checked agreement index and the picker index
 * before the plain confirm callback. Every button click then dismisses the dialog, which also
 * fires the dismiss callback.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.plan.ui.inflate
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIfAndSetup
import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.view.GallaraCommonButton

class ImageDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Set only by readArguments and read by bindViews, onViewCreated and onButtonClick, so the
     * arguments must hold a DialogBuilder under "DATA_PARCELABLE" or the first read of this
     * lateinit field throws.
     */
    private lateinit var dialogBuilder: DialogBuilder

    /**
     * Stays null when the arguments carry no DialogCallback; every event then goes nowhere through
     * the safe calls.
     */
    private var listener: DialogCallback? = null

    //region lifecycle
    override fun onCancel(dialog: DialogInterface) {
        // A cancelled dialog is also dismissed by the framework, so onDialogDismiss follows this
        // callback.
        listener?.onCancel()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to take effect.
        applyStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_image_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDialogDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: readArguments sets dialogBuilder, which bindViews and the setCancelable
        // call below both read.
        readArguments()
        bindButtonClicks()
        bindViews()

        setCancelable(dialogBuilder.isCancelable)
    }
    //endregion

    //region setup

    private fun adjustDescriptionMargin() {
        // Without a title the description is the first text shown, so it gets a 24 dp top margin;
        // with a title the margin is left unchanged.
        dialogBuilder.description?.let {
            if (dialogBuilder.title == null) {
                requireView().findViewById<TextView>(ViewIds.description).setViewTopMargin(24)
            }
        }
    }

    private fun applyStyle() {
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.fixed_width_transparent_dialog)
    }

    private fun bindButtonClicks() {
        listOf(
            requireView().findViewById<GallaraCommonButton>(ViewIds.positive),
            requireView().findViewById<GallaraCommonButton>(ViewIds.negative),
            requireView().findViewById<GallaraCommonButton>(ViewIds.neutral),
            requireView().findViewById<TextView>(ViewIds.dismiss)
        ).forEach {
            // All four views share onButtonClick, which tells them apart by view id.
            it.setOnClickListener { onButtonClick(it) }
        }
    }

    private fun bindViews() {
        // Each optional field below follows one rule: a non-null value fills its view, null sets
        // the view to GONE so it takes no space.
        dialogBuilder.image.let {
            if (it != null) {
                requireView().findViewById<RatioImageView>(ViewIds.imageView).setImageResource(it)
            } else {
                requireView().findViewById<RatioImageView>(ViewIds.imageView).visibility = View.GONE
            }
        }

        dialogBuilder.title.let {
            if (it != null) {
                requireView().findViewById<TextView>(ViewIds.title).text = it
            } else {
                requireView().findViewById<TextView>(ViewIds.title).visibility = View.GONE
            }
        }

        // Applied even when the title is hidden, where the flag then has no visible effect.
        if (dialogBuilder.isTitleBold) {
            requireView().findViewById<TextView>(ViewIds.title).typeface = Typeface.DEFAULT_BOLD
        } else {
            requireView().findViewById<TextView>(ViewIds.title).typeface = Typeface.DEFAULT
        }

        dialogBuilder.description.let {
            if (it != null) {
                adjustDescriptionMargin()
                requireView().findViewById<TextView>(ViewIds.description).text = it
            } else {
                requireView().findViewById<TextView>(ViewIds.description).visibility = View.GONE
            }
        }

        dialogBuilder.positiveText.let {
            if (it != null) {
                requireView().findViewById<GallaraCommonButton>(ViewIds.positive).text = it
            } else {
                requireView().findViewById<GallaraCommonButton>(ViewIds.positive).visibility = View.GONE
            }
        }

        dialogBuilder.negativeText.let {
            if (it != null) {
                requireView().findViewById<GallaraCommonButton>(ViewIds.negative).text = it
            } else {
                requireView().findViewById<GallaraCommonButton>(ViewIds.negative).visibility = View.GONE
            }
        }

        dialogBuilder.neutralText.let {
            if (it != null) {
                requireView().findViewById<GallaraCommonButton>(ViewIds.neutral).text = it
            } else {
                requireView().findViewById<GallaraCommonButton>(ViewIds.neutral).visibility = View.GONE
            }
        }

        dialogBuilder.dismissText.let {
            if (it != null) {
                requireView().findViewById<TextView>(ViewIds.dismiss).text = it
            } else {
                requireView().findViewById<TextView>(ViewIds.dismiss).visibility = View.GONE
            }
        }

        // Without radio items the group is hidden and a positive click reports no radio position.
        dialogBuilder.radioItems?.let {
            addRadioButtons(it)
        } ?: run {
            requireView().findViewById<RadioGroup>(ViewIds.radioGroup).visibility = View.GONE
        }

        requireView().findViewById<RecyclerView>(ViewIds.approvalList).visibleIfAndSetup(dialogBuilder.agreements != null) {
            setupApprovalList(dialogBuilder.agreements!!)
        }

        dialogBuilder.pickerData.let {
            // An empty array is treated like null: its lastIndex of -1 would put maxValue below
            // minValue 0.
            if (it != null && it.isNotEmpty()) {
                setupPicker(it, dialogBuilder.pickerPosition)
            } else {
                requireView().findViewById<ConstraintLayout>(ViewIds.pickerLayout).visibility = View.GONE
            }
        }
    }

    private fun readArguments() {
        // A value of another type under either key is ignored, leaving the field unset or null.
        arguments?.getParcelable<Parcelable>("DATA_PARCELABLE")?.let {
            if (it is DialogBuilder) {
                dialogBuilder = it
            }
        }
        arguments?.getParcelable<Parcelable>("LISTENER")?.let {
            if (it is DialogCallback) {
                listener = it
            }
        }
    }

    private fun addRadioButtons(items: List<String>) {
        val colorStateList = ContextCompat.getColorStateList(requireContext(), ColorRes2.radio_button_tint_color)
        for (item: String in items) {
            val radioButton = RadioButton(context)
              .apply {
                this.buttonTintList = colorStateList
                setPadding(dp(6), dp(8), 0, dp(8))
                text = item
            }
            // Buttons are appended in list order, and onButtonClick reports a button's child index
            // in this group as the selected position.
            requireView().findViewById<RadioGroup>(ViewIds.radioGroup).addView(radioButton)
        }
    }

    private fun setupApprovalList(items: List<String>) {
        requireView().findViewById<RecyclerView>(ViewIds.approvalList).adapter = ApprovalAdapter(items)
    }

    /**
     * The picker works on indices: for three labels the values run 0..2 and the labels replace the
     * numbers. The wheel stops at both ends instead of wrapping.
     */
    private fun setupPicker(data: Array<String>, initPosition: Int) {
        requireView().findViewById<ConstraintLayout>(ViewIds.pickerLayout).visibility = View.VISIBLE
        requireView().findViewById<NumberPicker>(ViewIds.picker).apply {
            minValue = 0
            maxValue = data.lastIndex
            displayedValues = data
            value = initPosition
            wrapSelectorWheel = false
        }
    }

    /**
     * The value is in dp and is converted first; the cast requires the view to sit in a
     * LinearLayout.
     */
    private fun View.setViewTopMargin(value: Int) {
        (this.layoutParams as LinearLayout.LayoutParams).topMargin = dp(value)
    }

    //endregion

    //region event handler
    private fun onButtonClick(view: View) {
        when (view.id) {
            // Positive sends up to four kinds of callback in fixed order: radio position, each
            // checked agreement, picker index, then onConfirmClick.
            ViewIds.positive -> {
                dialogBuilder.radioItems?.let {
                    // With nothing checked the id is -1, no child is found, indexOfChild gives -1
                    // and no radio callback is sent.
                    val selectedId = requireView().findViewById<RadioGroup>(ViewIds.radioGroup).checkedRadioButtonId
                    listener?.run {
                        val position = requireView().findViewById<RadioGroup>(ViewIds.radioGroup).indexOfChild(requireView().findViewById<RadioGroup>(ViewIds.radioGroup).findViewById(selectedId))
                        if (position != -1) onRadioGroupConfirmClick(position)
                    }
                }
                // Indices go out in ascending order, one callback per checked row; for example
                // checkList [true, false, true] sends 0 and then 2.
                dialogBuilder.agreements?.let {
                    (requireView().findViewById<RecyclerView>(ViewIds.approvalList).adapter as CheckListAdapter)
                        .checkList
                        .forEachIndexed { index, item ->
                            if (item) {
                                listener?.onApprovalClick(index)
                            }
                        }
                }
                dialogBuilder.pickerData?.let {
                    // Sends the selected index into pickerData, not its label.
                    listener?.onPickerValueConfirmClick(requireView().findViewById<NumberPicker>(ViewIds.picker).value)
                }
                listener?.onConfirmClick()
            }
            ViewIds.negative -> listener?.onNegativeClick()
            ViewIds.neutral -> listener?.onNeutralClick()
            ViewIds.dismiss -> listener?.onDismissClick()
        }
        // Every click ends here, so onDialogDismiss follows whichever button callback ran.
        dismiss()
    }

    //endregion

    abstract inner class CheckListAdapter : RecyclerView.Adapter<ApprovalViewHolder>() {
        /**
         * onButtonClick reads only this list, one flag per row, to learn which rows are checked.
         */
        abstract val checkList: MutableList<Boolean>

    }

    inner class ApprovalAdapter(private val itemList: List<String>) : CheckListAdapter() {
        /**
         * All rows start checked, so confirming without touching the list reports every agreement.
         */
        override val checkList: MutableList<Boolean> = MutableList(itemList.size) { true }
        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onBindViewHolder(holder: ApprovalViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(ViewIds.description).text = itemList[position]
            holder.itemView.findViewById<ImageView>(ViewIds.icon).apply {
                // The icon shows the stored flag, so a rebound row displays the saved choice
                // rather than a recycled view's state.
                isSelected = checkList[position]
                setOnClickListener {
                    // The flag and the icon are flipped together to keep them equal.
                    checkList[position] = !isSelected
                    isSelected = !isSelected
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalViewHolder {
            return ApprovalViewHolder(parent)
        }
    }

    inner class ApprovalViewHolder(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(
        parent.inflate(LayoutIds.item_annual_plan_approval)
    )

    //region factory
    companion object {

        @JvmStatic
        fun newInstance(dialogBuilder: DialogBuilder?, listener: DialogCallback?): ImageDialogFragment {
            val dialog = ImageDialogFragment()
            dialog.arguments = Bundle().apply {
                val key: String = "DATA_PARCELABLE"
                putParcelable(key, dialogBuilder)
                putParcelable("LISTENER", listener)
            }
            return dialog
        }

        @JvmStatic
        fun getBuilder(): DialogBuilder {
            return DialogBuilder()
        }

        /** A new builder on each read, the property form of getBuilder(). */
        val builder: DialogBuilder
            /**
             * The property's default JVM getter would be named getBuilder and clash with the
             * function above, so Java sees it as builderValue.
             */
            @JvmName("builderValue") get() = getBuilder()
    }
    //endregion
}
