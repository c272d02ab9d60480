/*
 * Shows a mixed list of onboarding features, one row per feature, each handled by a holder for
 * that feature's kind. getItemViewType maps the item class to a code, onCreateViewHolder maps the
 * code to a holder class, and onBindViewHolder casts the item back to the class that holder
 * expects. These three mappings must stay in step. setData replaces the whole list.
 */
package app.home2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.home.OnboardFeatureUiModel

class FeatureAdapter(
    private val event: HomeSection.OnboardSection?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes are used only as keys in the when blocks below, so they just need to be
     * distinct.
     */
    companion object {
        private const val TYPE_COURSE = 1
        private const val TYPE_TUTOR_CONSULTANT = 3
        private const val TYPE_CONSULTANT = 4
        private const val TYPE_LIVE_CLASS = 2
    }

    private val items = arrayListOf<OnboardFeatureUiModel>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else branch, so it must cover every subtype, and a
        // new feature kind will not compile until it gets a code.
        return when (items[position]) {
            is OnboardFeatureUiModel.CourseUi -> TYPE_COURSE
            is OnboardFeatureUiModel.RegularClassUi -> TYPE_LIVE_CLASS
            is OnboardFeatureUiModel.TutorUi -> TYPE_TUTOR_CONSULTANT
            is OnboardFeatureUiModel.ConsultantUi -> TYPE_CONSULTANT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A holder of a type not listed here stays unbound. A holder given an item of the wrong
        // class throws ClassCastException at the cast.
        when (holder) {
            is CourseViewHolder -> holder.bindData(item as OnboardFeatureUiModel.CourseUi)
            is LiveTopicViewHolder -> holder.bindData(item as OnboardFeatureUiModel.RegularClassUi)
            is OnboardViewHolder -> holder.bindData(item as OnboardFeatureUiModel.TutorUi)
            is OnboardConsultantViewHolder -> holder.bindData(item as OnboardFeatureUiModel.ConsultantUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COURSE -> CourseViewHolder(parent, event)
            TYPE_TUTOR_CONSULTANT -> OnboardViewHolder(parent, event)
            TYPE_CONSULTANT -> OnboardConsultantViewHolder(parent, event)
            // TYPE_LIVE_CLASS and any other type
            else -> LiveTopicViewHolder(parent, event)
        }
    }

    fun setData(data: List<OnboardFeatureUiModel>) {
        items.clear()
        items.addAll(data)
        // The full reset redraws every row, because no per-item change is computed.
        notifyDataSetChanged()
    }
}
