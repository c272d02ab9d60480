/*
 * Fills a LinearLayout with one inflated row per subject. When there are more than three rows, it
 * limits the layout's height to three rows' worth, and it animates between that height and the
 * full height on toggle. setData rebuilds the rows and remeasures fullHeight, which both the
 * collapsed height and the toggle animation depend on.
 */
package dashboard

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import app.resources.LayoutIds
import app.resources.ViewIds

import co.gallara.datamodel.model.student.dashboard.LearningReport.Subject

class SubjectListAdapter(private val root: LinearLayout) {
    private val items = arrayListOf<Subject>()
    /**
     * The natural height of all rows, measured in rebuildRows. It is 0 until setData is first
     * called.
     */
    private var fullHeight = 0

    private var expanded = false
    var isExpanded: Boolean
        get() = expanded
        set(value) {
            // Assigning the current value does nothing. A real change always animates.
            if (value != expanded) {
                expanded = value
                updateHeight(animate = true)
            }
        }

    fun toggleExpanded() {
        isExpanded = !expanded
    }

    fun setData(newItems: List<Subject>) {
        items.clear()
        items.addAll(newItems)
        rebuildRows()
    }

    private fun rebuildRows() {
        root.removeAllViews()
        val itemCount = getItemCount()
        repeat(itemCount) {
            val view = inflateRow()
            bindRow(view, it)
            root.addView(view)
        }

        // Both measure specs are 0, which means UNSPECIFIED with no size limit, so measuredHeight
        // is the full stacked height of the rows.
        root.measure(0, 0)
        fullHeight = root.measuredHeight

        // Three or fewer rows keep the layout's own height. With more rows, the expanded flag
        // carries over from earlier data: the height snaps to fullHeight if expanded, or to the
        // collapsed height if not.
        if (getItemCount() > COLLAPSE_COUNT) {
            updateHeight(animate = false)
        }
    }

    private fun getItemCount(): Int {
        return items.size
    }

    private fun inflateRow(): View {
        return LayoutInflater.from(root.context).inflate(LayoutIds.layout_subject_count, root, false)
    }

    private fun bindRow(itemView: View, position: Int) {
        val subject = items[position]
        itemView.findViewById<TextView>(ViewIds.subject).text = subject.name
        itemView.findViewById<TextView>(ViewIds.count).text = subject.count.toString()
    }

    private fun updateHeight(animate: Boolean) {
        if (animate)
            animateToggle()
        else
            root.layoutParams.apply {
                // For example, 5 rows measured at 500 px give a collapsed height of 500 / 5 * 3 =
                // 300. With 7 rows at 500 px, integer division gives 71 * 3 = 213.
                height = if (expanded) fullHeight else getCollapsedHeight()
                root.layoutParams = this
            }
    }

    // Rows are assumed to share one height, so the collapsed list shows COLLAPSE_COUNT of them.
    private fun getCollapsedHeight() = fullHeight / getItemCount() * COLLAPSE_COUNT

    private fun animateToggle() {
        // The animation runs from the collapsed height to the full height, or the reverse,
        // depending on the state already set by isExpanded.
        val animator = if (expanded)
            ValueAnimator.ofInt(getCollapsedHeight(), fullHeight)
        else
            ValueAnimator.ofInt(fullHeight, getCollapsedHeight())
        animator.interpolator = FastOutSlowInInterpolator()
        animator.duration = 300
        animator.addUpdateListener(this::onAnimatorUpdate)
        animator.start()
    }

    private fun onAnimatorUpdate(animation: ValueAnimator) {
        applyHeight(animation.animatedValue as Int)
    }

    private fun applyHeight(height: Int) {
        root.layoutParams.apply {
            this.height = height
            // Reassigning layoutParams makes the LinearLayout request a new layout, so each
            // animation frame's height takes effect.
            root.layoutParams = this
        }
    }

    companion object {
        const val COLLAPSE_COUNT = 3
    }
}
