/*
 * Lists tutor tests, showing each one's title and a state label, colour and icon based on its
 * TutorState, with an arrow only on tests not yet finished. The caller supplies tests through the
 * constructor or setData and registers an OnTestItemClickListener, which receives the position of
 * the tapped row. When animateFill is set, each view holder runs toggleFillState only once in its
 * lifetime. The holder's hasRunUnfilledAnimation flag records this, so recycled holders skip the
 * animation on later binds.
 */
package tutor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getString
import app.ui3.toggleFillState
import tutor.TutorState
import tutor.TutorTestData

class TutorTestAdapter(
    itemList: List<TutorTestData>,
    private val animateFill: Boolean
) : RecyclerView.Adapter<TutorTestAdapter.TutorTestViewHolder>() {

    /**
     * This is public and can be replaced, but direct assignment does not refresh the rows, unlike
     * setData.
     */
    var testList: List<TutorTestData> = itemList
    private var itemClickListener: OnTestItemClickListener? = null

    fun setData(data: List<TutorTestData>) {
        testList = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnTestItemClickListener) {
        itemClickListener = listener
    }

    interface OnTestItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The when covers every TutorState, so adding a state forces an update here and in
     * getStateColor.
     */
    private fun getStateText(state: TutorState): String {
        return when (state) {
            TutorState.NOT_FINISHED -> getString(StringResourceIds.common_not_finished)
            TutorState.PASSED -> getString(StringResourceIds.commom_pass)
            TutorState.FAILED -> getString(StringResourceIds.common_incomplete)
        }
    }

    private fun getStateColor(state: TutorState): Int {
        return when (state) {
            TutorState.NOT_FINISHED -> getColor(ColorRes2.text60)
            TutorState.PASSED -> getColor(ColorRes2.green100)
            TutorState.FAILED -> getColor(ColorRes2.yellow100)
        }
    }

    /**
     * Only PASSED and FAILED set an image. NOT_FINISHED leaves the image view untouched.
     */
    private fun setStateIcon(state: TutorState, view: ImageView) {
        when (state) {
            TutorState.PASSED -> {
                view.setImageResource(DrawableIds.ic_verified_160)
            }
            TutorState.FAILED -> {
                view.setImageResource(DrawableIds.ic_warning_160)
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return testList.size
    }

    override fun onBindViewHolder(holder: TutorTestViewHolder, position: Int) {

        val test = testList[position]

        with(holder) {
            view.findViewById<TextView>(ViewIds.title).text = test.title
            view.findViewById<TextView>(ViewIds.content).text = getStateText(testList[position].state)
            view.findViewById<TextView>(ViewIds.content).setTextColor(getStateColor(test.state))

            setStateIcon(test.state, view.findViewById<ImageView>(ViewIds.imageView))
            view.findViewById<ImageView>(ViewIds.arrow).visibleIf(test.state == TutorState.NOT_FINISHED)

            // The flag lives on the holder, not the item, so the animation runs at most once per
            // created holder rather than once per test. For example, ten rows served by six
            // holders animate six times. toggleFillState receives true for every state except
            // PASSED.
            if (animateFill && !hasRunUnfilledAnimation) {
                view.toggleFillState(test.state != TutorState.PASSED)

                hasRunUnfilledAnimation = true
            }

            // Captures the position at bind time. Because setData rebinds every row, the position
            // stays in step with testList.
            view.setOnClickListener { onItemClick(position) }
        }
    }

    private fun onItemClick(position: Int) {
        itemClickListener?.onItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorTestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_edit_profile_tutor_test_item, parent, false)
        return TutorTestViewHolder(view)
    }

    /**
     * hasRunUnfilledAnimation starts false for each new holder, and this adapter never resets it.
     */
    class TutorTestViewHolder(
        val view: View,
        var hasRunUnfilledAnimation: Boolean = false
    ) : RecyclerView.ViewHolder(view)
}
