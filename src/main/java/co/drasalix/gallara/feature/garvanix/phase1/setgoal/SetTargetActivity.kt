/*
 * Shows a screen where the user either sets a goal level on a seek bar or, when the intent flag is
 * set, works in a day/time mode. onCreate binds the layout and the view model, reads the mode flag
 * and logs the matching screen name. onStart attaches the LiveData observers and then calls
 * start() on the view model. Once dataIsReady fires in level mode, the seek bar is wired up. A
 * successful update closes the screen with RESULT_OK, and back closes it with RESULT_CANCELED.
 */
package co.drasalix.gallara.feature.garvanix.phase1.setgoal

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivitySetTargetBinding
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.UIUtils

class SetTargetActivity : BaseActivity() {

    /**
     * Used by the loading observer to show or hide the please-wait dialog.
     */
    private val dialogManager = DialogManager(supportFragmentManager)
    private lateinit var binding: ActivitySetTargetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_target)

        val vm = obtainViewModel()
        binding.viewModel = vm

        // When the intent has no extras, the binding keeps its own isSetTime value; a missing key
        // reads as false.
        intent.extras?.let {
            binding.isSetTime = it.getBoolean("BOOLEAN_IS_START_SET_TIME", false)
        }

        setupClickListeners(binding)

        if (binding.isSetTime) {
            TrackingEvent.trackScreen(getString(R.string.screen_qz_garvanix_assessment_set_day_time))
        } else {
            TrackingEvent.trackScreen(getString(R.string.screen_qz_garvanix_assessment_set_level))
        }
    }

    override fun onStart() {
        super.onStart()
        // The observers are attached before start() so that the loading, data and error events it
        // triggers are received.
        binding.viewModel?.let {
            observeThis(it)
            it.start()
        }
    }

    override fun onBackPressed() {
        // The cancelled result lets the caller tell a back press apart from a saved goal; the exit
        // animation is applied after finish().
        setResult(RESULT_CANCELED)
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    private fun obtainViewModel(): SetTargetViewModel =
        ViewModelProviders.of(this).get(SetTargetViewModel::class.java)

    private fun observeThis(vm: SetTargetViewModel) {
        vm.showLoadingEvent.observe(this, Observer {
            setLoadingDialog(dialogManager, it)
        })

        vm.dataIsReady.observe(this, Observer {
            // Only level mode uses the seek bar, so the day/time mode ignores this event.
            if (!binding.isSetTime) {
                init(binding.seekbar)
            }
        })

        vm.updateSuccessEvent.observe(this, Observer {
            finishWithSuccessResult(this)
        })

        vm.errorMsg.observe(this, Observer {
            DialogManager.showErrorDialog(this, it)
        })

        vm.noInternetEvent.observe(this, Observer {
            DialogManager.showNoInternetDialog(this, null)
        })
    }

    private fun setupClickListeners(binding: ActivitySetTargetBinding) {
        binding.back.setOnClickListener { onBackPressed() }
    }

    private fun setLoadingDialog(dialogManager: DialogManager, isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                dialogManager.showTransparentPleaseWaitDialog()
            } else {
                dialogManager.cancelPleaseWaitDialog()
            }
        }
    }

    /**
     * The current level and interval are read once here and captured by both listeners. The
     * interval defaults to 2 when the view model has none.
     */
    private fun init(seekBarView: SeekBar) {
        val currentLevelProgress = binding.viewModel?.levelProgress?.get() ?: 0
        val interval = binding.viewModel?.interval?.get() ?: 2

        seekBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress cannot go below the current level. Snapping back sets progress to
                // exactly currentLevelProgress, which re-enters this method and reaches updateGoal
                // with that value.
                if (progress < currentLevelProgress) {
                    seekBarView.progress = currentLevelProgress
                } else {
                    binding.viewModel?.updateGoal(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // This part is for moving the "current" label to the right position [translationX]
        seekBarView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first makes the label placement run once, after the first
                // layout gives the bar a real width.
                seekBarView.removeOnLayoutChangeListener(this)

                val contentWidth = seekBarView.width - seekBarView.paddingLeft - seekBarView.paddingRight
                // Integer maths with an example: width 1000 and padding 50 on each side give 900;
                // with interval 4 and current 1 the offset is 900*1/3+50 = 350. The coerce keeps
                // the divisor at least 1 when the interval is 1.
                val currentGoal = contentWidth * currentLevelProgress / (interval - 1).coerceAtLeast(1) + seekBarView.paddingLeft

                binding.currentLevelIndicator.translationX = currentGoal.toFloat()
            }
        })
    }

    /**
     * The toast is shown before RESULT_OK is set and the activity finishes.
     */
    private fun finishWithSuccessResult(activity: SetTargetActivity) {
        UIUtils.showProfileEditedSuccessToast()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
