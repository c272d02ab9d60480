/*
 * Shows an earnings breakdown as rows of subject name, count and payout inside a ConstraintLayout.
 * setData replaces the subject list and re-renders from scratch. Every child view is removed, then
 * each subject's row is inflated into the container, its three text views get fresh ids, and a
 * ConstraintSet cloned from the container is applied. Names stack down the container, and every
 * name ends left of the widest count text so far.
 */
package app.earnings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.resources.AppResources.LayoutIds
import app.resources.AppResources.ViewIds
import app.ui2.dp
import app.ui3.formatPrice
import co.gallara.datamodel.model.cashout.EarningsReport

class EarningsBreakdownView(private val container: ConstraintLayout) {
    private val subjects = mutableListOf<EarningsReport.Subject>()

    var displayCurrency: String = "$"

    private fun renderSubjects() {
        container.removeAllViews()

        val inflater = LayoutInflater.from(container.context)

        val names = mutableListOf<Int>()
        val quantityIds = mutableListOf<Int>()

        var maxQuantityTextLength: TextView? = null
        var maxMoneyTextLength: TextView? = null

        // Counts how often each name occurs so repeated names can be told apart; e.g. Math, Math,
        // Art gives Math=2, Art=1, so both Math rows show curriculum plus name and Art shows just
        // its name.
        val subjectDistribution = mutableMapOf<String, Int>()
        subjects.forEach {
            subjectDistribution[it.name] = (subjectDistribution[it.name] ?: 0) + 1
        }

        subjects.forEach { subject ->
            val child = inflater.inflate(LayoutIds.item_earnings_breakdown, container)

            // SetText
            val name = child.findViewById<TextView>(ViewIds.name).apply {
                // The lookup searches the whole container, because inflating with it as root
                // returns the container. It finds this row's view only because each earlier row's
                // views were given generated ids right after their lookup.
                this.id = ViewCompat.generateViewId()
                this.text = if (subjectDistribution.getValue(subject.name) > 1) {
                    "${subject.curriculum} ${subject.name}"
                } else {
                    subject.name
                }
            }

            val quantity = child.findViewById<TextView>(ViewIds.quantity).apply {
                this.id = ViewCompat.generateViewId()
                this.text = "\u00d7${subject.count}"
                // Measuring with UNSPECIFIED gives the text's natural width before any layout
                // pass, which the widest-count comparison below needs.
                this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }

            val money = child.findViewById<TextView>(ViewIds.money).apply {
                this.id = ViewCompat.generateViewId()
                this.text = formatPrice(displayCurrency, subject.payout)
                this.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }

            // The strict comparison keeps the earlier view on a tie; e.g. ×12 replaces ×3, but a
            // later text of equal width would not replace it.
            if (maxQuantityTextLength == null || maxQuantityTextLength!!.measuredWidth < quantity.measuredWidth) {
                maxQuantityTextLength = quantity
            }

            if (maxMoneyTextLength == null || maxMoneyTextLength!!.measuredWidth < money.measuredWidth) {
                maxMoneyTextLength = money
            }

            ConstraintSet().apply {
                // Cloning copies the constraints of every current child, so earlier rows keep
                // their layout when this set is applied.
                clone(container)

                if (names.isEmpty()) {
                    // If this text is the first one
                    connect(name.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP, 12.dp())
                } else {
                    connect(name.id, ConstraintSet.TOP, names.last(), ConstraintSet.BOTTOM,
                            8.dp())
                }

                // right to left of the widest quantity text
                (names + name.id).forEach {
                    // All names so far are reattached, not only this one, because the widest count
                    // view may have just changed.
                    connect(it, ConstraintSet.RIGHT, maxQuantityTextLength!!.id, ConstraintSet.LEFT,
                            8.dp())
                }

                // Align quantity and money vertically with name
                listOf(quantity, money).forEach {
                    connect(it.id, ConstraintSet.TOP, name.id, ConstraintSet.TOP)
                    connect(it.id, ConstraintSet.BOTTOM, name.id, ConstraintSet.BOTTOM)
                }

                connect(quantity.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT)

                // With both sides held to the parent, the count is centred horizontally, while the
                // payout sits at the right edge.
                connect(quantity.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT)

                connect(money.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT)

                applyTo(container)
            }

            names.add(name.id)
            quantityIds.add(quantity.id)
        }
    }

    fun setData(data: List<EarningsReport.Subject>) {
        this.subjects.clear()
        this.subjects.addAll(data)
        renderSubjects()
    }

    fun getItemCount(): Int {
        return subjects.size
    }
}
