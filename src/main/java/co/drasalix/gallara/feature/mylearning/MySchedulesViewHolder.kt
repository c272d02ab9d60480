/*
 * Shows a horizontal list of live lessons. setup installs a MyScheduleAdapter on the section's
 * RecyclerView, and bindData stores the click action and hands the lessons to that adapter. The
 * adapter is an inner class, so its row clicks call whatever click action the holder was last
 * bound with.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.drasalix.gallara.feature.mylearning.MyLearningUi.MyScheduleUi
import co.gallara.datamodel.model.live.LiveLesson

class MySchedulesViewHolder(parent: ViewGroup) : HorizontalSectionViewHolder<MyScheduleUi>(parent) {
    /**
     * Set in bindData. A row click before any bind throws because the property is still
     * uninitialized.
     */
    private lateinit var liveLessonClickAction: (LiveLesson) -> Unit

    override fun setup(view: RecyclerView) = view.run {
        adapter = MyScheduleAdapter()
    }

    override fun bindData(data: MyScheduleUi) {
        liveLessonClickAction = data.liveLessonClickAction
        // Assumes ViewIds.recyclerView is the view that setup received. Any other adapter there
        // fails the cast.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter.let { it as MyScheduleAdapter }.setData(data.liveLessons)
    }

    override fun isMeasureMinHeight(): Boolean = true

    inner class MyScheduleAdapter: RecyclerView.Adapter<MyScheduleLessonViewHolder>() {
        private val lessons = arrayListOf<LiveLesson>()
        override fun getItemCount(): Int = lessons.size

        /**
         * Copies the list, so later changes to the caller's list do not show until the next call.
         */
        fun setData(data: List<LiveLesson>) {
            lessons.clear()
            lessons.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: MyScheduleLessonViewHolder, position: Int) {
            holder.bindData(lessons[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyScheduleLessonViewHolder {
            return MyScheduleLessonViewHolder(parent).also {
                it.itemView.setOnClickListener { v ->
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        val lesson = lessons[it.adapterPosition]
                        liveLessonClickAction(lesson)
                    }
                }
            }
        }
    }
}
