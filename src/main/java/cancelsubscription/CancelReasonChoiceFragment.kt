/*
 * Lists the choices inside the category picked on the previous page, and opens the free-text
 * feedback page once one is tapped. At setup it reads the chosen category from the shared
 * activity-scoped model. It also hands the adapter the chosenChoice event and observes that event
 * itself.
 */
package cancelsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.gallara.datamodel.model.transaction.student.CancelReasonCategory

class CancelReasonChoiceFragment : CancelSubscriptionFragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CancelSubscriptionViewModel::class.java)
    }

    companion object {
        fun newInstance() = CancelReasonChoiceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the category page's layout; only the ViewIds.recyclerView inside it is used here.
        return inflater.inflate(LayoutIds.fragment_reason_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeChosenChoice(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The choice lives in the activity-scoped model and outlasts this fragment. Resetting it
        // to null means the observer's null check opens nothing for the old choice.
        viewModel.chosenChoice.value = null
    }

    private fun observeChosenChoice(viewModel: CancelSubscriptionViewModel) {
        viewModel.chosenChoice.observe(this, Observer {
            it?.let {
                val title = getString(StringResourceIds.pricing_cancel_feedback_title)
                val subTitle = getString(StringResourceIds.pricing_cancel_feedback_subtitle)
                openReasonTextPage(title, subTitle, true)
            }
        })
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            this.adapter = CancelReasonAdapter().apply {
                this.chosenChoice = viewModel.chosenChoice
            }
        }
        viewModel.chosenCategory.value?.let { showReasonChoices(it) }
    }

    private fun showReasonChoices(category: CancelReasonCategory) {
        val items = mutableListOf<CancelReasonItem>().apply {
            // A header row comes first, then one row per choice in list order. An empty choices
            // list gives only the header.
            this.add(CancelReasonItem.Title(category.description, ""))
            category.choices.forEach { choice -> this.add(CancelReasonItem.Choice(choice)) }
        }
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CancelReasonAdapter?)?.setData(items)
    }
}
