/*
 * Shows a searchable, selectable list for one profile column, which is taken from the fragment
 * arguments and falls back to SCHOOL_ID, and passes every user action to SelectSchoolViewModel.
 * onViewCreated builds the view model, subscribes to its LiveData, starts the fetch and then wires
 * the views. LiveData delivers values only once the view lifecycle has started, after this method
 * returns, so the adapter assigned in setupViews is ready when displayData first fires. Search
 * text, item taps, back presses and the no-internet retry go to the view model, which answers with
 * events that refill the list, toggle the loading and error views, and update the title and back
 * button.
 */
package app.profile

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.SelectSchoolAdapter
import app.resources.R
import app.ui2.visibleIf
import app.ui3.KeyboardUtils
import app.ui3.ProfileColumn
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.util.LinearLayoutManagerWrapper

class SelectSchoolFragment : BaseProfileFragment() {

    private lateinit var viewModel: SelectSchoolViewModel
    private lateinit var adapter: SelectSchoolAdapter

    override val isShowNext: Boolean get() = showNext

    private var showNext: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_school, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null for both a missing argument and one of another type, so either
        // case falls back to SCHOOL_ID. The value is also kept on the base class for updateTitle.
        val profileColumn = (arguments?.getSerializable("PROFILE_COLUMN") as? ProfileColumn) ?: ProfileColumn.SCHOOL_ID
        this.profileColumn = profileColumn

        // The factory lambda runs only when this fragment has no SelectSchoolViewModel yet, so a
        // retained instance keeps the column it was first built with.
        viewModel = ViewModelProvider(this, ViewModelFactory {
            SelectSchoolViewModel(requireActivity().application, profileColumn, ProfileRemoteDataSource())
        }).get(SelectSchoolViewModel::class.java)

        observeViewModel(viewModel)
        viewModel.fetch()

        setupViews(profileColumn)
        // The back button starts hidden, and primarySelectedEvent turns it on once a non-null
        // selection arrives.
        updateTitle(false)
    }

    private fun setupViews(profileColumn: ProfileColumn) {
        requireView().apply {
            findViewById<TextView>(R.id.desc).visibleIf(profileColumn == ProfileColumn.MAJOR)
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
                // Taps pass only the adapter position to the view model. The also block stores the
                // adapter in the field that the displayData observer writes to.
                adapter = SelectSchoolAdapter { position -> viewModel.setSelectedListItem(position) }
                    .also { this@SelectSchoolFragment.adapter = it }
            }
            // These lines reach into SearchView's internal views by appcompat ids, and each cast
            // throws if the view found there has another type.
            findViewById<SearchView>(R.id.searchView).apply {
                (findViewById<View>(androidx.appcompat.R.id.search_close_btn) as ImageView).setImageResource(R.drawable.ic_clear_16)
                (findViewById<View>(androidx.appcompat.R.id.search_plate) as LinearLayout).setBackgroundColor(Color.TRANSPARENT)
                setIconifiedByDefault(false)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Change and submit apply the same keyword, so the list filters as the user
                    // types. The view model's return value decides whether the event counts as
                    // handled.
                    override fun onQueryTextChange(newText: String): Boolean = viewModel.setFilterKeyword(newText)
                    override fun onQueryTextSubmit(query: String): Boolean = viewModel.setFilterKeyword(query)
                })
                setQueryHint(viewModel.queryHint?.let { getString(it) })
            }
            findViewById<LinearLayout>(R.id.layoutNoInternet).setOnClickListener { viewModel.reload() }
        }
    }

    private fun observeViewModel(viewModel: SelectSchoolViewModel) {
        viewModel.updateSuccessEvent.observe(viewLifecycleOwner, Observer { onSuccess() })
        viewModel.displayData.observe(viewLifecycleOwner, Observer {
            it?.let { adapter.setData(it) }
        })
        viewModel.clearSearchEvent.observe(viewLifecycleOwner, Observer { clearSearchQuery(requireView().findViewById(R.id.searchView)) })
        viewModel.primarySelectedEvent.observe(viewLifecycleOwner, Observer { updateTitle(it != null) })
        // A null value leaves the current loading state unchanged.
        viewModel.isFetching.observe(viewLifecycleOwner, Observer { showLoading(it ?: return@Observer) })
        // loadingEvent is nullable, so when the base class has none, the submitting state is
        // dropped.
        viewModel.isSubmitting.observe(viewLifecycleOwner, Observer { loadingEvent?.value = it })
        viewModel.isNoInternet.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(R.id.layoutNoInternet).visibleIf(it ?: return@Observer)
        })
        viewModel.errorMsgDialogEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showErrorDialog(it)
        })
        viewModel.noInternetDialogEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showNoInternetDialog()
        })
    }

    private fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibleIf(show)
        // Block typing in the search field while fetching
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            inputType = if (show) 0 else InputType.TYPE_CLASS_TEXT
        }
        if (show) {
            // Hiding the keyboard and dropping focus stops the user from typing against a list
            // that is being reloaded.
            KeyboardUtils.closeKeyboard(context, requireView().findViewById(R.id.searchView))
            requireView().findViewById<SearchView>(R.id.searchView).clearFocus()
        }
    }

    override fun onBackClick() {
        // The view model handles the press first, and the default back navigation runs only when
        // it returns false.
        if (!viewModel.onBackPressed()) super.onBackClick()
    }

    private fun clearSearchQuery(view: SearchView) {
        // Setting the text also fires onQueryTextChange with an empty string, so clearing the
        // field resets the view model's filter keyword too.
        view.setQuery(null, false)
        view.clearFocus()
    }

    private fun updateTitle(editable: Boolean) {
        // The title and hint are nullable resource ids, and null clears the text.
        requireView().findViewById<TextView>(R.id.title).setText(viewModel.title?.let { getString(it) })
        requireView().findViewById<SearchView>(R.id.searchView).apply {
            setQueryHint(viewModel.queryHint?.let { getString(it) })
        }
        // For example, CITY with editable true gives false, while MAJOR with editable true gives
        // true.
        backVisibleEvent?.value = profileColumn != ProfileColumn.CITY && editable
    }
    companion object {
        fun newInstance(profileColumn: ProfileColumn): SelectSchoolFragment {
            return SelectSchoolFragment().apply {
                // The key must match the one read in onViewCreated. A fragment created without it
                // shows SCHOOL_ID.
                arguments = Bundle().apply { putSerializable("PROFILE_COLUMN", profileColumn) }
            }
        }
    }
}
