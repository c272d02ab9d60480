/*
 * Lays out a list of tag labels as a wrapping flow inside a RelativeLayout, and reports a tapped
 * tag's text to an optional event. setData stores the event and hands building to addTagViews,
 * which waits for the next global layout so that the measured width is known. That one-shot
 * callback clears the old tags and creates a TextView for each tag with createTagView. It anchors
 * each tag to the right of the previous one, or below it on a new row, and then sets this view's
 * height from the rows used. Tag styling comes from XML attributes read in initAttributes.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.resources.StyleableRes
import app.ui2.preciseDp
import app.ui3.getSlideInLayoutTransition

class CustomizedTagView : RelativeLayout {

    private var textSize: Float = preciseDp(14)
    private var itemMargin: Float = 0f
    private var itemPaddingLeft: Float = 0f
    private var itemPaddingTop: Float = 0f
    private var itemPaddingRight: Float = 0f
    private var itemPaddingBottom: Float = 0f
    /**
     * Holds the largest height set so far. It only grows, so a later, shorter tag list keeps the
     * earlier height.
     */
    private var maxHeight: Int = 0
    private var selectionListener : SingleLiveEvent<String>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    private fun addTagViews(tags: List<CustomizedTagData>) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                removeAllViews()
                // Unregisters on the first call, so the requestLayout at the end and any later
                // layout do not rebuild the tags again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Width in pixels left for tags inside the horizontal padding.
                val displayWidth = measuredWidth - paddingLeft - paddingRight
                var lastChildId = 0
                var lastChildWidth = 0
                var totalViewHeightWithoutPadding = 0

                tags.forEachIndexed { index, data ->
                    val tagView = createTagView(data)
                    // Ids start at 1, because a zero anchor in RelativeLayout rules means no
                    // anchor.
                    val viewId = index + 1
                    tagView.id = viewId

                    // Measuring with two zero specs (UNSPECIFIED) gives the tag's natural width
                    // and height before it is added.
                    tagView.measure(0, 0)
                    val tagViewWidth = tagView.measuredWidth
                    val params = tagView.layoutParams as LayoutParams

                    when {
                        index == 0 -> {
                            // The first item
                            params.addRule(ALIGN_PARENT_TOP)
                            params.addRule(ALIGN_PARENT_LEFT)
                            tagView.layoutParams = params

                            totalViewHeightWithoutPadding += tagView.measuredHeight
                        }
                        // A tag stays on the current row only if the total is strictly less than
                        // the space available. For example, with width 300, margin 8, a row
                        // already 120 wide and a tag 100 wide, 228 < 300, so the tag joins the row
                        // and the row becomes 228. A next tag 80 wide would give 316, so it wraps.
                        lastChildWidth + itemMargin + tagViewWidth < displayWidth -> {
                            // Align to last item if width remains
                            params.leftMargin = itemMargin.toInt()
                            params.addRule(RIGHT_OF, lastChildId)
                            params.addRule(ALIGN_TOP, lastChildId)
                            tagView.layoutParams = params

                            // Only the margin is added here; the tag's own width is added after
                            // the when, for every branch.
                            lastChildWidth += itemMargin.toInt()
                        }
                        else -> {
                            // Align to last item with a new line
                            params.topMargin = itemMargin.toInt()
                            // Anchors the tag below the last tag of the row that just ended,
                            // against the left edge.
                            params.addRule(BELOW, lastChildId)
                            params.addRule(ALIGN_PARENT_LEFT)
                            tagView.layoutParams = params

                            // Height grows only when a row starts, by the margin plus that row's
                            // first tag; tags that join a row add nothing.
                            totalViewHeightWithoutPadding += itemMargin.toInt() + tagView.measuredHeight
                            lastChildWidth = 0
                        }
                    }
                    lastChildWidth += tagViewWidth
                    lastChildId = tagView.id
                    addView(tagView)
                }
                totalViewHeightWithoutPadding += paddingTop + paddingBottom
                if (totalViewHeightWithoutPadding > maxHeight) maxHeight = totalViewHeightWithoutPadding
                // Setting the stored height and then calling requestLayout resizes the view to fit
                // all rows. For example, two rows of 40px tags with margin 8 and padding 10 on
                // each side give 40 + 8 + 40 + 20 = 108.
                layoutParams.height = maxHeight
                requestLayout()
            }
        })
    }

    private fun createTagView(data: CustomizedTagData): TextView {
        return TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END

            setPadding(
                itemPaddingLeft.toInt(),
                itemPaddingTop.toInt(),
                itemPaddingRight.toInt(),
                itemPaddingBottom.toInt())
            text = data.text
            // textSize already holds pixels from getDimension, so it is applied in pixel units
            // rather than being scaled again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CustomizedTagView.textSize)
            setTextColor(data.textColor)
            setBackgroundResource(data.backgroundDrawableId)
            // A tap posts the tag's text to selectionListener, if one was passed to setData.
            setOnClickListener { selectionListener?.postValue(data.text) }
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, StyleableRes.CustomizedTagView, 0, 0).apply {
                textSize = getDimension(StyleableRes.CustomizedTagView_textSize, preciseDp(14))
                itemMargin = getDimension(StyleableRes.CustomizedTagView_itemMargin, 0f)
                itemPaddingLeft = getDimension(StyleableRes.CustomizedTagView_itemPaddingLeft, 0f)
                itemPaddingTop = getDimension(StyleableRes.CustomizedTagView_itemPaddingTop, 0f)
                itemPaddingRight = getDimension(StyleableRes.CustomizedTagView_itemPaddingRight, 0f)
                itemPaddingBottom = getDimension(StyleableRes.CustomizedTagView_itemPaddingBottom, 0f)
            }
        }
        // Runs only in the attribute constructors. Children added or removed by addTagViews then
        // animate with this transition.
        layoutTransition = getSlideInLayoutTransition()
    }

    @JvmOverloads fun setData(data: List<CustomizedTagData>, selectionListener: SingleLiveEvent<String>? = null) {
        this.selectionListener = selectionListener
        addTagViews(data)
    }
}
