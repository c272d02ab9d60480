/*
 * A RecyclerView adapter that shows a row of numbered circles, one per quiz record, styled in
 * either exam mode or practice mode as chosen at construction. setData replaces the list through a
 * DiffUtil diff keyed on quizId and resets the clickable limit to the last row. A tap counts only
 * when the adapter is enabled and the row is at or before lastClickablePosition. It then moves the
 * selection and passes the position to the click lambda. Selection changes are sent as string
 * payloads, so the partial bind only toggles the selection frame, while every other update rebinds
 * the whole row.
 */
package app.garvanix

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.interfaces.BaseSelectedPosition
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.getColor
import app.ui2.visibleIf
import app.ui3.appCxt
import co.gallara.datamodel.model.quizzes.QuizRecord
import de.hdodenhof.circleimageview.CircleImageView

/**
 * viewType picks the styling branch in onBindViewHolder. A value other than TYPE_EXAM or
 * TYPE_PRACTICE leaves the background, text colour and bookmark as the recycled view had them, and
 * sets only the number and frame.
 */
class QuizHistoryAdapter(private val viewType: Int, private val itemClickAction: (Int) -> Unit) :
        RecyclerView.Adapter<QuizHistoryAdapter.QuizHistoryViewHolder>(), BaseSelectedPosition {

    companion object {
        const val TYPE_EXAM = 0
        const val TYPE_PRACTICE = 1
    }

    /**
     * Starts at 0, so the first row shows its frame before any tap.
     */
    private var selectedPosition = 0
    /**
     * Rows with an index above this ignore taps; setData sets it to -1 for an empty list, which
     * blocks every row.
     */
    private var lastClickablePosition = 0
    private val records = ArrayList<QuizRecord>()

    private var enabled = true

    override fun getItemCount(): Int = records.size

    /**
     * indexOf relies on QuizRecord equality; a record not in the list is ignored, and a found one
     * gets a full rebind because no payload is passed.
     */
    fun onQuizRecordUpdated(quizRecord: QuizRecord) {
        records.indexOf(quizRecord).let {
            if (it >= 0) {
                notifyItemChanged(it)
            }
        }
    }

    fun setData(dataList: List<QuizRecord>?) {
        if (dataList == null) {
            return
        }

        // calculateDiff runs its callbacks during this call, so records must still hold the old
        // list here; it is replaced only afterwards.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return records[oldItemPosition].quizId == dataList[newItemPosition].quizId
            }

            override fun getOldListSize(): Int {
                return records.size
            }

            override fun getNewListSize(): Int {
                return dataList.size
            }

            // Only status and isHighlight are compared, so a record with the same quizId whose
            // change lies in other fields is not rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return records[oldItemPosition].status == dataList[newItemPosition].status &&
                        records[oldItemPosition].isHighlight == dataList[newItemPosition].isHighlight

            }
        })

        // The list is swapped before dispatchUpdatesTo so that any rebinds it triggers read the
        // new records.
        records.clear()
        records.addAll(dataList)
        diffResult.dispatchUpdatesTo(this)

        lastClickablePosition = records.size - 1
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLastClickablePosition(position: Int) {
        // A negative argument makes every current row tappable. For example,
        // setLastClickablePosition(2) with five rows allows taps on rows 0 to 2 only; the next
        // setData overwrites it.
        lastClickablePosition = if (position < 0) records.size - 1 else position
    }

    /**
     * The old row gets QUIZ_UNSELECTED and the new one QUIZ_SELECTED, so each partial bind only
     * flips a frame; re-selecting the current row does nothing.
     */
    override fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            notifyItemChanged(selectedPosition, "QUIZ_UNSELECTED")
            notifyItemChanged(position, "QUIZ_SELECTED")
            selectedPosition = position
        }
    }

    // the frame keeps its space in the layout while hidden
    private fun setSelectedFrameVisible(view: ImageView, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): QuizHistoryViewHolder {
        return QuizHistoryViewHolder(parent).apply {
            itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setOnClickListener { v ->
                if (enabled && adapterPosition <= lastClickablePosition && adapterPosition != RecyclerView.NO_POSITION) {
                    // The selection moves before the lambda runs, so the callback already sees the
                    // new row framed.
                    setSelectedPosition(adapterPosition)

                    itemClickAction(adapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: QuizHistoryViewHolder, position: Int) {
        val item = records[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.textView).apply {
                // Labels are 1-based: position 0 shows "1".
                text = "${position + 1}"
            }
            if (viewType == TYPE_EXAM) {
                findViewById<CircleImageView>(R.id.ivBackground).apply {
                    // In exam mode, records not yet taken get a grey circle and grey text; the
                    // rest get blue with white text.
                    setImageResource(if (item.isQuizNotTaken) R.color.text40 else R.color.blue100)
                }
                findViewById<TextView>(R.id.textView).apply {
                    val colorId = if (item.isQuizNotTaken) R.color.text60 else R.color.white
                    setTextColor(getColor(appCxt(), colorId))
                }
                findViewById<ImageView>(R.id.selectedFrame).apply {
                    setImageResource(R.drawable.bg_circle_border_1dp_blue)
                }
                findViewById<ImageView>(R.id.bookmark).apply {
                    visibleIf(item.isHighlight)
                }
            } else if (viewType == TYPE_PRACTICE) {
                findViewById<ImageView>(R.id.bookmark).apply {
                    visibleIf(item.isBookmark)
                }
                when {
                    item.isPass -> {
                        findViewById<CircleImageView>(R.id.ivBackground).apply {
                            setImageResource(R.color.green100)
                        }
                        findViewById<TextView>(R.id.textView).apply {
                            setTextColor(Color.WHITE)
                        }
                        findViewById<ImageView>(R.id.selectedFrame).apply {
                            setImageResource(R.drawable.bg_circle_border_1dp_green)
                        }
                    }
                    item.isFail -> {
                        findViewById<CircleImageView>(R.id.ivBackground).apply {
                            setImageResource(R.color.red100)
                        }
                        findViewById<TextView>(R.id.textView).apply {
                            setTextColor(Color.WHITE)
                        }
                        findViewById<ImageView>(R.id.selectedFrame).apply {
                            setImageResource(R.drawable.bg_circle_border_1dp_red)
                        }
                    }
                    item.isSkip -> {
                        findViewById<CircleImageView>(R.id.ivBackground).apply {
                            setImageResource(R.color.text40)
                        }
                        findViewById<TextView>(R.id.textView).apply {
                            setTextColor(getColor(appCxt(), R.color.text100))
                        }
                        findViewById<ImageView>(R.id.selectedFrame).apply {
                            setImageResource(R.drawable.bg_circle_border_1dp_blue)
                        }
                    }
                    else -> {
                        findViewById<CircleImageView>(R.id.ivBackground).apply {
                            setImageResource(R.color.text40)
                        }
                        findViewById<TextView>(R.id.textView).apply {
                            setTextColor(getColor(appCxt(), R.color.text60))
                        }
                        findViewById<ImageView>(R.id.selectedFrame).apply {
                            setImageResource(R.drawable.bg_circle_border_1dp_blue)
                        }
                    }
                }
            }

            // This runs after every styling branch, so a recycled view never keeps a stale frame.
            findViewById<ImageView>(R.id.selectedFrame).apply {
                setSelectedFrameVisible(this, position == selectedPosition)
            }
        }
    }

    /**
     * SELECTED is checked first, so if merged payloads hold both strings the frame ends visible;
     * an empty or unrelated payload list falls back to the full bind.
     */
    override fun onBindViewHolder(holder: QuizHistoryViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.contains("QUIZ_SELECTED") -> {
                holder.itemView.findViewById<ImageView>(R.id.selectedFrame).apply {
                    setSelectedFrameVisible(this, true)
                }
            }
            payloads.contains("QUIZ_UNSELECTED") -> {
                holder.itemView.findViewById<ImageView>(R.id.selectedFrame).apply {
                    setSelectedFrameVisible(this, false)
                }
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Each holder inflates its own row from item_quiz_history_number without attaching it to the
     * parent; RecyclerView attaches it.
     */
    inner class QuizHistoryViewHolder(parent: ViewGroup) : BaseViewHolder<QuizRecord>(
            LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_history_number, parent, false)
    )
}
