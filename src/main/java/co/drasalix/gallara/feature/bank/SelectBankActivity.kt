/*
 * Shows a searchable list of banks and returns the one the user taps. Every change and submit of
 * the search text goes to the view model's setFilterKeyword, and the view model's search result
 * events refill the RecyclerView adapter that setupSearchView installs. Other view model events
 * drive an error dialog, a progress bar and a no-internet panel; tapping that panel calls fetch to
 * retry. A tapped bank is returned under BANK_SELECTED only when its name differs from the
 * BANK_INFO_CONTENT passed in.
 */
package co.drasalix.gallara.feature.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bank.BankAdapter as SelectBankAdapter
import app.bank.SelectBankViewModel
import app.base.BaseActivity
import co.gallara.datamodel.model.transaction.tutor.Bank
import app.ui2.visibleIf
import res.R
import app.ui3.showErrorDialog

class SelectBankActivity : BaseActivity() {

    private val viewModel: SelectBankViewModel by lazy {
        ViewModelProvider(this).get(SelectBankViewModel::class.java)
    }

    /**
     * Name of the bank the caller already has, empty when none was passed; it is used to skip
     * returning an unchanged choice.
     */
    private var initialBankName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_bank)
        initialBankName = intent.extras?.getString("BANK_INFO_CONTENT").orEmpty()
        // LiveData delivers to these observers only once the activity is started, so
        // setupSearchView below has already installed the adapter that the result observer casts
        // to.
        observeViewModel(viewModel)
        setupSearchView()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = ""
        }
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

    private fun observeViewModel(viewModel: SelectBankViewModel) {
        viewModel.getSearchResultEvent().observe(this, Observer { searchResult ->
            searchResult?.let {
                // A null search result is ignored; otherwise the whole list in the adapter is
                // replaced.
                findViewById<RecyclerView>(R.id.recyclerView).adapter.run {
                    val adapter = this as SelectBankAdapter
                    adapter.setData(it)
                }
            }
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(this, it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            findViewById<LinearLayout>(R.id.layoutNoInternet).visibility = View.VISIBLE
        })

        // This is the only way to hide the panel again once noInternetEvent has shown it.
        viewModel.getHideNoInternetViewEvent().observe(this, Observer {
            findViewById<LinearLayout>(R.id.layoutNoInternet).visibility = View.GONE
        })

        viewModel.isLoading.observe(this, Observer {
            // A null loading value counts as not loading.
            findViewById<ProgressBar>(R.id.progressBar).visibleIf(it == true)
        })
    }

    private fun setupSearchView() {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = SelectBankAdapter(::onBankSelected)
        // Restyles the SearchView's internal close button and query plate through AppCompat's own
        // view ids, and keeps the field expanded instead of collapsed to an icon.
        findViewById<SearchView>(R.id.searchView).apply {
            (findViewById<ImageView>(
                androidx.appcompat.R.id.search_close_btn
            ))
                .setImageResource(R.drawable.ic_clear_16)
            (findViewById<LinearLayout>(
                androidx.appcompat.R.id.search_plate
            )).setBackgroundColor(Color.TRANSPARENT)
            setIconifiedByDefault(false)
            // Both typing and submitting forward the full query text, and the boolean from
            // setFilterKeyword is returned as whether the event was handled.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    return viewModel.setFilterKeyword(newText)
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return viewModel.setFilterKeyword(query)
                }
            })
            queryHint = getString(R.string.history_search)
        }
        // Tapping the no-internet panel asks the view model to load the banks again.
        findViewById<LinearLayout>(R.id.layoutNoInternet).setOnClickListener {
            viewModel.fetch()
        }
    }

    /**
     * Callback passed to the adapter. Picking the bank the extras already named finishes without
     * setting a result, so the caller keeps its current value.
     */
    private fun onBankSelected(bank: Bank) {
        if (bank.bankName != initialBankName) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("BANK_SELECTED", bank)
            })
        }
        onBackPressed()
    }
}
