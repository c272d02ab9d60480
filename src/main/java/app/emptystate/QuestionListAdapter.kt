/*
 * Shows a mixed list of FenneLixItem entries in a RecyclerView, mapping each item subtype to one
 * view type constant and one view holder class. setData passes the new list to the base adapter,
 * diffs it against the adapter's current copy with QuestionDiffCallback, dispatches the changes,
 * and then replaces that copy. The type and bind methods read that copy. The listener and event
 * fields are handed to holders only when a holder is created, so they need to be set before the
 * list first fills. Question rows report clicks to InteractionListener and subject bubbles report
 * to SearchListener.
 */
package app.emptystate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.fennelix.FenneLixItem
import app.fennelix.BaseQuestionAdapter
import app.asking.FenneLixViewHolder
import app.asking.HintViewHolder
import app.datepicker.LoadMoreListener
import app.resources.AppResources
import app.dordemex.ui.DordeMexInfoViewHolder
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import fellowship.qa.FellowshipSwitchViewHolder

/**
 * Adapter listing questions together with subject seekers, categories,
 * the fellowship switch, the study planet entry and ask cards.
 */
class QuestionListAdapter(recyclerView: RecyclerView, loadMoreListener: LoadMoreListener) :
    BaseQuestionAdapter<FenneLixItem>(recyclerView, loadMoreListener) {

    /**
     * getContentViewType and onCreateContentViewHolder both switch on these values, so a new item
     * subtype needs a constant here and a branch in each method.
     */
    companion object {
        const val VIEW_TYPE_SEEKER = 1
        const val VIEW_TYPE_CATEGORY = 2
        const val VIEW_TYPE_QUESTION = 3
        const val VIEW_TYPE_FELLOWSHIP = 4
        const val VIEW_TYPE_STUDY_PLANET = 5
        const val VIEW_TYPE_ASK_CARD = 6
        const val VIEW_TYPE_ASK_HINT = 7
    }

    var searchListener: SearchListener? = null
    var interactionListener: InteractionListener? = null

    /**
     * The event fields are read only in onCreateContentViewHolder, so holders that already exist
     * keep whatever value the field held when they were built.
     */
    var fellowshipSwitchEvent: ((String) -> Unit)? = null
    var dordeMexClickEvent: (() -> Unit)? = null
    var askQuestionEvent: SingleLiveEvent<Void>? = null
    /**
     * Passed to CategoryViewHolder as its askQuestionEvent, which fires it when the category's
     * info icon is tapped.
     */
    var qbqaAskTypeHintEvent: SingleLiveEvent<Void>? = null

    /**
     * The adapter's own copy of the list; only setData changes it, and only after the diff has
     * been dispatched.
     */
    private val items = arrayListOf<FenneLixItem>()

    /**
     * getOrNull with a type check returns null both for a position past the end and for any row
     * that is not a question.
     */
    private fun getQuestionAt(position: Int): Question? {
        return when (val item = items.getOrNull(position)) {
            is FenneLixItem.QuestionItem -> item.data
            else -> null
        }
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    /**
     * Unlike getQuestionAt, this indexes directly, so a position outside the content range throws.
     */
    override fun getContentViewType(position: Int): Int {
        // There is no else branch, so every FenneLixItem subtype must be mapped here before the
        // code compiles.
        return when (items[position]) {
            is FenneLixItem.SearchSubjectItem -> VIEW_TYPE_SEEKER
            is FenneLixItem.CategoryItem -> VIEW_TYPE_CATEGORY
            is FenneLixItem.QuestionItem -> VIEW_TYPE_QUESTION
            is FenneLixItem.FellowshipSwitcherItem -> VIEW_TYPE_FELLOWSHIP
            is FenneLixItem.DordeMexItem -> VIEW_TYPE_STUDY_PLANET
            is FenneLixItem.FenneLix -> VIEW_TYPE_ASK_CARD
            is FenneLixItem.AskHintSection -> VIEW_TYPE_ASK_HINT
        }
    }

    /**
     * Counts the question items whose data is not read and reports whether there is at least one;
     * an empty list or a list with no questions gives false.
     */
    fun hasUnreadQuestion(): Boolean {
        return items.count { item ->
            (item is FenneLixItem.QuestionItem && !item.data.isRead)
        } > 0
    }

    override fun onBindContentViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Each holder is cast with as?, so a holder of another class is left unbound, while each
        // item is cast with as and relies on the view type having been derived from that same
        // item.
        when (viewType) {
            VIEW_TYPE_SEEKER -> {
                (holder as? SubjectBubbleViewHolder)?.bindData(
                    (items[position] as FenneLixItem.SearchSubjectItem).data
                )
            }

            VIEW_TYPE_QUESTION -> {
                getQuestionAt(position)?.let {
                    (holder as? QuestionViewHolder)?.let { itemHolder ->
                        itemHolder.bindData(it)
                        itemHolder.applyHighlight(it.id)
                    }
                }
            }

            // The category holder gets the whole item and does its own type check in bindData.
            VIEW_TYPE_CATEGORY -> {
                (holder as? CategoryViewHolder)?.bindData(items[position])
            }

            VIEW_TYPE_FELLOWSHIP -> {
                (holder as? FellowshipSwitchViewHolder)?.bindData(
                    (items[position] as FenneLixItem.FellowshipSwitcherItem).roleType
                )
            }

            VIEW_TYPE_STUDY_PLANET -> {
                (holder as? DordeMexInfoViewHolder)?.bindData(
                    (items[position] as FenneLixItem.DordeMexItem)
                )
            }

            VIEW_TYPE_ASK_CARD -> {
                (holder as? FenneLixViewHolder)?.bindData(
                    (items[position] as FenneLixItem.FenneLix).askType
                )
            }

            VIEW_TYPE_ASK_HINT -> {
                (holder as? HintViewHolder)?.bindData(
                    (items[position] as FenneLixItem.AskHintSection).askType
                )
            }
        }
    }

    override fun onCreateContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // An unknown view type falls back to a question holder, so this method always returns a
        // holder.
        return when (viewType) {
            // The listener is captured at creation, so a holder built while searchListener is null
            // keeps null.
            VIEW_TYPE_SEEKER -> SubjectBubbleViewHolder(
                itemView = inflater.inflate(AppResources.LayoutIds.holder_seek_suject, parent, false),
                listener = searchListener
            )

            VIEW_TYPE_QUESTION -> QuestionViewHolder(
                itemView = inflater.inflate(AppResources.LayoutIds.holder_question_view_2, parent, false),
                listener = interactionListener
            )

            VIEW_TYPE_CATEGORY -> CategoryViewHolder.create(
                parent,
                qbqaAskTypeHintEvent
            )

            VIEW_TYPE_FELLOWSHIP -> FellowshipSwitchViewHolder.create(
                parent,
                fellowshipSwitchEvent
            )

            VIEW_TYPE_STUDY_PLANET -> DordeMexInfoViewHolder.create(
                parent,
                dordeMexClickEvent
            )

            VIEW_TYPE_ASK_CARD -> FenneLixViewHolder.create(parent, askQuestionEvent)
            // The hint holder receives no event.
            VIEW_TYPE_ASK_HINT -> HintViewHolder.create(parent)

            else -> QuestionViewHolder(
                itemView = inflater.inflate(AppResources.LayoutIds.holder_question_view_2, parent, false),
                listener = interactionListener
            )
        }
    }

    /**
     * The old list is kept in items until calculateDiff has finished, because the callback reads
     * items by reference, and clearing it first would make every row look inserted. For example,
     * old [Category, Question id 5 unread] and new [Category, Question id 5 read] match by
     * identity at both positions, but the question's contents differ, so only position 1 is
     * reported as changed.
     */
    override fun setData(data: List<FenneLixItem>) {
        super.setData(data)
        val result = DiffUtil.calculateDiff(QuestionDiffCallback(items, data))
        result.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(data)
    }

    /**
     * The element types are nullable and every lookup uses getOrNull, so an out-of-range position
     * is compared as null.
     */
    class QuestionDiffCallback(
        val oldList: List<FenneLixItem?>,
        val newList: List<FenneLixItem?>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Category, subject, fellowship, study planet and ask card items each match any other item
         * of the same subtype. Questions match by id and hints match by askType.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)

            if (old is FenneLixItem.CategoryItem && new is FenneLixItem.CategoryItem) {
                return true
            }

            if (old is FenneLixItem.SearchSubjectItem && new is FenneLixItem.SearchSubjectItem) {
                return true
            }

            if (old is FenneLixItem.FellowshipSwitcherItem && new is FenneLixItem.FellowshipSwitcherItem) {
                return true
            }

            // If exactly one side is a question, the items differ. After this check, either both
            // sides are questions or neither is.
            if (old is FenneLixItem.QuestionItem != new is FenneLixItem.QuestionItem) {
                return false
            }

            if (old is FenneLixItem.QuestionItem && new is FenneLixItem.QuestionItem) {
                return old.data.id == new.data.id
            }

            if (old is FenneLixItem.DordeMexItem && new is FenneLixItem.DordeMexItem) {
                return true
            }

            if (old is FenneLixItem.FenneLix && new is FenneLixItem.FenneLix) {
                return true
            }

            if (old is FenneLixItem.AskHintSection && new is FenneLixItem.AskHintSection) {
                return old.askType == new.askType
            }

            // This is reached for two different non-question subtypes, such as Category against
            // FenneLix, which gives false, or for nulls, which match only when both sides are
            // null.
            return old == null && new == null
        }

        /**
         * Only the listed fields are compared, so a change to any other field of an item does not
         * cause a rebind through the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)

            if (old is FenneLixItem.CategoryItem && new is FenneLixItem.CategoryItem) {
                return old.name == new.name
            }

            // The size check is needed because zip stops at the shorter list: old [a, b] and new
            // [a] zip into one equal pair, and all would return true without it.
            if (old is FenneLixItem.SearchSubjectItem && new is FenneLixItem.SearchSubjectItem) {
                return (old.roleType == new.roleType) &&
                        (old.data.size == new.data.size) &&
                        (old.data.zip(new.data).all { it.first.filterName == it.second.filterName })
            }

            if (old is FenneLixItem.FellowshipSwitcherItem && new is FenneLixItem.FellowshipSwitcherItem) {
                return old.roleType == new.roleType
            }

            if (old is FenneLixItem.QuestionItem && new is FenneLixItem.QuestionItem) {
                return (old.data.aasmState == new.data.aasmState) &&
                        (old.data.answeredBy?.id == new.data.answeredBy?.id) &&
                        (old.data.latestMessage?.id == new.data.latestMessage?.id) &&
                        (old.data.updatedAt == new.data.updatedAt) &&
                        (old.data.isRead == new.data.isRead) &&
                        (old.data.competitionInfoData == new.data.competitionInfoData)
            }

            if (old is FenneLixItem.DordeMexItem && new is FenneLixItem.DordeMexItem) {
                return (old.studyPostSnapshot == new.studyPostSnapshot) &&
                        (old.isNotificationOn == new.isNotificationOn)
            }

            // Ask cards always report the same contents, so the diff never rebinds them.
            if (old is FenneLixItem.FenneLix && new is FenneLixItem.FenneLix) {
                return true
            }

            if (old is FenneLixItem.AskHintSection && new is FenneLixItem.AskHintSection) {
                return old.askType == new.askType
            }

            return old == null && new == null
        }
    }

    /**
     * Implementers must supply onQuestionClick and onQuestionInfoClick; every other callback
     * defaults to doing nothing.
     */
    abstract class InteractionListener {
        abstract fun onQuestionClick(question: Question)

        open fun onRateClick(question: Question, rating: Int?) = Unit

        open fun onMatchingQuestionClick(anchor: View, question: Question) = Unit

        open fun onOpenQuestionClick(anchor: View, question: Question) = Unit

        open fun onExpiredQuestionClick(question: Question) = Unit

        open fun onPickedQuestionClick(question: Question) = Unit

        open fun onRejectedQuestionClick(question: Question) = Unit

        open fun onMoreClick(anchor: View, question: Question) = Unit

        abstract fun onQuestionInfoClick(question: Question)
    }

    class CategoryViewHolder(
        itemView: View,
        private val askQuestionEvent: SingleLiveEvent<Void>? = null
    ) : BaseViewHolder<FenneLixItem>(itemView) {

        companion object {
            fun create(
                parent: ViewGroup,
                askQuestionEvent: SingleLiveEvent<Void>? = null
            ): CategoryViewHolder {
                return CategoryViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(AppResources.LayoutIds.item_class_category, parent, false),
                    askQuestionEvent
                )
            }
        }

        private val titleView: TextView = itemView.findViewById(AppResources.ViewIds.title)

        private val infoIconView: ImageView = itemView.findViewById(AppResources.ViewIds.infoIcon)

        /**
         * For an item that is not a category, the icon is hidden and the title keeps the text from
         * the view's previous binding.
         */
        override fun bindData(data: FenneLixItem) {
            val categoryItem: FenneLixItem.CategoryItem? = data as? FenneLixItem.CategoryItem
            infoIconView.visibleIf(categoryItem?.infoIconVisible == true)
            // The listener is set again on each bind and replaces the previous one.
            infoIconView.setOnClickListener { askQuestionEvent?.call() }

            categoryItem?.name?.let {
                titleView.text = it
            }
        }
    }

    interface SearchListener {
        fun onSearchSubjectClick(subject: SearchSubject)
    }
}
