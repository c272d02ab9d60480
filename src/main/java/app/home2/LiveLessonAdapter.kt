/*
 * Feeds a list of live lessons into a RecyclerView for the home live section, using a single view
 * type. A tap posts the tapped lesson to the section's click event, when one exists, and is
 * tracked as an upcoming-episode click.
 */
package app.home2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.liveclass.ui.RegularClassTracker
import co.gallara.datamodel.model.live.LiveLesson

class LiveLessonAdapter(val event: HomeSection.LiveSection?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<LiveLesson> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only LiveLessonViewHolder instances are bound; any other holder is left untouched.
        when (holder) {

            is LiveLessonViewHolder -> holder.bindData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LiveLessonViewHolder(parent) { liveLesson, _ ->
            event?.liveLessonClickEvent?.value = liveLesson
            RegularClassTracker.trackRegularClassEpisodeClickEvent(liveLesson, "home_upcoming_episode")
        }
    }

    /**
     * Replaces the contents and redraws every row.
     */
    fun setData(dataList: List<LiveLesson>) {
        items.clear()
        items.addAll(dataList)

        notifyDataSetChanged()
    }
}
