/*
 * Shows a horizontally scrolling row of continue-watch items inside a section cell. The base class
 * calls setup during construction, which installs a ContinueWatchAdapter on the row; bindData
 * later stores the click action and hands the list to that adapter. The adapter is an inner class,
 * so its click listeners read the holder's current click action when a click happens. bindData
 * must run before any item can be clicked, because the lateinit action is only assigned there.
 */
package co.drasalix.gallara.feature.mylearning

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.gallara.datamodel.model.mylearning.ContinueWatch

class ContinueWatchesViewHolder(
    parent: ViewGroup
) : HorizontalSectionViewHolder<MyLearningUi.ContinueWatchUi>(parent) {

    private lateinit var continueWatchClickAction: (ContinueWatch) -> Unit

    override fun setup(view: RecyclerView) {
        view.adapter = ContinueWatchAdapter()
    }

    override fun bindData(data: MyLearningUi.ContinueWatchUi) {
        continueWatchClickAction = data.continueWatchClickAction

        // The cast relies on setup having installed a ContinueWatchAdapter on this same
        // RecyclerView.
        val adapter = itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter
        (adapter as ContinueWatchAdapter).setData(data = data.continueWatches)
    }

    /**
     * Returning true makes the base init call measureHorizontalMinimumHeightWhenScroll on the row.
     */
    override fun isMeasureMinHeight(): Boolean {
        return true
    }

    inner class ContinueWatchAdapter : RecyclerView.Adapter<ContinueWatchViewHolder>() {

        /**
         * The adapter keeps its own list; setData refills it instead of keeping the caller's list.
         */
        private val continueWatches: MutableList<ContinueWatch> = mutableListOf()

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<ContinueWatch>) {
            this.continueWatches.clear()
            this.continueWatches += data

            // Every row is rebound on each setData call, with no per-item change tracking.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchViewHolder {
            val holder = ContinueWatchViewHolder(parent = parent)

            holder.itemView.setOnClickListener { view ->
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val watch = continueWatches[holder.adapterPosition]
                    continueWatchClickAction(watch)
                }
            }

            return holder
        }

        override fun onBindViewHolder(holder: ContinueWatchViewHolder, position: Int) {
            holder.bindData(continueWatches[position])
        }

        override fun getItemCount(): Int = continueWatches.size
    }
}
