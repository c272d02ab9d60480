/*
 * Shows a bottom sheet with a list of descriptions from DescriptionViewModel and passes the one
 * the user picks back to the asking screen. The view model is bound into the layout when the view
 * is inflated. Once the view exists, the list gets its adapter and divider, the selection observer
 * is attached, and start() is called. onSuccess reveals the top bar and fades the list in. A
 * selection is forwarded, and the sheet closed, only while the view model state is not 1.
 */
package co.drasalix.gallara.feature.qa.asking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentQuestionDescriptionBinding
import co.drasalix.gallara.feature.garvanix.phase1.view.VerticalDividerDecorator
import co.drasalix.gallara.application.App

class QuestionDescriptionDialog : BaseLoadingBottomSheetDialog() {

    private lateinit var binding: FragmentQuestionDescriptionBinding

    /**
     * Scoped to the host activity and resolved on first use; the cast throws if the host is not an
     * AppCompatActivity.
     */
    override val viewModel: DescriptionViewModel by lazy {
        obtainViewModel(activity as AppCompatActivity, DescriptionViewModel::class.java)
    }

    override val rootView: ViewGroup
        get() = binding.rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuestionDescriptionBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = QuestionDescriptionAdapter(viewModel)
        // The divider is added only if the drawable resolves; App.dp(16) is passed as both of the
        // decorator's first two arguments.
        ContextCompat.getDrawable(recyclerView.context, R.drawable.setting_divider)?.let { divider ->
            recyclerView.addItemDecoration(
                VerticalDividerDecorator(
                    App.dp(16),
                    App.dp(16),
                    divider
                )
            )
        }
        observeSelectedMessage()

        // start() runs last, after the adapter and the selection observer are in place.
        viewModel.start()
    }

    override fun onSuccess() {
        binding.topBar?.visibility = View.VISIBLE
        binding.recyclerView.apply {
            // The list starts 20 px low and fully transparent, then slides up and fades in after
            // an 80 ms delay.
            translationY = 20f
            alpha = 0f
            animate()
                .setStartDelay(80)
                .translationY(0f)
                .alpha(1f)
                .start()
        }
    }

    private fun observeSelectedMessage() {
        // The dialog itself is the lifecycle owner, so the observer stops with the dialog's
        // lifecycle.
        viewModel.selected.observe(this, Observer { description ->
            if (viewModel.state.get() != 1) {
                (activity as? AskingActivity)?.obtainViewModel()?.setDescription(description)
                // The sheet is dismissed only after the description has been handed on; if the
                // host is not an AskingActivity, it is dismissed without handing anything on.
                dismiss()
            }
        })
    }

    companion object {

        fun newInstance(): QuestionDescriptionDialog {
            return QuestionDescriptionDialog()
        }
    }
}
