/*
 * Runs a session rating screen whose content is driven by events from a VelteLinViewModel shared
 * with the host activity. onViewCreated sets up the action bar and subscribes to the events.
 * dataReadyEvent then fills the views and wires click listeners that call back into the view
 * model. Star taps only write currentRating; the stars and their label are redrawn only by
 * ratingChangeEvent. showDetailEvent animates the intro views away, shrinks the stars and reveals
 * the detail controls. The menu and the events can arrive in either order, so the unblock item's
 * visibility and title are cached and applied again from both sides.
 */
package app.veltelin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseFragment
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.buttonBounceAnimation
import app.ui3.getColor
import app.ui3.getValidBottom
import app.ui3.setCircledImageUrl
import app.ui3.slideAndFadeOutAnimation
import kotlinx.android.synthetic.main.fragment_rate_session_main.*

class VelteLinFragment : BaseFragment() {

    // Null until onCreateOptionsMenu runs; every use goes through ?., so visibility or title
    // updates made before the menu exists do nothing and rely on the cached state being applied
    // later.
    private var unblockMenuItem: MenuItem? = null
    // Remembers the visibility decision made in showDetailControls, so onCreateOptionsMenu and
    // bindContent can apply it.
    private var showMenuItem: Boolean = false

    // Scoped to the activity, so other fragments of that activity get the same instance;
    // requireActivity throws if this is first read while the fragment is detached.
    private val viewModel: VelteLinViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VelteLinViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_rate_session_main, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menu_blacklist, menu)

        // Visibility comes from the cached showMenuItem, so a detail event that arrived before the
        // menu still takes effect.
        menu.findItem(ViewIds.action_unblock).apply {
            isVisible = showMenuItem
            unblockMenuItem = this
        }
        // The menu's title is "Unblock"; the state may have come before the menu did.
        updateBlockTitle(viewModel.blocked)
    }

    // When blocked the item offers to undo, so true gives the "unblock" text and false gives
    // "block".
    private fun updateBlockTitle(isBlock: Boolean) {
        unblockMenuItem?.title = getString(
            if (isBlock) StringResourceIds.common_unblock else StringResourceIds.common_block
        )
    }

// The click only stores the rating in the view model; the star images and label change only when
// ratingChangeEvent fires back.
private fun setStarClickListener(view: ImageView, rating: Int) {
        view.setOnClickListener {
            it.buttonBounceAnimation()
            viewModel.currentRating = rating
        }
    }

    private fun setToolbarVisible(isVisible: Boolean) {
        toolbar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun bindStars() {
        // Each star's rating value comes from its view id via starIndexOf, not from its position
        // in this list.
        val starViewList = mutableListOf(firstStar, secondStar, thirdStar, fourthStar, fifthStar)
        starViewList.forEach { starView ->
            setStarClickListener(starView, starIndexOf(starView))
        }
    }

    private fun setUserComment(comment: String?) {
        // isEmpty is true for both null and "", so either one shows the "leave a comment" prompt.
        userComment.text = if (TextUtils.isEmpty(comment)) getString(StringResourceIds.tutorrating_leavecomment_text) else {
            comment
        }
    }

    // Intro views are animated out first, then the detail controls appear and the stars shrink
    // into their compact layout.
    private fun showDetailViews() {
        animateOutRatingViews()
        showDetailControls()
        layoutStars()
    }

    private fun showDetailControls() {
        // Cached for onCreateOptionsMenu and bindContent; time-based sessions get no unblock item.
        showMenuItem = viewModel.isTimeBased.not()

        // Applies the value at once when the menu already exists; otherwise the cached value is
        // used when it is created.
        unblockMenuItem?.setVisible(viewModel.isTimeBased.not())

        // The favourite button is shown only here, and only for sessions that are not time-based.
        if (viewModel.isTimeBased.not()) {
            favButton.visibility = View.VISIBLE
        }
        detailViews.visibility = View.VISIBLE
        submit.visibility = View.VISIBLE
    }

    private fun layoutStars() {
        // The cast requires ratingSection's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        val layoutParams = ratingSection.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = dp(24)
        val height = (dp(32))
        val width = dp(32)

        setViewSize(firstStar, height, width)
        setViewSize(secondStar, height, width)
        setViewSize(thirdStar, height, width)
        setViewSize(fourthStar, height, width)
        setViewSize(fifthStar, height, width)
    }

    private fun updateFavoriteState(status: String) {
        // Blocked and favourite-disabled both turn the button off; they differ only in text and
        // icon. Any other status string leaves the button as it was.
        when (status) {
            "STATUS_BLOCKED" -> {
                this.favText.text = getString(StringResourceIds.rating_main_btn1)
                this.favText.setTextColor(getColor(ColorRes2.white))
                this.favButton.setBackgroundResource(DrawableIds.bg_text40_sausage)
                this.favIcon.setImageResource(DrawableIds.ic_block_white_240)
                this.favButton.isEnabled = false
            }
            "STATUS_FAVORITED" -> {
                this.favText.text = getString(StringResourceIds.tutor_profile_add_favorite_btn_suc)
                this.favText.setTextColor(getColor(ColorRes2.white))
                this.favButton.setBackgroundResource(DrawableIds.bg_red100_sausage)
                this.favIcon.setImageResource(DrawableIds.ic_fav_active_240)
                this.favButton.isEnabled = true
            }
            "STATUS_UNFAVORITED" -> {
                this.favText.text = getString(StringResourceIds.tutor_profile_add_favorite_btn)
                this.favText.setTextColor(getColor(ColorRes2.text80))
                this.favButton.setBackgroundResource(DrawableIds.bg_white_sausage)
                this.favIcon.setImageResource(DrawableIds.ic_fav_normal_red_240)
                this.favButton.isEnabled = true
            }
            "STATUS_FAVORITE_DISABLED" -> {
                this.favText.text = getString(StringResourceIds.tutor_profile_add_favorite_btn_suc)
                this.favText.setTextColor(getColor(ColorRes2.white))
                this.favButton.setBackgroundResource(DrawableIds.bg_text40_sausage)
                this.favIcon.setImageResource(DrawableIds.ic_fav_active_240)
                this.favButton.isEnabled = false
            }
        }
    }

    private fun setRatingNumberText(rating: Int) {
        // Ratings outside 1..5, such as 0, clear the label.
        ratingNumText.text = when (rating) {
            1 -> getString(StringResourceIds.rating_main_star1)
            2 -> getString(StringResourceIds.rating_main_star2)
            3 -> getString(StringResourceIds.rating_main_star3)
            4 -> getString(StringResourceIds.rating_main_star4)
            5 -> getString(StringResourceIds.rating_main_star5)
            else -> ""
        }
    }

    // Stars are filled up to the rating: 3 fills the first three and leaves two empty, 0 leaves
    // all empty, and 6 fills all five.
    private fun updateStarImages(currentRating: Int) {
        firstStar.setImageResource(if (currentRating >= 1) starDrawableRes(true) else starDrawableRes(false))
        secondStar.setImageResource(if (currentRating >= 2) starDrawableRes(true) else starDrawableRes(false))
        thirdStar.setImageResource(if (currentRating >= 3) starDrawableRes(true) else starDrawableRes(false))
        fourthStar.setImageResource(if (currentRating >= 4) starDrawableRes(true) else starDrawableRes(false))
        fifthStar.setImageResource(if (currentRating >= 5) starDrawableRes(true) else starDrawableRes(false))
    }

    // Edits the view's existing LayoutParams in place, so the view must already have a parent; the
    // new size shows on the next layout pass.
    private fun setViewSize(view: View, h: Int, w: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = h
        layoutParams.width= w
    }

    // Any view that is not one of the five stars maps to 0.
    private fun starIndexOf(view: View) = when (view.id) {
        ViewIds.firstStar -> 1
        ViewIds.secondStar -> 2
        ViewIds.thirdStar -> 3
        ViewIds.fourthStar -> 4
        ViewIds.fifthStar -> 5
        else -> 0
    }

    @DrawableRes
    private fun starDrawableRes(isSelected: Boolean) = when (isSelected) {
        true -> DrawableIds.ic_rating_rated_40
        else -> DrawableIds.ic_rating_unrate_40
    }

    // Three labels disappear at once. The title and the background pieces slide off toward their
    // own edges by their measured sizes, so they must have been laid out first.
    private fun animateOutRatingViews() {
        ratingDesc.visibility = View.GONE
        poor.visibility = View.GONE
        excellent.visibility = View.GONE
        title.slideAndFadeOutAnimation("translationY", -title.getValidBottom(ViewIds.rootView).toFloat())
        bgLeft.slideAndFadeOutAnimation("translationX", -bgLeft.measuredWidth.toFloat())
        bgRight.slideAndFadeOutAnimation("translationX", bgRight.measuredWidth.toFloat())
        bgBottom.slideAndFadeOutAnimation("translationY", bgBottom.measuredHeight.toFloat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be called before the menu is requested, or onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not stacked up on recreation.
        observeViewModel(viewModel)

        activity?.let { activity ->
            (activity as? AppCompatActivity)?.let {
                // The fragment's own toolbar becomes the action bar, with a close icon for up
                // navigation and an empty title.
                it.setSupportActionBar(it.findViewById(ViewIds.toolbar))
                it.supportActionBar?.apply {
                    this.setHomeAsUpIndicator(DrawableIds.ic_close_black_24dp)
                    setDisplayHomeAsUpEnabled(true)
                    title = ""
                }
            }
            // Time-based sessions hide the tutor's picture and name; bindContent still fills them
            // but never makes them visible.
            if (viewModel.isTimeBased) {
                tutorImage.visibility = View.INVISIBLE
                tutorName.visibility = View.INVISIBLE
            }
        }
    }

    private fun bindContent() {
        // The root view is shown only once data is ready.
        rootView.visibility = View.VISIBLE
        viewModel.tutor?.let {
            tutorImage.setCircledImageUrl(it.profilePicUrl)
            tutorName.text = it.username
        }

        favButton.setOnClickListener {
            it.buttonBounceAnimation()
            viewModel.onFavTutorClick()
        }

        userComment.setOnClickListener {
            viewModel.onCommentClick()
        }

        setUserComment(viewModel.userComment)

        submit.setOnClickListener {
            viewModel.onSubmitClick()
        }

        bindStars()

        // Each call builds a new adapter from the view model's current rateMessages.
        reviewRecyclerView.adapter = RateMessageAdapter().apply {
            this.setData(viewModel.rateMessages)
        }

        // Only ever shows the item; hiding it is left to showDetailControls and
        // onCreateOptionsMenu.
        if (showMenuItem) {
            unblockMenuItem?.setVisible(true)
        }
    }

    private fun observeViewModel(viewModel: VelteLinViewModel) {
        viewModel.dataReadyEvent.observe(viewLifecycleOwner) {
            bindContent()
        }

        viewModel.showDetailEvent.observe(viewLifecycleOwner) {
            showDetailViews()
        }

        viewModel.tutorStatusChangedEvent.observe(viewLifecycleOwner) {
            // Null values are ignored by this and the following observers.
            it?.let { updateFavoriteState(it) }
        }

        viewModel.blockStatusChangedEvent.observe(viewLifecycleOwner) {
            it?.let { isBlock ->
                updateBlockTitle(isBlock)
            }
        }

        viewModel.userCommentChangeEvent.observe(viewLifecycleOwner) {
            it?.let { userComment ->
                setUserComment(userComment)
            }
        }

        viewModel.currentPageChangedEvent.observe(viewLifecycleOwner) {
            it?.let {
                onPageChanged(it)
            }
        }

        viewModel.ratingChangeEvent.observe(viewLifecycleOwner) {
            it?.let { rating ->
                updateStarImages(rating)
                setRatingNumberText(rating)
            }
        }
    }

    // Page 1 shows the toolbar and page 2 hides it; INVISIBLE keeps its space, and any other page
    // leaves it as it is.
    private fun onPageChanged(page: Int) {
        when (page) {
            1 -> setToolbarVisible(true)
            2 -> setToolbarVisible(false)
        }
    }

    companion object {
        fun newInstance(): VelteLinFragment {
            return VelteLinFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up or close acts as a back press; the unblock item hands off to the view model,
            // which decides the block toggle.
            android.R.id.home -> activity?.onBackPressed()
            ViewIds.action_unblock -> viewModel.onCalvoDexClick()
        }

        return super.onOptionsItemSelected(item)
    }
}
