/*
 * Shows a list of favorited tutors with an optional empty placeholder at position 0 and, when any
 * recommendations exist, one final row that hosts a nested list of recommended tutors.
 * getItemViewType picks the row type from position alone: the last row is the recommended section
 * whenever recommendations exist, and position 0 is the placeholder when showEmpty is set. The
 * three setters change the backing lists and send matching change notifications. Clicks in both
 * the outer and the nested list report an Int id through the same OnItemClickListener type.
 */
package co.drasalix.gallara.feature.favoritelistsetting.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.HolderHomeMitaZaBinding
import co.drasalix.gallara.databinding.ItemFavouriteTutorsBinding
import co.drasalix.gallara.databinding.ItemSelectedTutorsSectionBinding
import co.drasalix.gallara.databinding.LayoutFavTutorEmptyBinding
import co.drasalix.gallara.interfaces.OnItemClickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FavTutorDiffCallback
import co.drasalix.gallara.util.RecTutorDiffCallback
import co.drasalix.gallara.view.BaseMarginItemDecoration
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.MitaZa

class FavTutorAdapter : RecyclerView.Adapter<BaseBindingHolder>() {
    /**
     * The listener is copied into each nested MitaZaAdapter when its section holder is created, so
     * assigning a new listener later does not reach a section that already exists.
     */
    var clickListener: OnItemClickListener<Int>? = null

    companion object {
        const val TYPE_FAVORITED = 0x1
        const val TYPE_RECOMMENDED = 0x2
        const val TYPE_FAV_EMPTY = 0x3
    }

    private val favorited = mutableListOf<AlteRel>()
    private val recommended = mutableListOf<MitaZa>()

    private var showEmpty: Boolean = false

    override fun getItemCount(): Int {
        // The count is the favorites plus one for the recommended section plus one for the
        // placeholder. For example, 3 favorites with recommendations and no placeholder gives 3 +
        // 1 + 0 = 4.
        return favorited.size + (if (recommended.isEmpty()) 0 else 1) + if (showEmpty) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_FAVORITED -> {
                val binding = ItemFavouriteTutorsBinding.inflate(inflater, parent, false)
                val holder = BaseBindingHolder.newInstance(binding)
                binding.content.setOnClickListener {
                    // The position is read at click time rather than at bind time, so the id
                    // matches the row's current place. NO_POSITION, which is reported while a row
                    // is being removed, is ignored.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        favorited.getOrNull(holder.adapterPosition)?.let {
                            clickListener?.onItemClick(it.userId)
                        }
                    }
                }
                return holder
            }
            TYPE_FAV_EMPTY -> {
                val binding = LayoutFavTutorEmptyBinding.inflate(inflater, parent, false)
                return BaseBindingHolder.newInstance(binding)
            }
            else -> {
                val binding = ItemSelectedTutorsSectionBinding.inflate(inflater, parent, false)
                binding.recyclerView.run {
                    // Each section holder owns its own nested adapter. onBindViewHolder finds that
                    // adapter again through recyclerView.adapter.
                    adapter = MitaZaAdapter().also {
                        it.clickListener = clickListener
                    }
                    PagerSnapHelper().attachToRecyclerView(this)
                    addItemDecoration(BaseMarginItemDecoration(App.dp(12), 0, 0, 0))
                }
                return BaseBindingHolder.newInstance(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemFavouriteTutorsBinding -> {
                // getOrNull binds null instead of throwing when the position is past the end of
                // the favorites list.
                binding.data = favorited.getOrNull(position)
            }
            is ItemSelectedTutorsSectionBinding -> {
                (binding.recyclerView.adapter as? MitaZaAdapter)?.setData(recommended)
            }
        }
    }

    /**
     * A non-empty payload on the section row updates only the nested list, which is passed on to
     * the nested adapter's DiffUtil. Any other case falls back to a full bind.
     */
    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads come only from setRecommendedTutors, which always passes the list, so the last
        // payload is the latest list.
        if (getItemViewType(position) == TYPE_RECOMMENDED && payloads.isNotEmpty()) {
            val binding = holder.binding as ItemSelectedTutorsSectionBinding
            (binding.recyclerView.adapter as? MitaZaAdapter)?.let {
                @Suppress("UNCHECKED_CAST")
                val r = payloads.last() as List<MitaZa>
                it.setData(r)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The section test comes first, so the last row counts as the section even when
            // showEmpty is set. For example, with no favorites, the placeholder shown and
            // recommendations present, the count is 2: row 0 is the placeholder and row 1 is the
            // section.
            recommended.isNotEmpty() && position == itemCount - 1 -> TYPE_RECOMMENDED
            showEmpty && position == 0 -> TYPE_FAV_EMPTY
            else -> TYPE_FAVORITED
        }
    }

    fun setFavoriteTutors(data: List<AlteRel>) {
        // The diff is computed between the current favorites and the new list. It is dispatched
        // before the stored list is replaced.
        val result = DiffUtil.calculateDiff(FavTutorDiffCallback(favorited, data))
        result.dispatchUpdatesTo(this)
        favorited.clear()
        favorited.addAll(data)
    }

    fun setRecommendedTutors(data: List<MitaZa>) {
        // Both flags are taken before the list is replaced, because afterwards the old emptiness
        // can no longer be known.
        val isSectionInserted = recommended.isEmpty() && data.isNotEmpty()
        val isSectionDeleted = recommended.isNotEmpty() && data.isEmpty()
        recommended.clear()
        recommended.addAll(data)
        when {
            // The list is already filled here, so itemCount includes the new section and itemCount
            // - 1 is its position.
            isSectionInserted -> notifyItemInserted(itemCount - 1)
            // The list is already empty here, so itemCount no longer counts the section and equals
            // its old position. For example, with 3 favorites the section was at 3, and the new
            // count is 3.
            isSectionDeleted -> notifyItemRemoved(itemCount)
            else -> notifyItemChanged(itemCount - 1, data)
        }
    }

    fun setShowEmpty(isEmpty: Boolean) {
        // A notification is sent only when the value actually changes, so repeated calls with the
        // same value leave the list untouched.
        if (showEmpty != isEmpty) {
            showEmpty = isEmpty
            if (showEmpty) {
                notifyItemInserted(0)
            } else {
                notifyItemRemoved(0)
            }
        }
    }

    /**
     * Backs the nested list of recommended tutors inside the section row. It keeps its own copy of
     * the list and reports the tutor's id on click.
     */
    class MitaZaAdapter : BaseDataAdapter() {
        var clickListener: OnItemClickListener<Int>? = null

        private val recommended = mutableListOf<MitaZa>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
            val binding = HolderHomeMitaZaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseBindingHolder.newInstance(binding).also { holder ->
                binding.rootView.setOnClickListener {
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        recommended.getOrNull(holder.adapterPosition)?.let {
                            clickListener?.onItemClick(it.id)
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
            val binding = holder.binding as HolderHomeMitaZaBinding
            binding.tutor = recommended.getOrNull(position)
            // The row's position is bound together with the tutor.
            binding.position = position
        }

        override fun setData(data: List<*>) {
            @Suppress("UNCHECKED_CAST")
            val recList = data as List<MitaZa>
            // The diff is computed against the stored list before it is replaced. It is dispatched
            // first, and the copy is updated afterwards.
            val result = DiffUtil.calculateDiff(RecTutorDiffCallback(recommended, recList))
            result.dispatchUpdatesTo(this)
            recommended.clear()
            recommended.addAll(recList)
        }

        override fun getItemCount() = recommended.size
    }
}
