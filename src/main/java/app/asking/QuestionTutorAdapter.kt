/*
 * Shows a list for choosing who a question goes to: a public-ask row, favorited and recommended
 * tutor rows, section titles, an empty placeholder, an auto-publish switch and a no-quota purchase
 * row. setData fills the list of UiModel items, and getItemViewType maps each item's class to a
 * TYPE_ constant. onCreateViewHolder and onBindViewHolder then use that constant to build and bind
 * the matching holder. Tapping a tutor row's root goes through selectItem to selectTutor, which
 * reports the choice and stores selectedUserId; tapping the avatar goes through handleItemClick,
 * which mostly opens a profile instead. Every tutor row compares its userId with selectedUserId
 * while binding to draw the tick and bold name, so any change to that id needs a rebind.
 */
package app.asking

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.ViewUtils
import app.ui2.dp
import app.ui3.CommonUtils
import app.ui3.appCxt
import app.ui3.getColor
import app.ui3.getReplySpeed
import app.ui3.getString
import app.ui3.setAvatar
import app.config2.AppPrefs
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.AlteRel
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The constructor argument seeds selectedUserId in init, so a row can appear ticked before any
 * tap.
 */
open class QuestionTutorAdapter(initialUserId : Int):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ASK_PUBLIC = 1
        const val TYPE_FAV_TITLE = 2
        const val TYPE_FAV_ITEM = 3
        const val TYPE_REC_TITLE = 4
        const val TYPE_REC_ITEM = 5
        const val TYPE_FAV_EMPTY = 6
        const val TYPE_AUTO_PUBLISH = 7
        const val TYPE_FAV_NO_QUOTA = 8
        /**
         * This is the -1 that adapterPosition returns when a holder is no longer tied to a
         * position; the click handlers use it to ignore such taps.
         */
        const val NO_POSITION = -1
    }

    /**
     * Handed to the auto-publish switch on each bind, so setting it later only takes effect when
     * that row is next bound.
     */
    var onCheckedChangeListener : CompoundButton.OnCheckedChangeListener? = null

    /**
     * Called from selectTutor with the chosen tutor, including the tutor held by the public-ask
     * row.
     */
    var selectTutorAction : ((AlteRel)->Unit)? = null

    /**
     * Called from avatar taps on recommended rows and on active favorited rows.
     */
    var openProfileAction : ((AlteRel)->Unit)? = null

    /**
     * Replaced only through setData; positions handed out by RecyclerView index straight into this
     * list.
     */
    private val items = mutableListOf<AlteRelViewModel.UiModel>()

    /**
     * Compared against each tutor row's userId during binding; only init and selectTutor change
     * it.
     */
    private var selectedUserId : Int = 0

    /**
     * Picks the first matching state in this order: inactive, busy, a known waiting time, else the
     * time since last activity. An inactive tutor that is also busy shows only the inactive text.
     * Only recommended rows use this status.
     */
    private fun buildStatusText(tutor:AlteRel):String? {
        return if (!tutor.isActive) {
            getString(StringResourceIds.tutor_account_inactive)
        } else if (tutor.isBusy) {
            getString(StringResourceIds.fav_tutor_state_busy)
        } else if (tutor.waitingTime != null) {
            tutor.waitingTime!!.getReplySpeed()
        } else{
            getString(StringResourceIds.tutor_last_active_time,
                CommonUtils.getTimeDifferenceFromNow(tutor.lastActivedAt))
        }
    }

    init {
        this.selectedUserId = initialUserId
    }

    internal inner class TitleViewHolder(parent:ViewGroup):
        BaseViewHolder<String>(LayoutInflater.from(parent.context)
            .inflate(LayoutIds.title_favorite_tutor,parent,false)) {

        /**
         * Only the title text changes, so one holder class serves any title row.
         */
        override fun bindData(data: String) {
            itemView.findViewById<TextView>(ViewIds.favoriteTitle).text = data
        }
    }

    /**
     * Holds a static layout; onBindViewHolder has no branch for its type, so it is never bound.
     */
    internal inner class EmptyViewHolder(parent:ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_fav_tutor_empty,parent,false))

    internal inner class AutoPublishViewHolder(parent:ViewGroup):
        BaseViewHolder<AlteRelViewModel.UiModel.AutoPublishItem>(LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_auto_publish_switch,parent,false)) {
        override fun bindData(data: AlteRelViewModel.UiModel.AutoPublishItem) {

            // The listener is detached while the checked state is set, then attached again only
            // when one has been set. With none set, the switch is left without a listener.
            itemView.findViewById<Switch>(ViewIds.switchButton).apply {
                setOnCheckedChangeListener(null)
                isChecked = data.isEnabled
                onCheckedChangeListener?.run {
                    setOnCheckedChangeListener(this)
                }
            }
            (itemView.findViewById<TextView>(ViewIds.desc)).text = getString(StringResourceIds.QA_autotransfer_desc, AppPrefs.autoPublishMinutes)
        }
    }
    internal inner class NoQuotaViewHolder(parent:ViewGroup):
        BaseViewHolder<AlteRelViewModel.UiModel.FavoriteNoQuotaItem>(LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_fav_tutor_no_quota, parent, false)) {
        /**
         * The buy button shows only while hasPaid is false. Its click listener is set on each
         * bind, so a recycled holder runs the current item's purchaseAction.
         */
        override fun bindData(data: AlteRelViewModel.UiModel.FavoriteNoQuotaItem) {
            itemView.apply {
                findViewById<TextView>(ViewIds.descriptionWhenPaid).text = data.descriptionWhenPaid
                ViewUtils.visibleIf(findViewById<GallaraCommonButton>(ViewIds.buyPackage) ,!data.hasPaid)
                findViewById<GallaraCommonButton>(ViewIds.buyPackage).setOnClickListener {
                    data.purchaseAction.invoke()
                }
            }
        }
    }

    internal inner class TutorViewHolder(parent:ViewGroup):
        BaseViewHolder<AlteRelViewModel.UiModel>(LayoutInflater.from(parent.context)
            .inflate(LayoutIds.holder_question_tutor, parent, false)) {

        /**
         * Reads the adapter's current selectedUserId, so the result changes after selectTutor even
         * for the same holder.
         */
        private fun isSelectedUser(userId:Int):Boolean {
            return userId == this@QuestionTutorAdapter.selectedUserId
        }

        /**
         * Three cases: active and selected gives text100 in bold, active and unselected gives
         * text80 in normal weight, and inactive gives text60, bold only when selected.
         */
        private fun applyTextStyle(view:View,isActive:Boolean,isSelected:Boolean) {
            val textColor = if (isActive) {
                if (isSelected) ColorRes2.text100 else ColorRes2.text80
            } else {
                ColorRes2.text60
            }

            val name = view.findViewById<TextView>(ViewIds.name)
            name.setTextColor(getColor(textColor))
            name.setTypeface(null,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        }

        /**
         * Each bind sets the name, status, click state, alpha, text style and tick, because
         * holders are recycled between rows. The defaults stand for an active, unselected row with
         * empty texts. Favorited rows keep an empty status, since only recommended rows call
         * buildStatusText.
         */
        override fun bindData(data: AlteRelViewModel.UiModel) {
            var name = ""
            var activeTime = ""
            var portraitUrl : String? = null
            var isActive = true
            var isSelected = false

            when(data) {
                is AlteRelViewModel.UiModel.AskPublicItem -> {
                    val tutor = data.tutor
                    name = getString(StringResourceIds.send_question_public)
                    activeTime = getString(StringResourceIds.send_question_public_desc)
                    isSelected = isSelectedUser(tutor.userId)
                    // The public-ask row uses a fixed icon and leaves portraitUrl null, so the
                    // later setAvatar step is skipped for it.
                    itemView.findViewById<CircleImageView>(ViewIds.image).setImageResource(DrawableIds.ic_instantq_active_48)
                }
                is AlteRelViewModel.UiModel.RecommendedItem -> {
                    val tutor = data.tutor
                    name = tutor.name
                    activeTime = buildStatusText(tutor) ?: ""
                    portraitUrl = tutor.picUrl
                    isSelected = isSelectedUser(tutor.userId)
                }
                is AlteRelViewModel.UiModel.FavoritedItem -> {
                    val tutor = data.tutor
                    name = tutor.name
                    portraitUrl = tutor.picUrl
                    isSelected = isSelectedUser(tutor.userId)
                    isActive = tutor.isActive
                }
                else -> {}
            }

            // An inactive favorited row makes its root unclickable; selectItem separately refuses
            // inactive favorites.
            itemView.findViewById<ConstraintLayout>(ViewIds.rootLayout).isClickable = isActive

            itemView.findViewById<TextView>(ViewIds.name).text = name

            itemView.findViewById<TextView>(ViewIds.activeTime).text = activeTime

            portraitUrl?.let {
                itemView.findViewById<CircleImageView>(ViewIds.image).setAvatar(it)
            }

            // Inactive tutors show a faded portrait at 0.2 opacity, full opacity otherwise.
            itemView.findViewById<CircleImageView>(ViewIds.image).alpha = if (isActive) 1f else 0.2f

            applyTextStyle(itemView,isActive,isSelected)

            ViewUtils.visibleIf(itemView.findViewById<ImageView>(ViewIds.tick),isSelected)
        }
    }

    /**
     * The position is read at tap time rather than captured when the listener is set, because
     * holders move between rows.
     */
    private fun onAvatarClicked(holder:TutorViewHolder,adapter:QuestionTutorAdapter,view:View) {
        if (holder.adapterPosition != NO_POSITION) {
            adapter.handleItemClick(holder.adapterPosition)
        }
    }

    private fun onRootClicked(holder:TutorViewHolder,adapter:QuestionTutorAdapter,view:View) {
        if (holder.adapterPosition != NO_POSITION) {
            adapter.selectItem(holder.adapterPosition)
        }
    }

    // Spaces title rows and draws a divider between consecutive tutor rows of the same type
    object DividerDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as QuestionTutorAdapter

            // A tutor row gets a 1dp top gap only when the row above has the same type, which
            // leaves room for the divider drawn in onDraw. The first favorite after its title gets
            // no gap. Title rows get 12dp above them.
            when(val itemViewType = parent.adapter!!.getItemViewType(position)) {
                TYPE_FAV_ITEM,TYPE_REC_ITEM -> {
                    if (position > 0 && itemViewType == adapter.getItemViewType(position - 1)) {
                        outRect.set(0,dp(1),0,0)
                    }
                }
                TYPE_FAV_TITLE -> {
                    outRect.set(0,dp(12),0,0)
                }
                TYPE_REC_TITLE -> {
                    outRect.set(0,dp(12),0,0)
                }
            }
        }

        /**
         * The drawable is fetched and a Paint built on every draw pass. For a 360dp-wide list with
         * no padding, left is 16dp and right is 344dp.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val divider = ContextCompat.getDrawable(appCxt(), DrawableIds.setting_divider)!!
            val left = parent.paddingLeft + dp(16)
            val right = parent.width - parent.paddingRight - dp(16)
            val paint = Paint().apply {
                color = Color.WHITE
                isAntiAlias = true
            }

            if (parent.childCount > 0) {
                val adapter = parent.adapter as QuestionTutorAdapter
                for (index in 0 until parent.childCount) {
                    val child = parent.getChildAt(index)
                    val position = parent.getChildAdapterPosition(child)
                    val itemViewType = adapter.getItemViewType(position)

                    if (itemViewType == TYPE_FAV_ITEM || itemViewType == TYPE_REC_ITEM) {
                        val previousPosition = position - 1
                        // Same rule as getItemOffsets, so a divider is drawn only where the 1dp
                        // gap was reserved.
                        if (position > 0 && itemViewType == adapter.getItemViewType(previousPosition)) {
                            drawDivider(divider, canvas, child, left, right, paint)
                        }
                    }
                }
            }
        }

        private fun drawDivider(divider:Drawable,canvas: Canvas,view:View,left:Int,right:Int,paint: Paint) {
            // The strip covers the 1dp just above the child, the same space reserved in
            // getItemOffsets.
            val top = view.top - dp(1)
            val bottom = view.top

            // A white strip fills the full child width first, then the divider drawable is drawn
            // over it, inset by 16dp on each side.
            canvas.drawRect(0f,top.toFloat(),view.width.toFloat(),bottom.toFloat(), paint)

            divider.setBounds(left,top,right,bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Avatar tap: the public-ask row selects its tutor, a recommended row opens the profile
     * whatever its state, and an active favorited row opens the profile. An inactive favorite or
     * any other item does nothing.
     */
    private fun handleItemClick(position: Int) {
        when(val item = items[position]) {
            is AlteRelViewModel.UiModel.AskPublicItem -> {
                selectTutor(item.tutor)
            }
            is AlteRelViewModel.UiModel.RecommendedItem -> {
                openProfileAction?.invoke(item.tutor)
            }
            is AlteRelViewModel.UiModel.FavoritedItem -> {
                item.tutor.takeIf { it.isActive }?.let {
                    openProfileAction?.invoke(it)
                }
            }
            else -> {}
        }
    }

    /**
     * The callback runs before selectedUserId changes, so it still sees the previous selection.
     * The rows are then rebound, so the tick and bold name follow the new id.
     */
    private fun selectTutor(tutor: AlteRel) {
        selectTutorAction?.invoke(tutor)
        selectedUserId = tutor.userId
        notifyDataSetChanged()
    }

    /**
     * Root tap: public-ask and recommended rows are always selected, favorited rows only when
     * active. Open, so a subclass can change what a root tap does.
     */
    protected open fun selectItem(position: Int) {
        var selectedData: AlteRel? = null

        when(val item = items[position]) {
            is AlteRelViewModel.UiModel.AskPublicItem -> {
                selectedData = item.tutor
            }
            is AlteRelViewModel.UiModel.RecommendedItem -> {
                selectedData = item.tutor
            }
            is AlteRelViewModel.UiModel.FavoritedItem -> {
                selectedData = if (item.tutor.isActive) item.tutor else null
            }
            else -> {}
        }
        selectedData?.run {
            selectTutor(this)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The when has no else, so it must cover every UiModel subclass. A new subclass needs a branch
     * here and matching ones in onCreateViewHolder and onBindViewHolder. TitleItem always maps to
     * TYPE_FAV_TITLE.
     */
    override fun getItemViewType(position:Int):Int {
        return when(items[position]) {
            is AlteRelViewModel.UiModel.AskPublicItem -> TYPE_ASK_PUBLIC
            is AlteRelViewModel.UiModel.FavoritedItem -> TYPE_FAV_ITEM
            is AlteRelViewModel.UiModel.RecommendedItem -> TYPE_REC_ITEM
            is AlteRelViewModel.UiModel.TitleItem -> TYPE_FAV_TITLE
            is AlteRelViewModel.UiModel.NoFavoritesItem -> TYPE_FAV_EMPTY
            is AlteRelViewModel.UiModel.AutoPublishItem -> TYPE_AUTO_PUBLISH
            is AlteRelViewModel.UiModel.FavoriteNoQuotaItem -> TYPE_FAV_NO_QUOTA
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder for the same type; a
     * mismatch would throw a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TYPE_ASK_PUBLIC,TYPE_FAV_ITEM,TYPE_REC_ITEM -> {
                (holder as TutorViewHolder).bindData(items[position])
            }
            TYPE_FAV_TITLE -> {
                (holder as TitleViewHolder).bindData((items[position] as AlteRelViewModel.UiModel.TitleItem).title)
            }
            TYPE_AUTO_PUBLISH -> {
                (holder as AutoPublishViewHolder).bindData((items[position] as AlteRelViewModel.UiModel.AutoPublishItem))
            }
            TYPE_REC_TITLE -> {
                (holder as TitleViewHolder).bindData(getString(StringResourceIds.preset_choose_tutor_title))
            }
            TYPE_FAV_NO_QUOTA -> {
                (holder as NoQuotaViewHolder).bindData((items[position] as AlteRelViewModel.UiModel.FavoriteNoQuotaItem))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_FAV_TITLE -> TitleViewHolder(parent)
            TYPE_REC_TITLE -> TitleViewHolder(parent)
            TYPE_FAV_EMPTY -> EmptyViewHolder(parent)
            TYPE_AUTO_PUBLISH -> AutoPublishViewHolder(parent)
            TYPE_FAV_NO_QUOTA -> NoQuotaViewHolder(parent)
            else -> TutorViewHolder(parent).apply {
                itemView.findViewById<CircleImageView>(ViewIds.image).setOnClickListener {
                    onAvatarClicked(this,this@QuestionTutorAdapter,it)
                }

                itemView.findViewById<ConstraintLayout>(ViewIds.rootLayout).setOnClickListener {
                    onRootClicked(this, this@QuestionTutorAdapter, it)
                }
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every row. selectedUserId is kept, so a tutor with that
     * id stays ticked in the new list.
     */
    fun setData(dataList: List<AlteRelViewModel.UiModel>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }
}
