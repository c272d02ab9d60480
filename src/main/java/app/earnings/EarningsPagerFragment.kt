/*
 * Shows one month's earnings report inside a pager: cashout status, totals, question and class
 * counts, per-subject breakdowns and an animated bonus-rocket panel. Data comes from a view model
 * scoped to the activity through observeStatistics. bindStatistics fills the static views and
 * picks which rocket container is visible, and updateBonusRocketState then plays the matching
 * animation. The rocket state comes from comparing the report with two AppPrefs strings, each
 * written as "yearMonth-value", which remember the payout strategy and level last shown. Because
 * of that, transitions play only once and only for the current month. onPause resets the animated
 * views, onResume observes again so they replay, and the sunshine circle's completion callback
 * records the level and starts the level-up sequence.
 */
package app.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.architecture.ApiException
import app.architecture.Result
import app.fennelix.QuestionListType
import co.drasalix.gallara.feature.tutor.earningsreport.MonthlyQuestionsActivity
import co.drasalix.gallara.view.ArcProgressBar
import co.drasalix.gallara.view.BonusRocketProgressCircleView
import co.drasalix.gallara.view.BonusRocketSunShineCircleView
import co.gallara.datamodel.model.cashout.CashoutStatus
import co.gallara.datamodel.model.cashout.EarningsReport
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType
import com.airbnb.lottie.LottieAnimationView
import app.config2.AppPrefs
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.ImageDialogFragment
import app.fragment.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui3.fadeIn
import app.ui3.fadeOut
import app.ui3.formatPrice
import app.ui3.getColor
import app.ui3.scaleAnimation
import app.ui3.setAvatar
import app.ui3.showErrorDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements the sunshine listener so that sunShineAnimationComplete receives the end of the level
 * circle's animation. yearMonth and viewModel are set only in onViewCreated, so nothing that reads
 * them may run before it.
 */
class EarningsPagerFragment : BaseFragment(), BonusRocketSunShineCircleView.SunShineAnimationListener {

    /**
     * Which rocket container is shown and how it is entered. NORMAL shows the three arc
     * progresses, and ENTER_LEVEL plays the rocket transition from normal to tier levels. LEVEL
     * shows the level circle, ENTER_LEVEL_MAX shows the level circle while a level-up to the top
     * level is pending, and LEVEL_MAX shows the max-level badge.
     */
    enum class BonusRocketState {
        NORMAL, ENTER_LEVEL, LEVEL, ENTER_LEVEL_MAX, LEVEL_MAX
    }

    /**
     * Month of this page, read from KEY_YEAR_MONTH. It is compared as a string with
     * currentYearMonth and used as the prefix of both stored AppPrefs values, so it is expected in
     * the same yyyyMM form.
     */
    private lateinit var yearMonth: String

    private lateinit var viewModel: EarningsReportViewModel

    /**
     * Renders the NORMAL-type subject rows. It is created in onViewCreated and fed by
     * bindStatistics, which needs it to exist first.
     */
    private lateinit var questionsSubjectsAdapter: EarningsBreakdownView

    /**
     * Renders the TIME_BASED subject rows, with the same lifecycle as questionsSubjectsAdapter.
     */
    private lateinit var classesSubjectsAdapter: EarningsBreakdownView

    companion object {
        const val KEY_YEAR_MONTH = "KEY_YEAR_MONTH"
        /**
         * Sentinel from getPreviousLevel when no level was stored for this month or the stored
         * value cannot be parsed; isLevelUp never reports a level-up against it.
         */
        const val INVALID_LEVEL = -1
        /**
         * Passes the month through the arguments bundle, which the framework restores when the
         * fragment is recreated; onViewCreated reads it back under KEY_YEAR_MONTH.
         */
        fun newInstance(yearMonth: String): EarningsPagerFragment =
            EarningsPagerFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString(KEY_YEAR_MONTH, yearMonth)
                }
            }
    }

    /**
     * Today's month, formatted with the yyyyMM pattern on every read. A page left open across a
     * month boundary therefore stops matching yearMonth, and its transitions and level-up checks
     * switch off.
     */
    private val currentYearMonth: String
        get() {
            return SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Calendar.getInstance().time)
        }

    /**
     * Chooses the rocket state from the payout strategy and the level flags, using the strategy
     * last shown for this month. With save=true it records "yearMonth-strategyType" only after
     * choosing, so the comparison always uses the value from before this call. bindStatistics
     * passes false and updateBonusRocketState passes true.
     */
    private fun resolveBonusRocketState(strategyType: String, isLevelMax: Boolean, isLevelUp: Boolean, save: Boolean): BonusRocketState {
        // The stored value counts only if it contains this month; otherwise it becomes empty,
        // which sends TIER straight to LEVEL or LEVEL_MAX without an entry animation.
        val strategy = AppPrefs.bonusRocketPrevPayoutStrategyUI.takeIf { it.contains(yearMonth) }.orEmpty()
        val res = when (strategyType) {
            EarningsReport.PayoutStrategy.NORMAL.type -> BonusRocketState.NORMAL
            EarningsReport.PayoutStrategy.TIER.type -> {
                // An entry animation is possible only for the current month, and only once a
                // strategy for this month has been recorded by an earlier display.
                if (strategy.isNotEmpty() && currentYearMonth == yearMonth) {
                    try {
                        when {
                            // The level-max checks come first, so a report that is new to tiers
                            // and already at the top level skips the rocket transition and goes to
                            // the max states.
                            isLevelMax && isLevelUp -> BonusRocketState.ENTER_LEVEL_MAX
                            isLevelMax && !isLevelUp -> BonusRocketState.LEVEL_MAX
                            // The previously shown strategy was NORMAL, so the move to tier levels still has to play
                            strategy.split('-')[1] == EarningsReport.PayoutStrategy.NORMAL.type -> BonusRocketState.ENTER_LEVEL
                            else -> BonusRocketState.LEVEL
                        }
                    } catch (e: Exception) {
                        // Index 1 is missing when the stored text has no dash; that case falls
                        // back to LEVEL, a tier display with no entry animation.
                        e.printStackTrace()
                        BonusRocketState.LEVEL
                    }
                } else {
                    if (isLevelMax) BonusRocketState.LEVEL_MAX else BonusRocketState.LEVEL
                }
            }
            else -> BonusRocketState.NORMAL
        }
        if (save) AppPrefs.bonusRocketPrevPayoutStrategyUI = "$yearMonth-$strategyType"
        return res
    }

    /**
     * Reads the level last shown for this month from a value such as "<yearMonth>-3", which gives
     * 3. A value for another month, or one whose level part is missing or not a number, gives
     * INVALID_LEVEL.
     */
    private fun getPreviousLevel(): Int {
        return try {
            val levelUI = AppPrefs.bonusRocketPrevLevelDisplay.takeIf { it.contains(yearMonth) }
            if (levelUI != null) levelUI.split('-')[1].toInt() else INVALID_LEVEL
        } catch (e: Exception) {
            e.printStackTrace()
            INVALID_LEVEL
        }
    }

    /**
     * Reports a level-up only for the current month and only when a level was stored before.
     * Stored 2 with level 3 gives true, stored 2 with level 2 gives false, and nothing stored
     * gives false. With save=true the new level is written after the old one is read, so the next
     * call compares against it.
     */
    private fun isLevelUp(level: Int, save: Boolean): Boolean {
        if (currentYearMonth != yearMonth) return false
        val prevLevel = getPreviousLevel()
        if (save) AppPrefs.bonusRocketPrevLevelDisplay = "$yearMonth-$level"
        return level > prevLevel && prevLevel != INVALID_LEVEL
    }

    /**
     * Shows the bonus explanation dialog, hosted in childFragmentManager so that it belongs to
     * this page.
     */
    private fun showBonusInfoDialog() {
        ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.tutor_dashbd2_bonus_title)
            .setDescription(StringResourceIds.tutor_dashbd2_bonus_desc)
            .setPositiveButtonText(StringResourceIds.common_ok)
            .build(childFragmentManager, null)
    }

    /**
     * Called from the no-internet icon. It switches to the loading view and registers a fresh
     * observer, whose result then picks content or no-internet again.
     */
    private fun retryLoad() {
        showLoading()
        loadStatistics()
    }

    /**
     * Opens the finished-questions list for this month, filtered by question type and state. Each
     * of the six breakdown areas calls this with its own pair.
     */
    private fun openMonthlyQuestions(type: QuestionType, state: QuestionState) {
        startActivity(
            MonthlyQuestionsActivity::class.java,
            QuestionListType.MonthlyFinished(yearMonth, type, state).toBundle()
        )
    }

    /**
     * Full refresh path used by refreshEvent. bindStatistics must run before
     * updateBonusRocketState because bind reads the stored strategy without saving it, so it still
     * sees the previous one. The reverse order would overwrite that value first and, for
     * ENTER_LEVEL, hide the normal container the transition plays in.
     */
    private fun loadStatistics() {
        observeStatistics { data ->
            bindStatistics(data)
            updateBonusRocketState(data)
        }
    }

    /**
     * Prepares the level circle: the solved counter starts at "0" against " /max", and the
     * sunshine circle gets the level range. The real count and progress are filled in by
     * sunShineAnimationComplete once the circle reports completion.
     */
    private fun showLevelState(data: EarningsReport.StatisticsData) {
        val levelState = requireView().findViewById<View>(ViewIds.bonusRocketLevelState)
        levelState?.findViewById<TextView>(ViewIds.currentQuestionPerLevel)?.text = "0"
        levelState?.findViewById<TextView>(ViewIds.maxProblemSolvedPerLevel)?.text = " /${data.maxQuestionPerLevel}"
        levelState?.findViewById<BonusRocketSunShineCircleView>(ViewIds.sunShineCircle)?.setUpData(data.maxLevel, data.currentLevel)
        levelState?.findViewById<BonusRocketProgressCircleView>(ViewIds.progressCircle)?.showDisplayAnimation()
        // onPause hides the level and wording areas, so they are faded back in here on every
        // display.
        levelState?.findViewById<LinearLayout>(ViewIds.levelArea)?.fadeIn(500)
        levelState?.findViewById<ConstraintLayout>(ViewIds.problemSolvedWordingArea)?.fadeIn(500)
    }

    /**
     * Timed transition from the normal panel to the level panel, run in lifecycleScope. After 300
     * ms the arcs shrink; 200 ms later the avatar grows and the counters fade; 200 ms later the
     * rocket appears and plays for 1000 ms before shrinking; 200 ms after that the containers
     * swap. The level state therefore appears 1900 ms after the call.
     */
    private fun runEnterLevelStateAnimation(data: EarningsReport.StatisticsData) {
        lifecycleScope.launch {
            delay(300)
            requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.apply {
                findViewById<ArcProgressBar>(ViewIds.progressSolved)?.scaleAnimation(150, *floatArrayOf(1f, 0f))
                findViewById<ArcProgressBar>(ViewIds.progressRating)?.scaleAnimation(150, *floatArrayOf(1f, 0f))
                findViewById<ArcProgressBar>(ViewIds.progressFavorited)?.scaleAnimation(150, *floatArrayOf(1f, 0f))
            }
            delay(200)
            requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<CircleImageView>(ViewIds.normalStateAvatar)?.scaleAnimation(150, *floatArrayOf(1f, 1.3333334f))
            fadeOutNormalState()
            delay(200)
            requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.apply {
                findViewById<ImageView>(ViewIds.rocketFlyingBackground)?.scaleAnimation(150, *floatArrayOf(0f, 1f))
                findViewById<LottieAnimationView>(ViewIds.rocketFlying)?.apply {
                    scaleAnimation(150, *floatArrayOf(0f, 1f))
                    setAnimation(RawRes.anim_bonus_rocket_flying)
                    playAnimation()
                }
            }
            delay(1000)
            requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.apply {
                findViewById<ImageView>(ViewIds.rocketFlyingBackground)?.scaleAnimation(150, *floatArrayOf(1f, 0f))
                findViewById<LottieAnimationView>(ViewIds.rocketFlying)?.scaleAnimation(150, *floatArrayOf(1f, 0f))
            }
            delay(200)
            // The containers and description end up as bindStatistics would set them for LEVEL, so
            // a later rebind does not change what is shown.
            requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.isVisible = false
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.isVisible = true
            requireView().findViewById<TextView>(ViewIds.bonusRocketDesc).text = getString(StringResourceIds.tutor_dashbd_mission_prog4)
            showLevelState(data)
        }
    }

    /**
     * Pops the max-level ring in over 500 ms and starts an endless rotation on it; onPause clears
     * that animation and hides the ring.
     */
    private fun showLevelMaxAnimation() {
        requireView().findViewById<View>(ViewIds.bonusRocketLevelMaxState)?.findViewById<ImageView>(ViewIds.level_max_circle)?.apply {
            scaleAnimation(500, *floatArrayOf(0f, 1f))
            startAnimation(AnimationUtils.loadAnimation(requireContext(), AnimRes.infinite_rotate))
        }
    }

    /**
     * Level-up sequence run in lifecycleScope. After a 250 ms wait the badge and texts appear,
     * stay for 1000 ms and then disappear. For a level that reaches maxLevel it goes on: 300 ms
     * later the level circle fades out, and 50 ms after that the max state fades in, 1600 ms after
     * the call.
     */
    private fun runLevelUpAnimation(isLevelMax: Boolean) {
        lifecycleScope.launch {
            delay(250)
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.apply {
                findViewById<ImageView>(ViewIds.levelUpBackground)?.scaleAnimation(200, *floatArrayOf(0f, 1f), customizeInterpolator = FastOutSlowInInterpolator())
                findViewById<TextView>(ViewIds.levelText)?.fadeIn()
                findViewById<TextView>(ViewIds.upText)?.fadeIn()
            }
            delay(1000)
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.apply {
                findViewById<ImageView>(ViewIds.levelUpBackground)?.scaleAnimation(200, *floatArrayOf(1f, 0f))
                findViewById<TextView>(ViewIds.levelText)?.fadeOut()
                findViewById<TextView>(ViewIds.upText)?.fadeOut()
            }
            // Below maxLevel the level panel stays as it is after the badge hides.
            if (!isLevelMax) return@launch
            delay(300)
            // Same description bindStatistics sets for LEVEL_MAX, so a later rebind shows the same
            // text.
            requireView().findViewById<TextView>(ViewIds.bonusRocketDesc).text = getString(StringResourceIds.tutor_dashbd_mission_prog5)
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.apply {
                findViewById<BonusRocketSunShineCircleView>(ViewIds.sunShineCircle)?.fadeOut()
                findViewById<BonusRocketProgressCircleView>(ViewIds.progressCircle)?.fadeOut()
                findViewById<LinearLayout>(ViewIds.levelArea)?.fadeOut()
                findViewById<ConstraintLayout>(ViewIds.problemSolvedWordingArea)?.fadeOut()
            }
            delay(50)
            requireView().findViewById<View>(ViewIds.bonusRocketLevelMaxState).fadeIn()
            showLevelMaxAnimation()
        }
    }

    /**
     * showNoInternet, showLoading and showContent each leave exactly one of the loading bar, the
     * content scroll view and the no-internet group visible.
     */
    private fun showNoInternet() {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(false)
        requireView().findViewById<NestedScrollView>(ViewIds.content).visibleIf(false)
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibleIf(true)
    }

    private fun showLoading() {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(true)
        requireView().findViewById<NestedScrollView>(ViewIds.content).visibleIf(false)
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibleIf(false)
    }

    private fun showContent() {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(false)
        requireView().findViewById<NestedScrollView>(ViewIds.content).visibleIf(true)
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibleIf(false)
    }

    /**
     * Resets the three arcs to zero before animating them to the report values, so every call
     * replays the fill even when the values are unchanged. It also stores level 0 for this month.
     * A later tier level such as 1 then compares 1 > 0 and counts as a level-up, whereas with
     * nothing stored isLevelUp would return false.
     */
    private fun showNormalProgress(data: EarningsReport.StatisticsData) {
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressSolved)?.setProgress(0f)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressRating)?.setProgress(0f)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressFavorited)?.setProgress(0f)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressSolved)?.setProgress(data.solvedProgress, true)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressRating)?.setProgress(data.ratingProgress, true)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressFavorited)?.setProgress(data.favoritedProgress, true)
        AppPrefs.bonusRocketPrevLevelDisplay = "$yearMonth-0"
    }

    /**
     * Fills every non-animated view from the report and picks which rocket container is visible.
     * The rocket state is resolved with save=false for both prefs, so this can run any number of
     * times without using up a pending transition.
     */
    private fun bindStatistics(data: EarningsReport.StatisticsData) {
        // Statuses other than these three leave the state chip and money description as they were.
        when (data.status) {
            CashoutStatus.NOT_YET_CASHOUT -> {
                requireView().findViewById<TextView>(ViewIds.state).text = getString(StringResourceIds.tutor_dashbd2_status1)
                requireView().findViewById<TextView>(ViewIds.state).setTextColor(getColor(ColorRes2.yellow100))
                requireView().findViewById<TextView>(ViewIds.state).setBackgroundResource(DrawableIds.bg_yellow10_sausage)
                requireView().findViewById<TextView>(ViewIds.moneyDesc).text = getString(StringResourceIds.tutor_dashbd2_earning_desc1)
            }
            CashoutStatus.PROCESSING -> {
                requireView().findViewById<TextView>(ViewIds.state).text = getString(StringResourceIds.tutor_cashout_pending)
                requireView().findViewById<TextView>(ViewIds.state).setTextColor(getColor(ColorRes2.blue100))
                requireView().findViewById<TextView>(ViewIds.state).setBackgroundResource(DrawableIds.bg_blue10_sausage)
                requireView().findViewById<TextView>(ViewIds.moneyDesc).text = getString(StringResourceIds.tutor_dashbd2_earning_desc2)
            }
            CashoutStatus.COMPLETED -> {
                requireView().findViewById<TextView>(ViewIds.state).text = getString(StringResourceIds.tutor_cashout_success_title)
                requireView().findViewById<TextView>(ViewIds.state).setTextColor(getColor(ColorRes2.green100))
                requireView().findViewById<TextView>(ViewIds.state).setBackgroundResource(DrawableIds.bg_green100_sausage)
                requireView().findViewById<TextView>(ViewIds.moneyDesc).text = getString(StringResourceIds.tutor_dashbd2_earning_desc3)
            }
            else -> {}
        }
        with(requireView().findViewById<TextView>(ViewIds.totalMoney)) {
            text = formatPrice(data.displayCurrency, data.totalEarnings)
        }

        // bonus rocket
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.favNum)?.text = data.favorited.toString()
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.favTotal)?.text = "/${data.avgFavorited}"
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.solvedNum)?.text = data.answered.toString()
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.solvedTotal)?.text = "/${data.avgAnswered}"
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.ratingNum)?.text = data.rating.toString()
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<TextView>(ViewIds.ratingTotal)?.text = "/${data.avgRating}"

        // estimated earnings
        with(requireView().findViewById<View>(ViewIds.questionsTotalArea)) {
            // Click targets are set again on every bind; setOnClickListener replaces the previous
            // listener, so each area keeps a single handler.
            setOnClickListener { onQuestionsTotalClick() }
        }
        with(requireView().findViewById<View>(ViewIds.questionsValidArea)) {
            setOnClickListener { onQuestionsValidClick() }
        }
        with(requireView().findViewById<View>(ViewIds.questionsInvalidArea)) {
            setOnClickListener { onQuestionsInvalidClick() }
        }
        with(requireView().findViewById<TextView>(ViewIds.questionsTotalNum)) {
            text = data.qbqaTotal.toString()
        }
        with(requireView().findViewById<TextView>(ViewIds.questionsValidNum)) {
            text = data.qbqaValid.toString()
        }
        with(requireView().findViewById<TextView>(ViewIds.questionsInvalidNum)) {
            text = data.qbqaInvalid.toString()
        }
        with(requireView().findViewById<View>(ViewIds.classesTotalArea)) {
            setOnClickListener { onClassesTotalClick() }
        }
        with(requireView().findViewById<View>(ViewIds.classesValidArea)) {
            setOnClickListener { onClassesValidClick() }
        }
        with(requireView().findViewById<View>(ViewIds.classesInvalidArea)) {
            setOnClickListener { onClassesInvalidClick() }
        }
        with(requireView().findViewById<TextView>(ViewIds.classesTotalNum)) {
            text = data.tbqaTotal.toString()
        }
        with(requireView().findViewById<TextView>(ViewIds.classesValidNum)) {
            text = data.tbqaValid.toString()
        }
        with(requireView().findViewById<TextView>(ViewIds.classesInvalidNum)) {
            text = data.tbqaInvalid.toString()
        }
        with(requireView().findViewById<TextView>(ViewIds.questionsTotalValue)) {
            text = formatPrice(data.displayCurrency, data.qbqaEarnings)
        }
        with(requireView().findViewById<TextView>(ViewIds.classesTotalValue)) {
            text = formatPrice(data.displayCurrency, data.tbqaEarnings)
        }
        with(requireView().findViewById<TextView>(ViewIds.bonusValue)) {
            text = formatPrice(data.displayCurrency, data.bonusEarnings)
        }
        with(requireView().findViewById<TextView>(ViewIds.totalItem)) {
            // The total row is labelled as a paid total only after cashout has completed; every
            // other status reuses the not-yet-cashed-out wording.
            text = if (data.status == CashoutStatus.COMPLETED) {
                getString(StringResourceIds.payment_total_price)
            } else {
                getString(StringResourceIds.tutor_dashbd2_status1)
            }
        }
        with(requireView().findViewById<TextView>(ViewIds.totalValue)) {
            text = formatPrice(data.displayCurrency, data.totalEarnings)
        }

        // Subjects are split by ask type, and a subject of any other type appears in neither
        // breakdown. Each group's visibility here follows only whether it has rows, replacing what
        // onViewCreated set from the hide flags.
        val questionSubjects = data.subjects.filter { it.askType == QuestionType.NORMAL }
        if (questionSubjects.isNotEmpty()) {
            requireView().findViewById<Group>(ViewIds.questionsBreakdownGroup).visibility = View.VISIBLE
            questionsSubjectsAdapter.displayCurrency = data.displayCurrency
            questionsSubjectsAdapter.setData(questionSubjects)
        } else {
            requireView().findViewById<Group>(ViewIds.questionsBreakdownGroup).visibility = View.GONE
        }

        val classSubjects = data.subjects.filter { it.askType == QuestionType.TIME_BASED }
        if (classSubjects.isNotEmpty()) {
            requireView().findViewById<Group>(ViewIds.classesBreakdownGroup).visibility = View.VISIBLE
            classesSubjectsAdapter.displayCurrency = data.displayCurrency
            classesSubjectsAdapter.setData(classSubjects)
        } else {
            requireView().findViewById<Group>(ViewIds.classesBreakdownGroup).visibility = View.GONE
        }

        // The divider shows when at least one breakdown has rows.
        requireView().findViewById<View>(ViewIds.breakdownDivider).visibleIf(questionSubjects.isNotEmpty() || classSubjects.isNotEmpty())

        val level = requireView().findViewById<ConstraintLayout>(ViewIds.bonusRocketArea)
        // An ineligible report hides the whole rocket area together with its reward total.
        level.visibleIf(data.isEligible)
        val levelRewardGroup = requireView().findViewById<Group>(ViewIds.bonusRocketTotalGroup)
        levelRewardGroup.visibleIf(data.isEligible)

        requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.findViewById<TextView>(ViewIds.numberOfLevel)?.text = data.currentLevel.toString()

        // A level equal to or above maxLevel counts as the top level.
        val isLevelMax = data.currentLevel >= data.maxLevel
        val isLevelUp = isLevelUp(data.currentLevel, false)
        val state = resolveBonusRocketState(data.currentStrategyOfPayoutRate, isLevelMax, isLevelUp, false)

        // ENTER_LEVEL keeps the normal container visible because runEnterLevelStateAnimation
        // starts from it. ENTER_LEVEL_MAX shows the level container, where the pending level-up
        // plays before the max state fades in.
        requireView().findViewById<View>(ViewIds.bonusRocketNormal).visibleIf(state == BonusRocketState.NORMAL || state == BonusRocketState.ENTER_LEVEL)
        requireView().findViewById<View>(ViewIds.bonusRocketLevelState).visibleIf(state == BonusRocketState.LEVEL || state == BonusRocketState.ENTER_LEVEL_MAX)
        requireView().findViewById<View>(ViewIds.bonusRocketLevelMaxState).visibleIf(state == BonusRocketState.LEVEL_MAX)

        // Description text for each state; in NORMAL it follows the bonus rocket status. The outer
        // when covers all five BonusRocketState values.
        val exploreHomeTitle = when (state) {
            BonusRocketState.NORMAL -> when (data.bonusRocketStatus) {
                EarningsReport.BonusRocketStatus.EMPTY -> StringResourceIds.explore_home_title
                EarningsReport.BonusRocketStatus.ONGOING -> StringResourceIds.tutor_dashbd_mission_prog1
                EarningsReport.BonusRocketStatus.COMPLETED -> StringResourceIds.tutor_dashbd_mission_prog3
            }
            BonusRocketState.ENTER_LEVEL -> StringResourceIds.tutor_dashbd_mission_prog2
            BonusRocketState.LEVEL, BonusRocketState.ENTER_LEVEL_MAX -> StringResourceIds.tutor_dashbd_mission_prog4
            BonusRocketState.LEVEL_MAX -> StringResourceIds.tutor_dashbd_mission_prog5
        }
        requireView().findViewById<TextView>(ViewIds.bonusRocketDesc).text = getString(exploreHomeTitle)
    }

    private fun onClassesInvalidClick() {
        openMonthlyQuestions(QuestionType.TIME_BASED, QuestionState.INVALID)
    }

    private fun onQuestionsTotalClick() {
        openMonthlyQuestions(QuestionType.NORMAL, QuestionState.TOTAL)
    }

    private fun onQuestionsValidClick() {
        openMonthlyQuestions(QuestionType.NORMAL, QuestionState.VALID)
    }

    private fun onQuestionsInvalidClick() {
        openMonthlyQuestions(QuestionType.NORMAL, QuestionState.INVALID)
    }

    private fun onClassesTotalClick() {
        openMonthlyQuestions(QuestionType.TIME_BASED, QuestionState.TOTAL)
    }

    private fun onClassesValidClick() {
        openMonthlyQuestions(QuestionType.TIME_BASED, QuestionState.VALID)
    }

    /**
     * Fades out the number, total and label of each of the three counters, leaving the arcs and
     * avatar to the transition's own scale animations.
     */
    private fun fadeOutNormalState() {
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.apply {
            findViewById<TextView>(ViewIds.favNum)?.fadeOut()
            findViewById<TextView>(ViewIds.favTotal)?.fadeOut()
            findViewById<TextView>(ViewIds.favLabel)?.fadeOut()
            findViewById<TextView>(ViewIds.solvedNum)?.fadeOut()
            findViewById<TextView>(ViewIds.solvedTotal)?.fadeOut()
            findViewById<TextView>(ViewIds.solvedLabel)?.fadeOut()
            findViewById<TextView>(ViewIds.ratingNum)?.fadeOut()
            findViewById<TextView>(ViewIds.ratingTotal)?.fadeOut()
            findViewById<TextView>(ViewIds.ratingLabel)?.fadeOut()
        }
    }

    /**
     * Attaches an observer, with the fragment as lifecycle owner, to the LiveData the view model
     * returns for this month. Success switches to the content view and passes the data to
     * onLoaded. Failure shows the no-internet view and, only for an ApiException, also an error
     * dialog with its message; values that are neither change nothing. Each call registers a
     * further observer, so callbacks from earlier calls keep receiving values as well.
     */
    private fun observeStatistics(onLoaded: (EarningsReport.StatisticsData) -> Unit) {
        viewModel.getStatisticsData(yearMonth).observe(
            this,
            androidx.lifecycle.Observer {
                if (it is Result.Success) {
                    showContent()
                    onLoaded(it.data)
                } else if (it is Result.Failure) {
                    showNoInternet()

                    if (it.exception is ApiException) {
                        // activity is null once the fragment is detached, and the dialog is then
                        // skipped.
                        activity?.let { act ->
                            showErrorDialog(act, it.exception.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_earnings_pager, container, false)

    /**
     * Returns every animated rocket view to its starting look so the animations replay when
     * onResume observes again. The arcs go to zero, both circles are reset, the level parts are
     * hidden, and the max ring is stopped and hidden.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressSolved)?.setProgress(0f)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressRating)?.setProgress(0f)
        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<ArcProgressBar>(ViewIds.progressFavorited)?.setProgress(0f)

        requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.apply {
            findViewById<BonusRocketSunShineCircleView>(ViewIds.sunShineCircle)?.reset()
            findViewById<BonusRocketProgressCircleView>(ViewIds.progressCircle)?.reset()
            findViewById<LinearLayout>(ViewIds.levelArea)?.isInvisible = true
            findViewById<ConstraintLayout>(ViewIds.problemSolvedWordingArea)?.isInvisible = true
            findViewById<ImageView>(ViewIds.levelUpBackground)?.isInvisible = true
        }

        requireView().findViewById<View>(ViewIds.bonusRocketLevelMaxState)?.findViewById<ImageView>(ViewIds.level_max_circle)?.apply {
            clearAnimation()
            isInvisible = true
        }
    }

    /**
     * Observes again on each resume but only reruns updateBonusRocketState, replaying the current
     * state's animation after onPause reset it; the static views keep what bindStatistics set.
     */
    override fun onResume() {
        super.onResume()
        observeStatistics { data -> updateBonusRocketState(data) }
    }

    /**
     * The two breakdown views and all listeners are set up before the first observeStatistics
     * call, because bindStatistics and the click handlers use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide flags from AppPrefs remove the cashout area and the session-based or time-based
        // question sections.
        with(AppPrefs.UiHidePrefs) {
            requireView().findViewById<ConstraintLayout>(ViewIds.estimatedEarningsArea).visibleIf(!hideCashOut)
            requireView().findViewById<ConstraintLayout>(ViewIds.questionsValidationLayout).visibleIf(!hideSessionBasedQuestionEntry)
            requireView().findViewById<Group>(ViewIds.questionsBreakdownGroup).visibleIf(!hideSessionBasedQuestionEntry)
            requireView().findViewById<Group>(ViewIds.questionsTotalGroup).visibleIf(!hideSessionBasedQuestionEntry)
            requireView().findViewById<ConstraintLayout>(ViewIds.classesValidationLayout).visibleIf(!hideTimeBasedQuestionEntry)
            requireView().findViewById<Group>(ViewIds.classesBreakdownGroup).visibleIf(!hideTimeBasedQuestionEntry)
            requireView().findViewById<Group>(ViewIds.classesTotalGroup).visibleIf(!hideTimeBasedQuestionEntry)
        }

        requireView().findViewById<View>(ViewIds.bonusRocketNormal)?.findViewById<CircleImageView>(ViewIds.normalStateAvatar)?.setAvatar()
        requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.findViewById<CircleImageView>(ViewIds.levelStateAvatar)?.setAvatar()
        requireView().findViewById<View>(ViewIds.bonusRocketLevelMaxState)?.findViewById<CircleImageView>(ViewIds.levelMaxAvatar)?.setAvatar()

        questionsSubjectsAdapter = EarningsBreakdownView(requireView().findViewById<ConstraintLayout>(ViewIds.questionsBreakdownContainer))
        classesSubjectsAdapter = EarningsBreakdownView(requireView().findViewById<ConstraintLayout>(ViewIds.classesBreakdownContainer))

        requireView().findViewById<ImageView>(ViewIds.bonusRocketInfo).setOnClickListener {
            showBonusInfoDialog()
        }
        requireView().findViewById<ImageView>(ViewIds.no_internet_icon).setOnClickListener {
            retryLoad()
        }
        // Registers the fragment for the sunshine circle's completion callback, which leads to
        // sunShineAnimationComplete.
        requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.findViewById<BonusRocketSunShineCircleView>(ViewIds.sunShineCircle)?.setSunShineAnimationEventListener(this@EarningsPagerFragment)

        // yearMonth and viewModel are set only when the argument exists. onResume reads both, so
        // the fragment must be created through newInstance.
        arguments?.getString(KEY_YEAR_MONTH)?.let {
            yearMonth = it
            // The view model is scoped to the host activity, so every page shares it and its
            // refreshEvent; activity!! throws if the fragment is not attached.
            viewModel = ViewModelProvider(activity!!).get(EarningsReportViewModel::class.java)

            // A refresh event rebinds and replays the rocket state through loadStatistics.
            viewModel.refreshEvent.observe(this, Observer { loadStatistics() })
            // The first load only binds; the rocket animation comes from the observer that
            // onResume adds afterwards.
            observeStatistics { data ->
                bindStatistics(data)
            }
        }
    }

    /**
     * Runs when the sunshine circle finishes and fills the level progress from the report: 3 of 10
     * questions gives 0.3. Because the division is in floating point, a zero maxQuestionPerLevel
     * gives Infinity, or NaN when the count is also zero. It then saves the current level and, if
     * the level rose, plays the level-up sequence, which goes on to the max state when
     * currentLevel reaches maxLevel.
     */
    override fun sunShineAnimationComplete() {
        observeStatistics { data ->
            val progress = data.currentQuestionPerLevel.toFloat() / data.maxQuestionPerLevel
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.findViewById<BonusRocketProgressCircleView>(ViewIds.progressCircle)?.progress = progress
            requireView().findViewById<View>(ViewIds.bonusRocketLevelState)?.findViewById<TextView>(ViewIds.currentQuestionPerLevel)?.text = data.currentQuestionPerLevel.toString()

            val isLevelUp = isLevelUp(data.currentLevel, true)
            if (isLevelUp) runLevelUpAnimation(data.currentLevel >= data.maxLevel)
        }
    }

    /**
     * Plays what the resolved state needs and, with save=true, records this month's strategy. The
     * level is read here without saving; it is stored by showNormalProgress as 0, by the LEVEL_MAX
     * branch, or by sunShineAnimationComplete for the level states.
     */
    private fun updateBonusRocketState(data: EarningsReport.StatisticsData) {
        val isLevelMax = data.currentLevel >= data.maxLevel
        val isLevelUp = isLevelUp(data.currentLevel, false)
        val state = resolveBonusRocketState(data.currentStrategyOfPayoutRate, isLevelMax, isLevelUp, true)
        when (state) {
            BonusRocketState.NORMAL -> showNormalProgress(data)
            BonusRocketState.ENTER_LEVEL -> runEnterLevelStateAnimation(data)
            BonusRocketState.LEVEL, BonusRocketState.ENTER_LEVEL_MAX -> showLevelState(data)
            BonusRocketState.LEVEL_MAX -> {
                // Storing the level here means a later visit at the same max level is not taken
                // for a level-up.
                AppPrefs.bonusRocketPrevLevelDisplay = "$yearMonth-${data.currentLevel}"
                showLevelMaxAnimation()
            }
        }
    }
}
