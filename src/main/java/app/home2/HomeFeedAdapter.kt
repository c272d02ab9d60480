/*
 * Adapts a list of HomeData sections into a vertical home feed in which each section type has its
 * own view holder, view type and bottom spacing. setData is the entry point: it diffs the new list
 * against a snapshot of the previous one, dispatches the changes, then replaces the bound items,
 * the HomeSection configs and the snapshot, in that order. onCreateViewHolder takes each holder's
 * config from the modules list, and onBindViewHolder hands the holder its HomeData.
 * SectionDiffCallback treats two sections of the same type as one item and compares chosen fields
 * for content. notifyUpdateQuota sends a payload that refreshes only the quota part of the ask
 * section.
 */
package app.home2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp
import app.ui3.ListDiffCallback
import co.gallara.datamodel.model.home.AskSectionType
import co.gallara.datamodel.model.home.HomeData

/**
 * lifecycleScope is passed on only to the banner section holder.
 */
class HomeFeedAdapter(
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<HomeItemViewHolder<in HomeData, *>>() {

    /**
     * The list the RecyclerView is currently bound to; positions and view types are read from it.
     */
    private val items = ArrayList<HomeData>()

    // Copies of the last submitted items, used as the old list when diffing
    private val sectionItems = ArrayList<HomeData>()

    /**
     * Per-section configuration, looked up by subtype when a holder is created.
     */
    private val modules = ArrayList<HomeSection>()
    private var askSectionType: AskSectionType = AskSectionType.Normal

    /**
     * Rebuilds the snapshot used as the old list on the next setData. For banner, quiz, tutor,
     * live and course sections, the inner list is remapped so the snapshot holds copied element
     * objects rather than the caller's. Any HomeData subtype not named here is left out of the
     * snapshot.
     */
    private fun buildSections(list: List<HomeData>) {
        sectionItems.clear()
        list.forEach {
            when (it) {
                is HomeData.AskSection -> sectionItems.add(it.copy())
                is HomeData.BannerSection -> sectionItems.add(it.copy(
                    banners = it.banners.map { banner -> banner.copy() }
                ))
                is HomeData.VideoSection -> sectionItems.add(it.copy())
                is HomeData.QuizSection -> sectionItems.add(it.copy(concepts = it.concepts.map { concept -> concept.copy() }))
                is HomeData.TutorSection -> sectionItems.add(it.copy(subjects = it.subjects.map { subject -> subject.copy() }))
                is HomeData.ArticleSection -> sectionItems.add(it.copy())
                is HomeData.DordeMexSection -> sectionItems.add(it.copy())
                is HomeData.LiveSection -> sectionItems.add(it.copy(liveLessons = it.liveLessons.map { lesson -> lesson.copy() }))
                is HomeData.PromotionHeaderSection -> sectionItems.add(it.copy())

                is HomeData.CourseSection -> sectionItems.add(it.copy(courses = it.courses.map { course -> course.copy() }))

                is HomeData.SpecialOfferSection -> sectionItems.add(it.copy())
                is HomeData.OnboardSection -> sectionItems.add(it.copy())
                else -> {}
            }
        }
    }
    /**
     * Size comes from items, not from the snapshot, so the two can differ when unlisted subtypes
     * are present.
     */
    override fun getItemCount() = items.size
    /**
     * Maps each subtype to its constant; for example [PromotionHeaderSection, AskSection,
     * BannerSection] gives types 10, 1, 2. Unknown subtypes fall back to the ask type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is HomeData.AskSection -> SECTION_TYPE_ASK
        is HomeData.BannerSection -> SECTION_TYPE_BANNER
        is HomeData.VideoSection -> SECTION_TYPE_VIDEO
        is HomeData.QuizSection -> SECTION_TYPE_QUIZ
        is HomeData.ArticleSection -> SECTION_TYPE_ARTICLE
        is HomeData.TutorSection -> SECTION_TYPE_TUTOR
        is HomeData.DordeMexSection -> SECTION_TYPE_STUDY_PLANET
        is HomeData.LiveSection -> SECTION_TYPE_LIVE_LESSONS
        is HomeData.PromotionHeaderSection -> SECTION_TYPE_PROMOTION_HEADER
        is HomeData.CourseSection -> SECTION_TYPE_COURSE
        is HomeData.SpecialOfferSection -> SECTION_TYPE_SPECIAL_OFFER
        is HomeData.OnboardSection -> SECTION_TYPE_ONBOARD
        else -> SECTION_TYPE_ASK
    }


    /**
     * Returns the first matching position, or -1 when the feed has no promotion header.
     */
    fun getPromotionHeaderSectionPos(): Int {
        return items.indexOfFirst { it is HomeData.PromotionHeaderSection }
    }

    /**
     * Returns the first matching position, or -1 when the feed has no special offer section.
     */
    fun getSpecialOfferSectionPos(): Int {
        return items.indexOfFirst { it is HomeData.SpecialOfferSection }
    }

    companion object {
        /**
         * Payload marker checked in the three-argument onBindViewHolder to do a partial rebind.
         */
        private const val PAYLOAD_REFRESH_QUOTA = "payload_refresh_quota"

        /**
         * View type ids. SectionSpacingDecoration reads them too, so a changed value also changes
         * the spacing.
         */
        private const val SECTION_TYPE_ASK = 1
        private const val SECTION_TYPE_BANNER = 2
        private const val SECTION_TYPE_VIDEO = 4
        private const val SECTION_TYPE_QUIZ = 5
        private const val SECTION_TYPE_ARTICLE = 6
        private const val SECTION_TYPE_TUTOR = 7
        private const val SECTION_TYPE_STUDY_PLANET = 8
        private const val SECTION_TYPE_LIVE_LESSONS = 9
        private const val SECTION_TYPE_PROMOTION_HEADER = 10
        private const val SECTION_TYPE_COURSE = 11
        private const val SECTION_TYPE_ONBOARD = 12
        private const val SECTION_TYPE_SPECIAL_OFFER = 13
    }

    /**
     * Locates the first AskSection and asks RecyclerView to rebind it with the quota payload
     * instead of a full bind.
     */
    fun notifyUpdateQuota() {
        items.indexOfFirst {
            it is HomeData.AskSection
        }.also {
            // indexOfFirst yields -1 when there is no ask section, so nothing is notified then.
            if (it > -1)
                notifyItemChanged(it, PAYLOAD_REFRESH_QUOTA)
        }
    }


    /**
     * data.first is the section list to show; data.second holds the configs that new holders are
     * built with.
     */
    fun setData(data: Pair<List<HomeData>, List<HomeSection>>) {
        // The old side is the snapshot from the previous call, empty on the first call, so the
        // first submit shows up as all insertions.
        val diff = DiffUtil.calculateDiff(SectionDiffCallback(sectionItems, data.first))
        // Updates are dispatched before items is replaced.
        diff.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(data.first)
        modules.clear()
        modules.addAll(data.second)
        // The snapshot is rebuilt last, so it always reflects the list that was just submitted.
        buildSections(data.first)
    }

    /**
     * Each holder takes the first HomeSection of the matching subtype as its config, or null when
     * modules has none. The config is fixed at creation, so recycled holders keep the one that was
     * current when they were built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeItemViewHolder<HomeData, *> {
        val holder: HomeItemViewHolder<*, *> = when (viewType) {
            SECTION_TYPE_ASK ->
                AskSectionViewHolder.create(parent, modules.filterIsInstance<HomeSection.AskSection>().firstOrNull())

            SECTION_TYPE_BANNER -> BannerSectionViewHolder(
                parent,
                modules.filterIsInstance<HomeSection.BannerSection>().firstOrNull(),
                lifecycleScope

            )

            SECTION_TYPE_VIDEO -> VideoSectionHolder(
                parent,
                modules.filterIsInstance<HomeSection.VideoSection>().firstOrNull()
            )

            SECTION_TYPE_QUIZ -> QuizSectionViewHolder(
                parent,
                modules.filterIsInstance<HomeSection.QuizSection>().firstOrNull()
            )

            SECTION_TYPE_ARTICLE -> ArticleSectionHolder(
                parent,
                modules.filterIsInstance<HomeSection.ArticleSection>().firstOrNull()
            )

            SECTION_TYPE_TUTOR -> TopTutorsSectionDelegate(
                parent,
                modules.filterIsInstance<HomeSection.TutorSection>().firstOrNull()
            )

            SECTION_TYPE_STUDY_PLANET -> DordeMexViewHolder(
                parent,
                modules.filterIsInstance<HomeSection.DordeMexSection>().firstOrNull()
            )

            SECTION_TYPE_LIVE_LESSONS ->  LiveSectionViewHolder(
                parent,
  modules.filterIsInstance<HomeSection.LiveSection>().firstOrNull()
            )

            SECTION_TYPE_PROMOTION_HEADER ->
                PromotionHeaderViewHolder.create(
                    parent,
                    modules.filterIsInstance<HomeSection.PromotionHeaderSection>().firstOrNull()
                )

            SECTION_TYPE_COURSE ->
                CourseSectionViewHolder(parent,
                modules.filterIsInstance<HomeSection.CourseSection>().firstOrNull())

            SECTION_TYPE_ONBOARD ->
                OnboardSectionViewHolder(parent,
                    modules.filterIsInstance<HomeSection.OnboardSection>().firstOrNull())

            SECTION_TYPE_SPECIAL_OFFER -> SpecialOfferViewHolder(parent,
                modules.filterIsInstance<HomeSection.SpecialOfferSection>().firstOrNull())

            else -> {
                // Fallback for unknown view types; it is created without a config.
                AskSectionViewHolder.create(parent)
            }
        }
        // Each holder binds only the HomeData type of its view type.
        @Suppress("UNCHECKED_CAST")
        return holder as HomeItemViewHolder<HomeData, *>
    }

    /**
     * Full bind: the holder receives the whole HomeData at its position.
     */
    override fun onBindViewHolder(holder: HomeItemViewHolder<in HomeData, *>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * RecyclerView may hand several merged payloads in one list; an empty list means a full bind.
     */
    override fun onBindViewHolder(
        holder: HomeItemViewHolder<in HomeData, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // When the quota marker is present, only a holder that is an AskSectionViewHolder is
            // updated and the full bind is skipped; other holders are left unchanged.
            payloads.contains(PAYLOAD_REFRESH_QUOTA) -> {
                (holder as? AskSectionViewHolder)?.updateQuota()
            }

            else -> {
                // Any other payloads fall through to the full bind.
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Adds space only below each section, with the size chosen by the view type of the adapter
     * attached to the RecyclerView. Being nested, it can use the companion's private constants.
     */
    class SectionSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views with no adapter position, such as ones being removed, get no offsets from this
            // method.
            if (itemPosition != RecyclerView.NO_POSITION) {
                // Assumes the RecyclerView has an adapter whose view types use this adapter's
                // constants.
                val adapter = parent.adapter!!
                val sectionType = adapter.getItemViewType(itemPosition)

                // Only the bottom edge is set. For example, an ask section gets 16dp below it and
                // a banner 40dp; special offer and unknown types take the else branch and get
                // 40dp.
                outRect.set(
                    0,
                    0,
                    0,
                    when (sectionType) {
                        SECTION_TYPE_ASK -> 16.dp()

                        SECTION_TYPE_BANNER -> 40.dp()

                        SECTION_TYPE_VIDEO, SECTION_TYPE_QUIZ, SECTION_TYPE_TUTOR ->
                            40.dp()

                        SECTION_TYPE_ARTICLE -> 40.dp()

                        SECTION_TYPE_STUDY_PLANET -> 40.dp()

                        SECTION_TYPE_PROMOTION_HEADER -> 16.dp()

                        SECTION_TYPE_COURSE -> 40.dp()

                        SECTION_TYPE_ONBOARD -> 16.dp()

                        else -> 40.dp()
                    }
                )
            }
        }
    }

    /**
     * Diff rules for setData: identity is decided by section type alone, and content by the fields
     * compared below.
     */
    inner class SectionDiffCallback(oldList: List<HomeData>, newList: List<HomeData>) :
        ListDiffCallback<HomeData>(oldList, newList) {

        /**
         * Each section is compared only on the listed fields, using equals; changes to any other
         * field do not trigger a rebind. A pair of different subtypes is never considered the same
         * content.
         */
        override fun areContentsTheSame(oldItem: HomeData, newItem: HomeData): Boolean {
            return when {
                // Only the type field decides whether an ask section changed.
                oldItem is HomeData.AskSection && newItem is HomeData.AskSection -> {
                    oldItem.type == newItem.type
                }

                oldItem is HomeData.BannerSection && newItem is HomeData.BannerSection -> {
                    oldItem.banners == newItem.banners
                }

                oldItem is HomeData.VideoSection && newItem is HomeData.VideoSection -> {
                    oldItem.academies == newItem.academies
                }

                oldItem is HomeData.QuizSection && newItem is HomeData.QuizSection -> {
                    oldItem.concepts == newItem.concepts
                }

                oldItem is HomeData.TutorSection && newItem is HomeData.TutorSection -> {
                    oldItem.subjects == newItem.subjects
                }

                // Three channel fields are compared here, so a change in any one of them rebinds
                // the article section.
                oldItem is HomeData.ArticleSection && newItem is HomeData.ArticleSection -> {
                    oldItem.channel == newItem.channel &&
                            oldItem.channelTitle == newItem.channelTitle &&
                            oldItem.channelUrl == newItem.channelUrl
                }

                oldItem is HomeData.DordeMexSection && newItem is HomeData.DordeMexSection -> {
                    oldItem.studyPostSnapshot == newItem.studyPostSnapshot
                }

                oldItem is HomeData.LiveSection && newItem is HomeData.LiveSection -> {
                    oldItem.liveLessons == newItem.liveLessons
                }

                oldItem is HomeData.PromotionHeaderSection && newItem is HomeData.PromotionHeaderSection -> {
                    oldItem.promotionHeader == newItem.promotionHeader
                }

                oldItem is HomeData.CourseSection && newItem is HomeData.CourseSection -> {
                    oldItem.courses == newItem.courses
                }

                oldItem is HomeData.SpecialOfferSection && newItem is HomeData.SpecialOfferSection -> {
                    oldItem.plans == newItem.plans
                }

                oldItem is HomeData.OnboardSection && newItem is HomeData.OnboardSection -> {
                    oldItem.features == newItem.features
                }

                else -> false
            }
        }

        // Each section type appears at most once, so matching types means the same item
        override fun areItemsTheSame(oldItem: HomeData?, newItem: HomeData?): Boolean {
            // Parameters are nullable; a null on either side matches no branch and returns false.
            return when {
                oldItem is HomeData.AskSection && newItem is HomeData.AskSection -> true
                oldItem is HomeData.BannerSection && newItem is HomeData.BannerSection -> true
                oldItem is HomeData.VideoSection && newItem is HomeData.VideoSection -> true
                oldItem is HomeData.QuizSection && newItem is HomeData.QuizSection -> true
                oldItem is HomeData.TutorSection && newItem is HomeData.TutorSection -> true
                oldItem is HomeData.ArticleSection && newItem is HomeData.ArticleSection -> true
                oldItem is HomeData.DordeMexSection && newItem is HomeData.DordeMexSection -> true
                oldItem is HomeData.LiveSection && newItem is HomeData.LiveSection -> true
                oldItem is HomeData.PromotionHeaderSection && newItem is HomeData.PromotionHeaderSection -> true
                oldItem is HomeData.CourseSection && newItem is HomeData.CourseSection -> true
                oldItem is HomeData.SpecialOfferSection && newItem is HomeData.SpecialOfferSection -> true
                oldItem is HomeData.OnboardSection && newItem is HomeData.OnboardSection -> true
                else -> false
            }
        }
    }
}
