package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.home.HomeDataAdapter

/**
 * Holds its own copy of the list; callers must follow setData with a notify call, since it does
 * not notify itself.
 */
class HomePageAdapter(val viewModel: HomePageViewModel) : BaseDataAdapter<BaseHomeViewHolder, List<HomeDataAdapter<*>>>(), ViewTypeScrollPositionProvider {

    private val data = mutableListOf<HomeDataAdapter<*>>()

    /**
     * A null list leaves the current items in place.
     */
    override fun setData(dataList: List<HomeDataAdapter<*>>?) {
        if (dataList != null) {
            data.clear()
            data.addAll(dataList)
        }
    }

    /**
     * Replaces the whole list but notifies only positions start until start + size, so the other
     * positions must hold the same items as before.
     */
    override fun updateItemRange(dataList: List<HomeDataAdapter<*>>?, start: Int, size: Int) {
        if (dataList != null) {
            data.clear()
            data.addAll(dataList)
            notifyItemRangeChanged(start, size)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The data type picks the holder in onCreateViewHolder; a type not listed there throws.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].dataType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeViewHolder {
        val lf = LayoutInflater.from(parent.context)
        val baseHomeViewHolder: BaseHomeViewHolder
        when (viewType) {

            // The ask button gets its own listener on two click areas instead of setupClick.
            1 -> {
                baseHomeViewHolder = AskButtonHolder.newInstance(lf, parent)
                setupAskButtonClick(baseHomeViewHolder)
            }

            2 -> baseHomeViewHolder = TitleHolder.newInstance(lf, parent)
            3 -> baseHomeViewHolder = SecondaryTitleHolder.newInstance(lf, parent)

            4 -> {
                baseHomeViewHolder = ArticleHolder.newInstance(lf, parent)
                setupClick(baseHomeViewHolder)
            }
            5 -> {
                baseHomeViewHolder = VideoArticleHolder.newInstance(lf, parent)
                setupClick(baseHomeViewHolder)
            }
            6 -> {
                baseHomeViewHolder = FeatureArticleHolder.newInstance(lf, parent)
                setupClick(baseHomeViewHolder)
            }

            7 -> {
                baseHomeViewHolder = FeatureVideoArticleHolder.newInstance(lf, parent)
                setupClick(baseHomeViewHolder)
            }
            8 -> baseHomeViewHolder = AcademyHolder.newInstance(lf, parent, viewModel)
            9 -> {
                baseHomeViewHolder = QuizHolder.newInstance(lf, parent)
                setupClick(baseHomeViewHolder)
            }

            16 -> {
                baseHomeViewHolder = RecTutorHolder.newInstance(lf, parent, viewModel)
                setupClick(baseHomeViewHolder)
            }

            17 -> {
                baseHomeViewHolder = CourseHolder.newInstance(lf, parent, viewModel)
                setupClick(baseHomeViewHolder)
            }

            18 -> {
                baseHomeViewHolder = LessonButtonHolder.newInstance(lf, parent)
                setupLessonButtonClick(baseHomeViewHolder)
            }

            else -> throw NotImplementedError("No such view defined in HomePageAdapter")
        }
        return baseHomeViewHolder
    }

    private fun setupAskButtonClick(baseHomeViewHolder: BaseHomeViewHolder) {
        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is -1 while the holder is being removed or before the next
                // layout, so such clicks are ignored. The position is read at click time because
                // holders are reused for other items.
                val position = baseHomeViewHolder.adapterPosition.takeIf { it != -1 } ?: return
                val itemId = data[position]

                viewModel.handleItemClick(view, itemId)
            }
        }
        baseHomeViewHolder.itemView.findViewById<View>(R.id.top_click_area).setOnClickListener(clickListener)
        baseHomeViewHolder.itemView.findViewById<View>(R.id.bottom_click_area).setOnClickListener(clickListener)
    }

    private fun setupLessonButtonClick(baseHomeViewHolder: BaseHomeViewHolder) {
        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                val position = baseHomeViewHolder.adapterPosition.takeIf { it != -1 } ?: return
                val itemId = data[position]

                viewModel.handleItemClick(view, itemId)
            }
        }
        baseHomeViewHolder.itemView.findViewById<View>(R.id.second_button_click_area).setOnClickListener(clickListener)
    }

    private fun setupClick(baseHomeViewHolder: BaseHomeViewHolder) {
        // Falls back to the whole row when the holder gives no dedicated click view.
        val clickView = baseHomeViewHolder.clickView() ?: baseHomeViewHolder.itemView
        clickView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val position = baseHomeViewHolder.adapterPosition.takeIf { it != -1 } ?: return
                val itemId = data[position]

                viewModel.handleItemClick(view, itemId)
            }
        })
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    /**
     * Only the first item with this type is refreshed; later items of the same type are not.
     */
    fun updateView(viewType: Int) {
        data.forEachIndexed { index, homeDataAdapter ->
            if (homeDataAdapter.dataType == viewType) {
                notifyItemChanged(index)
                return
            }
        }
    }

    // Returns the position just before the first item matching the target page
    override fun getPositionByType(type: String): Int {
        data.forEachIndexed { index, homeDataAdapter ->
            when {
                type == BranchTarget.TargetPage.HOME_ACADEMY.value -> {
                    if (homeDataAdapter.dataType == 8) {
                        return index - 1
                    }
                }
                type == BranchTarget.TargetPage.HOME_QZ.value -> {
                    if (homeDataAdapter.dataType == 9) {
                        return index - 1
                    }
                }
                type == BranchTarget.TargetPage.HOME_SELECT_TUTOR.value -> {
                    if (homeDataAdapter.dataType == 16) {
                        return index - 1
                    }
                }
                // Any of the article types 4 to 7 counts, so the first article of any kind wins.
                type == BranchTarget.TargetPage.HOME_IAB.value -> {
                    when {
                        homeDataAdapter.dataType == 4 -> return index - 1
                        homeDataAdapter.dataType == 5 -> return index - 1
                        homeDataAdapter.dataType == 6 -> return index - 1
                        homeDataAdapter.dataType == 7 -> return index - 1
                    }
                }
            }
        }
        return -1
    }
}
