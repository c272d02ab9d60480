/*
 * Reads a MonthlyFinished list type from the intent extras, titles the toolbar by its question
 * state, and shows one list fragment built from that same list type. If the extras are missing or
 * decode to another list type, the screen closes before the toolbar or any fragment is set up.
 */
package co.drasalix.gallara.feature.tutor.earningsreport

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.fennelix.QuestionListType
import app.ui.finishedquestions.FinishedQuestionsFragment
import classes.ClassesFragment
import co.drasalix.gallara.R
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType

/**
 * The questions of one earnings month, opened from the earnings page with the extras of
 * QuestionListType.MonthlyFinished.toBundle(): sessions in the finished-question list, timed
 * classes in the classes list.
 */
class MonthlyQuestionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monthly_questions)

        // The safe cast gives null both when there are no extras and when they decode to a
        // different QuestionListType.
        val listType = intent.extras?.let { QuestionListType.fromBundle(it) } as? QuestionListType.MonthlyFinished
        if (listType == null) {
            finish()
            return
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = getString(getTitleRes(listType))
        }

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            // For example, a TIME_BASED month lists its classes, and any other question type lists
            // finished questions.
            val fragment = if (listType.questionType == QuestionType.TIME_BASED) {
                ClassesFragment.newInstance(listType)
            } else {
                FinishedQuestionsFragment.newInstance(listType)
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    /**
     * Any state other than VALID or INVALID titles the screen as the month's total.
     */
    private fun getTitleRes(listType: QuestionListType.MonthlyFinished): Int = when (listType.questionState) {
        QuestionState.VALID -> R.string.tutor_monthly_questions_valid
        QuestionState.INVALID -> R.string.tutor_monthly_questions_invalid
        else -> R.string.tutor_monthly_questions_total
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
