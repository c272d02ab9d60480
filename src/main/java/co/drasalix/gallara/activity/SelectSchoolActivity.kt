/*
 * Shows a searchable list of schools backed by a SelectSchoolViewModel, and can hand off to
 * SchoolInputActivity for manual entry. onCreate creates the view model, subscribes to its finish,
 * error, no-internet and start-input events and to its selectedDistrict property, then binds the
 * layout and list. The search view built in onCreateOptionsMenu sends each query to the view
 * model's filter, and its hint follows whether a district is selected. The activity forwards its
 * create, resume and destroy lifecycle calls to the view model.
 */
package co.drasalix.gallara.activity

import app.base.BaseActivity
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.SelectSchoolAdapter
import co.drasalix.gallara.databinding.ActivitySelectSchoolBinding
import co.drasalix.gallara.feature.schoolinput.SchoolInputActivity
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.viewmodel.SelectSchoolViewModel

class SelectSchoolActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySelectSchoolBinding
    private lateinit var mViewModel: SelectSchoolViewModel
    /**
     * Stays null until onCreateOptionsMenu runs; setQueryHint via the district callback and
     * closeSearchView cast its action view to a non-null SearchView, so both depend on the menu
     * having been created.
     */
    private var searchIcon: MenuItem? = null

    companion object {
        private val PX_PER_DP: Int = UIUtils.convertDpToPx(1).toInt()
        /**
         * Matched in onActivityResult to recognise the result coming back from
         * SchoolInputActivity.
         */
        private const val INPUT_REQ_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* ViewModel */
        mViewModel = SelectSchoolViewModel().apply {
            onActivityCreate()
            // When the selected district changes, the search hint is recomputed so it switches
            // between searching for a city and searching for a name.
            selectedDistrict.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    setQueryHint(searchIcon?.actionView as SearchView)
                }
            })
            finishActivityEvent.observe(this@SelectSchoolActivity, Observer {
                onBackPressed()
            })
            errorMsgDialogEvent.observe(this@SelectSchoolActivity, Observer {
                // takeIf turns a null or blank message into null, so DialogManager gets either
                // real text or null, never an empty string.
                DialogManager.showErrorDialog(this@SelectSchoolActivity, it.takeIf { !it.isNullOrBlank() })
            })
            noInternetDialogEvent.observe(this@SelectSchoolActivity, Observer {
                DialogManager.showNoInternetDialog(this@SelectSchoolActivity, null)
            })
            startInputActivityEvent.observe(this@SelectSchoolActivity, Observer {
                SchoolInputActivity.start(this@SelectSchoolActivity, INPUT_REQ_CODE)
            })
        }

        // Runs after the view model exists, because initView hands mViewModel to the binding.
        initView()
    }

    private fun initView() {

        /* Data binding */
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_school)
        mBinding.viewModel = mViewModel

        /* Action bar */
        App.setupActionBar(this, R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            setTitle(getString(R.string.profile_school_subtitle))
        }

        /* RecyclerView */
        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
        }

        val adapter = SelectSchoolAdapter()
        // A tap passes the row position to the view model, then collapses the search view and
        // hides the keyboard.
        adapter.setClickListener { position ->
            mViewModel.setSelectedListItem(position)
            closeSearchView()
        }
        mBinding.recyclerView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        initSearchView(menu)
        return true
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

    override fun onResume() {
        super.onResume()
        mViewModel.onActivityResume()
    }

    override fun onDestroy() {
        // The view model is torn down before the base class finishes destroying the activity.
        mViewModel.onActivityDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the input screen closes this screen as well; a cancelled or other
        // result leaves the list open.
        if (requestCode == INPUT_REQ_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so the exit uses these animations; the home button and
        // finishActivityEvent also come through here.
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    /**
     * SearchView
     */
    private fun initSearchView(menu: Menu) {
        menuInflater?.inflate(R.menu.menu_exam_subtopic, menu)
        // The search item is forced visible and kept in searchIcon for later hint updates and
        // collapsing.
        val item = menu.findItem(R.id.search).apply { isVisible = true }
        searchIcon = item
        val searchView = item.actionView as SearchView

        setupAndAddListener(searchView)
        modifyCancelButtonStyle(searchView.findViewById(androidx.appcompat.R.id.search_close_btn))
        searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_plate).let {
            it.setBackgroundColor(ContextCompat.getColor(App.appCxt(), R.color.transparent))
        }
    }

    private fun setupAndAddListener(searchView: SearchView) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // The search view starts collapsed to its icon until the user taps it.
        searchView.setIconifiedByDefault(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both submitted and typed text go to setFilterKeyword, whose Boolean tells SearchView
            // whether the event was handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                return mViewModel.setFilterKeyword(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return mViewModel.setFilterKeyword(newText)
            }
        })

        setQueryHint(searchView)
    }

    private fun modifyCancelButtonStyle(imageView: ImageView) {
        imageView.setImageResource(R.drawable.ic_cancel_grey_24dp)
    }

    private fun closeSearchView() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus, the window token is null and no keyboard is hidden.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        (searchIcon?.actionView as SearchView).isIconified = true
    }

    private fun setQueryHint(searchView: SearchView) {
        // With no district selected the hint asks for a city; once selectedDistrict holds a value
        // it asks for a school name.
        searchView.queryHint = getString(if (mViewModel.selectedDistrict.get() == null) R.string.profile_school_searchcity else R.string.profile_school_searchname)
    }
}
