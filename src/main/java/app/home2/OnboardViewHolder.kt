/*
 * Shows the tutor onboarding card. bindData sets the title and gives the inner RecyclerView a
 * fresh TutorAdapter, whose first row is an ask tile and whose remaining rows are tutors. Clicks
 * on either kind of row go to the optional HomeSection.OnboardSection callbacks and are reported
 * to OnboardingTracker.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.onboarding.OnboardingTracker
import app.resources.R
import app.ui.BaseViewHolder
import co.drasalix.gallara.view.SpacingItemDecoration
import app.ui2.dp
import app.ui2.inflate
import app.ui3.setCircledImageUrl
import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.home.OnboardFeatureUiModel

class OnboardViewHolder(
  parent: ViewGroup,
  private val clickCallbacks: HomeSection.OnboardSection?
) : RecyclerView.ViewHolder(parent.inflate(R.layout.holder_home_onboard_feature)) {

  fun bindData(data: OnboardFeatureUiModel.TutorUi) {
    with(itemView) {
      findViewById<TextView>(R.id.title).text = data.title
      // A new adapter is built on every bind, so no tutor rows carry over from an earlier bind.
      findViewById<RecyclerView>(R.id.recyclerView).adapter = TutorAdapter().apply {
        setData(data.tutors)
      }
      // Holders are recycled, so adding the decoration on each bind would stack the spacing; it is
      // added only when none is present.
      findViewById<RecyclerView>(R.id.recyclerView)
        .takeIf { it.itemDecorationCount == 0 }
        ?.addItemDecoration(SpacingItemDecoration(dp(8), 0, dp(8), dp(0)))
    }
  }

  inner class TutorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tutors = arrayListOf<RecentAskTutor>()
    private val askViewType = 1
    private val tutorViewType = 2

    /**
     * One extra row is counted for the ask tile: three tutors give a count of four, and an empty
     * list still shows the ask tile.
     */
    override fun getItemCount() = tutors.count() + 1

    override fun getItemViewType(position: Int) = if (position == 0) askViewType else tutorViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // skip ask view, and bind tutor data
      if (position != 0) {
        (holder as TutorViewHolder).bindData(tutors[position - 1])
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return if (viewType == tutorViewType) TutorViewHolder(parent) else AskViewHolder(parent)
    }

    fun setData(data: List<RecentAskTutor>) {
      tutors.clear()
      tutors.addAll(data)
      notifyDataSetChanged()
    }
  }

  inner class TutorViewHolder(parent: ViewGroup) :
    BaseViewHolder<RecentAskTutor>(parent.inflate(R.layout.item_home_onboard_tutor)) {

    override fun bindData(data: RecentAskTutor) {
      with(itemView) {
        findViewById<ImageView>(R.id.avatar).setCircledImageUrl(data.profilePicUrl)
        findViewById<TextView>(R.id.name).text = data.displayName
        itemView.setOnClickListener { onTutorClick(data, it) }
      }
    }

    private fun onTutorClick(data: RecentAskTutor, view: View) {
      // With no clickCallbacks the click is still tracked, but no event is set.
      clickCallbacks?.tutorClickEvent?.value = data.id
      OnboardingTracker.trackHomeOnboardingTutorClick(data.id)
    }
  }

  inner class AskViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_home_onboard_ask)) {
    /**
     * The ask tile has no data to bind, so its click listener is set once, at creation.
     */
    init {
      itemView.setOnClickListener { onAskClick(it) }
    }

    private fun onAskClick(view: View) {
      clickCallbacks?.askClickAction?.invoke()
      OnboardingTracker.trackHomeOnboardingAskClick()
    }
  }
}
