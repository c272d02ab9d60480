/*
 * Shows a tutor's profile either as a draggable bottom sheet or as a page with an app bar and
 * options menu; concrete subclasses supply the ask-question tracking and event name. onViewCreated
 * reads the arguments into fields, builds the view model, subscribes to its events and only then
 * starts loading. Each profile-loaded event stores the tutor name, reveals the bottom button,
 * resizes the bottom spacer and re-checks the "read more" link. In sheet mode, the dialog's show
 * listener keeps the sheet behavior and places the gradient, loading view and buttons from the
 * root layout's measured height and the peek height; every slide recomputes them.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.TutorSettingActivity
import co.drasalix.gallara.databinding.TutorProfileFragmentBinding
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorProfileViewModel
import co.drasalix.gallara.fragment.BaseBottomSheetDialogFragment
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.view.PaddingDividerDecoration
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import co.gallara.datamodel.model.question.chat.Question

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tutor.model.TutorBadgeType

abstract class TutorProfileFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned at the end of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var tutorProfileViewModel: TutorProfileViewModel
    protected lateinit var binding: TutorProfileFragmentBinding
    /**
     * Set only in the dialog's show listener, so it stays null when the profile is not shown as a
     * sheet.
     */
    protected var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Read from the arguments; stays 0 when no bundle was given.
     */
    protected var userId = 0
    private var question: Question? = null
    private var isAppbarHidden = false
    private var menuBlock: MenuItem? = null
    private var isShowAsBottomSheet = false
    /**
     * Computed once at construction: half the screen height, e.g. a 1920 px screen gives 960 px.
     */
    protected val defaultPeekHeight = UIUtils.getScreenHeightPx() / 2
    private var userName = ""

    /**
     * 1 selects the single bottomButton and 2 the two-button layout; any other value shows neither
     * and reserves no height for them.
     */
    open fun bottomButtonNum(): Int = if (PrefManager.isStudent(App.appCxt())) 1 else 0

    /**
     * Highest line count seen so far; it only grows.
     */
    private var introductionLineCount = 0
    private val maxIntroductionLine = 3

    abstract fun trackAskQuestionGaEvent()

    abstract fun questionAskingEvent(): String

    open fun isShowMoreOptions(): Boolean = true

    open fun isShowFavoriteButton(): Boolean = PrefManager.getRole(App.appCxt()) == Role.STUDENT

    /**
     * Stores the tutor name for startAsking; a null profile keeps the previous name.
     */
    private fun isProfileDataLoaded(tutor: TutorProfileData?) {
        tutor?.let { userName = it.name }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TutorProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            userId = bundle.getInt("INT_USER_ID")
            isAppbarHidden = bundle.getBoolean("BOOLEAN_IS_HIDE_APP_BAR")
            isShowAsBottomSheet = bundle.getBoolean("BOOLEAN_IS_SHOW_AS_BOTTOM_SHEET")
            question = bundle.getParcelable("DATA_PARCELABLE")
        }

        // Scoped to this fragment; userId and the question are set before loadData and start so
        // loading sees them, and observers are attached before loading begins.
        val viewModel = ViewModelProviders.of(this).get(TutorProfileViewModel::class.java)
        viewModel.userId = userId
        question?.let {
            viewModel.question.set(it)
            viewModel.setRejectTutor(it)
        }
        viewModel.isShowAsBottomSheet.set(isShowAsBottomSheet)
        observeEvents(viewModel)
        viewModel.loadData()
        viewModel.start()
        tutorProfileViewModel = viewModel

        binding.viewModel = tutorProfileViewModel
        // These flags are set once here; initBottomButtonPositionInSemi later reads
        // bottomButtonNum back from the binding.
        binding.bottomButtonNum = bottomButtonNum()
        binding.isShowFavorite = isShowFavoriteButton()
        binding.isShowMoreOptions = isShowMoreOptions()
        binding.appbar.visibility = if (isAppbarHidden) View.GONE else View.VISIBLE
        binding.badgeRecyclerview.setBaseSelectableAdapter<TutorBadgeType>(BR.data, R.layout.item_tutor_badge) {

        }
        binding.studentComplimentsRecyclerview.apply {
            setBaseSelectableAdapter<StudentComplimentData>(BR.data, R.layout.item_student_compliment) {

            }
            addItemDecoration(PaddingDividerDecoration(16, 16))
        }
        UIUtils.setElevationForLollipop(binding.appbar)

        // The host must be an AppCompatActivity outside sheet mode, or the cast throws.
        if (!isShowAsBottomSheet) {
            setHasOptionsMenu(true)
            (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.tutor_profile_title)
        }
        // The first pass now, as a frame would run it: it sets the button row INVISIBLE, and a
        // profile answered before the next frame would have its VISIBLE (showBottomButton) undone.
        binding.executePendingBindings()

    }

    /**
     * The introduction's line count is only known after layout, so the read-more check runs again
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        isShowReadMore()
    }

    /**
     * Runs the resume path again, including the read-more check, when a hidden fragment is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater?.inflate(R.menu.menu_blacklist, menu)
        menuBlock = menu?.findItem(R.id.action_unblock)
        // menuBlock is kept so setMenuBlockTitle can relabel the item when the blocked state
        // changes.
        menuBlock?.isVisible = isShowMoreOptions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == R.id.action_unblock) {
            // Unblocking happens at once; blocking first asks for confirmation, and the block call
            // runs only from the dialog's confirm button.
            if (tutorProfileViewModel.isTutorBlocked.get())
                tutorProfileViewModel.blockOrUnblock(false)
            else showConfirmCalvoDexDialog()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun setupDialog(dialog: Dialog, style: Int) {
        // Runs when the dialog is shown, once the views have been measured, so the measuredHeight
        // values used below are real.
        dialog?.setOnShowListener {
            val d = it as BottomSheetDialog
            val sheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            sheet.setBackgroundResource(android.R.color.transparent)
            initBottomButtonPositionInSemi(binding)
            // Offset 0 is the collapsed position: with a 1800 px root and 960 px peek, the
            // gradient sits at -840.
            fixViewOnBottom(binding.bottomGradient, 0f)
            // While collapsed, the loading view is raised by half the peek height (-480 for a 960
            // px peek); expanding resets it to 0.
            binding.loading.translationY = (-defaultPeekHeight.toFloat() / 2)
            val behavior = BottomSheetBehavior.from(sheet)
            this.behavior = behavior

            behavior.peekHeight = defaultPeekHeight
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, state: Int) {
                    when (state) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            binding.loading.translationY = (-defaultPeekHeight.toFloat() / 2)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.loading.translationY = 0f
                        }
                        // Dragging the sheet fully down dismisses the dialog.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            d.dismiss()
                        }
                    }
                }

                // slideOffset runs from 0 when collapsed to 1 when expanded, and each call moves
                // the gradient and buttons to match.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    fixViewOnBottom(binding.bottomGradient, slideOffset)
                    setBottomButtonBehaviorWhenSlide(slideOffset)
                }
            })
        }
    }

    private fun observeEvents(viewModel: TutorProfileViewModel) {
        viewModel.run {
            // Observers use the fragment itself as lifecycle owner, so they stay attached for the
            // fragment's lifetime, not the view's.
            errorMsgEvent.observe(this@TutorProfileFragment, Observer { message -> DialogManager.showErrorDialog(activity, message) })

            noInternetEvent.observe(this@TutorProfileFragment, Observer { DialogManager.showNoInternetDialog(activity, null) })

            closeDialogEvent.observe(this@TutorProfileFragment, Observer { dialog?.dismiss() })

            // Order matters: setBottomMargin reads the button's measured height after
            // showBottomButton has made it visible.
            isProfileDataLoadedEvent.observe(this@TutorProfileFragment, Observer {
                isProfileDataLoaded(it)
                showBottomButton()
                setBottomMargin(binding)
                isShowReadMore()
            })

            tutorBlockChangeEvent.observe(this@TutorProfileFragment, Observer {
                it?.let { setMenuBlockTitle(it) }
            })

            blockSuccessEvent.observe(this@TutorProfileFragment, Observer {
                Toast.makeText(context, getString(R.string.toast_tutor_blocked), Toast.LENGTH_SHORT).show()
            })

            clickReadMoreEvent.observe(this@TutorProfileFragment, Observer {
                binding.tutorIntroduction.maxLines = Integer.MAX_VALUE
                hideReadMore()
            })

            // startAsking runs only through Explore.doIfExploreModeOff; the subclass hook always
            // runs, with a null event value passed as false.
            clickAskButtonEvent.observe(this@TutorProfileFragment, Observer {
                activity?.let { Explore.doIfExploreModeOff(it, { startAsking() }) }
                afterClickAskButton(it ?: false)
            })

            trackAskButtonEvent.observe(this@TutorProfileFragment, Observer { trackAskQuestionGaEvent() })

            openChatroomEvent.observe(this@TutorProfileFragment, Observer {
                it?.let { ChatroomActivity.startQuestionRoomActivity(activity!!, it) }
            })

            favoriteTutorEvent.observe(this@TutorProfileFragment, Observer {
                activity?.let { Explore.doIfExploreModeOff(it, { viewModel.favoriteButtonAction() }) }
            })
        }
    }

    // Keeps the view at the visible bottom edge of the partially expanded sheet.
    internal fun fixViewOnBottom(view: View, slideOffset: Float) {
        // With a 1800 px root and 960 px peek: offset 0 gives -840, 0.5 gives -420 and 1 gives 0.
        view.translationY = (-(binding.rootLayout.measuredHeight.toFloat() - defaultPeekHeight) * (1 - slideOffset))
    }

    private fun getDefaultBottomLayoutTranslationY(): Float {
        // Equals fixViewOnBottom at offset 0, the collapsed position.
        return (-(binding.rootLayout.measuredHeight.toFloat() - defaultPeekHeight))
    }

    private fun isShowReadMore() {
        val tutorIntroductionView = binding.tutorIntroduction
        // post defers the check until the TextView has been laid out; before that, lineCount is 0.
        tutorIntroductionView.post {
            setIntroductionLineCounts(tutorIntroductionView.lineCount)
            // With more than three lines, the text is cut to three and the link is shown. A later
            // resume cuts it again even after "read more" was tapped, because the stored count
            // stays above three.
            if (introductionLineCount > maxIntroductionLine) {
                showReadMore()
                tutorIntroductionView.maxLines = maxIntroductionLine
            } else {
                hideReadMore()
            }
        }
    }

    internal fun setIntroductionLineCounts(lineCount: Int) {
        // Kept as a maximum because once maxLines is 3, the view reports at most 3 lines; the
        // stored count still records the full text.
        if (introductionLineCount < lineCount) introductionLineCount = lineCount
    }

    internal fun showReadMore() {
        // Replaces the introduction's layout params with fresh LinearLayout params, so its parent
        // must be a LinearLayout; the bottom margin is 0 when the link below it is visible.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.bottomMargin = 0
        binding.readMore.visibility = View.VISIBLE
        binding.tutorIntroduction.layoutParams = params
    }

    internal fun hideReadMore() {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Without the link, a 20dp margin is put back under the text.
        params.bottomMargin = UIUtils.convertDpToPx(20).toInt()
        binding.readMore.visibility = View.GONE
        binding.tutorIntroduction.layoutParams = params
    }

    private fun onActionBarSettingClick() {
        val intent = Intent(activity, TutorSettingActivity::class.java)
        intent.putExtra("DATA_INT", 1)
        activity?.startActivity(intent)
        TrackingEvent.trackScreen(getString(R.string.screen_profile_tutor_setting))
    }

    private fun showConfirmCalvoDexDialog() {
        // Built with a null tag on the fragment's fragmentManager; only the confirm button
        // triggers blocking.
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.dialog_block_tutor_title)
                .setDescription(R.string.dialog_block_tutor_desc)
                .setPositiveButtonText(R.string.common_block)
                .setDismissText(R.string.common_cancel)
                .setActionListener(object : ButtonListener() {
                    override fun onConfirmClick() {
                        tutorProfileViewModel.blockOrUnblock( true)
                    }
                })
                .build(fragmentManager, null)
    }

    private fun setMenuBlockTitle(isBlocked: Boolean) {
        // A blocked tutor shows "unblock" and an unblocked one "block"; nothing happens if the
        // menu was never created.
        menuBlock?.title = getString(if (isBlocked) R.string.common_unblock else R.string.common_block)
    }

    private fun setBottomMargin(binding: TutorProfileFragmentBinding) {
        val set = ConstraintSet()
        set.clone(binding.contentLayout)
        // Places bottom_margin_view below review_layout by the button height plus 16dp, e.g. 144
        // px + 48 px at density 3 gives 192 px, so the last content can scroll clear of the
        // button.
        set.connect(R.id.bottom_margin_view, ConstraintSet.TOP, R.id.review_layout, ConstraintSet.BOTTOM, getBottomButtonHeight() + App.dp(16))
        set.applyTo(binding.contentLayout)
    }

    /**
     * Returns measured heights, which are 0 if the views have not been measured yet.
     */
    private fun getBottomButtonHeight(): Int {
        return when (bottomButtonNum()) {
            1 -> binding.bottomButton.measuredHeight
            2 -> binding.bottomSheetTwoButtonLayout.measuredHeight
            else -> 0
        }
    }

    internal fun initBottomButtonPositionInSemi(binding: TutorProfileFragmentBinding) {
        when (binding.bottomButtonNum) {
            1 -> binding.bottomButton.translationY = getDefaultBottomLayoutTranslationY()
            2 -> {
                // The two-button layout is raised half its own height less than fixViewOnBottom
                // would place it: with a max offset of 840 and a 200 px layout, it sits at -740.
                val maxOffsetY = (binding.rootLayout.measuredHeight.toFloat() - defaultPeekHeight)
                binding.bottomSheetTwoButtonLayout.translationY =
                    (-(maxOffsetY - binding.bottomSheetTwoButtonLayout.measuredHeight / 2))
            }
        }

    }

    internal fun setBottomButtonBehaviorWhenSlide(slideOffset: Float) {
        when (bottomButtonNum()) {
            1 -> fixViewOnBottom(binding.bottomButton, slideOffset)
            2 -> {
                // Height of the two-button layout plus both buttons' bottom padding, used as the
                // switch-over distance.
                val bottomButtonBottomFloat = binding.bottomSheetTwoButtonLayout.measuredHeight +
                        binding.acceptButton.paddingBottom +
                        binding.rejectButton.paddingBottom
                val maxOffsetY = (binding.rootLayout.measuredHeight.toFloat() - defaultPeekHeight)
                // With a max offset of 840 and b = 240, the switch comes at offset 240/600 = 0.4.
                // At 0.2: 120 ≤ 240, so the translation is -(840 - 100) × 0.8 = -592. At 0.5: 300
                // > 240, so the layout follows fixViewOnBottom to -420.
                if ((maxOffsetY - bottomButtonBottomFloat) * slideOffset <= bottomButtonBottomFloat) {
                    binding.bottomSheetTwoButtonLayout.translationY =
                        (-((binding.rootLayout.measuredHeight.toFloat() - defaultPeekHeight - binding.bottomSheetTwoButtonLayout.measuredHeight / 2)
                                * (1 - slideOffset)))
                } else {
                    fixViewOnBottom(binding.bottomSheetTwoButtonLayout, slideOffset)
                }
            }
        }
    }

    private fun showBottomButton() {
        // Buttons are revealed only from the profile-loaded event; the binding's first pass leaves
        // them invisible.
        when (bottomButtonNum()) {
            1 -> binding.bottomButton.visibility = View.VISIBLE
            2 -> binding.bottomSheetTwoButtonLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    open fun afterClickAskButton(wasExploreMode: Boolean) {

    }

    internal fun startAsking() {
        QuestionAskingEvent.instance.onClick(questionAskingEvent())
        // Uses the name from the last loaded profile, which is empty if no profile has loaded,
        // together with the id from the arguments.
        val user = User().apply {
            username = userName
            id = userId
        }
        AskUtil.startAskingWithDetails(activity, user)
    }
}
