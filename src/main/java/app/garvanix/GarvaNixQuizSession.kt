/*
 * Tracks one run through a list of quizzes. It keeps the quiz details and a matching list of
 * per-quiz answer records side by side, along with the position being shown and a seconds counter.
 * The loading methods fill both lists, then apply any answers or position saved earlier.
 * Navigation and answering methods change the record at the current position and push the new
 * state out through single-shot events. Summary getters (answers, highlights, correct rate,
 * completion) read the same two lists, and the timer thread touches only the seconds counter,
 * which is guarded by the session's monitor.
 */
package app.garvanix

import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import java.util.Timer
import java.util.TimerTask

class GarvaNixQuizSession {
    /**
     * Created by startTiming and replaced on each start, so only one timer ticks at a time.
     */
    private var timer: Timer? = null
    /**
     * Written by the timer thread and read by answer, so every access holds the session lock.
     */
    private var totalTimeSec = 0

    /**
     * Holds one record per quiz, in the same order as quizzes, so one index addresses both lists.
     */
    private var quizRecords = mutableListOf<QuizRecord>()
    private val quizRecordsEvent = SingleLiveEvent<List<QuizRecord>>()

    private var currentQuizIndex = 0
    private val currentQuizIndexEvent = SingleLiveEvent<Int>()

    /**
     * Entries stay null after setQuizRecordsData until setQuizAtCurrentIndex fills that slot.
     */
    private var quizzes = mutableListOf<GarvaNixQuiz?>() // use to keep details of the quizzes
    private val quizEvent = SingleLiveEvent<GarvaNixQuiz>()

    /**
     * Starts at 0, so the first data load moves to the first quiz and fires the record and quiz
     * events. It is set to null once applied.
     */
    private var restoredQuizIndex: Int? = 0

    private val quizRecordEvent = SingleLiveEvent<QuizRecord>()
    private val quizzesSetCompletedEvent = SingleLiveEvent<Boolean>()
    private val firstUnansweredPosEvent = SingleLiveEvent<Int>()

    fun setCurrentQuizIndex(i: Int) {
        this.currentQuizIndex = i
        currentQuizIndexEvent.value = i
    }

    /**
     * Stores the answer and the elapsed seconds on the current record. If the index is out of
     * range, no record changes, but all three events still fire.
     */
    fun answer(answer: Int) {
        quizRecords.getOrNull(currentQuizIndex)?.apply {
            userAnswer = answer
            timeSpent = getTotalTimeSec()
        }

        quizRecordEvent.value = getQuizRecord()
        quizzesSetCompletedEvent.value = isQuizzesSetCompleted()
        firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()
    }

    /**
     * Scans only from the current index forward, so an untaken quiz earlier in the list is not
     * found. Example: records 0 and 1 taken, 2 not taken, current index 1 gives 2. If every later
     * record is taken, it returns -1.
     */
    fun getFirstUnansweredQuizPosition(): Int {
        if (currentQuizIndex < quizzes.size) {
            quizRecords.forEachIndexed { idx, quiz ->
                if (idx >= currentQuizIndex && quiz.isQuizNotTaken) {
                    return idx
                }
            }
        }
        return -1
    }

    /**
     * Quizzes are deduplicated by id: a known id returns its existing position and adds nothing.
     * Otherwise a record and the quiz are appended together, and the new last index is returned.
     */
    fun appendNewQuiz(quiz: GarvaNixQuiz): Int {
        quizzes.forEachIndexed { index, garvaNixQuiz ->
            if (garvaNixQuiz != null && garvaNixQuiz.id == quiz.id) {
                return index
            }
        }

        quizRecords.add(QuizRecord(quiz))
        quizRecordsEvent.value = quizRecords
        quizzes.add(quiz)
        firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()
        return quizRecords.size - 1
    }

    fun clearAnswerState() {
        quizRecords.getOrNull(currentQuizIndex)?.setUnanswered()
        quizRecordEvent.value = getQuizRecord()
        quizEvent.value = getQuiz()
        quizzesSetCompletedEvent.value = isQuizzesSetCompleted()
        firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()
    }

    fun getFirstUnAnsweredQuizPosChanged(): SingleLiveEvent<Int> {
        return firstUnansweredPosEvent
    }

    /**
     * Returns a fresh ArrayList, so callers can change it without touching the records.
     */
    fun getAnswerList(): ArrayList<Int> {
        return quizRecords.map { it.userAnswer }.copyToList()
    }

    /**
     * Counts only records marked as pass or fail.
     */
    fun getAnsweredCount() = quizRecords.count { it.isPass || it.isFail }

    fun getCurrentQuizIndex(): Int {
        return currentQuizIndex
    }

    fun getCurrentQuizIndexUpdateEvent(): SingleLiveEvent<Int> {
        return currentQuizIndexEvent
    }

    /**
     * Gives the percentage of attempted quizzes answered correctly, truncated by integer division:
     * 2 passes out of 3 attempted gives 200 / 3 = 66. Untaken records are left out of the divisor,
     * and zero attempts gives 0 instead of dividing by zero.
     */
    fun getCorrectRate(): Int {
        var correct = 0
        var attempted = 0
        quizRecords.forEach {
            if (it.isPass) correct++
            if (!it.isQuizNotTaken) attempted++
        }

        return if (attempted == 0) 0 else correct * 100 / attempted
    }

    /**
     * Gives one flag per record, in quiz order: 1 if highlighted, 0 if not.
     */
    fun getHighlightList(): ArrayList<Int> {
        return quizRecords.map { if (it.isHighlight) 1 else 0 }.copyToList()
    }

    fun getQuiz(): GarvaNixQuiz? {
        return quizzes.getOrNull(currentQuizIndex)
    }

    fun getQuizChangeEvent(): SingleLiveEvent<GarvaNixQuiz> {
        return quizEvent
    }

    fun getQuizCount(): Int {
        return quizRecords.size
    }

    fun getQuizRecord(): QuizRecord? {
        return quizRecords.getOrNull(currentQuizIndex)
    }

    fun getQuizRecordChangeEvent(): SingleLiveEvent<QuizRecord> {
        return quizRecordEvent
    }

    fun getQuizRecordsChangeEvent(): SingleLiveEvent<List<QuizRecord>> {
        return quizRecordsEvent
    }

    fun getQuizzesSetCompletedEvent(): SingleLiveEvent<Boolean> {
        return quizzesSetCompletedEvent
    }

    @Synchronized
    fun getTotalTimeSec(): Int {
        return totalTimeSec
    }

    /**
     * Copies into a new ArrayList because the public getters return ArrayList rather than the
     * read-only list that map produces.
     */
    private fun <T> List<T>.copyToList(): ArrayList<T> {
        return ArrayList<T>().apply { addAll(this@copyToList) }
    }

    fun isEmpty(): Boolean {
        return quizzes.isEmpty()
    }

    /**
     * An empty set never counts as completed; otherwise every record must have been taken.
     */
    fun isQuizzesSetCompleted(): Boolean {
        return quizRecords.isNotEmpty() && quizRecords.all { !it.isQuizNotTaken }
    }

    /**
     * Restored answers are matched to records by position. Extra answers beyond the record count
     * are ignored, and records without one keep their answer. The pending list is cleared only
     * when both lists are non-empty, so answers set before the data loads wait for it.
     */
    private fun applyRestoredAnswers() {
        if (quizRecords.isNotEmpty() && restoredAnswers.isNotEmpty()) {
            quizRecords.forEachIndexed { index, quizRecord ->
                quizRecord.apply {
                    restoredAnswers.getOrNull(index)?.let {
                        userAnswer = it
                    }
                }
            }
            restoredAnswers.clear()
        }
    }

    /**
     * Waits until the list is at least as long as the saved index before moving, then clears the
     * index so it is applied once.
     */
    private fun applyRestoredQuizIndex() {
        restoredQuizIndex?.let {
            if (it <= quizzes.size) {
                moveTo(it)
                restoredQuizIndex = null
            }
        }
    }

    /**
     * Fires the index, record and quiz events in that order. The index is not range-checked, so
     * the getters return null beyond the lists.
     */
    fun moveTo(quizIndex: Int) {
        setCurrentQuizIndex(quizIndex)

        quizRecordEvent.value = getQuizRecord()
        quizEvent.value = getQuiz()
    }

    /**
     * Fills the slot left null by setQuizRecordsData and copies its correct answer onto the
     * record. The current index must already lie within both lists, or the list access throws.
     */
    fun setQuizAtCurrentIndex(quiz: GarvaNixQuiz) {
        quizzes[currentQuizIndex] = quiz
        quizRecords[currentQuizIndex].setCorrectAnswer(
            quiz.correctAnswer)
        quizEvent.value = quiz
    }

    /**
     * Loads records without quiz details, adding one null placeholder per record to keep the two
     * lists the same length. A null list leaves both empty and fires no events.
     */
    fun setQuizRecordsData(quizRecordList: List<QuizRecord>?) {
        quizzes.clear()
        quizRecords.clear()

        quizRecordList?.let {
            quizRecords.addAll(it)
            quizRecordsEvent.value = quizRecords
            repeat(it.size) {
                quizzes.add(null)
            }
            firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()

            // Saved answers and position are applied last, once the records exist.
            applyRestoredAnswers()
            applyRestoredQuizIndex()
        }
    }

    /**
     * Builds a fresh record for each quiz, discarding any earlier records and their answers.
     */
    fun setQuizzesData(quizList: List<GarvaNixQuiz>?) {
        quizzes.clear()
        quizRecords.clear()

        quizList?.let {
            quizzes.addAll(it)
            it.forEach {
                quizRecords.add(QuizRecord(it))
            }
            quizRecordsEvent.value = quizRecords
            firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()

            applyRestoredAnswers()
            applyRestoredQuizIndex()
        }
    }

    private var restoredAnswers = mutableListOf<Int>()

    /**
     * Replaces any pending answers. If records are already loaded, the answers apply at once;
     * otherwise they wait for the next data load.
     */
    fun setRestoredAnswerList(answerList: List<Int>) {
        restoredAnswers.clear()
        restoredAnswers.addAll(answerList)
        applyRestoredAnswers()
    }

    /**
     * If the quiz list is already long enough, the session moves there now; otherwise the move
     * waits for the next data load.
     */
    fun setRestoredQuizIndex(index: Int) {
        restoredQuizIndex = index
        applyRestoredQuizIndex()
    }

    @Synchronized
    fun setTimeSpent(timeSpent: Int) {
        totalTimeSec = timeSpent
    }

    @Synchronized
    fun setTotalTimeSec(sec: Int) {
        totalTimeSec = sec
    }

    /**
     * Marks the current record as skipped and fires the same record, completion and
     * next-unanswered events as answer.
     */
    fun skip() {
        quizRecords.getOrNull(currentQuizIndex)?.setUserSkip()
        quizRecordEvent.value = getQuizRecord()
        quizzesSetCompletedEvent.value = isQuizzesSetCompleted()
        firstUnansweredPosEvent.value = getFirstUnansweredQuizPosition()
    }

    /**
     * Counts whole seconds on a separate thread: the first tick comes after delay milliseconds,
     * then one every 1000 ms. Any earlier timer is cancelled first, so two never add to the same
     * counter.
     */
    fun startTiming(delay: Int) {
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Locks on the session rather than the task, matching the synchronized getters
                    // and setters.
                    synchronized(this@GarvaNixQuizSession) {
                        totalTimeSec++
                    }
                }
            }, delay.toLong(), 1000L)
        }
    }

    /**
     * Resets the counter only if a timer was ever started; the timer field stays set after cancel.
     */
    fun stopTiming(reset: Boolean) {
        timer?.apply {
            cancel()
            if (reset) {
                setTotalTimeSec(0)
            }
        }
    }

    /**
     * Flips the bookmark on the current record. If the index is out of range, nothing changes, but
     * the record event still fires with null.
     */
    fun toggleBookmark() {
        quizRecords.getOrNull(currentQuizIndex)?.apply {
            isBookmark = !isBookmark
        }
        quizRecordEvent.value = getQuizRecord()
    }
}
