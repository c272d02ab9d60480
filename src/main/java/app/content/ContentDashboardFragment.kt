/*
 * Serves as the base screen for a content dashboard. Subclasses supply the section, the view
 * model, the pager adapter factory and the analytics hooks. onViewCreated sets up the app bar and
 * views, then subscribes to the view model. After that, onResume and each grade-level pick call
 * viewModel.fetch, and its LiveData outputs rebuild the subject tabs and toggle the shimmer
 * loading views and the empty view. A "VIEW_UPDATE_AVATAR" broadcast refreshes the profile
 * picture.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.fragment.BaseFragment
import app.datepicker.MonthYearPickerState
import app.select.SelectItemUiModel
import app.ui2.visibleIf
import app.ui3.addOnTabSelectedListener
import app.ui3.getContentGradeLevelFilterName
import app.ui3.setTabTextWithViewPager2
import app.ui3.setUpProfileIcon
import app.ui3.updateProfileHint
import app.ui3.updateProfilePic
import co.gallara.datamodel.enumeration.TabItem
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_content_dashboard.*
import search.SearchFeedbackDialogFragment

abstract class ContentDashboardFragment : BaseFragment() {
    abstract val section: String
    abstract fun trackGradeLevelFilterClickEvent()
    abstract fun trackSubjectClickEvent(subjectFilterUi: SubjectFilterUiModel)
    /**
     * Called on every subjects update, so each new subject list gets a freshly built adapter
     * rather than reusing the old one.
     */
    abstract fun createViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): ContentPagerAdapter
    abstract val viewModel: ContentDashboardViewModel

    /**
     * A LiveTopic content type gets the rc title; every other type gets the course title. The
     * call-to-action opens SearchFeedbackDialogFragment with 1 and the type's typeName in the
     * child fragment manager.
     */
    private fun createEmptyState(): ContentEmptyUi {
        val title = getString(
            if (viewModel.contentType == ContentTopicType.LiveTopic) {
                StringResourceIds.no_content_emptystate_title_rc
            } else {
                StringResourceIds.no_content_emptystate_title_course
            }
        )
        return ContentEmptyUi(
            title = title,
            description = getString(StringResourceIds.no_content_emptystate_description),
            imageRes = DrawableIds.ic_rc_emptystate,
            ctaText = getString(StringResourceIds.no_content_emptystate_button),
            ctaClickAction = {
                SearchFeedbackDialogFragment.newInstance(1, viewModel.contentType.typeName)
                    .show(childFragmentManager, null)
            }
        )
    }

    /**
     * Touches the synthetic view references, so it must run only after the layout is inflated;
     * onViewCreated calls it.
     */
    private fun setupViews() {
        selectGradeLevel.setOnClickListener { onSelectGradeLevelClick(this) }

        setupViewPager(viewPager)
        updateGradeLevelText()
        setUpProfileIcon(profileAvatar.findViewById<ImageView>(ViewIds.profileIcon), TabItem.REGULAR_CLASS)

        emptyView.bindData(createEmptyState())
    }

    private fun setupViewPager(viewPager: ViewPager2) {
        // ViewPager2 keeps up to three pages on each side of the visible one alive.
        viewPager.offscreenPageLimit = 3
        // User swipes are disabled, so the page changes only when it is set from code.
        viewPager.isUserInputEnabled = false
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModel(viewModel: ContentDashboardViewModel) {
        viewModel.subjectsUpdatedEvent.observe(
            viewLifecycleOwner,
            { subjects ->
                subjects?.let {
                    setupTabs(viewPager, it)
                }
            }
        )

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            { isLoading ->
                isLoading?.let {
                    setTabLoading(it)
                    // A true value also shows the content shimmer, but a false value does not hide
                    // it. Hiding the content shimmer is left to showContentLoadingView.
                    if (it) {
                        setContentLoading(true)
                    }
                }
            }
        )

        viewModel.showContentLoadingView.observe(
            viewLifecycleOwner,
            { showContentLoading ->
                showContentLoading?.let {
                    setContentLoading(it)
                }
            }
        )

        viewModel.showEmptyViewEvent.observe(
            viewLifecycleOwner,
            { show ->
                emptyView.visibleIf(show == true)
            }
        )
    }

    /**
     * Updates the label before fetching, so the label shows the new selection while subjects
     * reload.
     */
    private fun reloadSubjects() {
        updateGradeLevelText()
        viewModel.fetch()
    }

    /**
     * The sheet's callback reloads subjects whatever item was picked, since selectItem is not
     * read. The tracking event fires when the sheet opens, not when an item is chosen.
     */
    private fun onSelectGradeLevelClick(fragment: ContentDashboardFragment) {
        ContentGradeLevelSheet.newInstance(object : MonthYearPickerState() {
            override fun onItemSelected(selectItem: SelectItemUiModel) {
                fragment.reloadSubjects()
            }
        }).show(fragment.childFragmentManager, null)

        fragment.trackGradeLevelFilterClickEvent()
    }

    private fun setContentLoading(isLoading: Boolean) {
        contentLoadingView.visibleIf(isLoading)
        // The shimmer start is posted, so it runs after the current UI message, once the
        // visibility change has been applied.
        contentLoadingView.post { startContentShimmer(this) }
    }

    private fun startContentShimmer(fragment: ContentDashboardFragment) {
        // setMainPage receives true only while the pager shows its first page (index 0).
        fragment.contentLoadingView.setMainPage(fragment.viewPager.currentItem == 0)
        fragment.contentLoadingView?.startShimmer()
    }

    private fun setTabLoading(isLoading: Boolean) {
        tabLoadingView.visibleIf(isLoading)
        tabLoadingView.post { startTabShimmer(this) }
    }

    private fun startTabShimmer(fragment: ContentDashboardFragment) {
        fragment.tabLoadingView?.startShimmer()
    }

    private fun setupTabs(viewPager: ViewPager2, tabs: List<SubjectFilterUiModel>) {
        // Without clearing, every subjects update would add another listener, and older listeners
        // would index into outdated tab lists.
        tabLayout.clearOnTabSelectedListeners()
        // The tab bar shows only with two or more subjects. A single subject hides it, and an
        // empty list hides it too.
        tabLayout.visibleIf(tabs.size > 1)
        val adapter = createViewPagerAdapter(childFragmentManager, lifecycle)
        adapter.setData(tabs)
        viewPager.adapter = adapter
        setTabTextWithViewPager2(
            tabLayout,
            viewPager,
            tabs.map { it.title }
        )
        // Only tabs that stand for a single subject are tracked
        tabLayout.addOnTabSelectedListener {
            // For example, a tab with ids [3] is tracked, while one with ids [3, 7] or [] is not.
            if (tabs[it.position].ids.size == 1) {
                trackSubjectClickEvent(tabs[it.position])
            }
        }
    }

    private fun updateGradeLevelText() {
        gradeLevel.text = getContentGradeLevelFilterName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_content_dashboard, container, false)
    }

    /**
     * Any action other than "VIEW_UPDATE_AVATAR" is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" -> {
                updateProfilePic(profileAvatar.findViewById<ImageView>(ViewIds.profileIcon))
            }
        }
    }

    override fun registerCreateReceivers() {
        // Uses the same action string that onReceive matches.
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    /**
     * Also runs right after the first onViewCreated, so each time the screen is shown or returned
     * to, the grade label is refreshed and subjects are fetched again.
     */
    override fun onResume() {
        super.onResume()
        updateProfileHint(profileAvatar.findViewById<CircleImageView>(ViewIds.profileHint))
        updateGradeLevelText()
        viewModel.fetch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(appbar)
        // Views are set up before the observers are attached, so the pager and empty view are
        // ready when the first LiveData value arrives.
        setupViews()
        observeViewModel(viewModel)
    }
}
