/*
 * Builds a RecyclerView list for choosing who receives a question: an optional ask-public row, a
 * favorites title followed by favorite tutors or an empty placeholder, and, only when
 * recommendations exist, a second title with recommended tutors. Every row position is worked out
 * on the fly from showAskPublic and the two list sizes, so getItemCount, getItemViewType, binding,
 * click handling and Decoration all rely on the same position helpers and must stay in step. Row
 * taps select a tutor through TutorViewModel, avatar taps open a profile, and the selected flag
 * compares each row with the view model's current tutor id.
 */
package co.drasalix.gallara.feature.qa.asking

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.databinding.HolderQuestionTutorBinding
import co.drasalix.gallara.databinding.ItemFavTutorEmptyBinding
import co.drasalix.gallara.databinding.TitleFavoriteTutorBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import app.ui3.getReplySpeed
import co.gallara.datamodel.model.account.AlteRel

open class QuestionTutorAdapter(private val viewModel: TutorViewModel) : RecyclerView.Adapter<BaseBindingHolder>() {
    companion object {
        /**
         * Equals RecyclerView.NO_POSITION (-1), so a holder whose adapterPosition is unknown is
         * caught by the same check that marks absent sections.
         */
        const val NO_POSITION = -1
        const val TYPE_NULL = -1
        const val TYPE_ASK_PUBLIC = 1
        const val TYPE_FAV_TITLE = 2
        const val TYPE_FAV_ITEM = 3
        const val TYPE_REC_TITLE = 4
        const val TYPE_REC_ITEM = 5
        const val TYPE_FAV_EMPTY = 6

        /**
         * The always-present favorites title; the ask-public row is counted separately in
         * getItemCount.
         */
        const val HEADER_COUNT = 1
        const val EMPTY_COUNT = 1
        const val TITLE_COUNT = 1
    }

    /**
     * Adapter-owned copies of the caller's lists; the setters below replace their contents rather
     * than keeping the passed list.
     */
    protected var favorited: MutableList<AlteRel> = mutableListOf()
    protected val recommended: MutableList<AlteRel> = mutableListOf()
    /**
     * A plain property with no notify call: every position shifts by one when it flips, so set it
     * before data arrives or refresh the adapter afterwards.
     */
    var showAskPublic: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both section titles share one layout; only the bound text differs.
            TYPE_FAV_TITLE, TYPE_REC_TITLE -> BaseBindingHolder.newInstance(TitleFavoriteTutorBinding.inflate(inflater, parent, false))
            TYPE_FAV_EMPTY -> BaseBindingHolder.newInstance(ItemFavTutorEmptyBinding.inflate(inflater, parent, false))
            else -> {
                val binding = HolderQuestionTutorBinding.inflate(inflater, parent, false)
                val holder = BaseBindingHolder.newInstance(binding)
                // adapterPosition is read at click time, not at creation, so the listeners follow
                // the holder when rows shift or are recycled.
                binding.image.setOnClickListener { onTutorAvatarClick(holder.adapterPosition) }
                binding.rootLayout.setOnClickListener { onItemClick(holder.adapterPosition) }
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ASK_PUBLIC -> {
                val binding = holder.binding as HolderQuestionTutorBinding
                binding.displayName = App.getString(R.string.send_question_public)
                binding.desc = App.getString(R.string.send_question_public_desc)
                // Id 0 stands for the public option here, matching the AlteRel with userId 0 that
                // a click on this row selects.
                binding.selected = selected(0)
                binding.image.setImageResource(R.drawable.ic_instantq_active_48)
                binding.isActive = true
            }
            TYPE_FAV_ITEM -> {
                val binding = (holder.binding as HolderQuestionTutorBinding)
                // Subtracting the first favorite position turns the adapter position into a list
                // index; for example, with ask-public shown, position 2 maps to favorited[0].
                val tutor = favorited[position - getFavFirstItemPosition()]
                binding.displayName = tutor.name
                binding.profilePic = tutor.picUrl
                binding.selected = selected(tutor.userId)
                binding.isActive = tutor.isActive
            }
            TYPE_FAV_TITLE -> {
                val binding = (holder.binding as TitleFavoriteTutorBinding)
                binding.title = App.getString(R.string.favorite_list_title)
            }
            TYPE_REC_TITLE -> {
                val binding = (holder.binding as TitleFavoriteTutorBinding)
                binding.title = App.getString(R.string.assign_another_tutor_title)
            }
            TYPE_REC_ITEM -> {
                val binding = (holder.binding as HolderQuestionTutorBinding)
                val tutor = recommended[position - getRecFirstItemPosition()]
                binding.displayName = tutor.name
                // Recommended rows are always bound as active; their real state is shown through
                // this description text instead.
                binding.desc = getActiveState(tutor)
                binding.profilePic = tutor.picUrl
                binding.selected = selected(tutor.userId)
                binding.isActive = true
            }
        }
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        getAskPublicPosition() -> TYPE_ASK_PUBLIC
        getFavTitlePosition() -> TYPE_FAV_TITLE
        else -> when {
            // With ask-public shown, two favorites and three recommendations, the layout is: 0
            // ask-public, 1 favorites title, 2-3 favorites, 4 recommended title, 5-7 recommended.
            favorited.isNotEmpty() && (getFavFirstItemPosition()..getFavLastItemPosition()).contains(position) -> TYPE_FAV_ITEM
            // When there are no favorites, the first favorite slot holds the single empty
            // placeholder row.
            favorited.isEmpty() && position == getFavFirstItemPosition() -> TYPE_FAV_EMPTY
            recommended.isNotEmpty() && position == getRecTitlePosition() -> TYPE_REC_TITLE
            recommended.isNotEmpty() && (getRecFirstItemPosition()..getRecLastItemPosition()).contains(position) -> TYPE_REC_ITEM
            else -> TYPE_NULL
        }
    }

    /**
     * For the example above this gives 1 + 1 + 2 + (3 + 1) = 8, so it must match the last position
     * the helpers produce.
     */
    override fun getItemCount() = HEADER_COUNT +
            (if (showAskPublic) 1 else 0) +
            (if (favorited.isNotEmpty()) favorited.size else EMPTY_COUNT) +
            if (recommended.isNotEmpty()) recommended.size + TITLE_COUNT else 0

    /**
     * Returning -1 when hidden shifts the favorites title to position 0, and the ask-public
     * branches in the when checks can then never match a real position.
     */
    protected fun getAskPublicPosition(): Int = if (showAskPublic) 0 else NO_POSITION

    protected fun getFavTitlePosition(): Int = getAskPublicPosition() + 1

    protected fun getFavFirstItemPosition(): Int = getFavTitlePosition() + 1

    /**
     * With no favorites the range covers just the placeholder row, so first and last are the same
     * position.
     */
    protected fun getFavLastItemPosition(): Int = getFavTitlePosition() + if (favorited.isNotEmpty()) favorited.size else EMPTY_COUNT

    /**
     * When there are no recommendations, this and the two helpers below return -1, which makes the
     * recommended ranges empty of any real position.
     */
    protected fun getRecTitlePosition(): Int = if (recommended.isNotEmpty()) getFavLastItemPosition() + 1 else NO_POSITION

    protected fun getRecFirstItemPosition(): Int = if (recommended.isNotEmpty()) getRecTitlePosition() + 1 else NO_POSITION

    protected fun getRecLastItemPosition(): Int = if (recommended.isNotEmpty()) getRecTitlePosition() + recommended.size else NO_POSITION

    protected open fun onItemClick(adapterPosition: Int) {
        if (adapterPosition == NO_POSITION) return
        when (adapterPosition) {
            getAskPublicPosition() -> {
                // A tutor with userId 0 is how the public option is passed to the view model.
                val tutor = AlteRel().apply { userId = 0 }
                viewModel.select(tutor)
            }
            in getFavFirstItemPosition()..getFavLastItemPosition() -> {
                // On the empty placeholder getOrNull returns null, so the tap does nothing;
                // inactive tutors also cannot be selected.
                favorited.getOrNull(adapterPosition - getFavFirstItemPosition())?.takeIf { it.isActive }?.let {
                    viewModel.select(it)
                }
            }
            in getRecFirstItemPosition()..getRecLastItemPosition() -> {
                recommended.getOrNull(adapterPosition - getRecFirstItemPosition())?.takeIf { it.isActive }?.let {
                    viewModel.select(it)
                }
            }
        }
    }

    /**
     * Follows the same position rules as onItemClick, but favorite and recommended avatars open a
     * profile, while the ask-public avatar still selects the public option.
     */
    private fun onTutorAvatarClick(adapterPosition: Int) {
        if (adapterPosition == NO_POSITION) return
        when (adapterPosition) {
            getAskPublicPosition() -> {
                val tutor = AlteRel().apply { this.userId = 0 }
                viewModel.select(tutor)
            }
            in getFavFirstItemPosition()..getFavLastItemPosition() -> {
                favorited.getOrNull(adapterPosition - getFavFirstItemPosition())?.takeIf { it.isActive }?.let {
                    viewModel.openProfile(it)
                }
            }
            in getRecFirstItemPosition()..getRecLastItemPosition() -> {
                recommended.getOrNull(adapterPosition - getRecFirstItemPosition())?.takeIf { it.isActive }?.let {
                    viewModel.openProfile(it)
                }
            }
        }
    }

    /**
     * Open so that subclasses can change how a row is judged as selected; the ask-public row
     * passes 0.
     */
    protected open fun selected(id: Int): Boolean {
        return id == viewModel.getCurrentTutorId()
    }

    fun setFavoritedTutors(dataList: List<AlteRel>) {
        favorited.clear()
        favorited.addAll(dataList)
        // A full refresh is used because a change in list size moves every row that follows it.
        notifyDataSetChanged()
    }

    fun setRecommendedTutors(data: List<AlteRel>) {
        recommended.clear()
        recommended.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Checked in order: inactive wins over busy, busy over a known waiting time, and only when
     * none apply is the last-active time shown.
     */
    private fun getActiveState(tutor: AlteRel): String = when {
        !tutor.isActive -> App.getString(R.string.tutor_account_inactive)
        tutor.isBusy -> App.getString(R.string.fav_tutor_state_busy)
        tutor.waitingTime != null -> tutor.waitingTime!!.getReplySpeed()
        else -> App.getString(R.string.tutor_last_active_time, UIUtils.getTimeDifferenceFromNow(tutor.lastActivedAt))
    }

    /**
     * A single shared instance that casts the RecyclerView's adapter to QuestionTutorAdapter, so
     * it only works on lists that use this adapter or a subclass.
     */
    object Decoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as QuestionTutorAdapter
            when (parent.adapter!!.getItemViewType(position)) {
                // Titles get 12dp above them; every non-first tutor row gets a 1dp gap, and onDraw
                // paints the divider into that gap.
                TYPE_REC_TITLE, TYPE_FAV_TITLE -> outRect.set(0, App.dp(12), 0, 0)
                TYPE_REC_ITEM -> if (position != adapter.getRecFirstItemPosition()) outRect.set(0, App.dp(1), 0, 0)
                TYPE_FAV_ITEM -> if (position != adapter.getFavFirstItemPosition()) outRect.set(0, App.dp(1), 0, 0)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val divider = ContextCompat.getDrawable(App.appCxt(), R.drawable.setting_divider)!!
            val left = parent.paddingLeft + App.dp(16)
            val right = parent.width - parent.paddingRight - App.dp(16)
            val p = Paint().apply {
                color = Color.WHITE
                isAntiAlias = true
            }
            // The first-item branch comes before the ranges, so the top row of each section, and
            // the empty placeholder, get no divider because the first matching branch wins.
            if (parent.childCount > 0) {
                val adapter = parent.adapter as QuestionTutorAdapter
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    when (parent.getChildAdapterPosition(child)) {
                        // the first item of each section has no divider above it
                        adapter.getRecFirstItemPosition(), adapter.getFavFirstItemPosition() -> {
                        }
                        in adapter.getRecFirstItemPosition()..adapter.getRecLastItemPosition(),
                        in adapter.getFavFirstItemPosition()..adapter.getFavLastItemPosition() -> {
                            drawOn(divider, c, child, left, right, p)
                        }
                    }
                }
            }
        }

        private fun drawOn(drawable: Drawable, c: Canvas, child: View, left: Int, right: Int, paint: Paint) {
            // Fills the 1dp gap above the child with white across its full width, then draws the
            // divider inset by 16dp plus the list padding on each side.
            val top = child.top - App.dp(1)
            val bottom = child.top
            c.drawRect(0f, top.toFloat(), child.width.toFloat(), bottom.toFloat(), paint)
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(c)
        }
    }
}
