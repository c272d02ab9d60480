/*
 * Shows a tutor's editable profile screen. It binds the user, certificate and test data published
 * by EditProfileViewModel and routes row taps to the screens or dialogs that edit each field. In
 * onCreate, the LiveData observers are registered first, then the view model is attached to the
 * lifecycle, and only then is the layout inflated. The certificate list and the photo flow
 * inherited from BasePhotoActivity share certificateIndex: a tap on a certificate row records its
 * position before the picker opens, and onEditedImageReturn reads it when an image comes back.
 * Many rows, required flags and lists are shown only while AppPrefs.isNoCert() is true.
 */
package co.drasalix.gallara.feature.tutorprofile.profilesetting.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.base.BasePhotoActivity
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.ChangePasswordActivity
import co.drasalix.gallara.activity.EditEmailActivity
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountActivity
import co.drasalix.gallara.feature.editProfile.view.EditProfileAvatarItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemViewBigContent
import co.drasalix.gallara.feature.editProfile.view.EditProfileTitleView
import co.drasalix.gallara.feature.editProfile.view.EditProfileVerifyListView
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.EditPhoneActivity
import co.drasalix.gallara.feature.profile.EditTutorAboutMeActivity
import co.drasalix.gallara.view.BottomDividerDecoration
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import app.config2.AppPrefs
import app.dialog.ImageDialogFragment
import app.profile.ProfileRepository
import tutor.TutorTestData
import tutor.ui.TutorCertificateAdapter as TutorCertificateListAdapter
import tutor.ui.TutorTestAdapter as TutorTestListAdapter
import app.ui2.visibleIf
import app.ui3.CommonUtils
import app.ui3.ProfileColumn
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import app.ui3.toggleFillState

class TutorEditProfileActivity : BasePhotoActivity(), View.OnClickListener {

    /**
     * Created lazily on first access through a ViewModelProvider, so the same EditProfileViewModel
     * survives configuration changes. The factory builds it from the application and the
     * ProfileRepository singleton.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                EditProfileViewModel(
                    application,
                    ProfileRepository.getInstance()
                )
            }
        ).get(EditProfileViewModel::class.java)
    }

    /**
     * Position of the certificate row whose upload button was last tapped, or -1 before any tap.
     * It is set in bindCertificates and is not reset after an upload, so a later returned image
     * still targets the last row tapped.
     */
    private var certificateIndex = -1

    override fun shouldEdit() = false

    /**
     * Uploads the returned image only when a certificate row has been chosen. With the initial -1,
     * the image is ignored.
     */
    override fun onEditedImageReturn(imageUri: Uri) {
        if (certificateIndex >= 0) {
            viewModel.executeUploadCertificateImage(certificateIndex, imageUri)
        }
    }

    override fun shouldCrop(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 22 returning result 3 reports a successful profile edit
        if (requestCode == 22 && resultCode == 3) {
            CommonUtils.showProfileEditedSuccessToast()
        }
        // The superclass call runs for every result, including request 22, so BasePhotoActivity
        // still sees photo-picker results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Recomputed on every read from the saved expected-subject list. It joins the selected names
     * with the default ", " separator. For example, Math (selected), Physics (not selected) and
     * Chemistry (selected) give "Math, Chemistry". With nothing selected it gives an empty string.
     */
    private val selectedSubjectNames: String
        get() {
            val selectSubjects: MutableList<String> = ArrayList()
            for (tutorExpectedSubject in AppPrefs.UserPrefs.tutorExpectedSubjectsList) {
                if (tutorExpectedSubject.isSelected) {
                    selectSubjects.add(tutorExpectedSubject.name)
                }
            }
            return selectSubjects.joinToString()
        }

    /**
     * A null view matches no branch, so nothing happens. Every row bound with onClickListener =
     * this ends up here, so an id missing from this when is silently ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutAvatar -> CompleteProfileActivity.start(this, ProfileColumn.AVATAR)

            R.id.layoutRealName -> CompleteProfileActivity.start(this, ProfileColumn.REAL_NAME)

            R.id.layoutUsername -> CompleteProfileActivity.start(this, ProfileColumn.USERNAME)

            R.id.layoutDisplayName -> CompleteProfileActivity.start(this, ProfileColumn.DISPLAY_NAME)

            // School and Major pass an array of columns, while the rows above pass a single
            // column. Each form calls its own overload of CompleteProfileActivity.start.
            R.id.layoutSchool -> CompleteProfileActivity.start(this, arrayOf(ProfileColumn.SCHOOL_ID))

            R.id.layoutMajor -> CompleteProfileActivity.start(this, arrayOf(ProfileColumn.MAJOR))
            R.id.layoutSubjects -> {
                startActivity(Intent(this, TutorChooseSubjectActivity::class.java))
                // Called right after startActivity so the subject chooser opens with the custom
                // slide-in and fade-out animation instead of the default one.
                overridePendingTransition(
                    R.anim.trans_left_in,
                    R.anim.trans_fade_out_30
                )
            }
            R.id.layoutAbout ->
                EditTutorAboutMeActivity.startActivity(this)
            // The certificate and test section titles are clickable only to show an explanatory
            // dialog. The null tag passed to build means no tag is given for the dialog fragment.
            R.id.certificate_title_view -> {
                ImageDialogFragment.getBuilder()
                    .setTitle(R.string.tutor_signup_document_info_title)
                    .setDescription(R.string.tutor_signup_document_info_desc)
                    .setPositiveButtonText(R.string.verify_email_yes_btn)
                    .build(supportFragmentManager, null)
            }
            R.id.test_title_view -> {
                ImageDialogFragment.getBuilder()
                    .setDescription(R.string.tutor_profile_edit_test_dialog)
                    .setPositiveButtonText(R.string.tbqa_got_it)
                    .build(supportFragmentManager, null)
            }
            R.id.textViewChangePhoneBtn -> {
                startActivity(Intent(this, EditPhoneActivity::class.java))
            }
            R.id.textViewChangeEmailBtn -> {
                startActivity(Intent(this, EditEmailActivity::class.java))
            }
            R.id.layoutPassword -> {
                startActivity(Intent(this, ChangePasswordActivity::class.java))
            }
            R.id.layoutDeleteAccount -> {
                DeleteAccountActivity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers are registered before setContentView. LiveData delivers values only once
        // the activity is at least started, so the callbacks that call findViewById run after the
        // layout exists.
        with(viewModel) {
            updateSuccessEvent.observe(
                this@TutorEditProfileActivity
            ) { showUpdateResult(it) }
            errorMsgEvent.observe(
                this@TutorEditProfileActivity
            ) { showErrorDialog(this@TutorEditProfileActivity, it) }
            noInternetEvent.observe(
                this@TutorEditProfileActivity
            ) { showNoInternetDialog(this@TutorEditProfileActivity, null) }
            isLoading.observe(
                this@TutorEditProfileActivity
            ) { it?.let { setLoading(it) } }
            user.observe(
                this@TutorEditProfileActivity
            ) { bindUser(it) }
            tutorDocumentProgressStringLiveData.observe(
                this@TutorEditProfileActivity
            ) { it?.let { bindCertificateProgress(it) } }
            tutorTestDataList.observe(
                this@TutorEditProfileActivity
            ) { it?.let { bindTestList(it) } }
            tutorCertificateDataList.observe(
                this@TutorEditProfileActivity
            ) { it?.let { bindCertificates(it) } }
        }

        // Adds the view model as a lifecycle observer after its observers are in place, so it
        // receives this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        with(viewModel) {
            // Each emission of this event asks the view model to recheck the tutor's unfilled
            // fields. Each per-field event below passes its value to toggleFillState on the
            // matching row.
            checkUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) { viewModel.checkTutorUnfilledFields() }
            profilePicUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                // The fill-state highlight is applied to the inner root ConstraintLayout of the
                // avatar row, not to the custom view itself.
                val viewGroup =
                    findViewById<EditProfileAvatarItemView>(
                        R.id.layoutAvatar
                    ).findViewById<ConstraintLayout>(R.id.avatar_item_root_view)
                viewGroup.toggleFillState(it)
            }
            realNameUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileItemView>(
                        R.id.layoutRealName
                    ).findViewById<ConstraintLayout>(R.id.item_root_view)
                viewGroup.toggleFillState(it)
            }
            majorUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileItemView>(
                        R.id.layoutMajor
                    ).findViewById<ConstraintLayout>(R.id.item_root_view)
                viewGroup.toggleFillState(it)
            }
            usernameUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileItemView>(
                        R.id.layoutUsername
                    ).findViewById<ConstraintLayout>(R.id.item_root_view)
                viewGroup.toggleFillState(it)
            }
            schoolUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileItemView>(
                        R.id.layoutSchool
                    ).findViewById<ConstraintLayout>(R.id.item_root_view)
                viewGroup.toggleFillState(it)
            }
            phoneUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                // For phone and email, the highlighted view is the change button inside
                // verification_layout, looked up as a ConstraintLayout.
                val viewGroup =
                    findViewById<EditProfileVerifyListView>(
                        R.id.verification_layout
                    ).findViewById<ConstraintLayout>(R.id.textViewChangePhoneBtn)
                viewGroup.toggleFillState(it)
            }
            emailUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileVerifyListView>(
                        R.id.verification_layout
                    ).findViewById<ConstraintLayout>(R.id.textViewChangeEmailBtn)
                viewGroup.toggleFillState(it)
            }
            certificateDocumentUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                // For certificates, the whole RecyclerView is toggled rather than a single row's
                // root view.
                val viewGroup = findViewById<RecyclerView>(
                    R.id.certificate_recyclerview
                )
                viewGroup.toggleFillState(it)
            }
            subjectsUnfilledEvent.observe(
                this@TutorEditProfileActivity
            ) {
                val viewGroup =
                    findViewById<EditProfileItemView>(
                        R.id.layoutSubjects
                    ).findViewById<ConstraintLayout>(R.id.item_root_view)
                viewGroup.toggleFillState(it)
            }
        }

        setContentView(R.layout.activity_tutor_edit_profile)

        findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.common_tab_profile)
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }

        // Runs only once, in onCreate, so a change to the hide preference takes effect on the next
        // launch of this screen.
        updateDeleteAccountVisibility()
    }

    private fun updateDeleteAccountVisibility() {
        findViewById<TextView>(R.id.layoutDeleteAccount)
            .visibleIf(!AppPrefs.UiHidePrefs.hideDeleteAccount)
    }

    /**
     * Shows or hides the please-wait dialog
     */
    private fun setLoading(isLoading: Boolean) {
        // The observer filters out nulls before calling here, so isLoading is always a real value.
        if (isLoading) showTransparentPleaseWaitDialog(this)
        else cancelPleaseWaitDialog(this)
    }

    /**
     * Only UPLOAD and DELETE produce a toast. A null action or any other action value shows
     * nothing.
     */
    private fun showUpdateResult(action: EditProfileViewModel.AvatarAction?) {
        if (action == null) return
        when (action) {
            EditProfileViewModel.AvatarAction.UPLOAD -> {
                CommonUtils.showProfileEditedSuccessToast()
            }
            EditProfileViewModel.AvatarAction.DELETE ->
                CommonUtils.showProfileDeletedSuccessToast()
            else -> {
            }
        }
    }

    /**
     * Rebinds every profile row each time the user LiveData emits. A null user leaves the screen
     * as it was.
     */
    private fun bindUser(user: User?) {
        if (user == null) return

        val profileHint = findViewById<TextView>(
            R.id.profile_hint
        )
        // The under-review hint is visible only while AppPrefs reports the profile as under
        // review.
        profileHint.visibleIf(AppPrefs.isUnderReview())

        findViewById<EditProfileTitleView>(R.id.layoutProfileTitleView)
            .setData(getString(R.string.tutor_profile_edit_sec0),
                isRequired = AppPrefs.isNoCert()
            )

        // The same avatar view is looked up twice: once for its data and click listener, and once
        // for the description text below the title.
        findViewById<EditProfileAvatarItemView>(R.id.layoutAvatar)
            .setData(
                getString(R.string.profile_avatar),
                user.profilePicUrl,
                this)
        findViewById<EditProfileAvatarItemView>(R.id.layoutAvatar)
            .setDescription(getString(R.string.tutor_profile_avatar))
        // The full name is built by joining first and last name with one space. For example, "Ana"
        // and "Lee" give "Ana Lee".
        findViewById<EditProfileItemView>(R.id.layoutRealName)
            .setData(
                getString(R.string.tutor_profile_fullname),
                user.firstName + " " + user.lastName,
                onClickListener = this
            )
        findViewById<EditProfileItemView>(R.id.layoutUsername)
            .setData(
                getString(R.string.profile_username),
                user.username,
                onClickListener = this
            )
        findViewById<EditProfileItemView>(R.id.layoutDisplayName)
            .setData(
                getString(R.string.profile_display_name),
                user.displayName,
                onClickListener = this
            )
        findViewById<EditProfileItemView>(R.id.layoutSchool)
            .setData(getString(R.string.tutor_profile_school),
                CommonUtils.getSchool(),
                onClickListener = this
            )
        // Subject text comes from the saved preferences via selectedSubjectNames, not from the
        // User object. The row is shown only when AppPrefs.isNoCert() is true.
        findViewById<EditProfileItemView>(R.id.layoutSubjects)
            .setData(
                getString(R.string.tutor_profile_subjects),
                selectedSubjectNames,
                onClickListener = this
            )
        findViewById<EditProfileItemView>(R.id.layoutSubjects)
            .visibleIf(AppPrefs.isNoCert())
        findViewById<EditProfileItemView>(R.id.layoutMajor)
            .setData(
                getString(R.string.tutor_profile_major),
                AppPrefs.UserPrefs.majorName,
                true,
                this
            )
        findViewById<EditProfileTitleView>(R.id.about_me_title_view)
            .setData(getString(R.string.tutor_profile_about_title))
        findViewById<EditProfileTitleView>(R.id.test_title_view)
            .setData(getString(R.string.tutor_profile_test_title),
                true,
                true,
                this
            )
        findViewById<EditProfileItemViewBigContent>(R.id.layoutAbout)
            .setData(
                user.tutorIntroduction,
                true,
                this
            )
        // Passes both the confirmed and unconfirmed phone and email so the verification view can
        // show each pair. It is marked required under the same isNoCert() condition as the profile
        // title.
        findViewById<EditProfileVerifyListView>(R.id.verification_layout)
            .setData(
                this,
                isRequired = AppPrefs.isNoCert(),
                mobile = user.phone,
                mobileAlt = user.unconfirmedPhone,
                email = user.email,
                emailAlt = user.unconfirmedEmail
            )
        // The password and delete-account rows get their listeners only here, so they stay
        // unclickable until the first non-null user is bound.
        findViewById<View>(R.id.layoutPassword).setOnClickListener(this)
        findViewById<View>(R.id.layoutDeleteAccount).setOnClickListener(this)
    }

    private fun bindCertificateProgress(progress: String) {
        // The progress string from the view model replaces the certificate section title. The
        // section is always marked required and shows the info icon that opens the document
        // dialog.
        findViewById<EditProfileTitleView>(R.id.certificate_title_view)
            .setData(
                progress,
                showInfoIcon = true,
                isRequired = true,
                onClickListener = this
            )
    }

    /**
     * Test title and list visibility both follow AppPrefs.isNoCert(). The list is still bound
     * while hidden, so the adapter is ready if it becomes visible.
     */
    private fun bindTestList(list: ArrayList<TutorTestData>) {
        findViewById<EditProfileTitleView>(R.id.test_title_view).visibleIf(AppPrefs.isNoCert())
        findViewById<RecyclerView>(R.id.tutor_test_recyclerview).visibleIf(AppPrefs.isNoCert())
        findViewById<RecyclerView>(R.id.tutor_test_recyclerview)?.apply {
            setHasFixedSize(true)
            // The first call creates the adapter. Later calls only swap in the new list and
            // refresh every row, which keeps the click listener and avoids stacking another
            // divider decoration.
            if (adapter != null) {
                (adapter as TutorTestListAdapter).testList = list
                adapter?.notifyDataSetChanged()
            } else {
                // tutorTestIsRequiredComplete is read once, when the adapter is built. Later calls
                // reuse that adapter and do not pass the flag again.
                adapter = TutorTestListAdapter(list, viewModel.tutorTestIsRequiredComplete).apply {
                    setOnItemClickListener(object : TutorTestListAdapter.OnTestItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The tapped test's position is forwarded to the view model, which
                            // decides how to handle it.
                            viewModel.onTutorTestClick(position)
                        }
                    })
                }
                // Added only alongside the new adapter, so exactly one divider decoration is
                // attached no matter how often the list is rebound.
                addItemDecoration(BottomDividerDecoration(16, 16))
            }
        }
    }

    /**
     * Follows the same create-once, update-afterwards pattern as bindTestList, except that no
     * divider decoration is added.
     */
    private fun bindCertificates(list: List<TutorCertificateData>) {
        findViewById<EditProfileTitleView>(R.id.certificate_title_view).visibleIf(AppPrefs.isNoCert())
        findViewById<ConstraintLayout>(R.id.layoutCertificate).visibleIf(AppPrefs.isNoCert())
        findViewById<RecyclerView>(R.id.certificate_recyclerview)?.apply {
            setHasFixedSize(true)
            if (adapter != null) {
                (adapter as TutorCertificateListAdapter).itemList = list
                adapter?.notifyDataSetChanged()
            } else {
                adapter = TutorCertificateListAdapter(list).apply {
                    setOnItemClickListener(object : TutorCertificateListAdapter.OnUploadPhotoClickListener {
                        override fun onUploadPhotoClick(position: Int) {
                            // Stores the tapped row before the picker opens, so that
                            // onEditedImageReturn uploads the image for this certificate.
                            certificateIndex = position
                            showPickImageDialog(-1, false)
                        }
                    })
                }
            }
        }
    }
}
