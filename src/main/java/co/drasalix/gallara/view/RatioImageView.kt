/*
 * Image view that keeps a fixed width-to-height ratio. After the normal measure pass, onMeasure
 * recomputes one side from the other using widthRatio and heightRatio. The ratio comes from XML
 * attributes or from setRatio, which requests a new layout.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import app.resources.StyleableRes

class RatioImageView : ImageView {

    constructor(context: Context) : super(context)

    // true: height follows width, false: width follows height
    private var baseOnWidth = true
    private var widthRatio = 1
    private var heightRatio = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = measuredWidth
        var height = measuredHeight

        if (baseOnWidth) {
            // Integer math rounds down: ratio 16:9 with width 320 gives height 9 * 320 / 16 = 180.
            height = heightRatio * width / widthRatio
        } else {
            width = widthRatio * height / heightRatio
        }

        setMeasuredDimension(width, height)
    }

    fun setRatio(widthRatio: Int, heightRatio: Int) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        requestLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a: TypedArray = context.theme
            .obtainStyledAttributes(attrs, StyleableRes.RatioImageView, 0, 0)
        try {
            // Attribute value 0, which is also the default, means height follows width; any other
            // value makes width follow height.
            baseOnWidth = a.getInteger(StyleableRes.RatioImageView_base, 0) == 0
            widthRatio = a.getInteger(StyleableRes.RatioImageView_widthRatio, 1)
            heightRatio = a.getInteger(StyleableRes.RatioImageView_heightRatio, 1)
        } finally {
            a.recycle()
        }
    }

    /**
     * This constructor reads no ratio attributes, so the 1:1 width-based defaults apply.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
