/*
 * Lets a tutor pick expected subjects and saves the picked ids through
 * TutorChooseSubjectViewModel. The list comes from UserPrefs, with one default-valued entry
 * inserted first in onCreate. onCreate also seeds selectedSubjectIds from entries already marked
 * selected, and onStart attaches a TutorSubjectAdapter whose click callback keeps those ids and
 * the save item's enabled state in step. Saving shows a wait dialog; the view model's success
 * event closes the screen and its fail event shows an error dialog.
 */
package co.drasalix.gallara.feature.tutorprofile.profilesetting.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.config2.AppPrefs.UserPrefs
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.tutorprofile.TutorChooseSubjectViewModel
import app.ui3.CommonUtils
import app.ui3.showErrorDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.gallara.datamodel.model.account.tutorsignup.TutorExpectedSubject
import tutor.ui.TutorSubjectAdapter

class TutorChooseSubjectActivity : BaseActivity(), TutorSubjectAdapter.OnSubjectItemClickListener {

    private var saveMenuItem: MenuItem? = null

    private val viewModel: TutorChooseSubjectViewModel by lazy {
        ViewModelProvider(this).get(TutorChooseSubjectViewModel::class.java)
    }

    /**
     * toMutableList gives this activity its own list, so the entry inserted at index 0 in onCreate
     * is not added to the list held in UserPrefs.
     */
    private val expectedSubjects: MutableList<TutorExpectedSubject> = UserPrefs.tutorExpectedSubjectsList.toMutableList()

    /**
     * Ids sent unchanged to the view model on save. Duplicates are not filtered, so
     * collectSelectedSubjects must run only once per instance.
     */
    private val selectedSubjectIds: MutableList<Int> = mutableListOf()

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            supportActionBar!!.title = getString(StringResourceIds.tutor_profile_subjects)
        }
    }

    private fun collectSelectedSubjects() {
        expectedSubjects.forEach {
            if (it.isSelected) {
                selectedSubjectIds.add(it.id)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_tutor_choose_subject)
        setupToolbar()

        // Add a subject with default values at the top of the list
        expectedSubjects.add(0,TutorExpectedSubject())

        // Runs after the default entry is inserted, so that entry's id is added too if it is
        // marked selected.
        collectSelectedSubjects()

        viewModel.updateSuccessEvent.observe(this, { _ ->
            CommonUtils.showProfileEditedSuccessToast()
            onBackPressed()
        })

        viewModel.updateFailEvent.observe(this) { message -> showErrorDialog(this, message) }
    }

    /**
     * Save starts disabled each time the menu is built, even when ids were preselected. Only
     * onSubjectItemClick can enable it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_edit_name, menu)
        saveMenuItem = menu.findItem(ViewIds.action_save)
        saveMenuItem?.isEnabled = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            ViewIds.action_save -> {
                showTransparentPleaseWaitDialog(this)
                // No result is returned here. The outcome arrives through updateSuccessEvent or
                // updateFailEvent, both observed in onCreate.
                viewModel.updateExceptedSubjectsList(selectedSubjectIds)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // A safe call, so nothing is bound if the layout lacks this view. Each onStart attaches a
        // fresh adapter over the same expectedSubjects list.
        findViewById<RecyclerView>(ViewIds.subjectsListLayout)?.apply {
            setHasFixedSize(true)
            adapter = TutorSubjectAdapter(expectedSubjects, this@TutorChooseSubjectActivity)
            layoutManager = LinearLayoutManager(this@TutorChooseSubjectActivity)
        }

    }

    /**
     * remove drops only the first matching id. For example, ids [3, 7] become [7] when 3 is
     * unchecked and save stays enabled; unchecking 7 then empties the list and disables save.
     */
    override fun onSubjectItemClick(subjectId: Int, checked: Boolean) {
        if (checked) {
            selectedSubjectIds.add(subjectId)
        } else {
            selectedSubjectIds.remove(subjectId)
        }
        saveMenuItem?.isEnabled = selectedSubjectIds.isNotEmpty()
    }
}
