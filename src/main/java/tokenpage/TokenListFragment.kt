/*
 * Displays the token list for one teaching method and switches between loading, list, empty and
 * no-internet states. The teaching method comes from the fragment arguments, with "qa" as the
 * default, and is passed both to the adapter and to the view model request. The view model is
 * scoped to the host activity, so fragments in the same activity share one instance. Once the view
 * exists, loadTokens hides the error views, shows the spinner and observes the request result. A
 * retry tap runs the same path again.
 */
package tokenpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.architecture.Result
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.BranchNavigator
import co.drasalix.gallara.feature.student.tokenpage.TokenViewModel
import co.gallara.datamodel.model.basic.BranchTarget

class TokenListFragment : BaseFragment() {

    companion object {
        /**
         * Stores the method under the same key that getTeachingMethod reads. A fragment created
         * without this key shows the "qa" list.
         */
        fun newInstance(teachingMethod: String): TokenListFragment {
            return TokenListFragment().also {
                it.arguments = Bundle().apply { putString("KEY_TEACHING", teachingMethod) }
            }
        }
    }

    private val tokenViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TokenViewModel::class.java)
    }

    /**
     * Lazy, so the teaching method is read from the arguments on first use in onViewCreated.
     */
    private val tokenListAdapter by lazy {
        TokenListAdapter(getTeachingMethod())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_token_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            // The decoration reads this adapter's view types, so the two are attached together.
            recyclerView.addItemDecoration(TokenListAdapter.SectionDividerDecoration())
            recyclerView.adapter = tokenListAdapter
        }

        // A Group takes no touches: its referenced views (the shown message) take the retry tap.
        requireView().findViewById<Group>(ViewIds.no_internet_view).referencedIds.forEach { id ->
            requireView().findViewById<View>(id).setOnClickListener {
                onRetryClick()
            }
        }

        requireView().findViewById<TextView>(ViewIds.emptyButton).setOnClickListener {
            onBrowsePackagesClick()
        }

        // Loading starts only after the list and the listeners are set up, because results go
        // straight to the adapter and the error views.
        loadTokens()
    }

    private fun loadTokens() {
        // Error views are hidden before each request, so a retry starts from the loading state
        // alone.
        hideErrorViews()
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility = View.VISIBLE
        // Loading results change nothing, so the spinner stays visible until a success or a
        // failure hides it.
        tokenViewModel.getTokens(getTeachingMethod()).observe(this) { result ->
            when (result) {
                is Result.Loading -> Unit
                is Result.Success -> showTokens(result.data)
                is Result.Failure -> showNoInternet()
                is Result.Loading -> Unit
            }
        }
    }

    private fun getTeachingMethod(): String {
        return arguments?.getString("KEY_TEACHING") ?: "qa"
    }

    private fun hideErrorViews() {
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(ViewIds.emptyLayout).visibility = View.GONE
    }

    private fun showNoInternet() {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility = View.GONE
        requireView().findViewById<Group>(ViewIds.no_internet_view).visibility = View.VISIBLE
    }

    private fun showTokens(data: List<TokenListItem>) {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility = View.GONE
        // An empty list clears the adapter and shows the empty layout.
        if (data.isNotEmpty()) {
            tokenListAdapter.setData(data)
        } else {
            tokenListAdapter.setData(data)
            requireView().findViewById<ConstraintLayout>(ViewIds.emptyLayout).visibility = View.VISIBLE
        }
    }

    /**
     * A retry calls getTokens on the view model again through the full load path.
     */
    private fun onRetryClick() {
        loadTokens()
    }

    private fun onBrowsePackagesClick() {
        BranchNavigator.navigateTo(this, BranchTarget.TargetPage.PACKAGES_LIST)
    }
}
