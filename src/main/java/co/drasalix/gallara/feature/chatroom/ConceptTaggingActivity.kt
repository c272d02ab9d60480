/*
 * Shows a bottom drawer where the user tags a Question, passed in the launching intent, with
 * subtopics, and sends the choice through ConceptTaggingViewModel. onCreate wires the close, send,
 * search and list-click views to view-model calls, then observes the view model's LiveData to
 * drive the progress bar, the list, the selected-count bar and a completion toast. Loading begins
 * only after the drawer has been laid out and has slid in, because viewModel.start() is the end
 * callback of that animation. The close button, the back key and a finished patch all leave
 * through onBackPressed, which slides the drawer out before finishing.
 */
package co.drasalix.gallara.feature.chatroom

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui2.dp
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.getHighlightedString
import app.ui3.makeToast
import app.ui3.slideInAnimation
import app.ui3.slideOutAnimation
import architecture.ViewModelFactory
import chatroom.ConceptTaggingViewModel
import chatroom.SubtopicAdapter
import chatroom.SubtopicCheckableItem
import chatroom.TaggingConceptRepository
import co.gallara.datamodel.model.question.chat.Question

class ConceptTaggingActivity : BaseActivity() {

    /**
     * Set by the first onBackPressed and never reset, so once it is true every later call returns
     * at once and the slide-out and finish run a single time.
     */
    private var backPressHandled = false
    private var patchFinished = false
    /**
     * Tracks whether the bottom bar is slid in, so showBottomBar and hideBottomBar animate only
     * when the state actually changes.
     */
    private var bottomBarShown  = false

    /**
     * Built on first access with the repository singleton and the intent's question; question!!
     * throws if the extra is missing, so the intent must carry it before this is touched.
     */
    private val viewModel by lazy { ViewModelProvider(this,
        ViewModelFactory { ConceptTaggingViewModel(
            application,
            TaggingConceptRepository.getInstance(),
            question!!
        ) }
    ).get(ConceptTaggingViewModel::class.java) }

    /**
     * Read from the intent extras on every access; the key must match the one written by
     * startActivity in the companion object.
     */
    private val question: Question?
        get() = intent.extras?.getParcelable("DATA_PARCELABLE")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args check
        if (question == null) finish()
        setContentView(LayoutIds.activity_concept_tagging)

        findViewById<ImageView>(ViewIds.close).setOnClickListener { onCloseClicked() }
        // The clicked item is ignored; each click only asks the view model to recount the
        // selection, and the new count comes back through selectedCount.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = SubtopicAdapter().apply {
            itemClickListener = { _ -> onTagItemClicked() }
        }

        findViewById<SearchView>(ViewIds.searchView).apply {
            setupSearchView(this@apply)
        }

        findViewById<ImageView>(ViewIds.btnSend).setOnClickListener { onSendClicked() }
        observeViewModel(viewModel)

        // Slide the drawer in once it has been measured, then start loading
        findViewById<ConstraintLayout>(ViewIds.drawer).apply {
            // Global layout fires on every layout pass, so the listener waits for a nonzero size,
            // removes itself so the slide-in starts only once, and first shifts the drawer down by
            // its own height so it begins off-screen.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        translationY = height.toFloat()
                        animateIn(this@apply, height.toFloat(), hide = { viewModel.start() })
                    }
                }
            })
        }
    }

    private fun onSendClicked() {
        viewModel.updateData()
    }


    private fun onTagItemClicked() {
        viewModel.updateSelectedCount()
    }

    private fun setupSearchView(view: SearchView) {
        val searchManager  = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        view.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Both a submit and every text change call search with the current text, and its Boolean
        // is returned as the handled flag.
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                return viewModel.search(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return viewModel.search(newText)
            }

        })
        // These are AppCompat's internal SearchView child ids; each lookup and layout-params cast
        // is null-safe, so a missing child or other params type is skipped.
        view.findViewById<LinearLayout>(androidx.appcompat.R.id.search_bar)?.apply{
            setPadding(0, 0, 0, 0)
        }
        view.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)?.apply {
            val searchEditFrameParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            searchEditFrameParams?.apply {
                leftMargin = dp(4)
                rightMargin = 0
            }
        }
        view.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)?.apply {
            setImageResource(DrawableIds.ic_clear_16)

        }
        view.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)?.apply {
            val searchIconParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            searchIconParams?.apply {
                width = dp(24)
                leftMargin = 0
            }
            setImageResource(DrawableIds.ic_search)
        }
        // The margins and width above were changed in place on existing layout params, so a new
        // layout pass is needed for them to take effect.
        view.requestLayout()
    }

    /**
     * super.onBackPressed is never called, so the activity finishes only after the drawer has slid
     * down by its height, then fades out.
     */
    override fun onBackPressed() {
        if(backPressHandled) return
        backPressHandled = true
        val drawer = findViewById<ConstraintLayout>(ViewIds.drawer)
        // Unit is returned explicitly so the lambda matches the () -> Unit callback type of
        // animateOut.
        val func = {
            finish()
            overridePendingTransition(AnimRes.null_animation, AnimRes.fast_fade_out)
            Unit
        }
        animateOut(drawer, drawer.height.toFloat(), hide = func)
    }

    private fun observeViewModel(viewModel: ConceptTaggingViewModel) {
        // A null value is treated like false and fades the progress bar out.
        viewModel.isLoading.observe(this, Observer { isLoading ->
            val progressBar = findViewById<ProgressBar>(ViewIds.loading)
            when (isLoading) {
                true -> progressBar.fadeIn()
                else -> progressBar.fadeOut()
            }
        })
        // A null list is ignored; a non-null one is copied to a mutable list for the adapter.
        viewModel.subtopics.observe(this, Observer {
            it?.apply {
                (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? SubtopicAdapter)?.setData(it?.toMutableList())
            }
        })
        // A null result restores the full subtopic list, while an empty text shows only for a
        // non-null empty result; a search with no matches shows the message, a cleared search does
        // not.
        viewModel.searchResults.observe(this, Observer {
            (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? SubtopicAdapter)?.setData((it ?: viewModel.subtopics.value)?.toMutableList())
            findViewById<TextView>(ViewIds.emptyText).visibleIf(it != null && it.isEmpty())
        })
        // A count above zero shows the bar and zero hides it; 1 uses tagnum1 and 3 uses tagnum2,
        // with the number itself highlighted in green inside the formatted text.
        viewModel.selectedCount.observe(this, Observer {
            it?.apply {
                val bottomBar = findViewById<ConstraintLayout>(ViewIds.bottomBar)
                when {
                    this > 0 -> showBottomBar(bottomBar)
                    else -> hideBottomBar(bottomBar)
                }
                val resId = if (this > 1) StringResourceIds.qa_tut_tag_search_tagnum2 else StringResourceIds.qa_tut_tag_search_tagnum1
                val text = getString(resId, this.toString())

                findViewById<TextView>(ViewIds.selectedCountText).text = getHighlightedString(text, this.toString(), ColorRes2.green100)
            }
        })


        // Shows a toast and then closes through the same slide-out path as the close button.
        viewModel.onPatchSubtopicsFinish.observe(this, Observer {
            val toast = makeToast(this, getString(StringResourceIds.qa_tut_tag_toast))
            toast.show()
            patchFinished = true
            onBackPressed()
        })
    }

    /**
     * The bottom spacer becomes visible only after the slide-in ends.
     */
    private fun showBottomBar(bottomBar: View) {
        if(bottomBarShown) return
        bottomBarShown = true
        animateIn(bottomBar, bottomBar.height.toFloat(),
            hide = { findViewById<View>(ViewIds.bottomSpace).visibility = View.VISIBLE })
    }

    /**
     * The spacer is removed as the slide-out starts, through the onStart callback passed as show.
     */
    private fun hideBottomBar(bottomBar: View) {
        if(!bottomBarShown) return
        bottomBarShown = false
        animateOut(bottomBar, bottomBar.height.toFloat(),
            show = { findViewById<View>(ViewIds.bottomSpace).visibility = View.GONE })
    }

    /**
     * Despite their names, show runs when the animation starts and hide when it ends; both slide
     * on translationY over 300 ms by the given distance.
     */
    private fun animateIn(view: View, height: Float, show: (() -> Unit)? = null, hide: (() -> Unit)? = null) {
        view.slideInAnimation("translationY", height,
            customizeInterpolator = FastOutSlowInInterpolator(), duration = 300,
            onStart = show, onEnd = hide)
    }

    private fun animateOut(view: View, height: Float, show: (() -> Unit)? = null, hide: (() -> Unit)? = null) {
        view.slideOutAnimation("translationY", height, FastOutSlowInInterpolator(), 300,
            onStart = show, onEnd = hide)
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    companion object {

        /**
         * The question is passed under the same key the question property reads, and the caller
         * fades the new screen in with no exit animation of its own.
         */
        fun startActivity(caller: Activity, question: Question) {
            val bundle = Bundle().apply {
                putParcelable("DATA_PARCELABLE", question)
            }
            caller.startActivity(ConceptTaggingActivity::class.java, bundle, false)
            caller.overridePendingTransition(AnimRes.fast_fade_in, AnimRes.null_animation)
        }
    }
}
