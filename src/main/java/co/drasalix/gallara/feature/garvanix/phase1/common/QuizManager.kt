package co.drasalix.gallara.feature.garvanix.phase1.common

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import co.drasalix.gallara.architecture.ObservableBooleanEx
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.ObservableIntEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.question.Quiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import java.util.Timer
import java.util.TimerTask

/**
 * Quiz Manager for GarvaNix.
 *
 * ## Initialization
 * Use any of [setQuizzesData], [setQuizRecordsData], or [setQuizzesAndRecords] to set the quizzes.
 *
 * ## Set user data
 * - [setRestoredQuizIndex]
 * - [setRestoredAnswerList]
 * - [setTimeSpent]
 *
 * Use [getAnswerList] or [getHighlightList] to get the user data of [quizRecords].
 *
 * [quizChangeEvent] only emits non-null quiz objects.
 *
 * @see GarvaNixQuiz
 * @see QuizRecord
 */
class QuizManager {
    /** Quiz total time in sec */
    val totalTimeSec = ObservableInt()

    /** Quiz records */
    val quizRecords = ObservableArrayList<QuizRecord>()

    /**
     * Kept index-aligned with quizRecords so one currentQuizIndex addresses both. Entries are null
     * when only records were set.
     */
    private val mQuizzes = arrayListOf<GarvaNixQuiz?>()

    /** Current quiz pointer */
    var currentQuizIndex = ObservableInt(0)

    /** Set by restored process */
    private val mRestoredAnswerList = arrayListOf<Int>()

    /**
     * Set by restored process.
     * This variable is cleared once the index has been restored.
     */
    private var mRestoredQuizIndex: Int? = 0

    /** Current quiz record */
    val quizRecord = ObservableFieldEx {
        quizRecords.getOrNull(currentQuizIndex.get())
    }

    /**
     * Evaluating this also emits quizChangeEvent for a non-null quiz, so every update() re-sends
     * the current quiz.
     */
    val quiz = ObservableFieldEx {
        val q = mQuizzes.getOrNull(currentQuizIndex.get())
        if (q != null) {
            quizChangeEvent.value = q
        }
        q
    }

    /** Emits the current quiz whenever a non-null [quiz] is evaluated. */
    val quizChangeEvent = SingleLiveEvent<GarvaNixQuiz>()

    /** Get quiz record count */
    fun getQuizCount() = quizRecords.size

    fun isEmpty() = mQuizzes.isEmpty()

    /** Get user answers as a list. */
    fun getAnswerList(): ArrayList<Int> = quizRecords.map { it.userAnswer }.arrayList()

    /** Get highlight records as a list, 1 for highlighted and 0 otherwise. */
    fun getHighlightList(): ArrayList<Int> = quizRecords.map { if (it.isHighlight) 1 else 0 }.arrayList()

    private fun <T> List<T>.arrayList(): ArrayList<T> {
        val list = arrayListOf<T>()
        list.addAll(this)
        return list
    }

    /** Get already answered question count */
    fun getAnsweredCount() = quizRecords.count { it.isPass || it.isFail }

    /** Get correct rate */
    fun getCorrectRate() = with(quizRecords.count { !it.isQuizNotTaken }) {
        // Integer percentage of taken quizzes that passed. For example, 3 passed of 4 taken gives
        // 300 / 4 = 75, and 2 of 3 gives 66. With none taken it returns 0 instead of dividing by
        // zero.
        if (this != 0) quizRecords.count { it.isPass } * 100 / this
        else 0
    }

    /**
     * Set user answer list to restore.
     * It is applied to [quizRecords] now, or once they have been set.
     */
    fun setRestoredAnswerList(answerList: List<Int>) {
        mRestoredAnswerList.clear()
        mRestoredAnswerList.addAll(answerList)
        restoreAnswerIfNeeded()
    }

    /** Set which quiz index should be focused on */
    fun setRestoredQuizIndex(index: Int) {
        mRestoredQuizIndex = index
        restoreQuizIndexIfNeeded()
    }

    private fun restoreAnswerIfNeeded() {
        // With no records yet, the pending answers are kept and applied when quiz data is set.
        if (quizRecords.isEmpty() || mRestoredAnswerList.isEmpty()) return
        // Answers match records by position. Extra answers are ignored, and records past a shorter
        // list keep their answer.
        quizRecords.forEachIndexed { index, questionRecord ->
            mRestoredAnswerList.getOrNull(index)?.let { questionRecord.userAnswer = it }
        }
        // Cleared so the restored answers are applied only once.
        mRestoredAnswerList.clear()
    }

    private fun restoreQuizIndexIfNeeded() {
        mRestoredQuizIndex?.also {
            // An index at or above the quiz count is not applied. It stays pending and is retried
            // when data is set.
            val index = if (it >= mQuizzes.size) null else it
            index?.run {
                moveTo(this)
                mRestoredQuizIndex = null
            }
        }
    }

    /**
     * Call this method to set user total time in second.
     *
     * @param sec User total time
     */
    fun setTimeSpent(sec: Int) {
        totalTimeSec.set(sec)
    }

    /**
     * Set quizzes and create a [QuizRecord] for each of them.
     *
     * @param quizzes Quizzes; null only clears the current data.
     */
    fun setQuizzesData(quizzes: List<GarvaNixQuiz>?) {
        // Both lists are cleared together so they stay the same size. A null argument leaves them
        // empty.
        mQuizzes.clear()
        quizRecords.clear()
        quizzes?.also {
            mQuizzes.addAll(it)
            quizRecords.addAll(it.map { QuizRecord(it) })
            firstUnansweredQuizPosition.update()
            restoreAnswerIfNeeded()
            restoreQuizIndexIfNeeded()
        }
    }

    /**
     * Set [QuizRecord]s without quizzes.
     * [mQuizzes] is filled with nulls of the same size.
     */
    fun setQuizRecordsData(records: List<QuizRecord>?) {
        mQuizzes.clear()
        quizRecords.clear()
        records?.also {
            quizRecords.addAll(it)
            // Nulls keep mQuizzes the same size as quizRecords. Each quiz stays null until
            // setQuizAtCurrentIndex fills it.
            val data = arrayListOf<GarvaNixQuiz?>()
            for (i in it.indices) {
                data.add(null)
            }
            mQuizzes.addAll(data)
            firstUnansweredQuizPosition.update()
            restoreAnswerIfNeeded()
            restoreQuizIndexIfNeeded()
        }
    }

    /**
     * When getting quizzes and user records, call this method
     * to store correct answers into [QuizRecord.correctAnswer].
     * Quizzes without a record get a new one.
     */
    fun setQuizzesAndRecords(quizzes: List<GarvaNixQuiz>, records: List<QuizRecord>) {
        // Records follow the order of quizzes, matched by quizId with the first match used.
        // Records without a matching quiz are dropped. Pending restored answers and index are not
        // applied here.
        quizRecords.clear()
        mQuizzes.clear()
        mQuizzes.addAll(quizzes)
        mQuizzes.forEach {
            it?.also { quiz ->
                records.firstOrNull { it.quizId == quiz.id }
                    ?.apply { setCorrectAnswer(quiz.correctAnswer) }
                    ?.also { quizRecords.add(it) }
                    ?: quizRecords.add(QuizRecord(quiz))
            }
        }
        firstUnansweredQuizPosition.update()
    }

    /**
     * When the quiz does not exist in [mQuizzes]/[quizRecords], we need to append the quiz dynamically.
     *
     * @param quiz The quiz needed to be appended.
     *
     * @return The index of the existing quiz, or of the appended one.
     */
    fun appendNewQuiz(quiz: GarvaNixQuiz): Int {
        if (!mQuizzes.isEmpty()) {
            // An existing quiz is not added twice; its current index is returned.
            return mQuizzes.firstOrNull { it?.id == quiz.id }?.let { mQuizzes.indexOf(it) }
                ?: run {
                    quizRecords.add(QuizRecord(quiz))
                    mQuizzes.add(quiz)
                    firstUnansweredQuizPosition.update()
                    quizRecords.size - 1
                }
        } else {
            quizRecords.add(QuizRecord(quiz))
            mQuizzes.add(quiz)
            firstUnansweredQuizPosition.update()
            return quizRecords.size - 1
        }
    }

    /**
     * When the quiz of current index has been appended,
     * replace the quiz with the appended quiz.
     */
    fun setQuizAtCurrentIndex(quiz: GarvaNixQuiz) {
        // Precondition: currentQuizIndex must be inside both lists, or this throws.
        mQuizzes[currentQuizIndex.get()] = quiz
        quizRecords[currentQuizIndex.get()].setCorrectAnswer(quiz.correctAnswer)
        // Qualified because the parameter named quiz shadows the property.
        this@QuizManager.quiz.update()
    }

    private var mTimer: Timer? = null

    /**
     * Start counting seconds.
     *
     * @param delay Delay in milliseconds before the first count.
     */
    fun startTiming(delay: Int) {
        // Cancelling first keeps a single timer ticking.
        mTimer?.cancel()
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread every 1000 ms, not on the main thread.
                totalTimeSec.set(totalTimeSec.get() + 1)
            }
        }, delay.toLong(), 1000)
    }

    fun stopTiming(shouldReset: Boolean) {
        // The reset only happens if a timer was ever started. A cancelled Timer cannot be
        // rescheduled; startTiming creates a new one.
        mTimer?.run {
            cancel()
            if (shouldReset) {
                totalTimeSec.set(0)
            }
        }
    }

    /** Whether the quiz records are not empty and every quiz has been taken. */
    val isQuizzesSetCompleted = ObservableBooleanEx {
        quizRecords.isNotEmpty() && quizRecords.all { !it.isQuizNotTaken }
    }

    /** Get first unanswered question position from the current index on */
    val firstUnansweredQuizPosition = ObservableIntEx {
        val currentIndex = currentQuizIndex.get()
        // Returns -1 when the current index is past the quizzes or nothing from it on is untaken.
        // For example, with records untaken at 1 and 3 and current index 2, the result is 3.
        if (currentIndex >= mQuizzes.size) return@ObservableIntEx -1
        var index: Int? = null
        for ((i, record) in quizRecords.withIndex()) {
            if (i < currentIndex) continue
            if (record.isQuizNotTaken) {
                index = i
                break
            }
        }
        index ?: -1
    }

    /** Move to newIndex-th question */
    fun moveTo(newIndex: Int) {
        // No bounds check. Out of range, quizRecord and quiz evaluate to null.
        currentQuizIndex.set(newIndex)
        // Always notify the newest [quizRecord] and [quizChangeEvent]
        quizRecord.update()
        quiz.update()
        firstUnansweredQuizPosition.update()
    }

    fun answer(answer: Int) {
        val record = quizRecords[currentQuizIndex.get()]
        record.userAnswer = answer
        // Stores the running total seconds, not the time for this quiz alone.
        record.timeSpent = totalTimeSec.get()
        // The index value is unchanged; notifying refreshes bindings that depend on it.
        currentQuizIndex.notifyChange()
        quizRecord.update()
        isQuizzesSetCompleted.update()
        firstUnansweredQuizPosition.update()
    }

    fun skip() {
        quizRecords[currentQuizIndex.get()].setUserSkip()
        quizRecord.update()
        isQuizzesSetCompleted.update()
        firstUnansweredQuizPosition.update()
    }

    fun clearAnswerState() {
        quizRecords[currentQuizIndex.get()].setUnanswered()
        quizRecord.update()
        // Re-emits quizChangeEvent so observers redraw the question after clearing.
        quiz.update()
        isQuizzesSetCompleted.update()
        firstUnansweredQuizPosition.update()
    }

    /**
     * Highlight does not change taken state, so completion and position are not updated.
     */
    fun toggleHighlight() {
        val record = quizRecords[currentQuizIndex.get()]
        record.isHighlight = !record.isHighlight
        quizRecord.update()
        currentQuizIndex.notifyChange()
    }

    fun toggleBookmark() {
        val record = quizRecords[currentQuizIndex.get()]
        record.isBookmark = !record.isBookmark
        quizRecord.update()
        currentQuizIndex.notifyChange()
    }
}
