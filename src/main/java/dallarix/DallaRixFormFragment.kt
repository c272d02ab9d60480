/*
 * Runs a tutor application form that shows the user's profile fields, tutor tests and certificate
 * upload rows, and enables Submit only when every required column is filled. Data flows one way
 * from EditProfileViewModel LiveData, observed in onViewCreated, into bind and set methods that
 * find views and push values into adapters and custom item views. User actions go the other way:
 * field taps in onClick start editor activities, while test clicks, certificate uploads and submit
 * are passed to the view model. A certificate upload is a chain of calls: an adapter tap stores
 * the row in certificateIndexToUpload and opens PhotoPicker, activity and permission results are
 * forwarded to the picker, and onEditedImageReturn sends the stored row and image to the view
 * model. A successful submit finishes the host activity.
 */
package dallarix

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.config.WebLinks
import app.config2.AppPrefs.UserPrefs
import app.dialog.ImageDialogFragment
import app.fragment.BaseFragment
import app.profile.ProfileRepository
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import app.ui3.ImageEditListener
import app.ui3.PhotoPicker
import app.ui3.ProfileColumn
import app.ui3.cancelPleaseWaitDialog
import app.ui3.checkColumnFilled
import app.ui3.CommonUtils.getSchool
import app.ui3.openInAppBrowserUrlLink
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.CommonUtils.showProfileDeletedSuccessToast
import app.ui3.CommonUtils.showProfileEditedSuccessToast
import app.ui3.showTransparentPleaseWaitDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.activity.EditEmailActivity
import co.drasalix.gallara.feature.editProfile.view.EditProfileAvatarItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemViewBigContent
import co.drasalix.gallara.feature.editProfile.view.EditProfileTitleView
import co.drasalix.gallara.feature.editProfile.view.EditProfileVerifyListView
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.EditPhoneActivity
import co.drasalix.gallara.feature.profile.EditTutorAboutMeActivity
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorChooseSubjectActivity
import co.drasalix.gallara.view.BottomDividerDecoration
import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import co.drasalix.gallara.viewmodel.EditProfileViewModel.AvatarAction
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import co.gallara.datamodel.model.account.tutorsignup.TutorExpectedSubject
import tutor.TutorTestData
import tutor.ui.TutorCertificateAdapter
import tutor.ui.TutorTestAdapter

class DallaRixFormFragment : BaseFragment(), ImageEditListener, View.OnClickListener {

    /**
     * Built lazily on first access, which is in onViewCreated, where requireActivity() is valid.
     * ViewModelProvider scopes it to this fragment. The factory gives it the application and the
     * repository from ProfileRepository.getInstance().
     */
    private val viewModel: EditProfileViewModel by lazy {
        val factory = ViewModelFactory { EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance()) }
        ViewModelProvider(this, factory).get(EditProfileViewModel::class.java)
    }

    // to pick a certificate photo
    private lateinit var pickPhotoHelper: PhotoPicker

    /**
     * Row of the certificate chosen for upload. -1 means no row has been chosen, and
     * onEditedImageReturn ignores images while it is negative. Nothing resets it after an upload,
     * so a later image goes to the row last tapped.
     */
    private var certificateIndexToUpload = -1

    // the columns to be checked for form validation
    private val requiredColumns = arrayOf(ProfileColumn.AVATAR,
            ProfileColumn.USERNAME,
            ProfileColumn.SCHOOL_ID,
            ProfileColumn.SUBJECTS,
            ProfileColumn.ABOUT_ME,
            ProfileColumn.REAL_NAME,
            ProfileColumn.MAJOR,
            ProfileColumn.PHONE,
            ProfileColumn.EMAIL,
            ProfileColumn.CERTIFICATE_DOCUMENT,
            ProfileColumn.TEST)

    /**
     * Inflates the layout without attaching it to the container; all wiring happens in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_tutor_apply_form, container, false)
    }

    /**
     * Observers are tied to the fragment's lifecycle. LiveData delivers only once that lifecycle
     * is started, which comes after this method returns. So the adapters created by
     * setupRecyclerViews already exist when the first data arrives, even though they are set up
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker must be created here, before any result callback, because onActivityResult
        // and onRequestPermissionsResult use this lateinit field directly.
        pickPhotoHelper = PhotoPicker(requireActivity()).also {
            it.pickPhotoCallback = this
        }
        // The event carries an AvatarAction; handleProfileEditResult chooses a toast from it.
        viewModel.updateSuccessEvent.observe(this, Observer {
            handleProfileEditResult(it)
        })
        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(requireActivity(), it)
        })
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(requireActivity())
        })
        // Null values are skipped, so the please-wait dialog stays as it is.
        viewModel.isLoading.observe(this, Observer {
            if (it != null) {
                showPleaseWaitDialog(it)
            }
        })
        // Rebinding the user also recomputes whether Submit is enabled.
        viewModel.user.observe(this, Observer {
            bindUser(it)
        })
        viewModel.tutorDocumentProgressStringLiveData.observe(this, Observer {
            if (it != null) {
                setDocumentProgress(it)
            }
        })
        viewModel.tutorTestDataList.observe(this, Observer {
            if (it != null) {
                setTutorTestData(it)
            }
        })
        viewModel.tutorCertificateDataList.observe(this, Observer {
            if (it != null) {
                setCertificateData(it)
            }
        })
        // Closes the whole host activity, not only this fragment.
        viewModel.dallaRixFormSubmitSuccessEvent.observe(this, Observer {
            requireActivity().finish()
        })
        viewModel.tutorTestClickEvent.observe(this, Observer {
            if (it != null) {
                openTutorTestLink(it)
            }
        })

        // Adding the view model as a lifecycle observer lets it react to this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        // Both adapters start with empty lists and are filled later by setTutorTestData and
        // setCertificateData.
        view?.findViewById<RecyclerView>(ViewIds.tutor_test_recyclerview)?.let {
            it.setHasFixedSize(true)
            val tutorTestAdapter = TutorTestAdapter(emptyList(), false).also { adapter ->
                adapter.setOnItemClickListener(object : TutorTestAdapter.OnTestItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Only the position is passed. The link opens when tutorTestClickEvent
                        // delivers a TutorTestData to openTutorTestLink.
                        viewModel.onTutorTestClick(position)
                    }
                })
            }

            it.adapter = tutorTestAdapter

            val DEFAULT_TEST_BOTTOM_DIVIDER_HEIGHT = 16
            val DEFAULT_TEST_ITEM_MARGIN = 16
            it.addItemDecoration(BottomDividerDecoration(DEFAULT_TEST_BOTTOM_DIVIDER_HEIGHT, DEFAULT_TEST_ITEM_MARGIN))
        }

        view?.findViewById<RecyclerView>(ViewIds.certificate_recyclerview)?.let {
            it.setHasFixedSize(true)
            val certificateAdapter = TutorCertificateAdapter(emptyList()).also { adapter ->
                adapter.setOnItemClickListener(object : TutorCertificateAdapter.OnUploadPhotoClickListener {
                    override fun onUploadPhotoClick(position: Int) {
                        // The row is stored before the dialog opens because the image returns
                        // later through onEditedImageReturn, which needs to know which certificate
                        // it belongs to.
                        certificateIndexToUpload = position
                        pickPhotoHelper.showPickImageDialog()
                    }
                })
            }
            it.adapter = certificateAdapter
        }

        view?.findViewById<RatioImageView>(ViewIds.handbookImageView)?.setOnClickListener {
            openHandbookLink(it)
        }

        // Submit's enabled state is set in bindUser, so this click only runs when all required
        // columns were filled at the last bind.
        view?.findViewById<TextView>(ViewIds.submit)?.setOnClickListener {
            submitApplyForm(it)
        }
    }

    private fun openHandbookLink(view: View) {
        openInAppBrowserUrlLink(requireContext(),
                WebLinks.tutorHandbookLink,
                getString(StringResourceIds.settings_tutor_tutorhandbook))
    }

    private fun submitApplyForm(view: View) {
        viewModel.executeSubmitDallaRixForm()
    }

    /**
     * A null or empty url opens nothing. Otherwise the raw url is turned into a full link by
     * WebLinks.getTutorTestLink, and the test title is used as the page title.
     */
    private fun openTutorTestLink(data: TutorTestData) {
        val link = data.url
        if (!link.isNullOrEmpty()) {
            openInAppBrowserUrlLink(requireContext(),
                    WebLinks.getTutorTestLink(data.url), data.title)
        }
    }

    /**
     * The picker handles the result first. Only results it does not consume (it returns false) go
     * to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!pickPhotoHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Unlike onActivityResult, the superclass always runs first, and the picker is then always
     * told the permission outcome.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pickPhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showPleaseWaitDialog(show: Boolean) {
        if (show) {
            showTransparentPleaseWaitDialog(requireActivity())
        } else {
            cancelPleaseWaitDialog(requireActivity())
        }
    }

    private fun showDocumentInfoDialog() {
        // Built on childFragmentManager, so the dialog belongs to this fragment, with no tag.
        ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.tutor_signup_document_info_title)
                .setDescription(StringResourceIds.tutor_signup_document_info_desc)
                .setPositiveButtonText(StringResourceIds.verify_email_yes_btn)
                .build(childFragmentManager, null)
    }

    /**
     * Only UPLOAD and DELETE show a toast; any other value, including null, does nothing.
     */
    private fun handleProfileEditResult(action: AvatarAction?) {
        when (action) {
            AvatarAction.UPLOAD -> showProfileEditedSuccessToast()
            AvatarAction.DELETE -> showProfileDeletedSuccessToast()
            else -> {
            }
        }
    }

    /**
     * The adapter is looked up on each update. If the view is gone or the adapter is another type,
     * the data is dropped without an error.
     */
    private fun setCertificateData(data: List<TutorCertificateData>) {
        view?.findViewById<RecyclerView>(ViewIds.certificate_recyclerview)?.adapter?.let {
            if (it is TutorCertificateAdapter) {
                it.setData(data)
            }
        }
    }

    private fun setDocumentProgress(progressString: String) {
        // The title shows the progress string. Its click listener opens the document info dialog.
        view?.findViewById<EditProfileTitleView>(ViewIds.certificate_title_view)?.setData(
                progressString,
                showInfoIcon = false,
                onClickListener = { view -> onDocumentInfoClick(view) })
    }

    private fun onDocumentInfoClick(view : View){
        showDocumentInfoDialog()
    }

    private fun setTutorTestData(testData: List<TutorTestData>) {
        view?.findViewById<RecyclerView>(ViewIds.tutor_test_recyclerview)?.adapter?.let {
            if (it is TutorTestAdapter) {
                it.setData(testData)
            }
        }
    }

    /**
     * A null user leaves every field and the Submit state unchanged.
     */
    private fun bindUser(user: User?) {
        if (user == null) {
            return
        }

        // The avatar row gets both a label and a separate description line.
        view?.findViewById<EditProfileAvatarItemView>(ViewIds.layoutAvatar)?.setData(getString(StringResourceIds.profile_avatar), user.profilePicUrl, this)
        view?.findViewById<EditProfileAvatarItemView>(ViewIds.layoutAvatar)?.setDescription((getString(StringResourceIds.tutor_profile_avatar)))

        // The name is first and last name joined by one space, for example "Ann" and "Lee" give
        // "Ann Lee".
        view?.findViewById<EditProfileItemView>(ViewIds.layoutRealName)?.setData(
                getString(StringResourceIds.tutor_profile_fullname),
                "${user.firstName} ${user.lastName}",
                false,
                this)

        view?.findViewById<EditProfileItemView>(ViewIds.layoutUsername)?.setData(
                getString(StringResourceIds.profile_username),
                user.username,
                false,
                this)

        // School and major come from getSchool() and UserPrefs, not from the User object. Subjects
        // come from the saved subject list.
        view?.findViewById<EditProfileItemView>(ViewIds.layoutSchool)?.setData(
                getString(StringResourceIds.tutor_profile_school),
                getSchool(),
                false,
                this)

        view?.findViewById<EditProfileItemView>(ViewIds.layoutSubjects)?.setData(
                getString(StringResourceIds.tutor_profile_subjects),
                getSelectedSubjectNames(),
                true,
                this)

        view?.findViewById<EditProfileItemView>(ViewIds.layoutMajor)?.setData(
                getString(StringResourceIds.tutor_profile_major),
                UserPrefs.majorName,
                true,
                this)

        view?.findViewById<EditProfileTitleView>(ViewIds.about_me_title_view)?.setData(getString(StringResourceIds.tutor_profile_about_title))

        view?.findViewById<EditProfileItemViewBigContent>(ViewIds.layoutAbout)?.setData(
                user.tutorIntroduction,
                true,
                this)

        // This fragment is passed as the listener, so the change-phone and change-email buttons
        // reach onClick.
        view?.findViewById<EditProfileVerifyListView>(ViewIds.verification_layout)?.setData(
                this,
                false,
                false,

                user.phone,
                user.unconfirmedPhone,
                user.email,
                user.unconfirmedEmail)

        // Check required columns for form validation
        var gotAllRequiredColumns = true
        // The check stops at the first unfilled column. For example, if AVATAR is filled but
        // USERNAME is not, it stops at the second entry and Submit stays disabled.
        // checkColumnFilled is given only the column, so it reads its state from somewhere other
        // than the user bound here.
        for (col in requiredColumns) {
            if (!checkColumnFilled(col)) {
                gotAllRequiredColumns = false
                break
            }
        }
        // Enable Submit button only when all required columns are filled
        view?.findViewById<TextView>(ViewIds.submit)?.isEnabled = gotAllRequiredColumns
    }

    /**
     * Images are ignored until a certificate row has been tapped.
     */
    override fun onEditedImageReturn(imageUri : Uri) {
        if (certificateIndexToUpload >= 0) {
            viewModel.executeUploadCertificateImage(certificateIndexToUpload, imageUri)
        }
    }

    /**
     * A null view or an id that matches nothing does nothing. Avatar, real name and username pass
     * a single column to CompleteProfileActivity; school and major pass one-element arrays.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ViewIds.layoutAvatar) {
            CompleteProfileActivity.start(requireActivity(), ProfileColumn.AVATAR)
        } else if (id == ViewIds.layoutRealName) {
            CompleteProfileActivity.start(requireActivity(), ProfileColumn.REAL_NAME)
        } else if (id == ViewIds.layoutUsername) {
            CompleteProfileActivity.start(requireActivity(), ProfileColumn.USERNAME)
        } else if (id == ViewIds.layoutSchool) {
            CompleteProfileActivity.start(requireActivity(), arrayOf(ProfileColumn.SCHOOL_ID))
        } else if (id == ViewIds.layoutMajor) {
            CompleteProfileActivity.start(requireActivity(), arrayOf(ProfileColumn.MAJOR))
        } else if (id == ViewIds.layoutSubjects) {
            startActivity(TutorChooseSubjectActivity::class.java)
            // The slide-in transition is applied right after the subject chooser starts.
            requireActivity().overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
        } else if (id == ViewIds.layoutAbout) {
            // The about-me editor opens only when the host is a BaseActivity; otherwise the tap is
            // ignored.
            val activity = activity
            if (activity is BaseActivity) {
                EditTutorAboutMeActivity.startActivity(activity)
            }
        } else if (id == ViewIds.textViewChangePhoneBtn) {
            startActivity(EditPhoneActivity::class.java)
        } else if (id == ViewIds.textViewChangeEmailBtn) {
            startActivity(EditEmailActivity::class.java)
        }
    }

    /**
     * Collects the names of subjects marked selected, in list order.
     */
    private fun getSelectedSubjectNames(): String {
        val ret = mutableListOf<String>()
        for (subject: TutorExpectedSubject in UserPrefs.tutorExpectedSubjectsList) {
            if (subject.isSelected) {
                ret.add(subject.name)
            }
        }
        // Uses the default ", " separator, for example "Math, Physics". If nothing is selected, it
        // returns an empty string.
        return ret.joinToString { it }
    }
}
