/*
 * Lists syllabus sections as rows of title and HTML description, sending link taps to
 * openUrlEvent. Each row's attach and detach is reported by adapter position to the
 * AttachStateListener, so a caller can follow which section is on screen.
 */
package app.livechat

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui3.fromHtml
import app.ui3.getUrlLinkMovementMethod
import app.ui3.setHtmlText
import kotlinx.coroutines.launch

class SyllabusLessonAdapter(
    private val tabHelper: AttachStateListener,
    val coroutineScope: LifecycleCoroutineScope,
    val openUrlEvent: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<SyllabusLessonDetailUiModel>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].let {
            holder.itemView.apply {
                findViewById<TextView>(ViewIds.title).text = it.title
                findViewById<TextView>(ViewIds.description).apply {
                    // Fills the text at once from fromHtml so the row is not empty while the
                    // coroutine below sets the same content again through setHtmlText.
                    text = fromHtml(it.content)
                    movementMethod = getUrlLinkMovementMethod(this) { url -> openUrlEvent(url) }
                }

                coroutineScope.launch {
                    findViewById<TextView>(ViewIds.description).setHtmlText(it.content)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SyllabusLessonDetailViewHolder(parent)
    }

    /**
     * The reported positions are adapter positions, so they follow the order of the list given to
     * setData.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        tabHelper.onViewAttachedToWindow(holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        tabHelper.onViewDetachedFromWindow(holder.adapterPosition)
    }

    /**
     * Replaces all sections and redraws every row.
     */
    fun setData(data: List<SyllabusLessonDetailUiModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
