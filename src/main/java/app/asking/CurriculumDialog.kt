/*
 * Bottom sheet listing curricula from the activity-scoped AskingViewModel; tapping one sets it,
 * saves it and closes the sheet. onViewCreated builds the adapter with the current curriculum id,
 * wires the loading view's retry to getCurricula, subscribes to the curricula result and then
 * requests it. The list arrives through getCurriculaSuccessEvent, while the base class calls
 * onSuccess when the loading state reaches SUCCESS, which fades the title, top bar and list in.
 */
package app.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui.decoration.DividerDecoration
import app.ui2.dp
import app.ui3.getColor
import co.drasalix.gallara.feature.qa.asking.BaseBottomLoadingView
import co.gallara.datamodel.model.question.Curriculum

class CurriculumDialog : BaseBottomSheetDialog() {

    private lateinit var adapter: CurriculumAdapter

    /**
     * Scoped to the activity, so the selection made here is visible to other screens using the
     * same AskingViewModel.
     */
    override val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(AskingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_curriculum_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call registers the SUCCESS observer that triggers onSuccess.
        super.onViewCreated(view, savedInstanceState)
        // setup recycler view
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            // The current id is captured once here, so the highlighted row reflects the selection
            // at the time the sheet opened.
            this@CurriculumDialog.adapter = CurriculumAdapter(viewModel.currentCurriculumId).also {
                // The selection is applied and saved before the sheet is dismissed.
                it.clickEvent = { curriculum ->
                    viewModel.setCurriculum(curriculum)
                    viewModel.saveCurriculum(curriculum)
                    dismiss()
                }
                this.adapter = it
            }

            ContextCompat.getDrawable(context, R.drawable.setting_divider)?.let {
                addItemDecoration(DividerDecoration(dp(16), dp(16), it))
            }
        }

        // setup loading view with retry
        requireView().findViewById<BaseBottomLoadingView>(R.id.baseBottomLoading).run {
            // Retrying from the loading view simply requests the curricula again.
            setup(requireActivity(), viewModel) {
                viewModel.getCurricula()
            }
        }

        // The result observer is attached before the request is sent.
        viewModel.run {
            observeCurricula(this)
            getCurricula()
        }
    }

    override fun onSuccess() {
        // The list starts TRANSLATION_Y pixels low and fully transparent, then after the delay
        // slides to 0 and fades to full opacity.
        val duration = ANIMATION_DURATION
        requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.topBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            visibility = View.VISIBLE
            translationY = TRANSLATION_Y
            alpha = 0f
            animate().setStartDelay(duration).translationY(0f).alpha(1f).start()
        }
    }

    private fun observeCurricula(viewModel: AskingViewModel) {
        // Null results are ignored and leave the adapter's current data in place.
        viewModel.getCurriculaSuccessEvent.observe(this, Observer {
            it?.run { adapter.setData(this) }
        })
    }

    companion object {

        fun newInstance(): CurriculumDialog {
            return CurriculumDialog()
        }
    }


    class CurriculumAdapter(private val currentCurriculumId: Int?): QuestionCurriculumAdapter<CurriculumAdapter.CurriculumViewHolder, Curriculum>() {

        override fun isSelected(data: Curriculum): Boolean {
            // With no current id, no row is marked selected.
            return currentCurriculumId?.let { data.id == it } ?: false
        }

        override fun initiateViewHolder(layout: View): CurriculumViewHolder {
            return CurriculumViewHolder(layout)
        }

        class CurriculumViewHolder(itemView: View): SelectableViewHolder<Curriculum>(itemView) {
            /**
             * The selected row gets bold text, the darker colour and a visible tick; the others
             * get regular text, the lighter colour and no tick.
             */
            override fun bindData(data: Curriculum) {
                title.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                title.setTextColor(getColor(if (isSelected) R.color.text100 else R.color.text80))
                tick.visibility = if (isSelected) View.VISIBLE else View.GONE
                title.text = data.name
            }
        }
    }
}
