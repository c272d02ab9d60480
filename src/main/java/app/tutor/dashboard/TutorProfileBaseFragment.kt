/*
 * Shows a tutor's profile, either as a bottom sheet that slides between half-screen and full
 * height, or as a plain page with an action-bar title. onViewCreated wires the click listeners and
 * adapters and subscribes to TutorProfileViewModel, which loads the data. The profile-loaded event
 * then binds the views, sets which bottom buttons show, reserves space under the content for them
 * and decides whether the introduction needs "Read more". In bottom-sheet mode the dialog setup
 * pins the ask button, the two-button bar, the gradient and the spinner to the visible edge of the
 * sheet, and moves them as the sheet slides. Subclasses choose the button layout, the menu, the
 * favourite button and the tracking event name.
 */
package app.tutor.dashboard

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds

import app.fennelix.QaTracker
import app.asking.AskTracker
import app.config2.AppPrefs
import co.drasalix.gallara.view.SpacingItemDecoration
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.fragment.BaseBottomSheetDialogFragment
import pager.AutoHeightFragmentAdapter
import app.tutorprofile.viewmodel.TutorProfileViewModel
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.AskRouter
import app.ui3.CommonUtils
import app.ui3.getColor
import app.ui3.makeToast
import app.ui3.setCircledImageUrl
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import architecture.ViewModelFactory

import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.view.CustomizedTagView
import co.drasalix.gallara.view.MarginItemDecoration
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Subclasses must supply questionAskingEvent and may override the open hooks; every layout
 * decision below reads bottomButtonNum() again rather than caching it.
 */
abstract class TutorProfileBaseFragment : BaseBottomSheetDialogFragment() {

    /**
     * Height of the collapsed sheet, half the screen: a 2000 px screen gives 1000. Most bottom
     * translations are measured from the root height minus this value.
     */
    protected val peekHeight = CommonUtils.getScreenHeightPx() / 2
    /**
     * Largest introduction line count measured so far. It is kept across measurements so a later,
     * smaller measurement never turns "Read more" back off.
     */
    private var maxIntroductionLineCount = 0
    /**
     * Block/unblock menu item. It stays null until the options menu is inflated, so block-state
     * events that arrive earlier leave no title set.
     */
    private var unblockMenuItem: MenuItem? = null
    /**
     * Source label sent with the favourite and ask-button tracking calls.
     */
    private val pageSource = "tutor_profile"

    /**
     * Missing arguments fall back to 0, the same default getInt uses for an absent key.
     */
    protected val userId: Int by lazy {
        arguments?.getInt("INT_USER_ID") ?: 0
    }

    /**
     * Scoped to this fragment. The factory passes the user id and display mode, so both arguments
     * must be set before the first access in onViewCreated.
     */
    protected val viewModel: TutorProfileViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory { TutorProfileViewModel(requireActivity().application, userId, isBottomSheetMode) }
        ).get(TutorProfileViewModel::class.java)
    }

    /**
     * Chooses between the bottom-sheet look (transparent background, title bar) and the full-page
     * look (white background, action-bar title).
     */
    private val isBottomSheetMode: Boolean by lazy {
        arguments?.getBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET") ?: false
    }

    /**
     * The raw argument may be absent. Whatever fromValue returns decides in bindProfile whether
     * the time-based sections are hidden.
     */
    protected val questionType: QuestionType by lazy {
        QuestionType.fromValue(arguments?.getString("STRING_QUESTION_TYPE"))
    }

    /**
     * Filled from the bound profile and used as the username when starting the ask flow. It stays
     * empty if the ask button is pressed before the profile loads.
     */
    private var tutorName :String = ""
    /**
     * Number of introduction lines shown while collapsed. The link appears only when the text is
     * longer than this.
     */
    private val collapsedMaxLines = 3

    /**
     * Override to choose how many bottom buttons to show.
     * 0: hide buttons
     * 1: show the ask button
     * 2: show two buttons for tutor to accept or reject a question
     * */
    open fun bottomButtonNum(): Int = 1
    /**
     * Passed to setHasOptionsMenu, so false keeps the block menu from being inflated at all.
     */
    open fun isShowMoreOptions(): Boolean = true
    /**
     * Event name given to AskTracker each time the ask button starts the asking flow.
     */
    abstract fun questionAskingEvent(): String
    /**
     * Only read for non-time-based questions. Time-based questions hide the favourite button
     * whatever this returns.
     */
    open fun isShowFavoriteButton(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_tutor_profile, container, false)
    }

    /**
     * The order matters: the endorsement, badge, compliment and instructor adapters must be
     * attached before bindProfile casts them. LiveData only delivers to observers once the view
     * lifecycle is started, which is after this method returns, so registering the observers first
     * is still fine.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val questionParam = arguments?.getParcelable<Question>("DATA_PARCELABLE")

        observeViewModel(viewModel)
        setupClickListeners(questionParam)
        setupInstructorsRecyclerView()
        setupBadgeRecyclerView()
        setupComplimentRecyclerView()
        setupEndorsePager()

        setupRejectButton(questionParam)
        setupViewBackground()

        // The cast assumes the host activity is an AppCompatActivity whenever the fragment is not
        // shown as a sheet.
        if (!isBottomSheetMode) {
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            supportActionBar?.setTitle(StringResourceIds.tutor_profile_title)
        }
        setHasOptionsMenu(isShowMoreOptions())
    }

    /**
     * In sheet mode the root is transparent black so the area above the sheet stays dimmed; the
     * title bar is shown only in that mode.
     */
    private fun setupViewBackground() {
        requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).run {
            val bg = if (isBottomSheetMode) ColorRes2.black_transparent else ColorRes2.white
            setBackgroundResource(bg)
        }

        requireView().findViewById<View>(ViewIds.bottomSheetTitleBar).let {
            it.visibleIf(isBottomSheetMode)
        }
    }

    /**
     * Sets the collapsed starting positions, which match slide offset 0, then keeps the spinner
     * and the bottom views in step with the sheet through a callback.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(android.R.color.transparent)

        adjustBottomButtons()

        // Offset 0 puts the gradient at the peek edge. With a 1800 px root and a 1000 px peek it
        // is moved up by 800 px.
        findViewById<ImageView>(ViewIds.bottomGradient)!!.let { gradientView ->
            applyBottomTranslation(gradientView, 0f)
        }

        // While collapsed the spinner is moved up by half the peek height; the state callback
        // below resets it when the sheet expands.
        findViewById<ProgressBar>(ViewIds.loading)!!.apply {
            translationY = -peekHeight / 2f
        }

        behavior.peekHeight = peekHeight

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Only the final states are handled. Dragging the sheet fully down dismisses the
            // dialog instead of leaving an empty hidden sheet.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    this@setup.findViewById<ProgressBar>(ViewIds.loading)!!.translationY = 0f
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    this@setup.findViewById<ProgressBar>(ViewIds.loading)!!.translationY = -peekHeight / 2f
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    this@setup.dismiss()
                }
            }

            // slideOffset runs from 0 at collapsed to 1 at expanded, and every bottom view is
            // moved linearly between those two ends.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@setup.findViewById<ImageView>(ViewIds.bottomGradient)!!.let { gradientView ->
                    applyBottomTranslation(gradientView, slideOffset)
                }

                onBottomSheetSlide(slideOffset)
            }
        })
    }

    /**
     * Places the bottom buttons for the collapsed sheet. Any count other than 1 or 2 leaves the
     * views where they are.
     */
    private fun adjustBottomButtons() {
        when (bottomButtonNum()) {
            1 -> requireView().findViewById<GallaraCommonButton>(ViewIds.bottomButton).apply {
                translationY = computeBottomTranslation()
            }

            // Centres the two-button bar on the peek edge. A 1800 px root, a 1000 px peek and a
            // 120 px bar give 1800 - 1000 - 60 = 740, so the bar moves up by 740.
            2 -> requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).apply {
                val height = requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).measuredHeight - peekHeight - (measuredHeight / 2)
                translationY = -height.toFloat()
            }
        }
    }

    /**
     * Called on every slide step. One button follows applyBottomTranslation; two buttons switch
     * between two formulas depending on how far the sheet has risen.
     */
    private fun onBottomSheetSlide(slideOffset: Float) {
        when (bottomButtonNum()) {
            1 -> requireView().findViewById<GallaraCommonButton>(ViewIds.bottomButton).apply {
                applyBottomTranslation(this, slideOffset)
            }

            2 -> {
                // Bar height plus the bottom padding of both buttons: a 120 px bar with 16 px
                // padding on each button gives 152.
                val buttonTotalHeight = requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).measuredHeight +
                        requireView().findViewById<GallaraCommonButton>(ViewIds.acceptButton).paddingBottom +
                        requireView().findViewById<GallaraCommonButton>(ViewIds.rejectButton).paddingBottom
                // Distance the bottom edge travels between collapsed and expanded, for example
                // 1800 - 1000 = 800.
                val bgHeight = requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).measuredHeight - peekHeight
                // Follow the sheet once the remaining space exceeds the buttons' height, otherwise keep them centred on the peek edge
                if ((bgHeight - buttonTotalHeight) * slideOffset > buttonTotalHeight) {
                    // With the numbers above, (800 - 152) * offset exceeds 152 once the offset
                    // passes about 0.235, and from then on the bar tracks the sheet edge exactly.
                    requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).apply {
                        applyBottomTranslation(this, slideOffset)
                    }
                } else {
                    // Below that threshold the bar stays centred on the edge. At offset 0.1 the
                    // translation is -(740 * 0.9) = -666.
                    requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).apply {
                        val height = requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).measuredHeight - peekHeight - (measuredHeight / 2)
                        translationY = -(height * (1 - slideOffset))
                    }
                }
            }
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
     * duplicated if the view is recreated.
     */
    private fun observeViewModel(tutorViewModel: TutorProfileViewModel) {

        tutorViewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer { msg ->
            showErrorDialog(requireActivity(), msg)
        })

        tutorViewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            showNoInternetDialog(requireActivity())
        })

        tutorViewModel.closeDialogEvent.observe(viewLifecycleOwner, Observer {
            dialog?.dismiss()
        })

        // The steps run even when the data is null. The constraint update reads measured heights
        // of the buttons that updateBottomViews has just made visible.
        tutorViewModel.isProfileDataLoadedEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let { bindProfile(it) }
            updateBottomViews()
            updateContentConstraints()
            updateIntroductionLines()
        })

        tutorViewModel.tutorBlockChangeEvent.observe(viewLifecycleOwner, Observer { isBlocked ->
            isBlocked?.let {
                updateBlockMenuTitle(it)
            }
        })

        tutorViewModel.blockSuccessEvent.observe(viewLifecycleOwner, Observer {
            makeToast(requireContext(), getString(StringResourceIds.toast_tutor_blocked)).show()
        })

        tutorViewModel.openChatroomEvent.observe(viewLifecycleOwner, Observer { question ->
            question?.let {
                ChatroomActivity.startQuestionRoomActivity(requireActivity(), it)
            }
        })

        // The progress bar's visibility follows the loading flag; a null value leaves it
        // unchanged.
        tutorViewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.let {
                requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(it)
            }
        })

        tutorViewModel.favBtnChangedEvent.observe(viewLifecycleOwner, Observer { btnState ->
            btnState?.let {
                updateFavoriteButton(it)
            }
        })
    }

    /**
     * The line count is only known after layout, so the check is posted. When the largest count
     * seen is above 3, the text is collapsed to 3 lines and the link is shown.
     */
    private fun updateIntroductionLines() {
        requireView().findViewById<TextView>(ViewIds.introduction).let { tv ->
            tv.post {
                recordIntroductionLineCount(tv.lineCount)
                if (maxIntroductionLineCount > collapsedMaxLines) {
                    showReadMore()
                    tv.maxLines = collapsedMaxLines
                } else {
                    hideReadMore()
                }
            }
        }
    }

    /**
     * Tapping an instructor row opens that instructor's profile; the rows are filled later in
     * bindProfile.
     */
    private fun setupInstructorsRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.instructorRecyclerview).run {

            adapter = InstructorAdapter { openInstructorProfilePage(it) }
        }
    }

    private fun setupComplimentRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.studentComplimentsRecyclerview).run {
            adapter = StudentComplimentAdapter()
            addItemDecoration(MarginItemDecoration(16, 16))
        }
    }

    private fun setupBadgeRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.badgeRecyclerview).run {
            adapter = BadgeAdapter()
            addItemDecoration(SpacingItemDecoration(dp(10), 0, dp(10), 0))
        }
    }

    private fun openInstructorProfilePage(instructor: Instructor) {
        InstructorProfileActivity.startActivity(requireActivity(), instructor.id)
    }

    /**
     * The question comes from the fragment arguments. Without one, the accept and reject buttons
     * do nothing when tapped.
     */
    private fun setupClickListeners(question: Question?) {
        requireView().findViewById<GallaraCommonButton>(ViewIds.btnFavorite).setOnClickListener {
            viewModel.onFavoriteBtnClick()
            viewModel.trackFavoritedATutorEvent(pageSource)
        }

        // Expands the introduction fully. The recorded maximum line count is kept, so the next
        // onResume collapses it to 3 lines again.
        requireView().findViewById<TextView>(ViewIds.readMore).setOnClickListener {
            requireView().findViewById<TextView>(ViewIds.introduction).maxLines = Integer.MAX_VALUE
            hideReadMore()
        }

        // The arrows step the endorsement pager by one page; at the ends they are disabled by
        // updateEndorseArrows.
        requireView().findViewById<ImageView>(ViewIds.endorseListLeftBtn).setOnClickListener {
            scrollEndorsePage(false)
        }
        requireView().findViewById<ImageView>(ViewIds.endorseListRightBtn).setOnClickListener {
            scrollEndorsePage(true)
        }

        requireView().findViewById<GallaraCommonButton>(ViewIds.acceptButton).setOnClickListener {
            question?.let { viewModel.onAcceptClick(it) }
        }

        requireView().findViewById<GallaraCommonButton>(ViewIds.rejectButton).setOnClickListener {
            question?.let { viewModel.onRejectClick(it) }
        }

        requireView().findViewById<GallaraCommonButton>(ViewIds.bottomButton).setOnClickListener { onAskButtonClick() }
    }

    /**
     * The asking flow starts before the subclass hook runs.
     */
    private fun onAskButtonClick() {
        startAskingFlow()
        afterClickAskButton()
    }

    //-----------------------------------------------------------------------------------------------
    // Ask button related FUN
    //-----------------------------------------------------------------------------------------------

    private fun startAskingFlow() {
        AskTracker.getInstance().onClick(questionAskingEvent())
        QaTracker.trackAskButtonClick(pageSource)
        // The target user is built only from the tutor's name and id.
        AskRouter.startAskingWithDetails(requireActivity(), User().apply {
            username = tutorName
            id = userId
        })
    }

    /**
     * Hook run after the asking flow has been started; empty by default.
     */
    open fun afterClickAskButton() {}

    //-----------------------------------------------------------------------------------------------
    // LifeCycle
    //-----------------------------------------------------------------------------------------------

    override fun onResume() {
        // Re-measures the introduction each time the fragment resumes.
        super.onResume()
        updateIntroductionLines()
    }

    override fun onDestroy() {
        // Detaches the page callback registered in setupEndorsePager, if the view still exists at
        // this point.
        view?.findViewById<ViewPager2>(ViewIds.endorseListViewPager)?.unregisterOnPageChangeCallback(endorsePageChangeCallback)
        super.onDestroy()
    }

    /**
     * Fragments shown and hidden with show/hide do not get a fresh onResume, so becoming visible
     * re-runs the same refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            this.onResume()
        }
    }

    //-----------------------------------------------------------------------------------------------
    // UI initial states
    //-----------------------------------------------------------------------------------------------

    private fun setupRejectButton(question: Question?) {
        val rejectButton = requireView().findViewById<GallaraCommonButton>(ViewIds.rejectButton)
        question?.let {
            val isButtonEnable = question.rejectRemainingCount > 0
            rejectButton.isEnabled = isButtonEnable
            val buttonTextColorRes = if (isButtonEnable) ColorRes2.text80 else ColorRes2.text60
            rejectButton.setTextColor(getColor(buttonTextColorRes))
            rejectButton.text = getString(StringResourceIds.tutor_request_card_reject) + " - " + getString(StringResourceIds.tutor_request_card_reject_limitation_plura, question.rejectRemainingCount.toString())
        }
    }

    private fun showReadMore() {
        requireView().findViewById<TextView>(ViewIds.readMore).visibility = View.VISIBLE
    }

    private fun hideReadMore() {
        requireView().findViewById<TextView>(ViewIds.readMore).visibility = View.GONE
    }

    /**
     * Equivalent to max(maxIntroductionLineCount, lineCount): counts of 5 then 3 keep 5.
     */
    private fun recordIntroductionLineCount(lineCount: Int) {
        maxIntroductionLineCount = if (maxIntroductionLineCount < lineCount) lineCount else maxIntroductionLineCount
    }

    //-----------------------------------------------------------------------------------------------
    // UI state computations
    //-----------------------------------------------------------------------------------------------

    private fun computeBottomTranslation(): Float {
        return -((requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).measuredHeight.toFloat() - peekHeight))
    }

    //-----------------------------------------------------------------------------------------------
    // UI Animation (Modify View)
    //-----------------------------------------------------------------------------------------------

    private fun updateContentConstraints() {
        val constraintSet = ConstraintSet()
        val scrollView = requireView().findViewById<ConstraintLayout>(ViewIds.contentLayout)
        constraintSet.clone(scrollView)

        constraintSet.connect(
            ViewIds.bottomMarginView,
            ConstraintSet.TOP,
            ViewIds.reviewLayout,
            ConstraintSet.BOTTOM,
            getBottomOffsetHeight() + dp(16)
        )

        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(ViewIds.contentLayout))
    }

    /**
     * Offset 0 lifts the view by the full root-minus-peek distance and offset 1 leaves it at its
     * layout position. For an 800 px distance, offset 0.25 gives -600.
     */
    private fun applyBottomTranslation(bottomView: View, offset: Float) {
        val bottomLocationDiff = (requireView().findViewById<RelativeLayout>(ViewIds.rootLayout).measuredHeight - peekHeight).toFloat()
        bottomView.translationY = -(bottomLocationDiff * (1 - offset))
    }

    /**
     * Height to reserve under the content; 0 when no buttons are shown.
     */
    private fun getBottomOffsetHeight(): Int {
        return when (bottomButtonNum()) {
            1 -> requireView().findViewById<GallaraCommonButton>(ViewIds.bottomButton).measuredHeight
            2 -> requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).measuredHeight
            else -> 0
        }
    }

    /**
     * Makes only the views for the current count visible. With no buttons the gradient is removed
     * instead.
     */
    private fun updateBottomViews() {
        when (bottomButtonNum()) {
            0 -> requireView().findViewById<ImageView>(ViewIds.bottomGradient).visibility = View.GONE
            1 -> requireView().findViewById<GallaraCommonButton>(ViewIds.bottomButton).visibility = View.VISIBLE
            2 -> requireView().findViewById<LinearLayout>(ViewIds.bottomSheetTwoButtonLayout).visibility = View.VISIBLE
        }
    }

    private fun updateBlockMenuTitle(isBlocked: Boolean) {
        // The same menu item both blocks and unblocks; only its title follows the current state.
        unblockMenuItem?.title = getString(if (isBlocked) StringResourceIds.common_unblock else StringResourceIds.common_block)
    }

    /**
     * The pager is given current page plus or minus one and limits the value to its own range.
     */
    private fun scrollEndorsePage(isNext: Boolean) {
        requireView().findViewById<ViewPager2>(ViewIds.endorseListViewPager).let {
            it.currentItem = if (isNext) it.currentItem + 1 else it.currentItem - 1
        }
    }

    /** data binding */

    private fun bindProfile(p: TutorProfileData) {
        tutorName = p.name
        requireView().findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.tutorImage).setCircledImageUrl(p.picUrl)
        requireView().findViewById<TextView>(ViewIds.tutorName).text = p.displayName
        requireView().findViewById<TextView>(ViewIds.tutorSchool).text = p.school
        requireView().findViewById<TextView>(ViewIds.tutorSchool).visibleIf(p.school.isNotEmpty())
        requireView().findViewById<TextView>(ViewIds.tutorRatingNumber).text = CommonUtils.getUserRating(p.averageRate)
        requireView().findViewById<TextView>(ViewIds.tutorFavoriteNumber).text = p.favoritedCount.toString()
        requireView().findViewById<TextView>(ViewIds.lanleRioNumber).text = p.answerCount.toString()
        requireView().findViewById<TextView>(ViewIds.tutorEndorseNumber).text = p.endorsementCount.toString()
        requireView().findViewById<TextView>(ViewIds.introduction).text = p.tutorIntroduction
        requireView().findViewById<TextView>(ViewIds.introduction).visibleIf(!p.tutorIntroduction.isNullOrEmpty())
        requireView().findViewById<CustomizedTagView>(ViewIds.tutorTag).setData(viewModel.tagList)
        (requireView().findViewById<RecyclerView>(ViewIds.badgeRecyclerview).adapter as BadgeAdapter).setData(viewModel.badgeList)
        (requireView().findViewById<ViewPager2>(ViewIds.endorseListViewPager).adapter as EndorsementAdapter).setItems(viewModel.endorsementsList)
        (requireView().findViewById<RecyclerView>(ViewIds.studentComplimentsRecyclerview).adapter as StudentComplimentAdapter).setData(viewModel.studentComplimentList)
        // The instructor list is filled only for in-house tutors.
        requireView().findViewById<LinearLayout>(ViewIds.instructorLayout).visibleIfAndSetup(p.isInhouseTutor) {
            val adapter = requireView().findViewById<RecyclerView>(ViewIds.instructorRecyclerview).adapter as InstructorAdapter
            adapter.setData(p.instructors)
        }
        // Time-based questions hide all the scoring, tag, favourite, endorsement, review and
        // instructor sections. Otherwise each section is shown according to whether its list is
        // empty.
        if (questionType == QuestionType.TIME_BASED) {
            hideTimeBasedSections()
        } else {
            updateSectionVisibilities()
        }
    }

    private fun hideTimeBasedSections() {
        requireView().findViewById<CustomizedTagView>(ViewIds.tutorTag).visibility = View.GONE
        requireView().findViewById<GallaraCommonButton>(ViewIds.btnFavorite).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.scoreLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.badgeLayout).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.endorseListLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.reviewLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.instructorLayout).visibility = View.GONE
    }

    /**
     * Each section is shown only when its list has entries. The favourite button follows the
     * subclass hook.
     */
    private fun updateSectionVisibilities() {
        requireView().findViewById<CustomizedTagView>(ViewIds.tutorTag).visibleIf(viewModel.tagList.isNotEmpty())
        requireView().findViewById<GallaraCommonButton>(ViewIds.btnFavorite).visibleIf(isShowFavoriteButton())
        requireView().findViewById<LinearLayout>(ViewIds.badgeLayout).visibleIf(viewModel.badgeList.isNotEmpty())
        requireView().findViewById<ConstraintLayout>(ViewIds.endorseListLayout).visibleIf(viewModel.endorsementsList.isNotEmpty())

        // INVISIBLE rather than GONE, so the endorsement block keeps its space in the layout when
        // hidden by the preference.
        if (AppPrefs.UiHidePrefs.hideEndorsementSession) {
            requireView().findViewById<LinearLayout>(ViewIds.endorseLayout).apply {
                visibility = View.INVISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.endorseLayout).apply {
                visibility = View.VISIBLE
            }
        }

        requireView().findViewById<LinearLayout>(ViewIds.reviewLayout).visibleIf(viewModel.studentComplimentList.isNotEmpty())
    }

    /** menu */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.menu_blacklist, menu)
        unblockMenuItem = menu.findItem(ViewIds.action_unblock)
    }

    /**
     * A blocked tutor is unblocked at once; blocking first asks for confirmation. The super result
     * is returned in either case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.action_unblock -> {
                if (viewModel.isTutorBlocked) viewModel.blockOrUnblock(false) else showBlockDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the confirm button blocks; cancelling the dialog calls nothing on the view model.
     */
    private fun showBlockDialog() {
        ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.dialog_block_tutor_title)
                .setDescription(StringResourceIds.dialog_block_tutor_desc)
                .setPositiveButtonText(StringResourceIds.common_block)
                .setDismissText(StringResourceIds.common_cancel)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        viewModel.blockOrUnblock(true)
                    }
                })
                .build(childFragmentManager, null)
    }

    /**
     * The state string is compared with the view model's three constants. Any other value leaves
     * the button unchanged. The disabled state keeps the active icon but does not change the
     * background.
     */
    private fun updateFavoriteButton(favBtnState: String) {
        val favoriteBtn = requireView().findViewById<GallaraCommonButton>(ViewIds.btnFavorite)
        if (favBtnState == viewModel.FAV_STATE_ACTIVATED) {
            favoriteBtn.isEnabled = true
            favoriteBtn.setDrawable(DrawableIds.ic_fav_active_240)
            favoriteBtn.setCardBackgroundColor(getColor(ColorRes2.red100))
        } else if (favBtnState == viewModel.FAV_STATE_DEACTIVATED) {
            favoriteBtn.isEnabled = true
            favoriteBtn.setDrawable(DrawableIds.ic_fav_normal_red_240)
            favoriteBtn.setCardBackgroundColor(getColor(ColorRes2.white))
        } else if (favBtnState == viewModel.FAV_STATE_DISABLED) {
            favoriteBtn.isEnabled = false
            favoriteBtn.setDrawable(DrawableIds.ic_fav_active_240)
        }
    }

    /**
     * Up to three pages on each side of the current one stay created. The adapter is given this
     * fragment's child manager and lifecycle, so the page fragments belong to this fragment.
     */
    private fun setupEndorsePager() {
        requireView().findViewById<ViewPager2>(ViewIds.endorseListViewPager).let { pager ->
            pager.offscreenPageLimit = 3
            pager.adapter = EndorsementAdapter(pager, childFragmentManager, lifecycle)
            pager.registerOnPageChangeCallback(endorsePageChangeCallback)
        }
    }

    /**
     * Updates the arrows on every page change, including the first selection after items are set.
     */
    private val endorsePageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val adapter = requireView().findViewById<ViewPager2>(ViewIds.endorseListViewPager).adapter as EndorsementAdapter

            updateEndorseArrows(adapter, position)
        }
    }

    /**
     * An arrow at either end is greyed with text40 and disabled; otherwise it uses text60 and
     * stays tappable.
     */
    private fun updateEndorseArrows(adapter: EndorsementAdapter, position: Int) {
        requireView().findViewById<ImageView>(ViewIds.endorseListLeftBtn).apply {
            setColorFilter(getColor(if (adapter.isFirstPage(position)) ColorRes2.text40 else ColorRes2.text60), PorterDuff.Mode.SRC_IN)
            isEnabled = adapter.isFirstPage(position).not()
        }
        requireView().findViewById<ImageView>(ViewIds.endorseListRightBtn).apply {
            setColorFilter(getColor(if (adapter.isLastPage(position)) ColorRes2.text40 else ColorRes2.text60), PorterDuff.Mode.SRC_IN)
            isEnabled = adapter.isLastPage(position).not()
        }
    }

    /**
     * Inner class, so it can reach the fragment. Each page is a separate fragment built from one
     * question.
     */
    inner class EndorsementAdapter(viewPager: ViewPager2, fragmentManager: FragmentManager, lifecycle: Lifecycle) : AutoHeightFragmentAdapter<Question>(viewPager, fragmentManager, lifecycle) {

        private val items: MutableList<Question> = mutableListOf()

        override fun getDataList(): MutableList<Question> = items

        override fun createFragment(position: Int): Fragment {
            // Pages are built from the current list at the given position, so the list must not
            // change between the count and this call.
            return EndorsementFragment.newInstance(getDataList()[position])
        }

        /**
         * Replaces the whole list and redraws every page.
         */
        fun setItems(newItems: List<Question>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * An empty list counts as both first and last, so both arrows end up disabled. With four
         * items, position 0 is first and position 3 is last.
         */
        fun isFirstPage(position: Int): Boolean = if (items.isEmpty()) true else position == 0

        fun isLastPage(position: Int): Boolean = if (items.isEmpty()) true else position == items.size - 1
    }
}
