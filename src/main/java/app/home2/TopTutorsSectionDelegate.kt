/*
 * Renders the top-tutors home section: a title and tab strip over a view pager whose tabs are
 * labelled from the section's subjects, plus, for each subject, an endorsement card and a list of
 * tutor rows. bindSectionView wires the pager and rebuilds the tab mediator, and bindItemView
 * fills one HomeSubject view. Every click is posted into the optional event holder and does
 * nothing when that holder is null.
 */
package app.home2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.ViewPager2

import app.resources.R

import app.ui2.dp
import app.ui2.visibleIf

import app.ui3.getHighlightedString
import app.ui3.getString
import app.ui3.setAvatar
import app.ui3.setContentPadding

import co.gallara.datamodel.model.home.BadgeType
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.HomeSubject
import co.gallara.datamodel.model.home.HomeTutor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Applied in sp to the title on each bindSectionView call; the default of 24 gives a 24sp title.
 */
class TopTutorsSectionDelegate(
    parent: ViewGroup,
    event: HomeSection.TutorSection?,
    private val titleTextSize: Int = 24
) : HomeSectionViewHolder<HomeData.TutorSection, HomeSubject, HomeSection.TutorSection>(R.layout.holder_home_tutor_section, parent, event) {

    /**
     * Held so the next bindSectionView can detach the previous mediator; it stays null until the
     * first bind.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Not a RecyclerView adapter: setData removes every child and inflates one fresh row per
     * tutor, so three tutors give three rows and an empty list leaves the container empty.
     */
    inner class TutorListAdapter(val container: LinearLayout) {
        fun setData(data: List<HomeTutor>) {
            container.removeAllViews()
            data.forEach {
                val view = createTutorView()
                bindTutor(view, it)
                container.addView(view)
            }
        }

        private fun createTutorView(): View {
            return LayoutInflater.from(container.context).inflate(R.layout.item_home_tutor, container, false)
        }

        private fun bindTutor(view: View, tutor: HomeTutor) {
            view.findViewById<CircleImageView>(R.id.avatar).setAvatar(tutor.profilePicUrl)
            view.findViewById<TextView>(R.id.tutorName).text = tutor.username
            view.findViewById<ImageView>(R.id.eliteBadge).visibleIf(tutor.isElite)
            // Rows are freshly inflated, so any other badge type leaves the subtitle and badge
            // image at their layout defaults rather than values from an earlier tutor.
            when (tutor.badgeType) {
                BadgeType.ENDORSED -> {
                    view.findViewById<TextView>(R.id.tutorTitle).text = getString(R.string.home_tutor_subtitle1)
                    view.findViewById<ImageView>(R.id.badge).setImageResource(R.drawable.ic_badge_recommended)
                }
                BadgeType.EFFICIENT -> {
                    view.findViewById<TextView>(R.id.tutorTitle).text = getString(R.string.home_tutor_subtitle2)
                    view.findViewById<ImageView>(R.id.badge).setImageResource(R.drawable.ic_badge_instant)
                }
                BadgeType.FAVORITED -> {
                    view.findViewById<TextView>(R.id.tutorTitle).text = getString(R.string.home_tutor_subtitle3)
                    view.findViewById<ImageView>(R.id.badge).setImageResource(R.drawable.ic_badge_favorite)
                }
                else -> {
                    // do nothing
                }
            }
            // The whole row posts only the tutor id, while the ask button posts the whole
            // HomeTutor.
            view.findViewById<ConstraintLayout>(R.id.root).setOnClickListener { onTutorProfileClick(tutor, it) }
            view.findViewById<TextView>(R.id.ask).setOnClickListener { onTutorAskClick(tutor, it) }
        }

        private fun onTutorProfileClick(tutor: HomeTutor, view: View) {
            event?.tutorProfileClickEvent?.value = tutor.id
        }

        private fun onTutorAskClick(tutor: HomeTutor, view: View) {
            event?.tutorAskClickEvent?.value = tutor
        }
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.item_home_top_tutors, parent, false)
    }

    /**
     * Exactly one of the endorsement group and the empty text is shown, and hasEndorsement alone
     * decides which.
     */
    override fun bindItemView(itemView: View, data: HomeSubject, position: Int) {
        itemView.findViewById<Group>(R.id.endorsementGroup).visibleIf(data.hasEndorsement)
        itemView.findViewById<TextView>(R.id.endorsementEmpty).visibleIf(!data.hasEndorsement)

        // Runs only for a non-null endorsement, independently of the hasEndorsement flag used
        // above.
        data.endorsement?.also { endorsement ->
            itemView.findViewById<CircleImageView>(R.id.endorsedAvatar).setAvatar(endorsement.answeredBy?.profilePicUrl)
            // A missing answeredBy gives an empty name rather than null; the same name is inserted
            // into the description and passed as the part to highlight in white100.
            val username = endorsement.answeredBy?.username.orEmpty()
            val content = getString(R.string.home_tutor_endorsement_desc, username)

            itemView.findViewById<TextView>(R.id.endorsedDesc).text = getHighlightedString(content, username, R.color.white100)

            itemView.findViewById<ConstraintLayout>(R.id.endorsement).setOnClickListener { onEndorsementClick(data, it) }
        }

        TutorListAdapter(itemView.findViewById(R.id.topTutorsContainer)).setData(data.tutors)
    }

    override fun bindSectionView(itemView: View, data: HomeData.TutorSection) {
        itemView.findViewById<TextView>(R.id.title).setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
        itemView.findViewById<ViewPager2>(R.id.viewPager).adapter = nestedAdapter
        itemView.findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        itemView.findViewById<TabLayout>(R.id.tabLayout).setContentPadding(dp(16), 0, dp(16), 0)

        // Must run before the new mediator is built, so the old one stops updating this tab layout
        // from the pager.
        detachTabs(itemView)

        tabLayoutMediator = TabLayoutMediator(itemView.findViewById(R.id.tabLayout), itemView.findViewById(R.id.viewPager)) { tab, position ->
            configureTab(data, tab, position)
        }.also {
            it.attach()
        }
    }

    /**
     * Tab n shows subjects[n].description, so tab order follows the order of the subjects list.
     */
    private fun configureTab(data: HomeData.TutorSection, tab: TabLayout.Tab, position: Int) {
        tab.text = data.subjects[position].description
    }

    private fun detachTabs(itemView: View) {
        itemView.findViewById<TabLayout>(R.id.tabLayout).clearOnTabSelectedListeners()
        tabLayoutMediator?.detach()
    }

    private fun onEndorsementClick(data: HomeSubject, view: View) {
        event?.endorsedSessionClickEvent?.value = data.endorsement
    }

    /**
     * Returns the same list that configureTab takes its tab labels from.
     */
    override fun transformSectionData(data: HomeData.TutorSection): List<HomeSubject> {
        return data.subjects
    }
}
