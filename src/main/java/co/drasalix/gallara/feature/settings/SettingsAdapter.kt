/*
 * Turns a list of settings items into two row kinds: parent items become type 1 rows and child
 * items become type 0 rows, each inflated from its own binding. Only child rows get a click
 * listener and have their item set on the binding, while parent rows are shown as inflated.
 * SettingDecoration relies on TYPE_CHILD being 0 to place its dividers.
 */
package co.drasalix.gallara.feature.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseSelectableAdapter
import co.drasalix.gallara.databinding.ItemStudentSettingChildBinding
import co.drasalix.gallara.databinding.ItemStudentSettingParentBinding
import co.drasalix.gallara.feature.settingItem.ChildSettingItem
import co.drasalix.gallara.feature.settingItem.ParentSettingItem

/**
 * BaseSettingItem here is the class's own type parameter name, so the elements of mData are told
 * apart only by the is checks below.
 */
class SettingsAdapter<BaseSettingItem> : BaseSelectableAdapter<BaseSettingItem>() {

    override fun getMainContentItemViewType(position: Int): Int {
        if (mData.size > position) {
            val data = mData[position]
            if (data is ParentSettingItem) {
                return TYPE_PARENT
            } else if (data is ChildSettingItem) {
                return TYPE_CHILD
            }
        }

        // Items of neither kind, and positions beyond mData, fall back to the base adapter's view
        // type.
        return super.getItemViewType(position)
    }

    override fun onCreateMainContentViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Stays unset for any viewType other than the two constants, and reading it at the return
        // then throws UninitializedPropertyAccessException.
        lateinit var baseBindingHolder: BaseBindingHolder

        when (viewType) {
            TYPE_PARENT -> {
                val binding = ItemStudentSettingParentBinding.inflate(inflater, parent, false)
                baseBindingHolder = BaseBindingHolder.newInstance(binding)
            }

            TYPE_CHILD -> {
                val binding = ItemStudentSettingChildBinding.inflate(inflater, parent, false)
                baseBindingHolder = BaseBindingHolder.newInstance(binding)
                initClickListener(baseBindingHolder)
            }
        }

        return baseBindingHolder
    }

    override fun ViewDataBinding.onBindMainContentViewHolder(contentPos: Int) {
        val type = getItemViewType(contentPos)

        when (type) {
            TYPE_CHILD -> {
                val data = mData[contentPos] as ChildSettingItem
                (this as ItemStudentSettingChildBinding).data = data
            }
        }
    }

    companion object {

        const val TYPE_PARENT = 1

        const val TYPE_CHILD = 0
    }
}
