/*
 * Backs the question-asking screen. It holds the chosen curriculum, subject, tutor, time slot,
 * description and photo as observable fields, and turns them into a question post. The ask action
 * code from Details.getInstance() steers the flow: start() presets fields and text states for each
 * action, the setters cascade (a new curriculum can clear the subject, and a new subject can clear
 * the tutor or time slot), and composePostQuestion picks the post type. Selections are reported to
 * an AskingToggle, whose verdict comes back through onToggleAskButton into isAskingReady, and
 * isAskingReady gates ask(). Repository results pass through MediatorLiveData sources into mapped
 * LiveData that the screen observes, and each result also drives the shared loading state.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MediatorLiveData

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.architecture.map
import co.drasalix.gallara.architecture.succeeded
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository
import co.drasalix.gallara.feature.home.mitaza.MitaZaRepository
import co.drasalix.gallara.feature.qa.QuestionRepository
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FileUtil
import co.drasalix.gallara.util.LeanplumUtil
import co.drasalix.gallara.util.QuotaUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.CourseQuestionPost
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.NormalQuestionPost
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.api.QuizQuestionPost
import co.gallara.datamodel.model.api.TimeBasedQuestionPost
import co.gallara.datamodel.model.api.TimeSlotsData
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import co.gallara.datamodel.model.question.subject.Subject

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Passes itself to AskingToggle as the ToggleListener, so the toggle's decision comes back through
 * onToggleAskButton. Call start() before the screen is used and stop() when leaving, so the toggle
 * is released.
 */
class AskingViewModel(context: Application) : BaseLoadingViewModel(context), ToggleListener {
    /**
     * One-shot signals to the screen. openSelfTypingEvent fires from parseExtraAction and from
     * onPicture with a null Uri. tutorPreloadEvent is raised only for NORMAL_MARKETING, and
     * descriptionPreloadEvent for NORMAL_MARKETING and PRIVATE_TIME_BASED, both during
     * loadPreselectedDetails.
     */
    internal val openSelfTypingEvent = SingleLiveEvent<String>()
    internal val openCameraEvent = SingleLiveEvent<Void>()
    internal val imageClickEvent = SingleLiveEvent<Void>()
    internal val imageLoadedEvent = SingleLiveEvent<Uri?>()
    internal val tutorPreloadEvent = SingleLiveEvent<AlteRel>()
    internal val descriptionPreloadEvent = SingleLiveEvent<String>()

    /**
     * Starts from the id and name stored through PrefManager, the same pair saveCurriculum writes,
     * so a saved curriculum is preselected the next time this view model is built.
     */
    val curriculum = ObservableField<Curriculum>().apply {
        set(Curriculum(PrefManager.getCurriculumId(context), PrefManager.getCurriculum(context)))
    }
    val description = ObservableField<CannedQuestionDescription>()
    val subject = ObservableField<Subject>()
    val tutor = ObservableField<AlteRel>()
    val time = ObservableField<TimeSlot>()

    /**
     * Filled by loadPlaceholder; timePlaceholder is only set when the teaching method is
     * "time_based".
     */
    val descriptionPlaceholder = ObservableField<String>()
    val subjectPlaceholder = ObservableField<String>()
    val timePlaceholder = ObservableField<String>()

    private val toggle = AskingToggle(this)

    /**
     * Each holds a TEXT_STATE_* code (0 hide, 1 empty, 2 showing a value) and is rewritten by the
     * setters and by loadPreselectedDetails; some actions store -1 instead, which matches none of
     * those codes.
     */
    val curriculumTextState = ObservableInt()
    val subjectTextState = ObservableInt()
    val tutorTextState = ObservableInt()
    val timeTextState = ObservableInt()

    /**
     * Mirrors the toggle's last onToggleAskButton call; ask() does nothing while it is false.
     */
    val isAskingReady = ObservableBoolean(false)
    val hasPhoto = ObservableBoolean()
    /**
     * Set by onPicture and sent as the image of the post; null means no picture.
     */
    var photo: Uri? = null
    /**
     * Keeps the Picasso Target from saveImageAsFile reachable, because Picasso holds targets only
     * weakly and an unreferenced one could be collected before the image arrives. Each new load
     * replaces it.
     */
    private var photoTarget: Target? = null

    /**
     * Starts from loadPlaceholder, and setTutor later replaces it with the public or designated
     * label once a non-null tutor is chosen.
     */
    val buttonText = ObservableField<String>()

    /**
     * Id of an earlier question being asked again, taken from details.question in the
     * NORMAL_MARKETING and PRIVATE_TIME_BASED presets; stays null otherwise and is passed into
     * NormalQuestionPost.
     */
    private var expiredQuestionId: Int? = null

    // get time slots
    private val getDateSlotsEvent = MediatorLiveData<Result<TimeSlotsData>>()
    /**
     * Emits the slot data for a success and null for loading or error results.
     */
    val getDateSlotsSuccessEvent = getDateSlotsEvent.map { (it as? Result.Success)?.data }
    /**
     * Each call adds the repository's LiveData as another source; every emission updates the
     * shared loading state before being forwarded.
     */
    fun getDateSlots(subjectId: Int) {
        val result = AskingRepository.getInstance().getTimeSlots(subjectId)
        getDateSlotsEvent.addSource(result) { data ->
            setLoadingState(data)
            getDateSlotsEvent.value = data
        }
    }

    // ask
    private val askQuestionEvent = MediatorLiveData<Result<AskQuestionData<*>>>()
    /**
     * Three views of one ask request: a loading flag, a success flag via succeeded, and the
     * error's exception, which is null unless the result is an error.
     */
    val loadingEvent = askQuestionEvent.map { it is Result.Loading }
    val completeEvent = askQuestionEvent.map { it.succeeded }
    val errorEvent = askQuestionEvent.map { (it as? Result.Error)?.exception }

    private val getSubjectsEvent = MediatorLiveData<Result<CurriculumSubjectsData>>()
    /**
     * For a success, groups the subjects into SubjectUiModel rows via composeUiModel; emits null
     * for loading and error.
     */
    val getSubjectsSuccessEvent = getSubjectsEvent.map { result -> (result as? Result.Success)?.data?.let { composeUiModel(it) } }
    /**
     * Needs curriculum to hold a value, since the !! below throws after setCurriculum(null).
     * Filters by the ids QuotaUtil derives from the teaching method, and by the preset tutor's
     * user id when there is one.
     */
    fun getSubjects() {
        val result = AskingRepository.getInstance().getSubjects(
                QuotaUtil.getIdsByTeaching(Details.getInstance()?.teachingMethod),
                curriculum.get()!!.id,
                Details.getInstance()?.tutor?.userId
        )
        getSubjectsEvent.addSource(result) { data ->
            setLoadingState(data)
            getSubjectsEvent.value = data
        }
    }

    private val getCurriculaEvent = MediatorLiveData<Result<CurriculaData>>()
    /**
     * For a success, returns the curricula with the current one moved to the front; null for
     * loading and error.
     */
    val getCurriculaSuccessEvent = getCurriculaEvent.map { result -> (result as? Result.Success)?.data?.curricula?.let { shuffle(it) } }

    fun getCurricula() {
        val result = AskingRepository.getInstance().getCurricula(
                QuotaUtil.getIdsByTeaching(Details.getInstance()?.teachingMethod),
                Details.getInstance()?.tutor?.userId
        )
        getCurriculaEvent.addSource(result) { data ->
            setLoadingState(data)
            getCurriculaEvent.value = data
        }
    }

    val currentCurriculumId: Int?
        get() = curriculum.get()?.id

    /**
     * Falls back to INVALID_ID (-1) when no subject is chosen, which shufflesSubjects treats as
     * nothing to move.
     */
    val currentSubjectId: Int
        get() = subject.get()?.id ?: INVALID_ID

    /**
     * Builds one row per subject group in first-seen order. A subject is added to every group it
     * names, so it can appear in several rows, and group ids missing from subjectGroups are
     * skipped. When the data has no groups, or the subject has no group ids, the subject gets its
     * own row with id 0 titled by its description. Example: A in groups [1, 2], B in none, with
     * groups 1 and 2 present, gives rows (1: A), (2: A), (0: B); if B is selected, its row moves
     * to the front.
     */
    private fun composeUiModel(data: CurriculumSubjectsData): MutableList<SubjectUiModel> {
        val list: MutableList<SubjectUiModel> = mutableListOf()
        data.subjects.forEach { subject ->
            if (data.subjectGroups.isNullOrEmpty() || subject.subjectGroupIds.isEmpty()) {
                list.add(SubjectUiModel(0, subject.description).apply { add(subject) })
            } else {
                subject.subjectGroupIds.forEach { id ->
                    data.subjectGroups!!.firstOrNull { it.id == id }?.also { group ->
                        val ui = list.firstOrNull { it.id == group.id }
                        if (ui != null) {
                            ui.add(subject)
                        } else {
                            list.add(SubjectUiModel(group.id, group.name).apply { add(subject) })
                        }
                    }
                }
            }
        }

        return shufflesSubjects(list)
    }

    /**
     * Moves the first row containing the selected subject to index 0 and keeps the other rows in
     * their order; no random reordering happens, and nothing moves when no subject is chosen.
     */
    private fun shufflesSubjects(list: MutableList<SubjectUiModel>): MutableList<SubjectUiModel> {
        val selectedSubjectId = currentSubjectId
        if (selectedSubjectId > INVALID_ID) {
            list.moveToFirstIf { it.containsSubject(selectedSubjectId) }
        }
        return list
    }

    /**
     * Works on a copy of the curricula and moves only the current curriculum to the front; the
     * rest keep their order.
     */
    private fun shuffle(curricula: List<Curriculum>): MutableList<Curriculum> {
        val list = curricula.toMutableList()
        val selectedId = currentCurriculumId
        if (selectedId != null && selectedId > INVALID_ID) {
            list.moveToFirstIf { it.id == selectedId }
        }
        return list
    }

    /**
     * Removes the first match and reinserts it at index 0. With no match, indexOfFirst returns -1
     * and the list stays as it is. Example: [a, b, c] with b matching becomes [b, a, c].
     */
    private fun <T> MutableList<T>.moveToFirstIf(predicate: (T) -> Boolean): MutableList<T> {
        val index = indexOfFirst(predicate)
        if (index > INVALID_ID) {
            add(INDEX_FIRST_ELEMENT, removeAt(index))
        }
        return this
    }

    /**
     * The slot, subject and curricula requests all share this single state, so whichever emits
     * last decides whether loading, content or error is shown.
     */
    private fun setLoadingState(result: Result<Any?>) {
        when (result) {
            is Result.Loading -> state.set(SHOW_LOADING)
            is Result.Success -> state.set(SHOW_CONTENT)
            is Result.Error -> state.set(SHOW_ERROR)
        }
    }

    /**
     * Unlike a direct description.set, this notifies the toggle, and it opens self-typing when the
     * chosen description's action is "user_input".
     */
    fun setDescription(desc: CannedQuestionDescription?) {
        this.description.set(desc)
        toggle.descriptionSelected()
        parseExtraAction(desc)
    }

    /**
     * Compares by id only, so selecting the same curriculum again, or null when it is already
     * null, changes nothing and triggers no subject refresh. Otherwise it stores the value, clears
     * the subject for LIVE_CLASS, NORMAL_MARKETING, RESTRICTED_TUTOR and AFTER_QUIZ, and asks
     * AskingRepository to refresh subjects. The toggle hears only of non-null selections.
     */
    fun setCurriculum(cur: Curriculum?) {
        val areEqual = this.curriculum.get()?.id == cur?.id
        if (!areEqual) {
            this.curriculum.set(cur)
            curriculumTextState.set(if (cur == null) TEXT_STATE_NO_TEXT else TEXT_STATE_TEXT)
            when (Details.getInstance()?.action) {
                ASK_ACTION_LIVE_CLASS,
                ASK_ACTION_NORMAL_MARKETING -> {
                    setSubject(null)
                    subjectTextState.set(TEXT_STATE_NO_TEXT)
                    tutorTextState.set(TEXT_STATE_HIDE)
                }
                ASK_ACTION_FLASH_CLASS -> {
                    subjectTextState.set(TEXT_STATE_HIDE)
                    tutorTextState.set(TEXT_STATE_HIDE)
                }
                ASK_ACTION_RESTRICTED_TUTOR -> {
                    setSubject(null)
                    // With no curriculum there is nothing to pick a subject from, so the subject
                    // row is hidden.
                    subjectTextState.set(if (cur == null) TEXT_STATE_HIDE else TEXT_STATE_NO_TEXT)
                    tutorTextState.set(TEXT_STATE_HIDE)
                }
                ASK_ACTION_AFTER_QUIZ -> {
                    setSubject(null)
                    // Hides the curriculum row right after it was marked as showing text above.
                    curriculumTextState.set(TEXT_STATE_HIDE)
                    subjectTextState.set(TEXT_STATE_NO_TEXT)
                    tutorTextState.set(TEXT_STATE_HIDE)
                }
            }

            if (cur != null) {
                toggle.curriculumSelected()
            }

            AskingRepository.getInstance().refreshSubjects()
        }
    }

    /**
     * Uses the same id-only check as setCurriculum. A new subject clears the tutor for the
     * open-tutor actions, or clears the time slot and refreshes slots for the time-based actions.
     * It then refreshes the favourite tutor list and the MitaZa tutor list.
     */
    fun setSubject(sub: Subject?) {
        val areEqual = this.subject.get()?.id == sub?.id
        if (!areEqual) {
            this.subject.set(sub)
            subjectTextState.set(if (sub == null) TEXT_STATE_NO_TEXT else TEXT_STATE_TEXT)
            when (Details.getInstance()?.action) {
                ASK_ACTION_AFTER_QUIZ,
                ASK_ACTION_LIVE_CLASS,
                ASK_ACTION_NORMAL_MARKETING -> {
                    setTutor(null)
                    // The tutor row stays hidden until a subject exists.
                    tutorTextState.set(if (sub == null) TEXT_STATE_HIDE else TEXT_STATE_NO_TEXT)
                }
                ASK_ACTION_BEFORE_QUIZ -> tutorTextState.set(TEXT_STATE_NO_TEXT)
                ASK_ACTION_FLASH_CLASS,
                ASK_ACTION_RESTRICTED_TUTOR -> tutorTextState.set(TEXT_STATE_HIDE)
                ASK_ACTION_TIME_BASED,
                ASK_ACTION_PRIVATE_TIME_BASED -> {
                    setTimeSlot(null)
                    AskingRepository.getInstance().refreshTimeSlots()
                }
            }

            if (sub != null) {
                toggle.subjectSelected()
            }
            FavTutorRepository.getInstance().refreshFavTutors()
            MitaZaRepository.getInstance().refreshTutors()
        }
    }

    /**
     * Has no equality check, so each non-null call notifies the toggle again. Example: userId 0
     * selects send_question_public and userId 42 selects btn_ask_designate; clearing to null keeps
     * the label already shown.
     */
    fun setTutor(user: AlteRel?) {
        this.tutor.set(user)
        this.tutorTextState.set(if (user != null) TEXT_STATE_TEXT else TEXT_STATE_NO_TEXT)

        if (user != null) {
            this.buttonText.set(App.getString(
                    if (user.userId == ZERO) R.string.send_question_public else R.string.btn_ask_designate
            ))
        }

        if (user != null) {
            toggle.tutorSelected()
        }
    }

    /**
     * Only non-null slots reach the toggle; null just marks the row as empty.
     */
    fun setTimeSlot(timeSlot: TimeSlot?) {
        this.time.set(timeSlot)
        this.timeTextState.set(if (timeSlot != null) TEXT_STATE_TEXT else TEXT_STATE_NO_TEXT)

        if (timeSlot != null) {
            toggle.timeSelected()
        }
    }

    /**
     * Does nothing until the toggle has enabled asking.
     */
    fun ask() {
        if (isAskingReady.get()) {
            LeanplumUtil.initLeanplum(false)
            askQuestions()
        }
    }

    /**
     * Needs a subject; with none, nothing is posted and no event fires. The tracking event is sent
     * only for a succeeded result, before that result reaches loadingEvent, completeEvent and
     * errorEvent.
     */
    private fun askQuestions() {
        if (subject.get() != null) {
            val data = QuestionRepository.getInstance().postQuestion(composePostQuestion())
            askQuestionEvent.addSource(data) {
                if (it?.succeeded == true) leanplumEvent()
                askQuestionEvent.value = it
            }
        }
    }

    /**
     * Builds the base NormalQuestionPost, using empty text when no description is chosen, then
     * wraps it for the action. BEFORE_QUIZ adds the quiz data, the two time-based actions add the
     * slot's start and end, and MINIVERSITY_CLASS adds the course id. Each wrap needs its source
     * (quizAsking, time, or a course in Details), or the !! throws.
     */
    private fun composePostQuestion(): QuestionPost {
        val post = NormalQuestionPost(subject.get()!!.id,
                description.get()?.description ?: "",
                photo,
                tutor.get()?.userId,
                expiredQuestionId)

        val action = Details.getInstance()?.action
        return when (action) {
            ASK_ACTION_BEFORE_QUIZ -> {
                val asking = Details.getInstance()?.quizAsking!!
                QuizQuestionPost(post, asking.quizId, asking.answer, asking.topicId, asking.subtopicId)
            }
            ASK_ACTION_TIME_BASED,
            ASK_ACTION_PRIVATE_TIME_BASED -> TimeBasedQuestionPost(post, time.get()!!.startsAt, time.get()!!.endsAt)
            ASK_ACTION_MINIVERSITY_CLASS -> CourseQuestionPost(post, Details.getInstance()!!.course!!.id)
            else -> post
        }
    }

    /**
     * Leaves description untouched and only tells the toggle that a description now exists.
     */
    fun onSelfTypingResult() {
        toggle.descriptionSelected()
    }

    /**
     * Clears the description without telling the toggle.
     */
    fun cancelSelfTyping() {
        description.set(null)
    }

    /**
     * A null Uri opens self-typing instead, and imageLoadedEvent fires in every case, carrying
     * null when there is no photo.
     */
    fun onPicture(photoUri: Uri?) {
        toggle.pictureSelected(photoUri != null)
        hasPhoto.set(photoUri != null)
        photo = photoUri
        if (photoUri == null) openSelfTypingEvent.call()
        imageLoadedEvent.value = photoUri
    }

    private fun parseExtraAction(des: CannedQuestionDescription?) {
        // Only a description whose action is "user_input" opens the self-typing screen.
        if (des != null && des.action == "user_input") {
            openSelfTypingEvent.call()
        }
    }

    /**
     * Persists the name and id so the curriculum field's initial value picks them up on the next
     * construction; the current field is not changed.
     */
    fun saveCurriculum(curriculum: Curriculum) {
        PrefManager.setCurriculum(App.appCxt(), curriculum.name)
        PrefManager.setCurriculumId(App.appCxt(), curriculum.id)
    }

    override fun onToggleAskButton(enabled: Boolean) {
        isAskingReady.set(enabled)
    }

    fun imageClick() {
        imageClickEvent.call()
    }

    fun takePhoto() {
        openCameraEvent.call()
    }

    /**
     * Order matters: placeholders come first, so a tutor preset in loadPreselectedDetails can
     * replace the default buttonText.
     */
    override fun start() {
        super.start()
        loadPlaceholder()
        loadPreselectedDetails()
        App.getString(R.string.screen_ask_main).apply {
            TrackingEvent.trackScreen(this)
            LeanplumEvent.trackState(this)
        }
    }

    /**
     * Releases the toggle; pair it with start().
     */
    fun stop() {
        toggle.onRelease()
    }

    /**
     * Compares the raw teaching method string. Any other value, including null, gets the normal
     * question texts and leaves timePlaceholder empty.
     */
    private fun loadPlaceholder() {
        when (Details.getInstance()?.teachingMethod) {
            "time_based" -> {
                descriptionPlaceholder.set(App.getString(R.string.tbqa_request_drop1))
                subjectPlaceholder.set(App.getString(R.string.tbqa_request_drop2))
                timePlaceholder.set(App.getString(R.string.tbqa_request_drop3))
                buttonText.set(App.getString(R.string.tbqa_request_btn1))
            }
            else -> {
                descriptionPlaceholder.set(App.getString(R.string.new_question_description_placeholder))
                subjectPlaceholder.set(App.getString(R.string.new_question_subject_placeholder))
                buttonText.set(App.getString(R.string.btn_ask))
            }
        }
    }

    /**
     * Presets fields for the current action. It then refreshes subjects, time slots and both tutor
     * lists whatever the action, even without Details. Within a branch, the explicit text state
     * writes come after the setters, because setCurriculum and setSubject overwrite those states.
     */
    private fun loadPreselectedDetails() {
        Details.getInstance()?.also { details ->
            when (details.action) {
                ASK_ACTION_LIVE_CLASS -> {
                    curriculumTextState.set(TEXT_STATE_TEXT)
                    subjectTextState.set(TEXT_STATE_NO_TEXT)
                    tutorTextState.set(TEXT_STATE_HIDE)
                    timeTextState.set(-1)
                }
                ASK_ACTION_FLASH_CLASS -> {
                    // Each preset value is applied through its setter first, and its row is hidden
                    // afterwards so the setter cannot reopen it.
                    details.curriculum?.also { curriculum ->
                        setCurriculum(curriculum)
                        curriculumTextState.set(TEXT_STATE_HIDE)
                    }
                    details.subject?.also { subject ->
                        setSubject(subject)
                        subjectTextState.set(TEXT_STATE_HIDE)
                    }
                    details.tutor?.also { user ->
                        setTutor(user)
                        tutorTextState.set(TEXT_STATE_HIDE)
                    }
                    timeTextState.set(-1)
                }
                ASK_ACTION_RESTRICTED_TUTOR -> {
                    setCurriculum(null)
                    details.tutor?.also { user ->
                        setTutor(user)
                        tutorTextState.set(TEXT_STATE_HIDE)
                    }
                    timeTextState.set(-1)
                }
                // The curriculum here is the preference-backed initial value, not one set through
                // setCurriculum, so the toggle is told directly.
                ASK_ACTION_BEFORE_QUIZ -> {
                    toggle.curriculumSelected()
                    curriculumTextState.set(-1)
                    details.subject?.also { subject ->
                        setSubject(subject)
                        subjectTextState.set(-1)
                    }
                    details.quizAsking?.also { quizAsking ->
                        onPicture(quizAsking.uri)
                    }
                    timeTextState.set(-1)
                }
                ASK_ACTION_AFTER_QUIZ -> {
                    setCurriculum(details.curriculum)
                    timeTextState.set(-1)
                }
                ASK_ACTION_NORMAL_MARKETING -> {
                    // setCurriculum clears the subject and setSubject clears the tutor, so the
                    // presets must be applied in this order, with the tutor last.
                    setCurriculum(details.curriculum)
                    setSubject(details.subject)
                    details.tutor?.also {
                        tutorPreloadEvent.value = it
                    }
                    setTutor(details.tutor)
                    // Reuses the earlier question. Its id becomes expiredQuestionId, and its text
                    // becomes a "user_input" description set directly, so no self-typing screen
                    // opens.
                    details.question?.let { question ->
                        expiredQuestionId = question.id
                        description.set(CannedQuestionDescription(INVALID_ID, question.description, "", "user_input"))
                        toggle.descriptionSelected()
                        descriptionPreloadEvent.value = question.description

                        // hasPhoto is raised before the download so the photo slot shows at once.
                        // saveImageAsFile clears it on failure, and onPicture runs once the file
                        // Uri exists.
                        question.pictureUrl?.takeIf { !it.isBlank() }?.let { url ->
                            hasPhoto.set(true)
                            saveImageAsFile(url) {
                                onPicture(it)
                            }
                        }
                    }
                    timeTextState.set(-1)
                }
                ASK_ACTION_TIME_BASED -> {
                    curriculumTextState.set(-1)
                    subjectTextState.set(TEXT_STATE_NO_TEXT)
                    tutorTextState.set(-1)
                    timeTextState.set(TEXT_STATE_HIDE)
                }
                ASK_ACTION_PRIVATE_TIME_BASED -> {
                    // setSubject already clears the slot and refreshes slots; the question preset
                    // repeats setTimeSlot(null), and the row states are fixed afterwards.
                    setSubject(details.subject)

                    details.question?.let { question ->
                        expiredQuestionId = question.id
                        description.set(CannedQuestionDescription(INVALID_ID, question.description, "", "user_input"))
                        toggle.descriptionSelected()
                        descriptionPreloadEvent.value = question.description
                        setTimeSlot(null)

                        question.pictureUrl?.takeIf { !it.isBlank() }?.let { url ->
                            hasPhoto.set(true)
                            saveImageAsFile(url) {
                                onPicture(it)
                            }
                        }
                    }

                    curriculumTextState.set(-1)
                    subjectTextState.set(TEXT_STATE_TEXT)
                    tutorTextState.set(-1)
                    timeTextState.set(TEXT_STATE_NO_TEXT)
                }
                ASK_ACTION_MINIVERSITY_CLASS -> {
                    // Subject and tutor come from Details. The curriculum is cleared, and its row,
                    // like the tutor and time rows, gets -1, while the subject row is hidden.
                    setCurriculum(null)
                    setSubject(details.subject)
                    setTutor(details.tutor)

                    curriculumTextState.set(-1)
                    tutorTextState.set(-1)
                    timeTextState.set(-1)
                    subjectTextState.set(TEXT_STATE_HIDE)
                }
            }
        }
        AskingRepository.getInstance().apply {
            refreshSubjects()
            refreshTimeSlots()
        }
        FavTutorRepository.getInstance().refreshFavTutors()
        MitaZaRepository.getInstance().refreshTutors()
    }

    /**
     * action runs only when a bitmap arrives and FileUtil returns a Uri. A failed load clears
     * hasPhoto.
     */
    private fun saveImageAsFile(url: String, action: (Uri) -> Unit) {
        Picasso.get()
                .load(url)
                .into(object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        hasPhoto.set(false)
                    }

                    // A null bitmap, or a null Uri from FileUtil, skips action and leaves hasPhoto
                    // as it was.
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        bitmap?.let {
                            FileUtil.getImageUri(it)?.let {
                                action(it)
                            }
                        }
                    }
                }.also { photoTarget = it })
    }

    /**
     * Reports the subject id, "to_open" when no tutor is set and "to_designate" otherwise, and the
     * tutor id as text or empty. A tutor with userId 0 still counts as designated here, sending
     * "to_designate" with "0". Needs Details to be present.
     */
    private fun leanplumEvent() {
        subject.get()?.also {
            val designatedOrGeneral = if (tutor.get() == null) "to_open" else "to_designate"
            val tutorId = tutor.get()?.userId?.toString() ?: ""
            QuestionAskingEvent.instance.send(it.id, designatedOrGeneral, tutorId, Details.getInstance()!!.teachingMethod)
        }
    }

    /**
     * SHOW_* codes feed the inherited state, TEXT_STATE_* codes feed the text state fields, and
     * ASK_ACTION_* codes are matched against Details.action. INVALID_ID (-1) also serves as the
     * not-found index from indexOfFirst.
     */
    companion object {
        private const val SHOW_LOADING = 1
        private const val SHOW_CONTENT = 2
        private const val SHOW_ERROR = 3

        private const val TEXT_STATE_NO_TEXT = 1
        private const val TEXT_STATE_TEXT = 2
        private const val TEXT_STATE_HIDE = 0

        private const val ASK_ACTION_LIVE_CLASS = 0
        private const val ASK_ACTION_FLASH_CLASS = 1
        private const val ASK_ACTION_RESTRICTED_TUTOR = 2
        private const val ASK_ACTION_BEFORE_QUIZ = 3
        private const val ASK_ACTION_AFTER_QUIZ = 4
        private const val ASK_ACTION_NORMAL_MARKETING = 5
        private const val ASK_ACTION_TIME_BASED = 6
        private const val ASK_ACTION_PRIVATE_TIME_BASED = 7
        private const val ASK_ACTION_MINIVERSITY_CLASS = 8

        private const val INVALID_ID = -1
        private const val ZERO = 0
        private const val INDEX_FIRST_ELEMENT = 0
    }
}
