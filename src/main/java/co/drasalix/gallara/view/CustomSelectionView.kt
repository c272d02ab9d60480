/*
 * Shows a bordered option with a text label and optional left and right images, and switches its
 * border and text colour between selected and unselected. Each constructor inflates the layout
 * into this view and reads the label, the images and the image sizes from XML attributes into
 * fields. onFinishInflate then pushes those fields into the child views through setupViews. Each
 * public setter stores its new value and refreshes only the child view it affects.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui2.dp
import app.ui2.preciseDp
import app.ui3.getColor
import app.ui3.getDrawable

class CustomSelectionView : ConstraintLayout {

    private var text: String? = null
    private var leftImage: Drawable? = null
    private var rightImage: Drawable? = null
    private var isSelect: Boolean = false

    /**
     * Image sizes are in pixels. These 24dp defaults hold when no attributes are passed; otherwise
     * initAttributes replaces them with the XML value, or with the same 24dp default.
     */
    private var leftImageWidth: Int = dp(24)
    private var leftImageHeight: Int = dp(24)
    private var rightImageWidth: Int = dp(24)
    private var rightImageHeight: Int = dp(24)

    constructor (context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Inflating first means the child views exist even for the code-only constructor. That
        // constructor returns right after this, because it has no attributes to read.
        inflate(context, LayoutIds.view_custom_selection, this)

        if (attrs == null) return

        val styles = context.theme.obtainStyledAttributes(attrs, StyleableRes.CustomSelectionView, 0, 0)

        text = styles.getString(StyleableRes.CustomSelectionView_text)
        leftImage = styles.getDrawable(StyleableRes.CustomSelectionView_leftImage)
        // getDimension gives a float pixel size, which toInt truncates; for example, 24dp at
        // density 1.5 is 36.0 and becomes 36.
        leftImageWidth = styles.getDimension(StyleableRes.CustomSelectionView_leftImageWidth, preciseDp(24)).toInt()
        leftImageHeight = styles.getDimension(StyleableRes.CustomSelectionView_leftImageHeight, preciseDp(24)).toInt()
        rightImage = styles.getDrawable(StyleableRes.CustomSelectionView_rightImage)
        rightImageWidth = styles.getDimension(StyleableRes.CustomSelectionView_rightImageWidth, preciseDp(24)).toInt()
        rightImageHeight = styles.getDimension(StyleableRes.CustomSelectionView_rightImageHeight, preciseDp(24)).toInt()

        styles.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setupViews()
    }

    private fun setupViews() {
        updateText()
        setupLeftImage()
        setupRightImage()
        // Reapplies the stored isSelect. XML never sets it, so the view starts with the unselected
        // styling.
        setIsSelect(isSelect)
    }

    /**
     * The block sets the drawable and overwrites the ImageView's layout size with the stored pixel
     * sizes. ViewUtils.visibleIfAndSetup receives the block together with whether a left drawable
     * exists.
     */
    private fun setupLeftImage() = ViewUtils.visibleIfAndSetup(findViewById<ImageView>(ViewIds.leftImage), leftImage != null) {
        it.setImageDrawable(leftImage)
        it.layoutParams = it.layoutParams.apply {
            height = leftImageHeight
            width = leftImageWidth
        }
    }

    private fun setupRightImage() = ViewUtils.visibleIfAndSetup(findViewById<ImageView>(ViewIds.rightImage), rightImage != null) {
        it.setImageDrawable(rightImage)
        it.layoutParams = it.layoutParams.apply {
            height = rightImageHeight
            width = rightImageWidth
        }
    }

    private fun updateText() {
        findViewById<TextView>(ViewIds.textView).text = text
    }

    fun setText(text: String) {
        this.text = text
        updateText()
    }

    fun setLeftImageResource(@DrawableRes resId: Int) {
        // getDrawable resolves the id before setupLeftImage reapplies the drawable and the stored
        // size.
        leftImage = getDrawable(resId)
        setupLeftImage()
    }

    fun setRightImageResource(@DrawableRes resId: Int) {
        rightImage = getDrawable(resId)
        setupRightImage()
    }

    /**
     * Stores the flag so that setupViews can reapply it. Then both the root background and the
     * label colour swap between the blue selected pair and the neutral unselected pair.
     */
    fun setIsSelect(isSelect: Boolean) {
        this.isSelect = isSelect

        findViewById<ConstraintLayout>(ViewIds.rootLayout).setBackgroundResource(
            if (isSelect) DrawableIds.bg_radius_8dp_blue100_bold_border else DrawableIds.bg_radius_8dp_text40_border
        )
        findViewById<TextView>(ViewIds.textView).setTextColor(getColor(
            if (isSelect) ColorRes2.blue100 else ColorRes2.text100
        ))
    }
}
