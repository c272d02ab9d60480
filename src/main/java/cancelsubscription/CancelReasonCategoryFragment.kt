/*
 * Shows the list of cancellation reason categories and sends the user onward when one is picked.
 * The list comes from reasonCategoryList in the activity-scoped CancelSubscriptionViewModel. A
 * tapped row writes to chosenCategory in that same model, and this fragment observes it to open
 * either the choice page or the free-text page. The next page reads the chosen category from the
 * shared model.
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

class CancelReasonCategoryFragment : CancelSubscriptionFragment() {
    /**
     * The model is scoped to the activity rather than the fragment, so every reason page reads and
     * writes the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CancelSubscriptionViewModel::class.java)
    }

    companion object {
        fun newInstance() = CancelReasonCategoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_reason_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeChosenCategory(viewModel)
    }

    private fun observeChosenCategory(viewModel: CancelSubscriptionViewModel) {
        // The observer is tied to the fragment's view lifecycle and ignores null values.
        viewModel.chosenCategory.observe(viewLifecycleOwner, Observer {
            it?.let { cancelReasonCategory -> onCategoryChosen(cancelReasonCategory) }
        })
    }

    private fun onCategoryChosen(category: CancelReasonCategory) {
        // Only the item types "choice" and "text" lead anywhere; any other value leaves the user
        // on this page. A "choice" category with an empty choices list falls back to the text page
        // with the generic feedback strings and skip enabled. A "text" category uses its own
        // description as the title and an empty subtitle, which the text page hides.
        when (category.itemType) {
            "choice" -> {
                if (category.choices.isNotEmpty()) {
                    openReasonChoicePage()
                } else {
                    val title = getString(StringResourceIds.pricing_cancel_feedback_title)
                    val subTitle = getString(StringResourceIds.pricing_cancel_feedback_subtitle)
                    openReasonTextPage(title, subTitle, true)
                }
            }
            "text" -> {
                openReasonTextPage(category.description, "", false)
            }
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            this.adapter = CancelReasonAdapter().apply {
                this.chosenCategory = viewModel.chosenCategory
            }
        }
        viewModel.reasonCategoryList.value?.let { showReasonCategories(it) }
    }

    private fun showReasonCategories(list: List<CancelReasonCategory>) {
        val items = mutableListOf<CancelReasonItem>().apply {
            val title = getString(StringResourceIds.pricing_cancel_reason_title)
            val subTitle = getString(StringResourceIds.pricing_cancel_reason_subtitle)
            this.add(CancelReasonItem.Title(title, subTitle))
            list.forEach { category -> this.add(CancelReasonItem.Category(category)) }
        }
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .adapter as CancelReasonAdapter?)?.setData(items)
    }
}
