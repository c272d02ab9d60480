/*
 * Hosts a swipeable card stack of LannoZa items for the quiz whose id arrives in the
 * STRING_QUIZ_ID extra. QuizLannoZaViewModel holds the list and the current index; it is bound
 * into the layout and loads data on every onStart. Discarding a card moves selectedLannoZaIndex to
 * the reported index, and tapping the top card opens the content screen for currentLannoZa. The
 * back key, the close button and discarding past the end all finish the screen with a fade-out.
 */
package co.drasalix.gallara.feature.garvanix.phase1.lannoza

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.adapter.BaseCardStackAdapter
import co.drasalix.gallara.databinding.ActivityQuizLannoZaBinding
import co.drasalix.gallara.feature.garvanix.phase1.common.startLannoZaContentActivity
import com.wenchao.cardstack.DefaultStackEventListener

class QuizLannoZaActivity : BaseActivity() {
    private lateinit var binding: ActivityQuizLannoZaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityQuizLannoZaBinding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_study_guide)
        val viewModel = ViewModelProviders.of(this).get(QuizLannoZaViewModel::class.java)
        // Without this extra quizId stays null, and start then loads nothing.
        viewModel.quizId = intent.extras?.getString("STRING_QUIZ_ID")
        binding.viewModel = viewModel
        binding.cardStack.setAdapter(BaseCardStackAdapter().apply {
            setShowCardPage(true)
        })
        binding.cardStack.setListener(object : DefaultStackEventListener(300) {
            override fun topCardTapped() {
                // Only a tap on the top card opens content; nothing opens when the index is out of
                // range and currentLannoZa is null.
                this@QuizLannoZaActivity.binding.viewModel?.currentLannoZa?.let {
                    this@QuizLannoZaActivity.startLannoZaContentActivity(it)
                }
            }

            override fun discarded(index: Int, direction: Int) {
                // Discarding the last card closes the screen
                binding.viewModel?.let { viewModel ->
                    if (index == viewModel.studyGuides.size) {
                        onBackPressed()
                        return
                    }
                }
                // Otherwise the discarded index becomes the selection. With 3 guides, index 1
                // makes the second guide the one a top-card tap opens, while index 3 equals the
                // size and closes the screen instead.
                binding.viewModel?.selectedLannoZaIndex = index
            }
        })

        binding.close.setOnClickListener { onBackPressed() }

        // Stored last, after the listeners are set up; topCardTapped reads this field rather than
        // the local one.
        this.binding = binding
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads the list and sets the index
        // back to 0.
        binding.viewModel?.start()
    }

    override fun onBackPressed() {
        finish()
        // Applied right after finish so that closing uses the fade-out.
        overridePendingTransition(R.anim.null_animation, R.anim.fast_fade_out)
    }


}
