/*
 * A vertical layout that shows one Quiz: an image grid, a RecyclerView of answer options, an
 * exam/year line and a description shown either as a LaTeX image or as plain text. setQuiz binds
 * all of these and creates a new QuizOptionAdapter each time. Option selections, image clicks and
 * the end of binding are reported through QuizListener. The public flags and quizRecord set how
 * the adapter behaves. Whether options stay enabled depends on quizRecord matching the current
 * quiz and already holding an answer.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.gallara.datamodel.model.question.Quiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import app.garvanix.QuizOptionAdapter
import app.garvanix.SquareImageAdapter
import app.ui2.dp
import app.ui2.visibleIfAndSetup
import app.ui3.BindingAdapters
import app.ui3.getColorExt
import kotlin.math.roundToInt

class QuizView : LinearLayout {
    private var quiz: Quiz? = null
    /**
     * Setting this does not refresh the options; call notifyUserAnswerUpdated afterwards.
     */
    var quizRecord: QuizRecord? = null

    var listener: QuizListener? = null

    /**
     * This flag and isAllowSelectMultiple are copied into the adapter only during bindQuiz, so set
     * them before setQuiz. Changing them later has no effect until the next bind.
     */
    var shouldShowResultAfterSelect = false

    var isAllowSelectMultiple: Boolean = false

    var shouldShowCorrectAnswer: Boolean = false
        set(value) {
            field = value
            optionsAdapter?.shouldShowCorrectAnswer = value
            // Because of the safe call, quiz!! is only evaluated once an adapter exists, and an
            // adapter only exists after bindQuiz has stored a quiz.
            if (value) optionsAdapter?.setOptionSelected(quiz!!.correctAnswer)
        }
    private var optionsAdapter: QuizOptionAdapter? = null
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateLayout(context)
    }

    fun getQuiz(): Quiz? = quiz

    fun setQuiz(quiz: Quiz?) {
        // A null quiz is ignored, so the view keeps showing whatever was bound before.
        if (quiz == null) {
            return
        }
        this.quiz = quiz

        bindQuiz(quiz)
    }

    private fun bindQuiz(quiz: Quiz) {
        val hasImages = !(quiz.images == null || quiz.images!!.isEmpty())
        visibleIfAndSetup(findViewById<RecyclerView>(ViewIds.quizImageRecyclerView), hasImages) {
            it.setNestedScrollingEnabled(false)
            val imageListSize = quiz.images!!.size
            // A single image gets one column; two or more images get a two-column grid.
            it.setLayoutManager(GridLayoutManager(it.getContext(), if (imageListSize < 2) 1 else 2))

            val imageAdapter = SquareImageAdapter(quiz.images!!)
            imageAdapter.setOnPhotoClickListener(object : SquareImageAdapter.OnPhotoClickListener {
                override fun onPhotoClick(url: String) {
                    listener?.onImageClick(url)
                }
            })
            it.setAdapter(imageAdapter)
        }
        // Replacing the adapter discards any selection made on the previous quiz.
        optionsAdapter = QuizOptionAdapter(quiz).also {
            it.shouldShowCorrectAnswer = shouldShowCorrectAnswer
            it.shouldShowResultAfterSelect = shouldShowResultAfterSelect
            it.isAllowSelectMultiple = isAllowSelectMultiple
            it.onOptionSelectedListener = (object : QuizOptionAdapter.OnOptionSelectedListener {
                override fun onZoomPhotoClick(url: String) {
                    listener?.onImageClick(url)
                }

                override fun onSelected(index: Int) {
                    listener?.onOptionSelect(index)
                }
            })
        }
        findViewById<RecyclerView>(ViewIds.optionsRecyclerView).setAdapter(optionsAdapter)

        val hasYear = quiz.fromYear.isNotEmpty() || quiz.fromExam.isNotEmpty() || quiz.paperName.isNotEmpty()
        // The three parts are joined with single spaces, so an empty part still leaves its
        // separator in the text.
        visibleIfAndSetup(findViewById<TextView>(ViewIds.examYear), hasYear) { it.text = "${quiz.fromYear} ${quiz.fromExam} ${quiz.paperName}" }

        val hasDescription = quiz.description.isNotEmpty()
        visibleIfAndSetup(findViewById<ImageView>(ViewIds.latexDescription), hasDescription && quiz.isLatex) {
            BindingAdapters.setLatexToImage(it, quiz.description, quiz.latexSize, quiz.id)
        }
        visibleIfAndSetup(findViewById<TextView>(ViewIds.textDescription), hasDescription && !quiz.isLatex) { it.text = quiz.description }

        // Refreshes the enabled state for the new quiz before listeners are told that loading is
        // done.
        notifyUserAnswerUpdated()

        listener?.onLoadingFinish()
    }

    private fun inflateLayout(context: Context) {
        inflate(context, LayoutIds.layout_quiz_view, this)
        // The options list gets its layout manager and divider once per view; only the adapter
        // changes with each quiz.
        setupOptionsRecycler()
    }

    private fun setupOptionsRecycler() {
        findViewById<RecyclerView>(ViewIds.optionsRecyclerView).also {
            it.setNestedScrollingEnabled(false)
            it.setLayoutManager(LinearLayoutManagerWrapper(it.getContext(), RecyclerView.VERTICAL, false))
            it.addItemDecoration(SeparatorDecoration())
        }
    }

    fun clearOptionsSelection() {
        optionsAdapter?.clearSelection()
    }

    fun setOptionSelected(index: Int) {
        optionsAdapter?.setOptionSelected(index)
    }

    fun setOptionsEnable(enable: Boolean) {
        optionsAdapter?.isOptionsEnabled = enable
    }

    /**
     * Example: with a record for the same quiz id, a userAnswer of 2 and result-after-select on,
     * the options are disabled. With no answer (-1) or another quiz's record, they are enabled.
     * With no adapter yet, nothing happens.
     */
    fun notifyUserAnswerUpdated() {
        if (optionsAdapter != null) {
            var isSameQuiz = false
            if (quizRecord != null) {
                isSameQuiz = quizRecord?.quizId == quiz?.id
            }
            // A missing record or a missing answer both become -1, meaning unanswered.
            val userAnswer = quizRecord?.userAnswer ?: -1
            optionsAdapter!!.userAnswer = userAnswer
            if (optionsAdapter!!.shouldShowResultAfterSelect && isSameQuiz && userAnswer > -1) {
                setOptionsEnable(false)
            } else {
                setOptionsEnable(true)
            }
        }
    }

    /**
     * Draws a 1dp divider under each option, indented 72dp from the left padding and running to
     * the right padding.
     */
    private inner class SeparatorDecoration : RecyclerView.ItemDecoration() {

        private val dividerPaint: Paint

        init {
            dividerPaint = Paint().also {
                it.color = getColorExt(ColorRes2.text40)
                it.strokeWidth = dp(1).toFloat()
                it.isAntiAlias = true
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.getAdapter() ?: return
            // Space is reserved under every item except the last adapter item, so no divider space
            // follows the final option.
            if (childAdapterPosition < adapter.getItemCount() - 1) outRect.set(0, 0, 0, dp(1))
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            val start = parent.paddingLeft + dp(72)
            val end = parent.width - parent.paddingRight
            // The last attached child is skipped. lineY includes the child's translation, so
            // dividers follow items while they animate.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val lineY = (child.bottom + params.bottomMargin + child.translationY.roundToInt() + dp(1)).toFloat()
                canvas.drawLine(start.toFloat(), lineY, end.toFloat(), lineY, dividerPaint)
            }
        }
    }

    interface QuizListener {
        fun onOptionSelect(index: Int)
        fun onImageClick(url: String)
        fun onLoadingFinish()
    }
}
