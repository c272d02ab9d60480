/*
 * Collects a question as a photo, a typed or canned description and curriculum, subject, tutor and
 * time selections, and sends it through AskingViewModel. onCreate restores AskDetails, subscribes
 * to the view model's events, starts it, applies any draft from the intent and then wires the
 * views. The view model answers through those events, which update the photo, the description
 * line, the four selection rows and the ask button. Camera, editor and description-typing screens
 * report back through onActivityResult, where the cameraShown flag decides how a cancel is
 * handled. A completed question is routed by its type, the quota is refreshed and the screen
 * closes.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.asking.AskDetails
import app.asking.AskingViewModel
import app.asking.ChooseTutorFragment
import app.asking.CurriculumDialog
import app.asking.DescriptionViewModel
import app.asking.QuestionAskTypeFragment
import app.asking.QuestionDescriptionFragment
import app.asking.SubjectDialog
import app.asking.TimeSlotFragment
import app.asking.TutorAnswerDialog
import app.base.BasePhotoActivity
import app.broadcast.refreshQuota
import app.config2.AppPrefs.UserPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.home.holder.QuestionDraft
import app.architecture.ApiException
import app.architecture.UnknownException
import app.image.ImageTransformation
import co.drasalix.gallara.R.array as ArrayIds
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.setupActionBar
import app.ui2.visibleIf
import app.ui3.isAboveApi24
import app.ui3.appCxt
import app.ui3.cancelPleaseWaitDialog
import app.ui3.makeCustomToast
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showFamilyFriendlyDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.qa.flow.QaWaitingActivity
import co.drasalix.gallara.feature.qa.photo.camera.SkippableCameraActivity
import co.drasalix.gallara.feature.qa.photo.editing.PhotoEditorActivity
import co.drasalix.gallara.feature.student.tokenpage.MyTokenActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import co.gallara.datamodel.model.question.chat.Question
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class AskingActivity : BasePhotoActivity() {
    /**
     * Becomes true once showCameraAndMarkShown or editPhoto has run; until then a cancel from
     * request code 4 re-reads KEY_OPEN_CAMERA and a cancel from request code 2 finishes the
     * activity.
     */
    private var cameraShown: Boolean = false
    /**
     * Guards showHintView so the slide-in animation and its click listener are set up once per
     * activity instance; it is not saved, so a recreated activity can show the hint again.
     */
    private var hintShown: Boolean = false
    /**
     * Cleared after the family dialog is shown or any typing result returns; together with
     * UserPrefs.showFamilyFriendlyMessage it also tells the typing screen whether the message is
     * still due.
     */
    private var showFamilyMessage: Boolean = true
    /**
     * Lazy, so the first access in onCreate fetches the activity-scoped instance;
     * ViewModelProvider returns the same object after a configuration change.
     */
    private val askingViewModel: AskingViewModel by lazy {
        ViewModelProvider(this).get(AskingViewModel::class.java)
    }

    /**
     * Holds the typed description handed to the typing screen and the preload text sent by
     * descriptionPreloadEvent.
     */
    private val descriptionViewModel: DescriptionViewModel by lazy {
        ViewModelProvider(this).get(DescriptionViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun startActivity(
                activity: Activity,
                shouldOpenCamera: Boolean
        ) {
            val intent = Intent(activity, AskingActivity::class.java)
            // Read back only by handleOpenCameraExtra, which setupViews calls for actions without
            // their own branch and onActivityResult calls on a cancel before the camera was shown.
            intent.putExtra("KEY_OPEN_CAMERA", shouldOpenCamera)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivityByDraft(
                activity: Activity,
                draft: QuestionDraft.BaseQuestionDraft
        ) {
            val intent = Intent(activity, AskingActivity::class.java)
            intent.putExtra("KEY_OPEN_CAMERA", false)
            // The draft travels as a Parcelable extra and restoreDraft reads it back with
            // getParcelable under the same key.
            intent.putExtra("KEY_QUESTION_DRAFT", draft)
            activity.startActivity(intent)
        }
    }

    override fun shouldEdit(): Boolean = true
    override fun shouldCrop(): Boolean = false

    /**
     * Example: a NORMAL question with askType "quiz" opens QaWaitingActivity when isAboveApi24()
     * is true, while askType "homework" or a false check only shows the toast; COMPETITION opens
     * the tutor waiting screen.
     */
    private fun onQuestionCompleted(question: Question) {
        when (question.questionType) {
            QuestionType.COMPETITION -> openWaitTutor(question)
            QuestionType.FELLOWSHIP -> showSentToast()
            else -> if (isAboveApi24() && question.questionType == QuestionType.NORMAL &&
                    question.askType != "homework") {
                QaWaitingActivity.startActivity(this, question)
            } else {
                showSentToast()
            }
        }

        // Quota refresh and finish run for every question type, so this screen never stays open
        // after completion.
        refreshQuota()

        finish()
    }

    /**
     * Back never closes the screen directly; only the dialog's negative button finishes, and
     * dismissing keeps the question being edited.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    private fun showQuitDialog() {
        val builder = ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.common_quitediting)
                .setNegativeButtonText(StringResourceIds.common_quit)
                .setDismissText(StringResourceIds.alert_cancel_question_no)
                .setActionListener(object : DialogCallback() {
                    override fun onNegativeClick() {
                        finish()
                    }
                })
        builder.build(supportFragmentManager, null)
    }

    private fun openWaitTutor(question: Question) {
        WaitTutorAnswerActivity.startActivity(this, question)
    }

    private fun showSentToast() {
        makeCustomToast(appCxt(), DrawableIds.ic_check_outline_white, getString(StringResourceIds.send_question_notification), 0).show()
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    /**
     * Shows the canned description text when one is set, otherwise the placeholder, and switches
     * the label to state 2 or 1 to match.
     */
    private fun updateDescription() {
        findViewById<StateTextView>(ViewIds.descText).text = askingViewModel.cannedQuestionDescription?.description ?:
                askingViewModel.descriptionPlaceholder
        findViewById<StateTextView>(ViewIds.descText).changeState(if (askingViewModel.cannedQuestionDescription != null) {
            2
        } else {
            1
        })
    }

    /**
     * state -1 hides the row and label; 0 shows them but makes the row unclickable and hides the
     * indicator; any other value, e.g. 1, leaves the row clickable with the indicator shown and
     * label state 1.
     */
    private fun <T> bindSelectionState(main: View, label: StateTextView, state: ImageView, selection: AskingViewModel.Selection<T>) {
        main.isClickable = selection.state != 0
        main.visibleIf(selection.state != -1)
        label.text = selection.getSelectString()
        label.visibleIf(selection.state != -1)
        label.changeState(selection.state)
        state.visibleIf(selection.state != 0 && selection.state != -1)
    }

    private fun updateImageVisibility(hasPhoto: Boolean) {
        findViewById<LinearLayout>(ViewIds.emptyImageView).visibleIf(!hasPhoto)
        findViewById<ImageView>(ViewIds.image).visibleIf(hasPhoto)
    }

    /**
     * Shifts the hint up by its current height and animates it back to 0 while fading in, after a
     * 500 ms delay over 200 ms; if the view has no height yet, only the fade is visible.
     */
    private fun showHintView() {
        if (!hintShown) {
            findViewById<ConstraintLayout>(ViewIds.hintView).translationY -= findViewById<ConstraintLayout>(ViewIds.hintView).height
            findViewById<ConstraintLayout>(ViewIds.hintView).animate().setStartDelay(500).alpha(1f).translationY(0f).setDuration(200).start()
            findViewById<ConstraintLayout>(ViewIds.hintView).setOnClickListener { hideHintView() }
            hintShown = true
        }
    }

    /**
     * Only fades the hint out; hintShown stays true, so showHintView will not bring it back.
     */
    private fun hideHintView() {
        findViewById<ConstraintLayout>(ViewIds.hintView).animate().setStartDelay(0).alpha(0f).start()
    }

    /**
     * Returning true marks the long click as consumed; the choice index goes to
     * onPhotoOptionSelected.
     */
    private fun showRetakeDialog(): Boolean {
        val options = resources.getStringArray(ArrayIds.dialog_retake_photo)

        AlertDialog.Builder(this)
                .setItems(options) { _, which -> onPhotoOptionSelected(which) }
                .create()
                .show()

        hideHintView()

        return true
    }

    private fun setupViews() {
        val askDetails = AskDetails.getInstance()
        val task: Int
        val image: Int
        val hint: Int
        // A teachingMethod of "time_based" picks the alternate title, icon and photo hint; a
        // missing AskDetails instance falls to the default set.
        if (askDetails?.teachingMethod == "time_based") {
            task = StringResourceIds.tbqa_request_title
            image = DrawableIds.ic_essay_stroke_40
            hint = StringResourceIds.tbqa_request_photo
        } else {
            task = StringResourceIds.qa_title_select_subject
            image = DrawableIds.ic_qa_40
            hint = StringResourceIds.take_photo_desc
        }
        findViewById<ImageView>(ViewIds.imageIcon).setImageResource(image)
        findViewById<TextView>(ViewIds.imageHint).text = getString(hint)
        findViewById<ImageView>(ViewIds.image).setOnClickListener { openPhotoViewer() }
        updateDescription()
        findViewById<GallaraCommonButton>(ViewIds.askButton).setOnClickListener { askingViewModel.askQuestion() }
        // Action 6 always opens typing; otherwise a loaded photo shows the description options
        // fragment and no photo opens typing.
        findViewById<View>(ViewIds.descriptionButton).setOnClickListener {
            when {
                isActionDraftRecovery() -> openDescriptionTyping()
                askingViewModel.hasPhoto -> showPhotoOptions()
                else -> openDescriptionTyping()
            }
        }
        findViewById<View>(ViewIds.gradeButton).setOnClickListener { CurriculumDialog.newInstance().show(supportFragmentManager, null) }
        findViewById<View>(ViewIds.subjectButton).setOnClickListener { SubjectDialog.newInstance().show(supportFragmentManager, null) }
        findViewById<View>(ViewIds.tutorButton).setOnClickListener { QuestionAskTypeFragment.newInstance().show(supportFragmentManager, null) }
        findViewById<View>(ViewIds.timeButton).setOnClickListener {
            // The time slot picker needs a subject id, so the tap does nothing until a subject is
            // selected.
            val subject = askingViewModel.subjectSelection.data
            if (subject != null) {
                TimeSlotFragment.newInstance(subject.id).show(supportFragmentManager, null)
            }
        }
        findViewById<ImageView>(ViewIds.qaTokenIcon).setOnClickListener { MyTokenActivity.start(this, AskDetails.getInstance()?.teachingMethod) }
        // The token icon is visible only for teachingMethod "time_based" or "qa".
        findViewById<ImageView>(ViewIds.qaTokenIcon).visibleIf(AskDetails.getInstance()?.teachingMethod == "time_based"
                || AskDetails.getInstance()?.teachingMethod == "qa")
        setupActionBar(ViewIds.tool_bar) {
            setDisplayHomeAsUpEnabled(true)
            title = getString(task)
        }
        // Action 3 only requests a description and gets no long-click retake; 5 and 10 only get
        // retake; 6 and 7 get both; other values get retake and request a description only when
        // the camera extra did not start the camera.
        when (AskDetails.getInstance()?.action) {
            3 -> {
                requestDescriptionIfMissing()
            }
            5 -> findViewById<ImageView>(ViewIds.image).setOnLongClickListener { showRetakeDialog() }
            6,
            7 -> {
                findViewById<ImageView>(ViewIds.image).setOnLongClickListener { showRetakeDialog() }
                requestDescriptionIfMissing()
            }
            10 -> {
                findViewById<ImageView>(ViewIds.image).setOnLongClickListener { showRetakeDialog() }
            }
            else -> {
                findViewById<ImageView>(ViewIds.image).setOnLongClickListener { showRetakeDialog() }
                if (!handleOpenCameraExtra()) {
                    requestDescriptionIfMissing()
                }
            }
        }
    }

    /**
     * Both helpers read AskDetails on every call, so they follow whatever action the current
     * instance holds.
     */
    private fun isActionPhotoFirst() = AskDetails.getInstance()?.action == 3
    private fun isActionDraftRecovery() = AskDetails.getInstance()?.action == 6

    /**
     * Passes null as saved state so whenLaidOut always registers; typing opens once the root view
     * has a size, and only while no description is set.
     */
    private fun requestDescriptionIfMissing() {
        if (askingViewModel.cannedQuestionDescription == null) {
            whenLaidOut(null) { openDescriptionTyping() }
        }
    }

    /**
     * Does nothing when savedInstanceState is non-null, so a caller passing a real bundle skips
     * the action after recreation.
     */
    private fun whenLaidOut(savedInstanceState: Bundle?, action: () -> Unit) {
        if (savedInstanceState == null) {
            val view: View = findViewById<ConstraintLayout>(ViewIds.rootView)
            view.viewTreeObserver.addOnGlobalLayoutListener(LayoutWaiter(view, action))
        }
    }

    /**
     * Observers are tied to this activity's lifecycle; several handlers drop null values through
     * let, so a null emission leaves the UI unchanged.
     */
    private fun observeViewModel(viewModel: AskingViewModel) {
        viewModel.openSelfTypingEvent.observe(this, Observer { openDescriptionTyping() })
        viewModel.editPhotoEvent.observe(this, Observer { editPhoto() })
        viewModel.imageLoadedEvent.observe(this, Observer { loadPhoto(it) })
        viewModel.descriptionPreloadEvent.observe(this, Observer { it?.let { descriptionViewModel.setDefaultInputString(it) } })
        viewModel.completeEvent.observe(this, Observer { それ -> それ?.let { onQuestionCompleted(それ) } })
        viewModel.errorEvent.observe(this, Observer { それ -> それ?.let { showError(それ) } })
        viewModel.loadingEvent.observe(this, Observer { それ -> それ?.let { setLoading(それ) } })
        viewModel.showChooseTutorPageEvent.observe(this, Observer { ChooseTutorFragment.newInstance().show(supportFragmentManager, null) })
        viewModel.showSetAnswerPageEvent.observe(this, Observer { それ -> それ?.let { TutorAnswerDialog.newInstance(それ).show(supportFragmentManager, null) } })
        // true paints the button blue, false grey, and null keeps the current colours; the padding
        // is reset in every case.
        viewModel.askingReadyChangedEvent.observe(this, Observer {
            if (it == true) {
                findViewById<GallaraCommonButton>(ViewIds.askButton).setBackgroundTouchColor(getColorCompat(ColorRes2.blue100),
                        getColorCompat(ColorRes2.blue120))
            } else if (it == false) {
                findViewById<GallaraCommonButton>(ViewIds.askButton).setBackgroundTouchColor(getColorCompat(ColorRes2.text40),
                        getColorCompat(ColorRes2.text40))
            }

            findViewById<GallaraCommonButton>(ViewIds.askButton).setContentPadding(0, dp(12), 0, dp(12))
        })
        viewModel.cannedQuestionDescriptionChangedEvent.observe(this, Observer { updateDescription() })
        viewModel.hasPhotoEvent.observe(this, Observer { それ -> それ?.let { updateImageVisibility(それ) } })
        viewModel.askButtonTextChangedEvent.observe(this, Observer { それ -> それ?.let { findViewById<GallaraCommonButton>(ViewIds.askButton).setText(それ) } })

        // These observers ignore the emitted value and reread the selection object from
        // askingViewModel.
        viewModel.curriculumSelection.selectionEvent.observe(this, Observer {
            bindSelectionState(findViewById(ViewIds.gradeButton), findViewById(ViewIds.gradeText), findViewById(ViewIds.gradeEnter), askingViewModel.curriculumSelection)
        })
        viewModel.subjectSelection.selectionEvent.observe(this, Observer {
            bindSelectionState(findViewById(ViewIds.subjectButton), findViewById(ViewIds.subjectText), findViewById(ViewIds.subjectEnter), askingViewModel.subjectSelection)
        })
        viewModel.tutorSelection.selectionEvent.observe(this, Observer {
            bindSelectionState(findViewById(ViewIds.tutorButton), findViewById(ViewIds.tutorText), findViewById(ViewIds.tutorEnter), askingViewModel.tutorSelection)
        })
        viewModel.timeSelection.selectionEvent.observe(this, Observer {
            bindSelectionState(findViewById(ViewIds.timeButton), findViewById(ViewIds.timeText), findViewById(ViewIds.timeEnter), askingViewModel.timeSelection)
        })
    }

    /**
     * With a photo, the viewer opens with a shared-element transition on the image view; with
     * none, the camera opens and cameraShown is set.
     */
    private fun openPhotoViewer() {
        askingViewModel.photo?.let {
            val intent = Intent(this, PhotoViewerActivity::class.java)
            intent.putExtra("STRING_IMAGE_URI", it)
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                    findViewById<ImageView>(ViewIds.image), getString(StringResourceIds.transition_name_flag)).toBundle())
        } ?: showCameraAndMarkShown()
    }

    private fun loadPhoto(uri: Uri?) {
        uri?.let {
            // NO_CACHE makes Picasso skip the memory cache on read and write, so a photo edited at
            // the same URI is loaded fresh.
            Picasso.get()
                    .load(it)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(ImageTransformation(dp(4), 0))
                    .into(findViewById<ImageView>(ViewIds.image))
            // Action 3 skips the hint and options; otherwise the hint shows, and unless the action
            // is 6 or a description already exists, the options fragment and the family dialog
            // follow.
            if (!isActionPhotoFirst()) {
                showHintView()
                if (!isActionDraftRecovery() && askingViewModel.cannedQuestionDescription == null) {
                    showPhotoOptions()
                    showFamilyFriendlyIfNeeded()
                }
            }
        }
    }

    /**
     * Returns whether the camera was started, but does not set cameraShown.
     */
    private fun handleOpenCameraExtra(): Boolean {
        val openCamera = intent.getBooleanExtra("KEY_OPEN_CAMERA", false)
        if (openCamera) {
            SkippableCameraActivity.startActivity(this)
        }
        return openCamera
    }

    /**
     * Stops the view model and clears the AskDetails instance; on recreation onSaveInstanceState
     * has already handed AskDetails the bundle, which onCreate passes back.
     */
    override fun onDestroy() {
        super.onDestroy()
        askingViewModel.stop()
        AskDetails.destroyInstance()
    }

    override fun onEditedImageReturn(imageUri: Uri) {
        // The edited image URI goes to the view model, which reports it back through
        // imageLoadedEvent and hasPhotoEvent.
        askingViewModel.onPicture(imageUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // An OK result goes to BasePhotoActivity. A cancel before showCameraAndMarkShown or editPhoto has
            // run re-reads KEY_OPEN_CAMERA, and the transition animation is turned off.
            4 -> if (resultCode == Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data)
            } else if (!cameraShown) {
                handleOpenCameraExtra()
                overridePendingTransition(0, 0)
            }
            // Request code 1 is handled for every result code by onSelfTypingResult.
            1 -> onSelfTypingResult(data, resultCode)
            // An OK result with null data is ignored; with KEY_OPEN_DESCRIPTION set, typing opens
            // instead of passing the result to BasePhotoActivity.
            2 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("KEY_OPEN_DESCRIPTION", false)) {
                        openDescriptionTyping()
                    } else {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            } else if (!cameraShown) {
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showCameraAndMarkShown() {
        // The flag is set right after the camera starts, so any later cancel is no longer treated
        // as the first one.
        showCamera()
        cameraShown = true
    }

    private fun getColorCompat(@ColorRes res: Int): Int {
        return app.ui3.getColor(res)
    }

    private fun showPhotoOptions() {
        QuestionDescriptionFragment.newInstance().show(supportFragmentManager, null)
    }

    private fun showFamilyFriendlyIfNeeded() {
        if (UserPrefs.showFamilyFriendlyMessage && showFamilyMessage) {
            showFamilyMessage = false
            showFamilyFriendlyDialog(this)
        }
    }

    private fun openDescriptionTyping() {
        DescriptionTypingActivity.startActivity(this, descriptionViewModel.typedDescription,
                UserPrefs.showFamilyFriendlyMessage && showFamilyMessage)
    }

    /**
     * Does nothing without a photo; opening the editor also counts as the camera having been
     * shown.
     */
    private fun editPhoto() {
        askingViewModel.photo?.let {
            PhotoEditorActivity.startActivity(this, it, true)
            cameraShown = true
        }
    }

    private fun onSelfTypingResult(data: Intent?, resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> data?.getStringExtra("INPUT_TEXT")?.let {
                val current = askingViewModel.cannedQuestionDescription
                // With no description yet, a new one is built with id -1 and type "user_input";
                // otherwise the current one is copied and only its text replaced.
                if (current == null) {
                    askingViewModel.cannedQuestionDescription = CannedQuestionDescription(-1, it, "", "user_input")
                } else {
                    val description = current.copy()
                    description.description = it
                    // A copy is assigned instead of mutating current in place, so the property
                    // setter always receives a new object.
                    askingViewModel.cannedQuestionDescription = description
                }
                askingViewModel.onSelfTypingResult()
                descriptionViewModel.typedDescription = it
            }
            // Cancel clears the view model's typing state and the description selection; other
            // result codes change nothing here.
            Activity.RESULT_CANCELED -> {
                askingViewModel.cancelSelfTyping()
                descriptionViewModel.deselect()
            }
        }

        // Runs for every result code, so the family message is not offered again after any return
        // from typing.
        showFamilyMessage = false
    }

    /**
     * Only ApiException and UnknownException produce a dialog; any other exception is shown
     * nothing.
     */
    private fun showError(e: Exception) {
        if (e is ApiException) {
            showErrorDialog(e.message)
        } else if (e is UnknownException) {
            showNoInternetDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupViews and loadPhoto, because both read AskDetails.getInstance(). If
        // there is no saved state, the instance is left as it already is.
        AskDetails.recoverFromSavedInstanceState(savedInstanceState)
        setContentView(LayoutIds.activity_asking)
        val viewModel = askingViewModel
        observeViewModel(viewModel)
        viewModel.start()
        restoreDraft(viewModel)
        setupViews()
    }

    private fun restoreDraft(viewModel: AskingViewModel) {
        // The draft extra is applied on every creation, including after a configuration change.
        intent.extras?.getParcelable<QuestionDraft.BaseQuestionDraft>("KEY_QUESTION_DRAFT")?.let {
            viewModel.setDraft(it)
        }
    }

    private fun onPhotoOptionSelected(which: Int) {
        // Index 0 reopens the camera, 1 opens the editor; other indexes are ignored.
        when (which) {
            0 -> showCameraAndMarkShown()
            1 -> editPhoto()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // AskDetails writes into the bundle before super, so its state sits in the same bundle
        // onCreate later recovers from.
        AskDetails.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // The draft is saved each time the activity stops, not only when it is closed.
        askingViewModel.saveQuestionDraft()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button behaves like back and shows the quit dialog.
        return if (item.itemId == android.R.id.home) {
            showQuitDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Runs the action once, as soon as the view has been measured.
    class LayoutWaiter(
            private val view: View,
            private val action: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with zero size are skipped; the listener removes itself before calling
            // action so it runs only once.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    }
}
