/*
 * A PIN entry field that draws its own row of underlines, one per allowed digit, with each typed
 * character centred above its line instead of the usual EditText background, cursor and text.
 * Sizes and colours come from styled attributes and the android:maxLength attribute, and setUpView
 * then prepares the line paint and input behaviour. On each draw, updateLinePaint picks the colour
 * and stroke of a line from the error flag, the focus and whether that slot is where the next
 * character goes. Its own custom click and selection-menu setters are overridden: clicks are
 * wrapped so the selection moves to the end, and the selection action mode is suppressed.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import app.resources.StyleableRes
import app.ui2.dp
import app.ui3.getColor

class PinEntryEditText : AppCompatEditText {

    private var colorStateList: ColorStateList? = null
    /**
     * The constructors that take attributes overwrite this, spacing and the three colours with the
     * styled attribute values; these initial values are also the defaults passed to getDimension
     * and getColor.
     */
    private var lineWidth: Float = dp(34).toFloat() // width of each line
    private var spacing: Float = dp(8).toFloat() // spacing between lines
    /**
     * Only sets how many lines are drawn and measured; it is read from android:maxLength with a
     * default of 4.
     */
    private var maxLength: Int = 4
    @ColorInt
    private var selectedColor: Int = getColor(ColorRes2.blue100)
    @ColorInt
    private var focusColor: Int = getColor(ColorRes2.text100)
    @ColorInt
    private var unFocusColor: Int = getColor(ColorRes2.text100)
    private val normalStrokeWidth = dp(1).toFloat()
    private val focusedStrokeWidth = dp(2).toFloat()

    /**
     * A copy of the text paint made in setUpView, so it keeps the text paint's settings; only its
     * stroke width and colour are changed per line.
     */
    private var linePaint: Paint? = null

    private var baselineOffset: Float = 0.toFloat()

    private var clickListener: View.OnClickListener? = null

    private var textBounds = Rect()

    private val androidNamespace = "http://schemas.android.com/apk/res/android"

    constructor(context: Context) : super(context) {
        setUpView()
    }

    constructor(context: Context,
                attrs: AttributeSet): super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    /**
     * Resolves through the list built in initColors, falling back to text100 when no entry
     * matches; colorStateList must already be built.
     */
    private fun getColorForStates(vararg states: Int): Int {
        return colorStateList!!.getColorForState(states, getColor(ColorRes2.text100))
    }

    private var errorState: Boolean = false

    /**
     * Redraws at once, because updateLinePaint checks this flag before focus.
     */
    fun setErrorState(errorState: Boolean) {
        this.errorState = errorState
        invalidate()
    }

    // load sizes and colors from the styled attributes and set up painting and input behaviour
    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, StyleableRes.PinEntryEditText, 0, 0)
        this.lineWidth = styledAttributes.getDimension(StyleableRes.PinEntryEditText_lineWidth, dp(34).toFloat())
        this.spacing = styledAttributes.getDimension(StyleableRes.PinEntryEditText_space, dp(8).toFloat())
        this.selectedColor = styledAttributes.getColor(StyleableRes.PinEntryEditText_selectedColor, this.selectedColor)
        this.focusColor = styledAttributes.getColor(StyleableRes.PinEntryEditText_focusColor, this.focusColor)
        this.unFocusColor = styledAttributes.getColor(StyleableRes.PinEntryEditText_unFocusColor, this.unFocusColor)
        styledAttributes.recycle()
        // maxLength is read from the android namespace, so it is the same attribute that sets the
        // TextView's own length limit.
        this.maxLength = attrs.getAttributeIntValue(androidNamespace, "maxLength", 4)
        setUpView()
    }

    private fun setUpView() {
        linePaint = Paint(paint)
        linePaint!!.setStrokeWidth(normalStrokeWidth)

        // Removing the background hides the standard EditText underline, so only the lines from
        // onDraw show.
        setBackgroundResource(0)
        initColors()

        setTextIsSelectable(false)
        setCursorVisible(false)
        super.setCustomSelectionActionModeCallback(SelectionCallback())
        // Moving the selection to the end on every click makes the next keystroke append to the
        // PIN. The caller's listener is stored by the overridden setOnClickListener and called
        // afterwards.
        super.setOnClickListener { view ->
            setSelection(text!!.length)
            if (clickListener != null) {
                clickListener!!.onClick(view)
            }
        }
    }


    private fun initColors() {
        // A ColorStateList uses the first state set that matches, so selected wins over focused,
        // and focused wins over not focused.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))
        val colors = intArrayOf(selectedColor, focusColor, unFocusColor)
        colorStateList = ColorStateList(states, colors)
    }

    /**
     * An error gives every line the thick red stroke whatever the focus. When focused, all lines
     * are thick, and the slot for the next character takes the selected colour.
     */
    private fun updateLinePaint(selected: Boolean) {
        if (errorState) {
            linePaint!!.strokeWidth = focusedStrokeWidth
            linePaint!!.color = ContextCompat.getColor(context, ColorRes2.red100)
        } else if (isFocused) {
            linePaint!!.strokeWidth = focusedStrokeWidth
            linePaint!!.color = getColorForStates(android.R.attr.state_focused)
            if (selected) {
                linePaint!!.color = getColorForStates(android.R.attr.state_selected)
            }
        } else {
            linePaint!!.strokeWidth = normalStrokeWidth
            linePaint!!.color = getColorForStates(-android.R.attr.state_focused)
        }
    }

    override fun onDraw(canvas: Canvas) {
        var startX = paddingLeft
        // Lines sit one thin stroke above the bottom padding, so they are not clipped.
        val bottom = (height - paddingBottom - normalStrokeWidth).toInt().toFloat()

        val text = text!!
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(getText(), 0, textLength, textWidths)
        paint.getTextBounds(text.toString(), 0, textLength, textBounds)

        val textHeight = textBounds.height()
        val textBottom = (height - paddingBottom + textHeight) / 2 - baselineOffset.toInt()

        // A slot counts as current when its index equals the text length. With 2 of 4 digits
        // typed, slot 2 is highlighted; with all 4 typed, no slot matches and none is highlighted.
        for (i in 0..maxLength - 1) {
            val isAtCurrentPosition = i == textLength

            updateLinePaint(isAtCurrentPosition)
            canvas.drawLine(startX.toFloat(), bottom, startX + lineWidth, bottom, linePaint!!)
            if (text.length > i) {
                // For example, with startX 0, a line width of 34 and a glyph 10 wide, the
                // character is drawn at x = 17 - 5 = 12.
                canvas.drawText(text, i, i + 1,
                        startX.toFloat() + lineWidth / 2.toFloat() - textWidths[i] / 2.toFloat() // center of line
                        , textBottom.toFloat(), paint)
            }

            // a negative spacing places the lines one line width apart
            startX += if (spacing < 0) (lineWidth * 2).toInt() else (lineWidth + spacing).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With the defaults of 34dp lines, 8dp spacing and 4 slots, the width is 4*34 + 3*8 =
        // 160dp. The view overwrites its own layout params after the measure from super.
        val width = lineWidth * maxLength + spacing * (maxLength - 1)
        val layoutParams = layoutParams
        layoutParams.width = width.toInt()

        setLayoutParams(layoutParams)
    }

    /**
     * Callers get an exception. The internal SelectionCallback is installed through super so that
     * this override does not block it.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

    /**
     * Returning false from onCreateActionMode stops the copy/paste action mode from starting.
     */
    private class SelectionCallback : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
