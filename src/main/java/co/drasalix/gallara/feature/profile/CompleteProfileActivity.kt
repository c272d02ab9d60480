/*
 * Runs a multi-step profile editor in which each requested ProfileColumn gets its own fragment,
 * shown one at a time in a single container, with a circular progress bar and optional onboarding
 * messages. Fragments and the activity talk only through LiveData events owned by
 * OnboardingSetupViewModel: the activity hands those events to every fragment, then reacts to
 * success, back, skip, loading and button-state events. Navigation moves by index through
 * profileColumns, and currentColumn decides which fragment receives button clicks and forwarded
 * results. The activity finishes after the last column succeeds, or when backing out past the
 * first column.
 */
package co.drasalix.gallara.feature.profile

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.profile.EditAvatarFragment
import app.profile.EditProfileNameFragment
import app.profile.EditProfileSubjectsFragment
import app.profile.EditRealNameFragment
import app.profile.EditUnconfirmedEmailFragment
import app.profile.BaseProfileFragment
import app.profile.OnboardingSetupViewModel
import app.profile.PrioritizedOptionsFragment
import app.profile.SelectBirthdayFragment
import app.profile.SelectGradeFragment
import app.profile.SelectSchoolFragment
import app.resources.R
import app.ui2.visibleIf
import app.ui3.ProfileColumn
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.view.CircleProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.math.max
import kotlinx.android.synthetic.main.activity_complete_profile.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.intro.SelectParentFragment as ParentRoleFragment

class CompleteProfileActivity : BaseActivity() {

    private val viewModel: OnboardingSetupViewModel by lazy {
        ViewModelProvider(this).get(OnboardingSetupViewModel::class.java)
    }

    private var isForFreeToken = false
    private var isOnboarding = false

    private var currentColumn: ProfileColumn? = null
    private var profileColumns = arrayOf<ProfileColumn>()
    private var progressDrawable: Int = R.drawable.bg_blue_gradient_progressbar_radius100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_profile)

        // Extras must be read first, because initView sizes the progress bar from profileColumns
        // and setupFragments builds one fragment per column; updateNextButton comes last since it
        // needs currentColumn, which setupFragments sets.
        readIntentExtras()
        initView()
        observeViewModel()
        setupFragments()
        updateNextButton()
    }

    // region Init
    private fun readIntentExtras() {
        intent.apply {
            isForFreeToken = getBooleanExtra("KEY_FOR_FREE_TOKEN", false)

            @Suppress("UNCHECKED_CAST")
            profileColumns = getSerializableExtra("KEY_PROFILE_COLUMNS")
                    // A missing extra, or one of the wrong type, leaves an empty array, so no
                    // fragment is shown and the progress layout stays hidden.
                    as? Array<ProfileColumn> ?: arrayOf()
            progressDrawable = getIntExtra(
                "KEY_PROGRESSBAR_DRAWABLE",
                R.drawable.bg_blue_gradient_progressbar_radius100
            )

            isOnboarding = getBooleanExtra("KEY_IS_ONBOARDING", false)
        }
    }

    /**
     * Only columns with a matching branch in setupFragments get an entry; showFragment silently
     * ignores any other column.
     */
    private val fragments = mutableMapOf<ProfileColumn, BaseProfileFragment>()

    private fun initView() {
        back.setOnClickListener(::handleBackClick)
        next.setOnClickListener(::handleNextClick)
        skip.setOnClickListener(::handleSkipClick)

        progressLayout.clipToOutline = true
        progressLayout.visibleIf(profileColumns.size > 1)

        // Each column is worth 100 units, and setCompletion(index) fills (index + 1) * 100. With 4
        // columns the max is 400, so the first step starts at 100, a quarter full.
        progress.max = profileColumns.size * 100
        progress.setCompletion(0)
        progressLottieAnimation.playEveAnimation()

        // The message call suspends for 3 seconds, so it runs in a coroutine tied to this
        // activity's lifecycle.
        lifecycleScope.launch {
            showEveMessageLayoutIfNeed(getString(R.string.onboarding_setup_eve_start), needsHide = true)
        }
    }

    private fun handleSkipClick(view: View) {
        submitSkip()
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun handleNextClick(view: View) {
        submitNext()
    }

    /**
     * Outside onboarding, back is always allowed. During onboarding, GRADE_LEVEL_ID allows back
     * when backVisibleEvent is true or the column is not first. The phone, prioritize and subjects
     * columns allow back only when not first (for example, SUBJECTS at index 0 blocks it). Every
     * other column always allows it.
     */
    private fun canGoBack(column: ProfileColumn?): Boolean {
        if (!isOnboarding) return true
        val position = profileColumns.indexOf(column)
        return when (column) {
            ProfileColumn.GRADE_LEVEL_ID -> viewModel.backVisibleEvent.value != true && position <= 0
            ProfileColumn.PHONE, ProfileColumn.UNCONFIRMED_PHONE, ProfileColumn.PHONE_VERIFICATION, ProfileColumn.PRIORITIZE_OPTIONS, ProfileColumn.SUBJECTS -> position <= 0
            else -> false
        }.not()
    }

    /**
     * Skip is offered only during onboarding and only on the two phone columns.
     */
    private fun canSkip(column: ProfileColumn?): Boolean {
        if (!isOnboarding) return false
        return column == ProfileColumn.PHONE || column == ProfileColumn.UNCONFIRMED_PHONE
    }

    private fun setupFragments() {
        // If a column appears twice, the later fragment overwrites the earlier map entry, while
        // indexOf still finds the first position.
        profileColumns.forEach {
            when (it) {
                ProfileColumn.GRADE_LEVEL_ID -> SelectGradeFragment.newInstance(isOnboarding)
                ProfileColumn.BIRTHDAY -> SelectBirthdayFragment.newInstance()

                ProfileColumn.UNCONFIRMED_EMAIL,
                ProfileColumn.EMAIL
                -> EditUnconfirmedEmailFragment.newInstance(it == ProfileColumn.EMAIL)

                ProfileColumn.PHONE,
                ProfileColumn.UNCONFIRMED_PHONE
                -> PhoneInputFragment.newInstance(it, isOnboarding)

                ProfileColumn.PHONE_VERIFICATION -> PhoneVerificationFragment.newInstance()

                ProfileColumn.FIRST_NAME,
                ProfileColumn.LAST_NAME,
                ProfileColumn.DISPLAY_NAME,
                ProfileColumn.USERNAME -> EditProfileNameFragment.newInstance()

                ProfileColumn.REAL_NAME -> EditRealNameFragment()

                ProfileColumn.CITY,
                ProfileColumn.SCHOOL_ID,
                ProfileColumn.SCHOOL_NAME,
                ProfileColumn.MAJOR -> SelectSchoolFragment.newInstance(it)

                ProfileColumn.AVATAR -> EditAvatarFragment()
                ProfileColumn.PARENT_ROLE -> ParentRoleFragment()

                ProfileColumn.PRIORITIZE_OPTIONS -> PrioritizedOptionsFragment()

                ProfileColumn.SUBJECTS -> EditProfileSubjectsFragment()

                else -> null
            }?.also { fragment ->
                fragment.nextEnableEvent = viewModel.nextEnableEvent
                // Every fragment shares the same view model event objects, so the observers
                // registered in observeViewModel receive whatever any fragment posts.
                fragment.backVisibleEvent = viewModel.backVisibleEvent
                fragment.loadingEvent = viewModel.loadingEvent
                fragment.successEvent = viewModel.successEvent
                fragment.onBackClickEvent = viewModel.onBackClickEvent
                fragment.onSkipClickEvent = viewModel.onSkipClickEvent

                fragment.profileColumn = it
                fragments[it] = fragment
            }
        }

        profileColumns.firstOrNull()?.also { firstColumn ->
            showFragment(firstColumn)
            currentColumn = firstColumn
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            nextEnableEvent.observe(this@CompleteProfileActivity) {
                it?.also { enable ->
                    next.isEnabled = enable
                }
            }

            backVisibleEvent.observe(this@CompleteProfileActivity) {
                // The posted value itself is ignored; visibility is recomputed through canGoBack,
                // which reads backVisibleEvent.value for GRADE_LEVEL_ID.
                it?.also { back.visibleIf(canGoBack(currentColumn)) }
            }
            loadingEvent.observe(this@CompleteProfileActivity) { loading ->
                loading?.also { showLoading(it) }
            }

            successEvent.observe(this@CompleteProfileActivity) { successColumn ->
                successColumn?.also { handleSuccess(successColumn) }
            }

            onBackClickEvent.observe(this@CompleteProfileActivity) {
                // This is where a back request actually moves to the previous column;
                // onBackPressed only passes the click to the current fragment.
                goBack()
            }

            onSkipClickEvent.observe(this@CompleteProfileActivity) {
                goToNextColumn()
            }
        }
    }
    // endregion

    private fun handleSuccess(successColumn: ProfileColumn) {
        showLoading(false)
        // Success reported for a column other than the one on screen is dropped, so a late reply
        // cannot advance the flow twice.
        if (currentColumn != successColumn) return

        profileColumns.indexOf(successColumn).takeIf { it != -1 }?.also { index ->
            if (index == profileColumns.lastIndex) {
                finishAllEdition()
            } else {
                showColumnAt(index + 1)
                // The next button starts disabled on the new step until its fragment posts
                // nextEnableEvent.
                next.isEnabled = false
            }
        }
    }

    private fun goBack() {
        if (!canGoBack(currentColumn)) return
        // For the first column backIndex is -1, so the activity closes instead.
        val backIndex = profileColumns.indexOf(currentColumn) - 1

        if (backIndex >= 0) {
            showColumnAt(backIndex)
        } else {
            finish()
        }
    }

    private fun submitSkip() {
        if (!canSkip(currentColumn)) return
        getCurrentFragment()?.onSkipClick()
    }

    private fun submitNext() {
        getCurrentFragment()?.onNextClick()
    }

    private fun getCurrentFragment(): BaseProfileFragment? =
        currentColumn?.let { fragments[it] }

    private fun CircleProgressBar.setCompletion(index: Int, withAnimation: Boolean = false) {
        val progressToSet = (index + 1) * 100
        if (withAnimation) {
            // Animates from the bar's current value to the target over 300 ms; moving backward
            // animates downward the same way.
            val progressAnimator = ValueAnimator.ofInt(getProgress().toInt(), progressToSet).apply {
                duration = 300
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener {
                    setProgress(it.animatedValue as Int)
                }
            }
            progressAnimator.start()
        } else {
            setProgress(progressToSet)
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    private suspend fun showEveMessageLayoutIfNeed(message: String, needsHide: Boolean) {
        if (!isOnboarding) return
        eveMessageLayout.visibility = View.VISIBLE
        eveMessage.text = message
        lottieAnimation.playEveAnimation()
        // Outside onboarding this returns at once, so callers continue immediately; otherwise the
        // message stays for 3 seconds before hiding or returning.
        delay(3000)
        if (needsHide) {
            hideEveMessage()
        }
    }

    private fun LottieAnimationView.playEveAnimation() {
        setAnimation(R.raw.eve_smile)
        playAnimation()
        repeatCount = LottieDrawable.INFINITE
    }

    private fun hideEveMessage() {
        eveMessageLayout.visibility = View.GONE
        lottieAnimation.pauseAnimation()
    }

    private fun goToNextColumn() {
        var nextIndex = profileColumns.indexOf(currentColumn)
        // For example, with [PHONE, PHONE_VERIFICATION, SUBJECTS] a skip from index 0 lands on
        // index 2.
        if (currentColumn == ProfileColumn.PHONE) {
            nextIndex += 2 // also skips the column that follows PHONE
        } else {
            nextIndex++
        }
        if (nextIndex >= profileColumns.size) {
            // finish all editing
            finishAllEdition()
        }
        // When nextIndex is past the end, getOrNull yields null, so this does nothing.
        showColumnAt(nextIndex)
    }

    private fun showColumnAt(index: Int) {
        profileColumns.getOrNull(index)?.also { showFragment(it) }
    }

    private fun finishAllEdition() {
        // The result is set only after the farewell message's 3-second delay during onboarding.
        // The result code is 4 when started for a free token and 3 otherwise.
        lifecycleScope.launch {
            showEveMessageLayoutIfNeed(getString(R.string.onboarding_setup_eve_end), false)
            setResult(if (isForFreeToken) 4 else 3)
            finish()
        }
    }

    private fun showFragment(column: ProfileColumn) {
        val toShow = fragments[column] ?: return

        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out)

        // Finds whichever managed fragment is currently visible so it leaves with the exit
        // animation.
        fragments.values.firstOrNull { it.isVisible }?.also {
            transaction.hide(it)
        }

        transaction
            .replace(R.id.container, toShow)
            .commitAllowingStateLoss()

        // currentColumn must change before the updates below, because updateNextButton and the
        // back and skip checks read the new column.
        currentColumn = column
        updateNextButton()
        updateProgress(column)
        back.visibleIf(canGoBack(column))
        skip.visibleIf(canSkip(column))
    }

    private fun updateNextButton() {
        // Returning when there is no current fragment also keeps profileColumns.last() from
        // running on an empty array.
        val fragment = getCurrentFragment() ?: return
        next.visibleIf(fragment.isShowNext)
        // A fragment's own nonempty label wins; otherwise the last column shows the save label and
        // earlier ones show the next label.
        next.text = fragment.nextText.takeIf { it.isNotEmpty() } ?:
                getString(
                    if (currentColumn == profileColumns.last())
                        R.string.common_save
                    else
                        R.string.common_next
                )
    }

    private fun updateProgress(column: ProfileColumn) {
        // A column that is not found (-1) is clamped to index 0.
        val index = max(profileColumns.indexOf(column), 0)
        progress.setCompletion(index, true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fragment on screen receives permission results; hidden fragments do not.
        getCurrentFragment()?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Hardware back is ignored wherever canGoBack refuses; otherwise the current fragment
        // handles it first.
        if (!canGoBack(currentColumn)) return
        getCurrentFragment()?.onBackClick()
    }

    companion object {
        /**
         * Shortcut for editing a single column with every other option left at its default.
         */
        fun start(activity: Activity, profileColumn: ProfileColumn) {
            start(activity, arrayOf(profileColumn))
        }

        fun start(
            activity: Activity,
            profileColumns: Array<ProfileColumn>,
            forFreeToken: Boolean = false,
            progressDrawable: Int = R.drawable.bg_blue_gradient_progressbar_radius100,
            isOnboarding: Boolean = false
        ) {
            val intent = Intent(activity, CompleteProfileActivity::class.java).apply {
                putExtra("KEY_FOR_FREE_TOKEN", forFreeToken)
                putExtra("KEY_PROFILE_COLUMNS", profileColumns)
                putExtra("KEY_PROGRESSBAR_DRAWABLE", progressDrawable)
                putExtra("KEY_IS_ONBOARDING", isOnboarding)
            }
            // Launched for a result so the caller can read the result code set in
            // finishAllEdition; the request code is 22.
            activity.startActivityForResult(intent, 22)
        }
    }
}
