/*
 * Shows a horizontal row of selectable text bubbles, one for each SearchSubject, and keeps one of
 * them highlighted. setDataAndInit inflates a bubble from the configured layout for each item and
 * records its text and indicator views in two parallel lists, in the same order. Each bubble
 * carries its list index as a tag, and a click reads that tag, moves the highlight and passes the
 * subject to the listener. selectedIndex is the only selection state and survives a rebuild.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.emptystate.QuestionListAdapter
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds
import app.ui3.getColor
import co.gallara.datamodel.model.question.subject.SearchSubject

class HorizontalScrollBubbleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    @LayoutRes
    private val bubbleLayoutRes: Int

    private var textViews = mutableListOf<TextView>()
    private var indicatorViews = mutableListOf<View>()
    private var selectedIndex = 0

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.HorizontalScrollBubbleView)
        // The bubble layout comes from the bubbleLayout attribute and falls back to the default
        // cell layout. It must contain views with the text and indicator ids.
        bubbleLayoutRes = typedArray.getResourceId(StyleableRes.HorizontalScrollBubbleView_bubbleLayout, LayoutIds.layout_seek_view_cell)
        typedArray.recycle()
    }

    /**
     * The old bubble is cleared before the new one is set. If the same index is clicked again, it
     * ends up selected, whereas the opposite order would leave it cleared.
     */
    private fun setSelectedIndex(index: Int) {
        // unselect old
        updateBubbleState(selectedIndex, false)

        // select new
        updateBubbleState(index, true)

        this.selectedIndex = index
    }

    private fun createClickListener(item: SearchSubject, listener: QuestionListAdapter.SearchListener?): View.OnClickListener {
        return View.OnClickListener {
            onBubbleClicked(listener, item, it)
        }
    }

    private fun onBubbleClicked(listener: QuestionListAdapter.SearchListener?, item: SearchSubject, v: View) {
        // The tag is the Int index that setDataAndInit stored, and the cast relies on that.
        v.getTag(ViewIds.click_view_index)
            .let {
                // set state
                setSelectedIndex(it as Int)
                // notify subject was selected
                listener?.onSearchSubjectClick(item)
            }
    }

    private fun updateBubbleState(index: Int, isSelected: Boolean) {
        // Indexes outside the current list are ignored. indicatorViews is read by the same index
        // because both lists grow together, once per item.
        if (textViews.size > index && index > -1) {
            val textView: TextView = textViews[index]
            val indicatorView: View = indicatorViews[index]
            if (isSelected) {
                textView.setTextColor(getColor(ColorRes2.text100))
                indicatorView.visibility = View.VISIBLE
            } else {
                textView.setTextColor(getColor(ColorRes2.text80))
                indicatorView.visibility = View.INVISIBLE
            }
        }
    }

    fun setDataAndInit(
        list: List<SearchSubject>?,
        listener: QuestionListAdapter.SearchListener?
    ) {
        // If either argument is null, the existing bubbles stay untouched, but the default state
        // below is still applied.
        if (null != list && null != listener) {
            removeAllViews()
            textViews.clear()
            indicatorViews.clear()
            val inflater = LayoutInflater.from(context)
            for ((index, item) in list.withIndex()) {
                val view: View = inflater.inflate(bubbleLayoutRes, this, false)
                // set on clicked tag
                view.setTag(ViewIds.click_view_index, index)
                // set on clicked listener
                view.setOnClickListener(createClickListener(item, listener))
                // set text content
                view.findViewById<TextView>(ViewIds.text).apply {
                    text = item.filterName
                    textViews.add(this)
                }
                // record indicator view
                view.findViewById<View>(ViewIds.indicator).run { indicatorViews.add(this) }
                // new layout attach
                addView(view)
            }
        }
        // setup default state
        updateBubbleState(selectedIndex, true)
    }
}
