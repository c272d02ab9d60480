/*
 * Runs a study room screen with a toolbar showing the group avatar and name, a paged list of study
 * posts and a list of tip topics. onCreate builds the toolbar and adapters, asks the view model to
 * fetch everything, then subscribes to its events. Each event updates an adapter, shows a dialog,
 * navigates or scrolls. New-post broadcasts are forwarded to the view model by id. Notification
 * muting is held both in a field and in AppPrefs, and the menu title and off-icon mirror it. Both
 * list updates and idle scrolls report the visible post range to the view model.
 */
package co.drasalix.gallara.feature.dordemex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.checkout.ui.ChoosePlansBottomSheet
import app.config2.AppPrefs
import app.datepicker.LoadMoreListener
import resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.BranchNavigator
import app.ui3.NavigationUtils
import app.ui3.DordeMexBrowserConfig
import app.ui3.TextFormatUtils
import app.ui3.makeToast
import app.ui3.setCircledImageUrl
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.dordemex.StudyGroupInfo
import co.gallara.datamodel.model.dordemex.StudyTipTopic
import dordemex.ContentItem
import dordemex.StudyDialogAdapter as StudyPostAdapter
import dordemex.StudyGroupInfoFragment
import dordemex.DordeMexRepository
import dordemex.DordeMexRoomViewModel
import dordemex.StudyTipTopicAdapter
import dordemex.StudyTipsFragment

class DordeMexRoomActivity : BaseActivity() {

    // Lazy properties /////////////////////////////////////////////////////////////////////////////

    private val viewModel: DordeMexRoomViewModel by lazy {
        // Lazy, so the provider is first queried on first use, after the activity exists;
        // ViewModelProvider(this) hands back the same instance across configuration changes.
        ViewModelProvider(this).get(DordeMexRoomViewModel::class.java)
    }

    // Properties: Primitive ///////////////////////////////////////////////////////////////////////

    private var notificationEnabled: Boolean = AppPrefs.isDordeMexNotificationEnabled

    // Properties: Object //////////////////////////////////////////////////////////////////////////

    private var notificationMenuItem: MenuItem? = null

    // Protected Methods ///////////////////////////////////////////////////////////////////////////

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        // Only the "NEW_STUDY_POST" action is acted on; any other action is ignored.
        intent?.action?.let {
            when (it) {
                "NEW_STUDY_POST" -> {
                    // A missing extra yields 0, which is passed on as the post id unchanged.
                    val id = intent.getIntExtra("STUDY_POST_ID", 0)
                    viewModel.appendNewStudyPost(postLogId = id)
                }
            }
        }
    }

    override fun onCreateSetup() {
        // Subscribes to the same action string that onBroadcastReceived matches, so the two
        // strings must stay identical.
        registerBroadcastReceiver("NEW_STUDY_POST")
    }

    // Overridden Methods //////////////////////////////////////////////////////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the study planet plan purchase
        if (requestCode == 14) {
            // Request code 14 is consumed here whatever the result; a cancelled purchase does
            // nothing and never reaches super.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onDordeMexPlanPurchase()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_study_planet_room)

        // Adapters are installed before observation starts because the all-loaded observer casts
        // the post adapter without a safe cast.
        setupToolbar()
        initViews()
        viewModel.fetchAll()
        observeViewModel(viewModel)

        // Runs on every onCreate, so a recreated activity (for example after rotation) is counted
        // again.
        AppPrefs.viewDordeMexCount = AppPrefs.viewDordeMexCount + 1
    }

    override fun onPause() {
        // Refreshes the repository's post snapshot each time the screen is paused, before the base
        // class handles the pause.
        DordeMexRepository
            .getInstance()
            .refreshStudyPostSnapshot()
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_study_planet, menu)

        // Kept so toggleNotification can retitle the item later; before the menu exists it is null
        // and the title update is skipped.
        notificationMenuItem = menu.findItem(ViewIds.action_switch_notification)
        updateNotificationMenu()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            ViewIds.action_switch_notification -> {
                toggleNotification()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Private Methods /////////////////////////////////////////////////////////////////////////////

    private fun observeViewModel(viewModel: DordeMexRoomViewModel) {

        viewModel.postUpdatedEvent.observe(this, Observer {
            it?.let {
                // The view is looked up on every event rather than cached in a field.
                val postRecyclerView = findViewById<RecyclerView>(ViewIds.postRecyclerView)
                updatePosts(postRecyclerView, it)
            }
        })

        viewModel.postsAllLoadedEvent.observe(this, Observer {
            it?.let {
                // Unlike the other adapter lookups this cast is unchecked, so a different adapter
                // type here throws ClassCastException.
                val recyclerView = findViewById<RecyclerView>(ViewIds.postRecyclerView)
                (recyclerView.adapter as StudyPostAdapter).setAllLoaded(it)
            }
        })

        viewModel.htmlPreviewsUpdatedEvent.observe(this, Observer {
            it?.let {
                val recyclerView = findViewById<RecyclerView>(ViewIds.postRecyclerView)
                updateHtmlPreviews(recyclerView, it)
            }
        })

        viewModel.updateStudyTipTopicsEvent.observe(this, Observer {
            it?.let {
                val recyclerView = findViewById<RecyclerView>(ViewIds.tipTopicRecyclerView)
                updateStudyTipTopics(recyclerView, it)
            }
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })

        viewModel.showImageEvent.observe(this, Observer {
            // Empty image URLs are dropped so the viewer never opens blank.
            it?.let { img ->
                if (img.isNotEmpty()) openPhotoViewer(img)
            }
        })

        viewModel.deepLinkEvent.observe(this, Observer {
            // Nothing happens when the value does not map to a BranchTarget or that target has no
            // page.
            it?.let { value ->
                BranchTarget.fromValue(value)?.page?.let { page ->
                    BranchNavigator.navigateTo(this, page)
                }
            }
        })

        viewModel.openWebViewEvent.observe(this, Observer {
            it?.let {
                NavigationUtils.openInAppBrowserWithDordeMex(this, it)
            }
        })

        // File events open the in-app browser exactly as web view events do.
        viewModel.openFileEvent.observe(this, Observer {
            it?.let {
                NavigationUtils.openInAppBrowserWithDordeMex(this, it)
            }
        })

        viewModel.scrollToNewPostEvent.observe(this, Observer {
            it?.let {
                val recyclerView = findViewById<RecyclerView>(ViewIds.postRecyclerView)
                scrollToPosition(recyclerView, it)
            }
        })

        viewModel.updateGroupInfoEvent.observe(this, Observer {
            it?.let {
                bindGroupInfo(it)
            }
        })

        viewModel.showPackageInfoDrawer.observe(this, Observer {
            it?.let {
                PackageInfoSheetActivity.start(this, it)
            }
        })

        viewModel.showChooseMorePlans.observe(this, Observer {
            // The event's value is ignored; every emission shows a new plans sheet.
            ChoosePlansBottomSheet.newInstanceByDordeMex().show(supportFragmentManager, null)
        })
    }

    private fun initViews() {
        // Clips the avatar image to its view outline.
        findViewById<ImageView>(ViewIds.avatar).clipToOutline = true

        listOf(
            findViewById<ImageView>(ViewIds.avatar),
            findViewById<TextView>(ViewIds.toolbarTitle)
        ).forEach {
            // Avatar and title share one handler that opens the group info sheet.
            it.setOnClickListener {
                StudyGroupInfoFragment.newInstance().show(supportFragmentManager, null)
            }
        }

        findViewById<RecyclerView>(ViewIds.postRecyclerView).apply {
            adapter = StudyPostAdapter(
                recyclerView = this,
                listener = LoadMoreListener {
                    // Called by the adapter when more posts are needed; the view model fetches the
                    // next page.
                    viewModel.getStudyPosts()
                },
                studyDialogClickEvent = {
                    viewModel.onStudyDialogClick(it)
                },
                htmlClickEvent = {
                    NavigationUtils.openInAppBrowserWithDordeMex(this@DordeMexRoomActivity, DordeMexBrowserConfig(url = it))
                })
            addItemDecoration(StudyPostAdapter.SpacingDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Work runs only once scrolling stops, not during drags or flings.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadVisibleHtmlPreviews(recyclerView)
                        trackDialogImpressions(recyclerView)
                    }
                }
            })
        }

        findViewById<RecyclerView>(ViewIds.tipTopicRecyclerView).apply {
            adapter = StudyTipTopicAdapter {
                // The chosen topic id is stored on the view model before the tips sheet opens.
                viewModel.selectedStudyTipTopicId = it.id
                StudyTipsFragment
                    .newInstance(it)
                    .show(supportFragmentManager, null)
            }
            addItemDecoration(StudyTipTopicAdapter.TopicItemDecoration())
        }
    }

    private fun updatePosts(recyclerView: RecyclerView, posts: List<ContentItem>) {
        (recyclerView.adapter as? StudyPostAdapter)?.setData(posts)
        // Deferred until after the next layout pass so the visible positions reflect the new data;
        // skipped while the list is scrolling, since the idle listener will do the same work then.
        recyclerView.post {
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                loadVisibleHtmlPreviews(recyclerView)
                trackDialogImpressions(recyclerView)
            }
        }
    }

    private fun updateHtmlPreviews(recyclerView: RecyclerView, position: Int) {
        (recyclerView.adapter as? StudyPostAdapter)?.updateHtmlPreviews(position)
    }

    private fun bindGroupInfo(info: StudyGroupInfo) {
        // The avatar is replaced only when a URL is present; the headshot drawable is passed as
        // the fallback image.
        info.avatarUrl?.let {
            findViewById<ImageView>(ViewIds.avatar).setCircledImageUrl(
                url = it,
                i = DrawableIds.ic_dordemex_headshot
            )
        }
        findViewById<TextView>(ViewIds.toolbarTitle).text = info.name
    }

    private fun updateStudyTipTopics(recyclerView: RecyclerView, topics: List<StudyTipTopic>) {
        (recyclerView.adapter as? StudyTipTopicAdapter)?.setData(topics)
    }

    private fun setupToolbar() {
        // The built-in title is hidden because the toolbarTitle view shows the group name instead.
        val toolBar = findViewById<Toolbar>(ViewIds.toolBar)
        setSupportActionBar(toolBar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun setNotificationEnabled(enabled: Boolean) {
        // Persists the choice and updates the field together so the two never disagree.
        AppPrefs.isDordeMexNotificationEnabled = enabled
        notificationEnabled = enabled
    }

    private fun updateNotificationMenu() {
        // The label resource is chosen by the current state, so the menu always reflects what is
        // set now.
        val subtitle = getString(
            when (notificationEnabled) {
                true -> StringResourceIds.mute_android_shortcut
                false -> StringResourceIds.dordemex_mute_btn1
            }
        )
        // The off-icon in the layout shows only while notifications are muted.
        findViewById<ImageView>(ViewIds.notificationOffIcon).visibleIf(!notificationEnabled)
        // Origin and target are the same string, so the whole title is coloured: red100 while
        // enabled, blue100 while muted.
        notificationMenuItem?.title = TextFormatUtils.getHighlightedString(
            origin = subtitle,
            target = subtitle,
            colorRes = if (notificationEnabled) ColorIds.red100 else ColorIds.blue100,
            bold = false
        )
    }

    private fun toggleNotification() {
        // The state is flipped first so the view model, the menu and the toast all see the new
        // value.
        setNotificationEnabled(!notificationEnabled)
        viewModel.switchNotification(notificationEnabled)
        updateNotificationMenu()
        makeToast(
            this, getString(
                when (notificationEnabled) {
                    true -> StringResourceIds.dordemex_mute_toast1
                    false -> StringResourceIds.dordemex_mute_toast0
                }
            )
        ).show()
    }

    private fun openPhotoViewer(imageUrl: String) {
        Intent(this, PhotoViewerActivity::class.java).apply {
            // The image URL and a share flag travel as string-keyed extras.
            putExtra("STRING_IMAGE_URL", imageUrl)
            putExtra("BOOLEAN_SHOW_SHARE", true)
        }.also {
            startActivity(it)
        }
    }

    /**
     * An offset of 0 aligns the target post with the top of the list.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    private fun loadVisibleHtmlPreviews(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            // Example: first visible 3 and last 7 with the loading item shown gives 2..6 sent to
            // the view model. With nothing visible both are RecyclerView.NO_POSITION (-1), and
            // that value, lowered to -2 when the loading item is shown, is passed on as is.
            var start = findFirstVisibleItemPosition()
            var end = findLastVisibleItemPosition()
            (recyclerView.adapter as? StudyPostAdapter)?.let {
                if (it.isLoadingItemShown()) {
                    // The loading item takes one adapter position, so both bounds are lowered by
                    // one.
                    start--
                    end--
                }
            }
            viewModel.fetchHtmlPreviews(start, end)
        }
    }

    private fun trackDialogImpressions(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            // Only completely visible items count toward impressions, unlike the preview range
            // above, which also includes partly visible ones.
            var start = findFirstCompletelyVisibleItemPosition()
            var end = findLastCompletelyVisibleItemPosition()
            (recyclerView.adapter as? StudyPostAdapter)?.let {
                if (it.isLoadingItemShown()) {
                    start--
                    end--
                }
            }
            viewModel.trackDialogImpressionEvents(start, end)
        }
    }
}
