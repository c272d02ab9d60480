/*
 * Maps raw progress to a signed value with a dead zone around 105: 0–99 shows -100 to -1, 100–110
 * shows 0, and 111–210 shows 1 to 100. On each change it moves and updates progressText and passes
 * the raw progress to progressListener. Both of these must be assigned before progress changes.
 * Releasing the thumb in the dead zone snaps it to CENTER and fades the label out.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import app.imagesize.ProgressListener

class CustomSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {

    init {
        setOnSeekBarChangeListener(this)
    }

    lateinit var progressText: TextView
    lateinit var progressListener: ProgressListener

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        when (progress) {
            in 100..110 -> {
                progressText.text = "0"
                positionProgressText(seekBar)
                // Programmatic changes into the dead zone, including the snap to CENTER, hide the
                // label at once.
                if (!fromUser) progressText.alpha = 0f
            }
            in 111 until 211 -> {
                progressText.text = (progress - 110).toString()
                positionProgressText(seekBar)
            }
            in 99 downTo 0 -> {
                progressText.text = (progress - 100).toString()
                positionProgressText(seekBar)
            }
            else -> {
            }
        }

        progressListener.progress(progress)
    }

    private fun positionProgressText(seekBar: SeekBar?) {
        seekBar?.run {
            // With a 500px bar, 20px padding on each side, progress 105 and max 210, integer math
            // gives 460 * 105 / 210 = 230, so left becomes 250.
            val availableWidth = width - paddingLeft - paddingRight
            //progress position (without padding)
            val seekPosition = availableWidth * progress / max

            val left = seekPosition + paddingLeft

            // Zero specs are UNSPECIFIED, so measuredWidth is the text's natural width and the
            // label centres on the thumb.
            progressText.measure(0, 0)
            val width = progressText.measuredWidth

            progressText.x = (left - width / 2).toFloat()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fadeProgressText(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.run {
            if (progress in 100..110) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setProgress(
                        CENTER,
                        true
                    )
                } else {
                    setProgress(CENTER)
                }
                progressText.text = "0"
                positionProgressText(seekBar)
                fadeProgressText(false)
            }
        }
    }


    private fun fadeProgressText(isFadeIn: Boolean) {
        val target = if (isFadeIn) 1f else 0f
        progressText
            .animate()
            .alpha(target)
            .start()
    }

    companion object {
        const val CENTER = 105

        /**
         * Uses the same mapping as the label, so 150 gives 40 and 30 gives -70; dead-zone values
         * and anything above 210 give 0.
         */
        fun transformToProgress(progress: Int): Int {
            return when (progress) {
                in 111 until 211 -> progress - 110
                in 99 downTo 0 -> progress - 100
                else -> 0
            }
        }
    }
}
