/*
 * Hosts a session rating flow of two fragment pages in one container, driven by VelteLinViewModel.
 * onCreate first attaches observers, then passes the question, user, source and preselected rating
 * into the view model, and finally installs the main page. From then on the view model steers the
 * screen through events. These move to the comment page, toggle a wait dialog and open the endorse
 * or leave dialogs. A sent rating or a successful endorsement toasts and finishes. Back presses go
 * to the view model first. Pages are looked up by tag before being created, so an existing
 * instance is reused.
 */
package co.drasalix.gallara.feature.rate.session

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.veltelin.VelteLinCommentFragment
import app.veltelin.VelteLinFragment
import app.veltelin.VelteLinViewModel
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.cancelPleaseWaitDialog
import app.ui3.makeToast
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.chat.Question

class VelteLinActivity : BaseActivity() {
    /**
     * Used only for logging; fragment tags are built separately by fragmentTag.
     */
    private val tag = this::class.java.simpleName
    private var question: Question? = null
    private var user: User? = null

    companion object {
        //to record from which page is the rating flow being opened
        const val SOURCE_POP_UP = 0
        const val SOURCE_CONVO = 1
        const val SOURCE_HISTORY = 2

        /**
         * Each page number both selects the fragment class and forms its fragment tag.
         */
        const val PAGE_MAIN = 1
        const val PAGE_COMMENT = 2
    }

    private val viewModelLazy by lazy { ViewModelProvider(this).get(VelteLinViewModel::class.java) }
    private val viewModel: VelteLinViewModel
        get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_rate_session)

        val vm = viewModel

        // Observers are attached before loadExtras hands data to the view model.
        observeViewModel(vm)

        loadExtras(intent.extras)

        // replace=true puts the main page in without a back-stack entry, so a back press there is
        // not popped by the fragment manager.
        showPage(PAGE_MAIN, true /*replace*/)
    }

    private fun loadExtras(extras: Bundle?) {
        if (extras != null) {
            question = extras.getParcelable("DATA_PARCELABLE")
            user = extras.getParcelable("PARCELABLE_USER")
            // A missing source gives -1, and a missing preselected rating gives 0.
            val source = extras.getInt("DATA_INT", -1)

            val preselectedRating = extras.getInt("PRESELETED_RATING_NUM", 0)

            // When extras exist, both parcelables must be present. Without extras, setData is
            // never called.
            viewModel.setData(question!!, source, user!!, preselectedRating)
        }
    }

    private fun observeViewModel(viewModel: VelteLinViewModel) {
        viewModel.showEndorseDialogEvent.observe(this, Observer {
            showEndorseDialog()
        })

        viewModel.finishActivityAndShowToastEvent.observe(this, Observer {
            makeToast(this, getString(StringResourceIds.toast_rating_sent)).show()
            finish()
        })

        // Null loading values are ignored.
        viewModel.isLoading.observe(this, Observer { loading ->
            loading?.let {
                showLoading(it)
            }
        })

        // The event's payload is not used; it always leads to the comment page.
        viewModel.goToCommentPageEvent.observe(this, Observer {
            handleGoToComment(PAGE_COMMENT)
        })

        viewModel.showWannaLeaveDialogEvent.observe(this, Observer {
            showLeaveDialog()
        })

        viewModel.errorMsgEvent.observe(this, Observer { msg ->
            showErrorDialog(msg)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })

        viewModel.endorseSuccessEvent.observe(this, Observer {
            makeToast(this, getString(StringResourceIds.changed_to_public_msg)).show()
            finish()
        })
    }

    /**
     * Null or any page other than PAGE_COMMENT is ignored. The comment page is added on top rather
     * than replacing the main page.
     */
    private fun handleGoToComment(page: Int?) {
        page?.let {
            if (it == PAGE_COMMENT) {
                showPage(PAGE_COMMENT, false)
            }
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    /**
     * Replace swaps the container's content with no back-stack entry. Add stacks the fragment with
     * slide animations and a back-stack entry, so back pops to the page beneath. A null fragment
     * is only logged.
     */
    private fun showFragment(fragment: Fragment?, page: Int, replace: Boolean) {
        if (fragment == null) {
            Log.e(tag, "fragmentTransaction in VelteLinActivity - fragment appears to be null ")
            return
        } else {
            val tag = fragmentTag(page)
            if (replace) {
                supportFragmentManager.beginTransaction().replace(ViewIds.content, fragment, tag).commit()
            } else {
                supportFragmentManager.beginTransaction()
                        .setCustomAnimations(AnimRes.trans_left_in, AnimRes.trans_left_out, AnimRes.trans_right_in, AnimRes.trans_right_out)
                        .add(ViewIds.content, fragment, tag).addToBackStack(null).commit()
            }
        }
    }

    private fun showPage(page: Int, replace: Boolean) {
        val fragment = findOrCreateFragment(page)
        showFragment(fragment, page, replace)
    }

    /**
     * Any page number other than PAGE_MAIN or PAGE_COMMENT yields null.
     */
    private fun createFragment(page: Int): Fragment? {
        var fragment: Fragment? = null
        when (page) {
            PAGE_MAIN -> fragment = VelteLinFragment.newInstance()
            PAGE_COMMENT -> fragment = VelteLinCommentFragment.newInstance()
        }
        return fragment
    }

    /**
     * Looking up by tag first returns a fragment the manager already holds for that page instead
     * of adding a second one. The page must be PAGE_MAIN or PAGE_COMMENT, or the non-null
     * assertion throws.
     */
    private fun findOrCreateFragment(page: Int): Fragment {
        val tag = fragmentTag(page)
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragment(page)
        }
        return fragment!!
    }

    private fun fragmentTag(page: Int): String {
        // For example, PAGE_COMMENT gives "VelteLinActivity2".
        return "VelteLinActivity" + page
    }

    /**
     * Default back handling runs only when the view model returns false. It pops the comment page
     * if one is stacked, or otherwise finishes.
     */
    override fun onBackPressed() {
        if (!viewModel.onActivityBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Not cancelable, so the user must choose. Confirm calls endorseSession, whose success event
     * toasts and finishes. Dismiss finishes without endorsing.
     */
    private fun showEndorseDialog() {
        val bdr = ImageDialogFragment.getBuilder()
        bdr.setImageRes(DrawableIds.ic_img_dialog_passreview)
        bdr.setTitle(StringResourceIds.recommend_stu_postsession_title)
        bdr.setDescription(StringResourceIds.recommend_stu_postsession_desc)
        bdr.setPositiveButtonText(StringResourceIds.recommend_stu_postsession_bnt1)
        bdr.setDismissText(StringResourceIds.recommend_stu_postsession_btn2)
        bdr.setActionListener(object : DialogCallback() {
            override fun onConfirmClick() {
                viewModel.endorseSession()
            }

            override fun onDismissClick() {
                finish()
            }
        })
        bdr.setCancelable(false)
        bdr.build(supportFragmentManager, null)
    }


    /**
     * Only the dismiss action is overridden, and it finishes the activity. The positive button
     * keeps DialogCallback's own behavior. Unlike the endorse dialog, cancelability is left unset
     * here.
     */
    private fun showLeaveDialog() {
        val bdr = ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.leave_rating_title)
                .setDescription(StringResourceIds.leave_rating_description)
                .setPositiveButtonText(StringResourceIds.leave_rating_yes)
                .setDismissText(StringResourceIds.leave_rating_no)
                .setActionListener(object : DialogCallback() {

                    override fun onDismissClick() {
                        finish()
                    }
                })

        bdr.build(supportFragmentManager, null)
    }
}
