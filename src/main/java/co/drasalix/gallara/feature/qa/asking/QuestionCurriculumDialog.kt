/*
 * Bottom sheet that lists curricula, stores the one the user taps through the view model and then
 * closes. onViewCreated builds the adapter with the current curriculum id, registers the
 * load-success observer and only then asks for the curricula, so the result cannot arrive before
 * anything is listening. When data arrives, the adapter is filled and onSuccess reveals the top
 * bar and fades the list in. The view model is obtained with the hosting activity rather than the
 * dialog.
 */
package co.drasalix.gallara.feature.qa.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentCurriculumDialogBinding
import co.drasalix.gallara.feature.garvanix.phase1.view.VerticalDividerDecorator
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.question.Curriculum

class QuestionCurriculumDialog : BaseLoadingBottomSheetDialog() {

    private lateinit var binding: FragmentCurriculumDialogBinding
    private lateinit var adapter: QuestionCurriculumAdapter

    /**
     * Lazy because the activity is only reachable after attachment; the cast throws if the host is
     * absent or is not an AppCompatActivity.
     */
    override val viewModel: AskingViewModel by lazy {
        obtainViewModel(activity as AppCompatActivity, AskingViewModel::class.java)
    }

    override val rootView: ViewGroup
        get() = binding.rootView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Gives the layout's binding expressions the same view model the code uses.
        binding = FragmentCurriculumDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@QuestionCurriculumDialog.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            // The selected id is read once, when the adapter is built; this does not matter much
            // because a tap closes the dialog.
            adapter = QuestionCurriculumAdapter(viewModel.currentCurriculumId).apply {
                setClickEvent { curriculum ->
                    viewModel.setCurriculum(curriculum)
                    viewModel.saveCurriculum(curriculum)
                    dismiss()
                }
            }.also { this@QuestionCurriculumDialog.adapter = it }

            // The divider is added only if the drawable resolves, and it is passed 16 dp twice.
            ContextCompat.getDrawable(context, R.drawable.setting_divider)?.let {
                addItemDecoration(VerticalDividerDecorator(App.dp(16), App.dp(16), it))
            }
        }

        viewModel.getCurriculaSuccessEvent.observe(this, Observer { data ->
            data?.let {
                adapter.setData(it)
                onSuccess()
            }
        })

        viewModel.getCurricula()
    }

    override fun onSuccess() {
        // The list starts 20 px lower and fully transparent, then after 80 ms slides to its
        // resting place while fading to full opacity.
        binding.topBar.visibility = View.VISIBLE
        binding.recyclerView.translationY = 20f
        binding.recyclerView.alpha = 0f
        binding.recyclerView.animate().setStartDelay(80).translationY(0f).alpha(1f).start()
    }

    /**
     * When selectedId is null, no row is marked.
     */
    class QuestionCurriculumAdapter(private val selectedId: Int?) : QuestionItemAdapter<QuestionCurriculumAdapter.ViewHolder, Curriculum>() {
        override fun initiateViewHolder(layout: View): ViewHolder = ViewHolder(layout)

        /**
         * For example, with selectedId 3, only the curriculum whose id is 3 is drawn bold with a
         * tick.
         */
        override fun isSelected(data: Curriculum): Boolean = selectedId != null && data.id == selectedId

        class ViewHolder(itemView: View) : QuestionItemAdapter.ItemViewHolder<Curriculum>(itemView) {
            override fun bindData(data: Curriculum) {
                title.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                title.setTextColor(App.getColor(if (isSelected) R.color.text100 else R.color.text80))
                tick.visibility = if (isSelected) View.VISIBLE else View.GONE
                title.text = data.name
            }
        }
    }

    companion object {
        fun newInstance() = QuestionCurriculumDialog()
    }
}
