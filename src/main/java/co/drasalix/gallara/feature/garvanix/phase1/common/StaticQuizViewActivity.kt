/*
 * Shows one quiz read-only, with a stored or chosen answer and whether that answer was correct.
 * onCreate reads the topic, quiz id and answer from saved state or the launching intent, then sets
 * up the toolbar and the QuizView listener before observing the view model. Each quiz from
 * quizEvent resolves the answer, fills the header, explanation and answer state, then hands the
 * quiz to QuizView. When QuizView finishes loading, its options are locked and the answer is
 * marked. The three values are saved on recreation under the keys readArguments reads.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import architecture.ViewModelFactory
import app.base.BaseActivity
import co.drasalix.gallara.view.QuizView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.question.Quiz
import app.garvanix.QuizViewModel
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.fragment.FullscreenImageFragment
import app.resources.ColorRes2 as ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColorExt
import app.ui3.setLatexToImage
import app.ui3.BindingAdapters.setQuizImageUrl
import app.ui3.showRetryErrorDialog

class StaticQuizViewActivity : BaseActivity() {
  private var topicName: String? = null
  private var quizId = ""
  private var userAnswer = -1

  /**
   * The factory reads quizId only on first access, which happens in observeViewModel after
   * readArguments, so the view model is built with the loaded id.
   */
  private val viewModel: QuizViewModel by lazy {
    ViewModelProvider(this, ViewModelFactory { QuizViewModel(application, quizId) }).get(QuizViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_static_quiz_view)
    // Saved state wins over intent extras; both use the same keys.
    readArguments(savedInstanceState ?: intent.extras)

    // With no id, the activity closes before the toolbar or view model is touched.
    if (quizId.isEmpty()) {
      finish()
      return
    }

    setupToolbar()
    observeViewModel(viewModel)
  }

  private fun observeViewModel(vm: QuizViewModel) {
    vm.quizEvent.observe(this, Observer { quiz ->
      quiz ?: return@Observer
      // With no stored answer, an option other than the correct one is picked: correct 0 gives 1,
      // any other gives 0, so this default always shows as incorrect.
      if (userAnswer == -1) {
        userAnswer = if (quiz.getCorrectAnswer() == 0) 1 else 0
      }
      bindQuiz(quiz)
      // userAnswer is settled before QuizView loads, so onLoadingFinish can mark it.
      findViewById<QuizView>(ViewIds.quizView).setQuiz(quiz)
    })
    vm.errorMsgEvent.observe(this, Observer { msg ->
      msg ?: return@Observer
      showRetryErrorDialog(this, msg, null)
    })
    // This layout is only ever shown here, never hidden again.
    vm.noInternetEvent.observe(this, Observer { findViewById<FrameLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE })
    vm.isLoading.observe(this, Observer { loading ->
      findViewById<RelativeLayout>(ViewIds.loadingLayout).visibleIf(loading == true)
    })
    // Observers are registered first so no emitted value is missed.
    vm.start()
  }

  private fun setupToolbar() {
    setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    if (topicName != null) {
      supportActionBar?.title = topicName
    }
    findViewById<TextView>(ViewIds.quizNumber).text = getString(StringResourceIds.quizzes_quiz_number, "")

    findViewById<QuizView>(ViewIds.quizView).listener = (object : QuizView.QuizListener {

      override fun onOptionSelect(position: Int) {
        // noop
      }

      override fun onImageClick(url: String) {
        FullscreenImageFragment.launch(this@StaticQuizViewActivity, ViewIds.rootContainer, url)
      }

      // Options are locked so the shown answer can't be changed.
      override fun onLoadingFinish() {
        findViewById<QuizView>(ViewIds.quizView).setOptionsEnable(false)
        restoreSelectedOption()
      }
    })
  }

  private fun setupExplanation(quiz: Quiz, answered: Boolean) {
    val hasExplanation = quiz.getExplanation().isNotEmpty()
    val hasExplanationImage = quiz.getExplanationImage().isNotEmpty()

    // The LaTeX and plain-text explanations are exclusive by isLatex; the image shows
    // independently, and all three need answered to be true.
    findViewById<ImageView>(ViewIds.explanationLatex).visibleIfAndSetup(quiz.isLatex && answered && hasExplanation) {
      setLatexToImage(quiz.getExplanation(), quiz.getLatexSize(), quiz.getId())
    }
    findViewById<TextView>(ViewIds.explanationText).visibleIfAndSetup(!quiz.isLatex && answered && hasExplanation) {
      text = quiz.getExplanation()
    }
    findViewById<RatioImageView>(ViewIds.explanationImageView).visibleIfAndSetup(answered && hasExplanationImage) {
      setQuizImageUrl(this, quiz.getExplanationImage())
    }
  }

  private fun bindQuiz(quiz: Quiz) {
    findViewById<TextView>(ViewIds.quizTitle).visibleIfAndSetup(
      quiz.fromYear.isNotEmpty() ||
          quiz.fromExam.isNotEmpty() ||
          quiz.paperName.isNotEmpty()
    ) {
      // Empty parts still leave their separating spaces.
      text = "${quiz.fromYear.toString()} ${quiz.fromExam} ${quiz.paperName}"
    }

    // The explanation is only revealed when the answer is correct.
    val isAnsweredCorrectly = quiz.getCorrectAnswer() == userAnswer
    setupExplanation(quiz, isAnsweredCorrectly)
    showAnswerState(isAnsweredCorrectly)

    val percentPass = getString(StringResourceIds.app_qz_resultpage_percpass, quiz.passPercentage.toString())
    findViewById<TextView>(ViewIds.percentPass).text = percentPass
  }

  private fun showAnswerState(isCorrect: Boolean) {
    findViewById<TextView>(ViewIds.answerState).text = if (isCorrect) {
      getString(StringResourceIds.quizzes_correct_answer)
    } else {
      getString(StringResourceIds.quizzes_incorrect_answer)
    }
    findViewById<TextView>(ViewIds.answerState).setTextColor(getColorExt(if (isCorrect) ColorIds.green100 else ColorIds.red100))
  }

  private fun showSelectedAnswer(position: Int) {
    // Offset 64 maps position 0 to code 65, 'A'; position 2 gives 'C'.
    findViewById<TextView>(ViewIds.textSelectedAnswer).text = (position + 1 + 64).toChar().toString()
  }

  private fun restoreSelectedOption() {
    // Only answers of 0 and above are restored, so the -1 default leaves every option unselected.
    if (userAnswer >= 0) {
      findViewById<QuizView>(ViewIds.quizView).setOptionSelected(userAnswer)
      showSelectedAnswer(userAnswer)
    }
  }

  /**
   * A null bundle leaves quizId empty, so onCreate finishes.
   */
  private fun readArguments(savedInstanceState: Bundle?) {
    savedInstanceState?.apply {
      topicName = getString("STRING_TOPIC_NAME")
      quizId = getString("STRING_QUIZ_ID", "")
      userAnswer = getInt("INT_QUIZ_ANSWER", -1)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Back navigation runs and the event still goes on to super, whose result is returned.
      onBackPressed()
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onSaveInstanceState(savedInstanceState: Bundle) {
    // Keys must match those read in readArguments.
    savedInstanceState.putString("STRING_TOPIC_NAME", topicName)
    savedInstanceState.putString("STRING_QUIZ_ID", quizId)
    savedInstanceState.putInt("INT_QUIZ_ANSWER", userAnswer)
    super.onSaveInstanceState(savedInstanceState)
  }
}
