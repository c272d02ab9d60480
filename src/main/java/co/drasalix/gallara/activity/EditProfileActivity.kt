/*
 * Shows the signed-in user's profile as tappable rows and sends each tap to the screen or dialog
 * that edits that field. Data flows one way: EditProfileViewModel publishes the user, loading
 * state, errors and per-field "unfilled" events as LiveData, and observeViewModel turns them into
 * view updates. Edits leave through the view model setters or through started activities, and the
 * results come back via onActivityResult, onEditedImageReturn or the date and gender dialogs.
 * Which of the two verification lists is on screen depends on AppPrefs.UserPrefs.isPhoneVerified,
 * so several methods check that flag and must stay in agreement.
 */
package co.drasalix.gallara.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BasePhotoActivity
import app.config2.AppPrefs
import app.profile.ProfileRepository
import app.ui2.visibleIf
import app.ui3.CommonUtils
import app.ui3.ProfileColumn
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getCompleteProfileColumns
import app.ui3.showDatePicker
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showSingleChoiceDialog
import app.ui3.showTransparentPleaseWaitDialog
import app.ui3.toggleFillState
import analytics.BrazeEvent
import architecture.ViewModelFactory
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.deleteAccount.activity.DeleteAccountActivity
import co.drasalix.gallara.feature.editProfile.view.EditProfileAvatarItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemView
import co.drasalix.gallara.feature.editProfile.view.EditProfileVerifyListView
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.feature.profile.EditPhoneActivity
import co.drasalix.gallara.feature.profile.EditUnverifiedSchoolActivity
import co.drasalix.gallara.feature.profile.GetFreeTokenActivity
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import co.gallara.datamodel.enumeration.Gender
import co.gallara.datamodel.model.account.User

class EditProfileActivity : BasePhotoActivity(), View.OnClickListener {

    /**
     * Built on first access, which must come after the activity is attached, so onCreate is the
     * earliest use. The factory passes the application and the ProfileRepository singleton, and
     * ViewModelProvider returns the same instance for this activity's store on later calls.
     */
    private val viewModel by lazy {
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
     * Uses the same rule as refreshVerificationLayout: bottom list when the phone is verified, top
     * list otherwise. Highlights for phone and email therefore land on the visible list. It is a
     * getter, so it re-reads the flag each time it is used.
     */
    private val currentVerificationView: EditProfileVerifyListView
        get() {
            return if (AppPrefs.UserPrefs.isPhoneVerified) {
                findViewById(R.id.bottom_verification_layout)
            } else {
                findViewById(R.id.top_verification_layout)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // The navigation arrow goes through onBackClicked into onBackPressed, so the toolbar and
        // the system back both exit with the same animation.
        findViewById<Toolbar>(R.id.toolbar).run {
            title = getString(R.string.common_tab_profile)
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener(this@EditProfileActivity::onBackClicked)
        }

        // Observers are registered here once. The user row bindings happen only when the user
        // LiveData delivers a value, not directly in onCreate.
        observeViewModel()
        updateDeleteAccountVisibility()
    }

    private fun startCompleteProfile() {
        // Sends every column from getCompleteProfileColumns in one launch, unlike onClick, which
        // opens CompleteProfileActivity for a single column.
        val profileColumns = getCompleteProfileColumns()
            .toTypedArray()
        CompleteProfileActivity.start(
            this,
            profileColumns,
            true,
            R.drawable.bg_yellow100_progressbar_radius100
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in onCreate, so coming back from another screen
        // shows the list that matches the current value of the phone flag.
        refreshVerificationLayout()
    }

    private fun refreshVerificationLayout() {
        // Exactly one of the two lists is visible: true shows the bottom list, false shows the top
        // one.
        val isPhoneVerified = AppPrefs.UserPrefs.isPhoneVerified
        findViewById<EditProfileVerifyListView>(R.id.bottom_verification_layout).visibleIf(isPhoneVerified)
        findViewById<EditProfileVerifyListView>(R.id.top_verification_layout).visibleIf(isPhoneVerified.not())
    }

    private fun updateDeleteAccountVisibility() {
        val hideDeleteAccount = AppPrefs.UiHidePrefs.hideDeleteAccount
        // Read once in onCreate; a change to the pref while this screen is open is not shown until
        // the activity is recreated.
        findViewById<TextView>(R.id.layoutDeleteAccount).visibleIf(hideDeleteAccount.not())
    }

    override fun shouldCrop() = true

    override fun shouldEdit() = false

    /**
     * Receives the image picked through showPickImageDialog and hands it straight to the view
     * model for upload; progress and errors come back through isLoading and errorMsgEvent.
     */
    override fun onEditedImageReturn(imageUri: Uri) {
        viewModel.executeUploadAvatar(imageUri)
    }

    private fun observeViewModel() {
        viewModel.run {
            updateSuccessEvent.observe(this@EditProfileActivity, Observer {
                CommonUtils.showProfileEditedSuccessToast()
            })
            errorMsgEvent.observe(this@EditProfileActivity, Observer {
                this@EditProfileActivity.showErrorDialog(it)
            })
            noInternetEvent.observe(this@EditProfileActivity, Observer {
                this@EditProfileActivity.showNoInternetDialog()
            })
            // A null loading value is skipped, so the wait dialog stays as it was instead of
            // closing.
            isLoading.observe(this@EditProfileActivity, Observer { isLoading ->
                isLoading?.let { showPleaseWaitDialog(it) }
            })
            user.observe(this@EditProfileActivity, Observer { user ->
                bindUser(user)
            })

            // Each unfilled event marks or unmarks the root view inside its row via
            // toggleFillState with the event's value. The birthday row's id is editTextBirthday,
            // and the avatar uses a different root id from the text rows.
            firstNameUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutFirstName)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            lastNameUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutLastName)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            genderUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutGender)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            // Phone and email buttons sit inside the verification lists, so they are looked up
            // through currentVerificationView and not by a direct row id.
            phoneUnfilledEvent.observe(this@EditProfileActivity, Observer {
                currentVerificationView.findViewById<ConstraintLayout>(R.id.textViewChangePhoneBtn)
                    .toggleFillState(it)
            })

            schoolUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutSchool)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            profilePicUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileAvatarItemView>(R.id.layoutAvatar)
                    .findViewById<ConstraintLayout>(R.id.avatar_item_root_view)
                    .toggleFillState(it)
            })

            usernameUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutUsername)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            birthdayUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.editTextBirthday)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            gradeLevelUnfilledEvent.observe(this@EditProfileActivity, Observer {
                findViewById<EditProfileItemView>(R.id.layoutGrade)
                    .findViewById<ConstraintLayout>(R.id.item_root_view)
                    .toggleFillState(it)
            })

            emailUnfilledEvent.observe(this@EditProfileActivity, Observer {
                currentVerificationView.findViewById<ConstraintLayout>(R.id.textViewChangeEmailBtn)
                    .toggleFillState(it)
            })

            // The event carries no data that is used here; it only asks the view model to run
            // checkStudentUnfilledFields.
            checkUnfilledEvent.observe(this@EditProfileActivity, Observer {
                viewModel.checkStudentUnfilledFields()
            })

            studentProfileCompleteEvent.observe(this@EditProfileActivity, Observer {
                updateGetFreeTokenBanner(it)
            })

            // Inside run, `this` is the view model, so this line registers the view model as an
            // observer of the activity's lifecycle. The view model therefore has to implement a
            // lifecycle observer type for the call to compile.
            lifecycle.addObserver(this)
        }
    }

    private fun showPleaseWaitDialog(isVisible: Boolean) {
        if (isVisible) showTransparentPleaseWaitDialog(this) else cancelPleaseWaitDialog(this)
    }

    /**
     * A null value hides the banner just as true does; only an explicit false shows it. For
     * example, with extraQuotaByProfileCompletion at 5 the description and icon are shown with the
     * verify texts, and at 0 both are hidden and the title and button switch to the generic update
     * texts.
     */
    private fun updateGetFreeTokenBanner(isComplete: Boolean?) {
        findViewById<ConstraintLayout>(R.id.getFreeTokenLayout).visibleIf(isComplete == false)

        findViewById<TextView>(R.id.getFreeTokenDescription).visibleIf(AppPrefs.extraQuotaByProfileCompletion > 0)
        findViewById<ImageView>(R.id.icon).visibleIf(AppPrefs.extraQuotaByProfileCompletion > 0)

        if (AppPrefs.extraQuotaByProfileCompletion > 0) {
            findViewById<TextView>(R.id.getFreeTokenTitle).text = getString(R.string.signup_in_profile_hint_title)
            findViewById<TextView>(R.id.getFreeTokenDescription).text = getString(R.string.signup_edit_profile_hint)
            findViewById<TextView>(R.id.editProfileButton).text = getString(R.string.common_verify)
        } else {
            findViewById<TextView>(R.id.getFreeTokenTitle).text = getString(R.string.profile_hint)
            findViewById<TextView>(R.id.editProfileButton).text = getString(R.string.common_update)
        }

        // The listener is set again on every call; replacing the old one has no side effects.
        findViewById<ConstraintLayout>(R.id.getFreeTokenLayout).setOnClickListener(::onGetFreeTokenClicked)
    }

    private fun onGetFreeTokenClicked(v: View) {
        startCompleteProfile()
    }

    private fun showGenderDialog() {
        // The order of this array must match both the preselect mapping and the click mapping:
        // index 0 is female, index 1 is male.
        val genderList = arrayOfNulls<CharSequence>(2)
        genderList[0] = resources.getString(R.string.profile_gender_f)
        genderList[1] = resources.getString(R.string.profile_gender_m)

        // -1 means no radio button is preselected when the view model reports neither gender.
        val selectedRadioIdx = when {
            viewModel.isGenderFemale -> 0
            viewModel.isGenderMale -> 1
            else -> -1
        }

        // A click on any index other than 0 or 1 only closes the dialog without changing the
        // gender.
        val listener = DialogInterface.OnClickListener { dialogInterface, which ->
            when (which) {
                0 -> viewModel.setGender(Gender.FEMALE)
                1 -> viewModel.setGender(Gender.MALE)
            }
            dialogInterface?.dismiss()
        }

        // requireNoNulls succeeds because both slots were filled just above; adding a slot without
        // filling it would throw here.
        showSingleChoiceDialog(this, getString(R.string.profile_gender), genderList.requireNoNulls(), selectedRadioIdx, listener)
    }

    /**
     * The picker view is ignored. The month value is passed unchanged, so any conversion of its
     * base is left to setBirthday.
     */
    private fun setBirthdayFromPicker(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        viewModel.setBirthday(year, monthOfYear, dayOfMonth)
    }

    private fun bindUser(user: User?) {
        // Until the first user arrives, no row has a click listener, so taps on rows, password or
        // delete do nothing.
        user ?: return

        // Each row receives this activity as its click listener, so all taps end up in onClick and
        // are told apart by view id.
        findViewById<EditProfileAvatarItemView>(R.id.layoutAvatar).setData(
            getString(R.string.profile_avatar),
            user.profilePicUrl,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutFirstName).setData(
            getString(R.string.profile_first_name),
            user.firstName,
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutLastName).setData(
            getString(R.string.profile_last_name),
            user.lastName,
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutUsername).setData(
            getString(R.string.profile_username),
            user.username,
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutDisplayName).setData(
            getString(R.string.profile_display_name),
            user.displayName,
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutGender).setData(
            getString(R.string.profile_gender),
            CommonUtils.getGenderText(user.gender),
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.editTextBirthday).setData(
            getString(R.string.profile_birthday),
            CommonUtils.getBirthday(user.birthday),
            true,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutSchool).setData(
            getString(R.string.profile_school_subtitle),
            CommonUtils.getSchool(),
            false,
            this
        )

        findViewById<EditProfileItemView>(R.id.layoutGrade).setData(
            getString(R.string.profile_grade_subtitle),
            CommonUtils.getGradeText(user.schoolTypeName, user.gradeLevelName),
            true,
            this
        )

        // Both verification lists get the same data even though only one is visible, so switching
        // visibility on resume never shows stale values.
        findViewById<EditProfileVerifyListView>(R.id.top_verification_layout)
            .setData(this, false, false, user.phone, user.unconfirmedPhone, user.email, user.unconfirmedEmail)
        findViewById<EditProfileVerifyListView>(R.id.bottom_verification_layout)
            .setData(this, false, false, user.phone, user.unconfirmedPhone, user.email, user.unconfirmedEmail)

        findViewById<TextView>(R.id.layoutPassword).setOnClickListener(this)

        findViewById<TextView>(R.id.layoutDeleteAccount).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 22 is the only one handled here. Result 3 shows the edited toast. Result 4
        // also opens GetFreeTokenActivity and logs a Braze screen event. Any other code falls
        // through to super untouched.
        if (requestCode == 22) {
            if (resultCode == 3) {
                CommonUtils.showProfileEditedSuccessToast()
            }
            if (resultCode == 4) {
                CommonUtils.showProfileEditedSuccessToast()
                GetFreeTokenActivity.start(this)
                BrazeEvent(R.string.bz_screen_get_free_token).track()
            }
        }

        // Called for every request so that results meant for BasePhotoActivity, such as the picked
        // image, still reach it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // overridePendingTransition must come after finish to apply to this exit, replacing the
        // default window animation.
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun onClick(v: View) {
        val id = v.id
        // Branches are tested in order by view id. Ids that match no branch are ignored.
        when {
            id == R.id.layoutAvatar ->
                showPickImageDialog(R.string.profile_update_pic, false)
            id == R.id.layoutFirstName ->
                CompleteProfileActivity.start(this, ProfileColumn.FIRST_NAME)
            id == R.id.layoutLastName ->
                CompleteProfileActivity.start(this, ProfileColumn.LAST_NAME)
            id == R.id.layoutUsername ->
                CompleteProfileActivity.start(this,
                    arrayOf(ProfileColumn.USERNAME))
            id == R.id.layoutDisplayName ->
                CompleteProfileActivity.start(this,
                    arrayOf(ProfileColumn.DISPLAY_NAME))
            id == R.id.layoutGender ->
                showGenderDialog()
            // A null user or birthday is passed as is to getBirthdayCalendar, which decides the
            // date the picker opens on; the chosen date goes back through setBirthdayFromPicker.
            id == R.id.editTextBirthday -> {
                val user = viewModel.user.value
                val currentDate = CommonUtils.getBirthdayCalendar(user?.birthday)
                showDatePicker(this@EditProfileActivity, currentDate) { datePicker, year, month, day ->
                    setBirthdayFromPicker(datePicker, year, month, day)
                }
            }
            id == R.id.layoutSchool -> {
                // When school selection is disabled, editing goes to EditUnverifiedSchoolActivity
                // instead of the school column picker.
                if (viewModel.selectSchoolEnable) {
                    CompleteProfileActivity.start(this,
                        arrayOf(ProfileColumn.SCHOOL_ID))
                } else {
                    EditUnverifiedSchoolActivity.startActivity(this)
                }
            }
            id == R.id.layoutGrade ->
                CompleteProfileActivity.start(this,
                    ProfileColumn.GRADE_LEVEL_ID)
            // These ids belong to buttons inside the verification lists, which reach this handler
            // because bindUser passes this activity to their setData.
            id == R.id.textViewChangePhoneBtn ->
                startActivity(Intent(this, EditPhoneActivity::class.java))
            id == R.id.textViewChangeEmailBtn ->
                startActivity(Intent(this, EditEmailActivity::class.java))
            id == R.id.layoutPassword ->
                startActivity(Intent(this, ChangePasswordActivity::class.java))
            id == R.id.layoutDeleteAccount ->
                DeleteAccountActivity.startActivity(this)
        }
    }
}
