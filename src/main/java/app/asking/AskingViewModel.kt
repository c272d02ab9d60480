/*
 * Drives the question-asking screen. It holds four chained selections (curriculum, subject, tutor
 * and time slot) plus the description and photo, and turns them into a post or a saved draft.
 * start() must run first. It applies the AskDetails config, which decides which selections are
 * editable and their order in the chain, and then preloads state from AskDetails. Each user choice
 * goes through a set method, after which refreshSelectionStates resets the selection that follows.
 * Repository calls run in viewModelScope and publish Result values into MediatorLiveData, which
 * are mapped into the loading, success and error streams the screen observes.
 */
package app.asking

import app.asking.AnswerOptionModel as AnswerOption
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.map
import app.fennelix.QaTracker
import app.fennelix.QuestionRepository
import app.config2.AppPrefs
import app.home.holder.QuestionDraft
import app.home.holder.RecentDraftManager
import app.mitaza.MitaZaRepository
import app.resources.R
import app.ui3.PhotoUtil
import app.ui3.QuotaManager
import app.ui3.getAskingPageDisplayTime
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.CompetitionQuestionPost
import co.gallara.datamodel.model.api.CourseQuestionPost
import co.gallara.datamodel.model.api.CurriculaData
import co.gallara.datamodel.model.api.CurriculumSubjectsData
import co.gallara.datamodel.model.api.FellowshipQuestionPost
import co.gallara.datamodel.model.api.NormalQuestionPost
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.api.QuestionPostInfo
import co.gallara.datamodel.model.api.QuizQuestionPost
import co.gallara.datamodel.model.api.TimeBasedQuestionPost
import co.gallara.datamodel.model.api.TimeSlotsData
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import co.gallara.datamodel.model.question.subject.Subject
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import alterel.FavTutorRepository
import kotlinx.coroutines.launch

/**
 * Implements ToggleAskButtonListener; AskButtonState is built with this instance and reports
 * readiness through onToggleAskButton.
 */
class AskingViewModel(context: Application) : BaseLoadingViewModel(context), ToggleAskButtonListener {

    /**
     * Fired through call() when free typing should open: by onPicture when the photo is cleared,
     * and by triggerSelfTyping for a user_input description.
     */
    internal val openSelfTypingEvent: SingleLiveEvent<String> = SingleLiveEvent()
    internal val editPhotoEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    internal val imageLoadedEvent: SingleLiveEvent<Uri> = SingleLiveEvent()
    /**
     * Carries the text of a reloaded question so the screen can prefill its description field.
     */
    internal val descriptionPreloadEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Holds only the visible and writable selections, in the order applyConfig adds them. This
     * order is the chain that refreshSelectionStates walks.
     */
    private val selections: MutableList<Selection<*>> = mutableListOf()
    /**
     * Overwritten from AskDetails in applyInitialState. trackAndSendQuestion uses it only when
     * AskDetails gives no teaching method.
     */
    private var teachingMethod: String? = "qa"

    /**
     * -1 means no subject, which putCurrentSubjectFirst treats as nothing to move.
     */
    private fun selectedSubjectId() = subjectSelection.data?.id ?: -1

    /**
     * The subject must be set; askQuestion checks this before calling. The post type follows
     * AskDetails.action. For any other action, a ChoiceQuestion tutor option yields a
     * CompetitionQuestionPost and anything else yields a NormalQuestionPost.
     */
    private fun createPost(): QuestionPost {
        val choice = tutorSelection.data as? ChoiceQuestion
        val info = QuestionPostInfo(
                subjectSelection.data!!.id,
                cannedQuestionDescription?.description ?: "",
                photo,
                tutorSelection.data?.userId,
                questionId,
                isAutoPublish
        )
        return when (AskDetails.getInstance()?.action) {
            3 -> {
                // Without quizAsking data, action 3 falls back to a normal post.
                AskDetails.getInstance()?.quizAsking?.run {
                    QuizQuestionPost(info, quizId, answer, topicId, subtopicId)
                } ?: NormalQuestionPost(info)
            }
            // Time-based posts assert that a time slot is chosen.
            6 -> TimeBasedQuestionPost(
                    info,
                    timeSelection.data!!.startsAt,
                    timeSelection.data!!.endsAt
            )
            7 -> TimeBasedQuestionPost(
                    info,
                    timeSelection.data!!.startsAt,
                    timeSelection.data!!.endsAt
            )
            // Requires AskDetails to hold a course.
            8 -> CourseQuestionPost(info, AskDetails.getInstance()!!.course!!.id)
            9 -> FellowshipQuestionPost(info)

            else -> {
                return choice?.run {
                    CompetitionQuestionPost(info, getCorrectAnswerPosList(), answerOptionList.size, answerDisplayType)
                } ?: NormalQuestionPost(info)
            }
        }
    }

    /**
     * Compared by id, so set() ignores the same curriculum again. Every accepted change, clearing
     * included, reloads subjects.
     */
    val curriculumSelection: Selection<Curriculum> = object : Selection<Curriculum>() {
        override fun isNewData(value: Curriculum?) = data?.id != value?.id
        override fun afterSetData(value: Curriculum?) {
            if (value != null) {
                selectionTracker.curriculumSelected()
            }
            AskingRepository.getInstance().refreshSubjects()
        }

        override fun getSelectString() = data?.name
                ?: getString(R.string.new_question_select_curriculum_subtitle)
    }

    val subjectSelection: Selection<Subject> = object : Selection<Subject>() {
        // Read once, when the view model is built, from the AskDetails teaching method at that
        // moment.
        private val placeholder: String =
                if (AskDetails.getInstance()?.teachingMethod == "time_based") getString(R.string.tbqa_request_drop2)
                else getString(R.string.new_question_subject_placeholder)

        override fun isNewData(value: Subject?) = data?.id != value?.id
        override fun afterSetData(value: Subject?) {
            if (value != null) {
                selectionTracker.subjectSelected()
            }
            // Any accepted subject change, clearing included, reloads favourite tutors and the
            // tutor list.
            FavTutorRepository.getInstance().refreshFavTutors()
            MitaZaRepository.getInstance().refreshTutors()
        }

        override fun getSelectString() = data?.description ?: placeholder
    }

    /**
     * An OpenQuestion stands for no tutor chosen. disable and enable put one in place of null, and
     * hasData reports false for it, so the chain treats it as empty.
     */
    val tutorSelection: Selection<AlteRelPlaceholder> = object : Selection<AlteRelPlaceholder>() {
        override fun isNewData(value: AlteRelPlaceholder?) = data != value
        override fun disable() = set(OpenQuestion(), 0)
        override fun enable() = set(OpenQuestion(), 1)
        override fun getSelectString(): String = data?.getSelectString().orEmpty()
        override fun hasData() = data !is OpenQuestion
        override fun afterSetData(value: AlteRelPlaceholder?) {
            if (value != null) {
                // The ask button text follows the chosen option. The tracker is told only when
                // userId is not -1.
                askButtonTextChangedEvent.value = value.getButtonString()
                if (value.userId != -1) {
                    selectionTracker.tutorSelected()
                }
            }
        }
    }

    val timeSelection: Selection<TimeSlot> = object : Selection<TimeSlot>() {
        override fun isNewData(value: TimeSlot?) = data != value
        override fun afterSetData(value: TimeSlot?) {
            if (value != null) {
                selectionTracker.timeSelected()
            }
        }

        override fun getSelectString() = data?.let { it.getAskingPageDisplayTime() }
                ?: getString(R.string.tbqa_request_drop3)
    }

    val cannedQuestionDescriptionChangedEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * The setter fires the change event on every assignment, even for null or an unchanged value.
     */
    var cannedQuestionDescription: CannedQuestionDescription? = null
        set(value) {
            field = value
            cannedQuestionDescriptionChangedEvent.call()
        }
    /**
     * Filled by updateDescriptionPlaceholder during start().
     */
    var descriptionPlaceholder = ""
    var photo: Uri? = null
    /**
     * Taken from a reloaded question or from a draft's expired question id, and sent in both the
     * post and the draft. It is null for a fresh question.
     */
    private var questionId: Int? = null

    /**
     * -1 when no curriculum is chosen.
     */
    val currentCurriculumId: Int
        get() = curriculumSelection.data?.id ?: -1

    /**
     * Declared after the selection objects that call it. This works because their afterSetData
     * runs only from set(), never during construction.
     */
    private val selectionTracker = AskButtonState(this)

    val askingReadyChangedEvent = SingleLiveEvent<Boolean>()
    /**
     * Written by onToggleAskButton; askQuestion does nothing while it is false.
     */
    var isAskingReady = false
        set(value) {
            field = value
            askingReadyChangedEvent.value = value
        }

    val hasPhotoEvent = SingleLiveEvent<Boolean>()
    var hasPhoto = false
        set(value) {
            field = value
            hasPhotoEvent.value = value
        }

    val askButtonTextChangedEvent: SingleLiveEvent<String> = SingleLiveEvent()

    var isAutoPublish: Boolean = false

    val getDateSlotsSuccessEvent: MutableLiveData<TimeSlotsData> = MutableLiveData()

    /**
     * Single source for the ask request: askQuestion writes Loading and then the result.
     * loadingEvent is true only during Loading; completeEvent and errorEvent carry null for states
     * other than their own.
     */
    private val rawAskResult = MediatorLiveData<Result<AskQuestionData<*>>>()
    val loadingEvent = rawAskResult.map { it is Result.Loading }
    val completeEvent = rawAskResult.map { (it as? Result.Success)?.data?.question }
    val errorEvent = rawAskResult.map { (it as? Result.Failure)?.exception }

    // Subjects
    private val subjectsResult = MediatorLiveData<Result<CurriculumSubjectsData>>()
    /**
     * Only a success yields groups; loading and failure map to null.
     */
    val getSubjectsSuccessEvent = subjectsResult.map {
        it.let { if (it is Result.Success) groupSubjects(it.data) else null }
    }

    /**
     * When the data has no groups, or a subject lists no group ids, the subject gets its own group
     * with id 0, named after its description; it is dropped if that description is null. Otherwise
     * the subject joins each known group it lists, and a group is created on first use. Unknown
     * ids are skipped, and one subject can sit in several groups. Example: S1 in [2,5] and S2 in
     * [2] give [2:{S1,S2}, 5:{S1}].
     */
    private fun groupSubjects(data: CurriculumSubjectsData): List<SubjectGroup2> {
        val list = mutableListOf<SubjectGroup2>()
        for (subject in data.subjects) {
            if (data.subjectGroups.isNullOrEmpty() || subject.subjectGroupIds.isEmpty()) {
                subject.description?.let { description ->
                    list.add(SubjectGroup2(0, description).run {
                        add(subject)
                        this
                    })
                }
                continue
            }
            for (groupId in subject.subjectGroupIds) {
                // Non-null here, because the branch above handles a null or empty group list.
                val group = data.subjectGroups!!.firstOrNull { it.id == groupId } ?: continue
                list.firstOrNull { it.id == group.id }?.run { add(subject) }
                        ?: list.add(SubjectGroup2(group.id, group.name).run {
                            add(subject)
                            this
                        })
            }
        }
        return putCurrentSubjectFirst(list)
    }

    private val curriculaResult = MediatorLiveData<Result<CurriculaData>>()
    /**
     * A success without curricula maps to null, as do loading and failure.
     */
    val getCurriculaSuccessEvent = curriculaResult.map {
        it.let {
            if (it is Result.Success) it.data?.curricula?.let { curricula -> putCurrentCurriculumFirst(curricula) }
            else null
        }
    }

    val showChooseTutorPageEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val showSetAnswerPageEvent: SingleLiveEvent<ChoiceQuestion> = SingleLiveEvent()

    /**
     * Moves the first match to index 0 in place and keeps the rest in order: [a, b, c] with c
     * matching becomes [c, a, b]. With no match the list is left as is.
     */
    private fun <T> moveToFront(list: MutableList<T>, predicate: T.() -> Boolean): MutableList<T> {
        val index = list.indexOfFirst(predicate)
        if (index > -1) {
            list.add(0, list.removeAt(index))
        }
        return list
    }

    private fun putCurrentCurriculumFirst(curricula: List<Curriculum>): List<Curriculum> {
        // Works on a copy, so the incoming list keeps its order.
        val list = mutableListOf<Curriculum>().apply { addAll(curricula) }
        if (currentCurriculumId > -1)
            moveToFront(list) { id == currentCurriculumId }
        return list
    }

    private fun putCurrentSubjectFirst(list: MutableList<SubjectGroup2>): MutableList<SubjectGroup2> {
        if (selectedSubjectId() > -1)
            moveToFront(list) { containsSubject(selectedSubjectId()) }
        return list
    }

    /**
     * Without a config nothing is applied and selections stays empty, leaving
     * refreshSelectionStates nothing to walk. The call order fixes the chain: curriculum, subject,
     * tutor, time.
     */
    private fun applyConfig() {
        val config = AskDetails.getInstance()?.config ?: return
        applyConfigSelection(curriculumSelection, this, config.curriculumConfig)
        applyConfigSelection(subjectSelection, this, config.subjectConfig)
        val tutorConfig = config.tutorConfig
        if (tutorConfig.visible && tutorConfig.writable)
            selections.add(tutorSelection)
        // Set directly because a configured tutor is wrapped in DesignatedTutorOption, and the
        // default is an OpenQuestion rather than null.
        tutorSelection.set(tutorConfig.initValue?.let { DesignatedTutorOption(it) } ?: OpenQuestion(), configState(tutorConfig))
        applyConfigSelection(timeSelection, this, config.timeSlotConfig)
    }

    /**
     * Only a selection that is both visible and writable joins the chain. Hidden or read-only ones
     * keep their configured value and state.
     */
    private fun <T> applyConfigSelection(selection: Selection<T>, viewModel: AskingViewModel, config: SelectConfig<T>) {
        if (config.visible && config.writable)
            viewModel.selections.add(selection)
        selection.set(config.initValue, configState(config))
    }

    private fun <T> configState(config: SelectConfig<T>): Int = when {
        !config.visible -> -1 // 不顯示
        !config.writable -> 0 // 不能點
        config.initValue == null -> 1 // 沒有值
        else -> 2 // 有值
    }

    /**
     * Both the description hint and the ask button text depend only on whether the AskDetails
     * teaching method is time_based.
     */
    private fun updateDescriptionPlaceholder() {
        val isTimeBasedQuestion = AskDetails.getInstance()?.teachingMethod == "time_based"
        descriptionPlaceholder = if (isTimeBasedQuestion)
            getString(R.string.tbqa_request_drop1)
        else
            getString(R.string.new_question_description_placeholder)

        askButtonTextChangedEvent.value = if (isTimeBasedQuestion)
            getString(R.string.tbqa_request_btn1)
        else
            getString(R.string.btn_ask)
    }

    /**
     * Action 3 takes the quiz image; actions 5 and 7 reload an existing question's id, description
     * and picture. The method then copies the teaching method and has every repository refresh.
     */
    private fun applyInitialState() {

        AskDetails.getInstance()?.run {

            when (action) {
                3 -> {
                    quizAsking?.let { onPicture(Uri.parse(it.uri)) }
                }

                5,
                7 -> {
                    question?.run {
                        this@AskingViewModel.questionId = id
                        cannedQuestionDescription = CannedQuestionDescription(-1, desc, "", "user_input")
                        selectionTracker.descriptionSelected()
                        descriptionPreloadEvent.value = desc
                        pictureUrl?.let { url ->
                            if (!url.isBlank()) {
                                // Set before the download so onBitmapFailed can clear it; a loaded
                                // picture reaches onPicture as a local Uri.
                                hasPhoto = true
                                loadPicture(url) { onPicture(it) }
                            }
                        }
                    }
                }
            }

            this@AskingViewModel.teachingMethod = teachingMethod
        }
        AskingRepository.getInstance().refreshSubjects()
        AskingRepository.getInstance().refreshTimeSlots()
        FavTutorRepository.getInstance().refreshFavTutors()
        MitaZaRepository.getInstance().refreshTutors()
    }

    /**
     * set() ignores a curriculum with the same id, but the chain still runs, so the selection
     * after it is cleared either way.
     */
    fun setCurriculum(value: Curriculum) {
        curriculumSelection.set(value, 2)
        refreshSelectionStates(selections.indexOf(curriculumSelection))
    }

    fun setSubject(value: Subject) {
        subjectSelection.set(value, 2)
        refreshSelectionStates(selections.indexOf(subjectSelection))
    }

    fun setTimeSlot(timeSlot: TimeSlot) {
        timeSelection.set(timeSlot, 2)
        refreshSelectionStates(selections.indexOf(timeSelection))
    }

    fun selectDesignatedTutor(tutor: AlteRel) {
        onSelectTutor(DesignatedTutorOption(tutor))
    }

    fun selectInstantMatch() {
        onSelectTutor(PublicAskOption())
    }

    /**
     * The options become a ChoiceQuestion, which createPost turns into a CompetitionQuestionPost.
     */
    fun selectCompetition(answerOptionList: List<AnswerOption>, displayType: String) {
        onSelectTutor(ChoiceQuestion(displayType, answerOptionList))
    }

    /**
     * Show set Answer or choose answer page.
     */
    fun selectCompetitionTutor() {
        // Reuses the current ChoiceQuestion so the page opens with the existing answers; otherwise
        // it opens with an empty one.
        showSetAnswerPageEvent.value = (tutorSelection.data as? ChoiceQuestion)
                ?: ChoiceQuestion()
    }

    /**
     * Returns silently unless the button is ready and a subject is chosen. Tracking runs only
     * after a successful post.
     */
    fun askQuestion() {
        if (!isAskingReady || subjectSelection.data == null) {
            return
        }

        viewModelScope.launch {
            rawAskResult.value = Result.Loading()
            rawAskResult.value = QuestionRepository.getInstance().postQuestion(createPost()).also {
                if (it is Result.Success)
                    trackAndSendQuestion(it.data.questionQuotaTypeId)
            }
        }
    }

    fun onSelfTypingResult() {
        selectionTracker.descriptionSelected()
    }

    /**
     * Quota ids depend on the teaching method, and the request is narrowed to a tutor when
     * AskDetails holds one. The loading state is reported before and after, and the result then
     * feeds getCurriculaSuccessEvent.
     */
    fun getCurricula() {
        val ids = QuotaManager.getIdsByTeaching(AskDetails.getInstance()?.teachingMethod)
        val targetTutorId: Int? = AskDetails.getInstance()?.tutor?.userId
        viewModelScope.launch {
            updateLoadingState(Result.Loading())
            AskingRepository.getInstance().getCurricula(ids, targetTutorId).also {
                updateLoadingState(it)
                curriculaResult.value = it
            }
        }
    }

    /**
     * Only a success is published; a failure shows only through the loading state.
     */
    fun getDateSlots(curriculumId: Int) {
        viewModelScope.launch {
            updateLoadingState(Result.Loading())
            AskingRepository.getInstance().getTimeSlots(curriculumId).let {
                updateLoadingState(it)
                if (it is Result.Success)
                    getDateSlotsSuccessEvent.value = it.data
            }
        }
    }

    fun getSubjects() {
        // No request is made without a chosen curriculum.
        val currId = curriculumSelection.data?.id ?: return
        val tutorId = AskDetails.getInstance()?.tutor?.userId
        viewModelScope.launch {
            updateLoadingState(Result.Loading())
            AskingRepository.getInstance().getSubjects(currId, tutorId).let {
                updateLoadingState(it)
                subjectsResult.value = it
            }
        }
    }

    /**
     * A null uri clears the photo and opens free typing. imageLoadedEvent still fires with null so
     * the screen can clear its preview.
     */
    fun onPicture(uri: Uri?) {
        selectionTracker.pictureSelected(uri != null)
        hasPhoto = uri != null
        photo = uri
        if (uri == null) {
            openSelfTypingEvent.call()
        }
        imageLoadedEvent.value = uri
    }

    /**
     * Setting the subject runs the chain and clears the selections after it. That is why the tutor
     * or competition choice is restored last; set earlier, it could be cleared.
     */
    fun setDraft(draft: QuestionDraft.BaseQuestionDraft) {
        isAutoPublish = draft.isAutoPublish
        draft.expiredQuestionId?.let { questionId = it }
        draft.subject?.let { subject -> setSubject(subject) }
        draft.description?.let {
            cannedQuestionDescription = CannedQuestionDescription(-1, it, "", "user_input")
            selectionTracker.descriptionSelected()
        }
        draft.imageUri?.let { onPicture(Uri.parse(it)) }
        if (draft.isCompetition) {
            val competitionCorrectAnswers = mutableListOf<AnswerOption>()
            // A competition draft must carry an option count, correct indices and a display type,
            // each asserted non-null. Options are lettered from A: a count of 3 with correct [1]
            // gives A false, B true, C false.
            val competitionOptionCount = draft.competitionOptionCount!!
            (0 until competitionOptionCount).forEach { index ->
                competitionCorrectAnswers.add(AnswerOption(
                        (index + 0x41).toChar(),
                        draft.competitionCorrectAnswers!!.contains(index)
                ))
            }
            selectCompetition(competitionCorrectAnswers, draft.competitionDisplayType!!)
        } else {
            draft.tutor?.run {
                when {
                    // For WITH_COURSE the draft tutor is fixed and hidden (state -1), regardless of
                    // userId.
                    AskDetails.getInstance()?.action == AskDetails.WITH_COURSE -> {
                        tutorSelection.set(DesignatedTutorOption(this), -1)
                    }
                    // userId 0 restores instant match and a positive id restores a designated
                    // tutor; a negative id changes nothing.
                    userId == 0 -> {
                        selectInstantMatch()
                    }
                    userId > 0 -> {
                        selectDesignatedTutor(this)
                    }
                }
            }
        }
    }

    /**
     * Marks the description as chosen even when it is null, and opens free typing when its action
     * is user_input.
     */
    fun setDescription(description: CannedQuestionDescription?) {
        cannedQuestionDescription = description
        selectionTracker.descriptionSelected()
        triggerSelfTyping(description)
    }

    /**
     * Only clears the description; the tracker is not told.
     */
    fun cancelSelfTyping() {
        cannedQuestionDescription = null
    }

    private fun triggerSelfTyping(description: CannedQuestionDescription?) {
        if (description?.action == "user_input") {
            openSelfTypingEvent.call()
        }
    }

    /**
     * Only the entry at startIndex is tested. If it has data, the next entry is enabled empty and
     * every later one disabled; if not, all entries after it are disabled. Example: [curriculum,
     * subject, tutor, time] from 0 with a curriculum set enables subject and disables tutor and
     * time. A selection missing from the list gives -1, which does nothing.
     */
    private fun refreshSelectionStates(startIndex: Int) {
        if (startIndex < 0) return
        var disableState = false
        var enableNext = false
        for (i in startIndex until selections.size) {
            when {
                disableState -> selections[i].disable()
                enableNext -> {
                    selections[i].enable()
                    enableNext = false
                    disableState = true
                }
                !selections[i].hasData() -> disableState = true
                else -> enableNext = selections[i].hasData()
            }
        }
    }

    /**
     * Holds one picker's value and state code. set() always accepts null, which clears the value,
     * but ignores a non-null value that isNewData reports as unchanged, leaving the state
     * untouched too. An accepted set runs afterSetData and then fires selectionEvent.
     */
    abstract class Selection<T> {

        abstract fun getSelectString(): String
        abstract fun isNewData(value: T?): Boolean
        abstract fun afterSetData(value: T?)

        open fun disable() = set(null, 0)
        open fun enable() = set(null, 1)
        open fun hasData() = data != null
        var data: T? = null
        val selectionEvent: SingleLiveEvent<Void> = SingleLiveEvent()
        var state: Int = 1
        open fun set(newData: T?, newState: Int) {
            if (newData != null && !isNewData(newData)) return
            data = newData
            state = newState
            afterSetData(newData)
            selectionEvent.call()
        }
    }

    /**
     * applyConfig builds the chain and initial values, and its tutor set fires button text that
     * updateDescriptionPlaceholder then overwrites. The loop reruns the chain from just before
     * each empty selection: an empty entry at index 2 restarts from index 1.
     */
    override fun start() {
        super.start()
        applyConfig()
        updateDescriptionPlaceholder()
        applyInitialState()
        selections.forEachIndexed { index, selection ->
            if (!selection.hasData()) refreshSelectionStates(Math.max(0, index - 1))
        }
    }

    override fun onToggleAskButton(isReady: Boolean) {
        isAskingReady = isReady
    }

    fun stop() {
        // Releases the tracker built at construction.
        selectionTracker.onRelease()
    }

    /**
     * Picasso holds Target objects only weakly, so this field keeps the current target alive until
     * its callback runs.
     */
    private var pictureTarget: Target? = null

    private fun loadPicture(url: String, onLoaded: (Uri) -> Unit) {
        val target = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

            // A failed load clears hasPhoto, and photo stays null.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                hasPhoto = false
            }

            // A null bitmap or a failed conversion to a Uri ends the load without calling
            // onLoaded, and hasPhoto keeps its value.
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.run {
                    PhotoUtil.getImageUriByBitmap(this)?.apply { onLoaded(this) }
                }
            }
        }
        pictureTarget = target
        Picasso.get().load(url).into(target)
    }

    /**
     * Branches on AskDetails.action as createPost does, so a draft restores as the same post type.
     * The tutor is stored only if the chosen option is an AlteRel, and competition answers are
     * copied into an ArrayList.
     */
    fun saveQuestionDraft() {
        val choiceQuestion: ChoiceQuestion? = tutorSelection.data as? ChoiceQuestion
        val baseQuestionDraft = QuestionDraft.BaseQuestionDraft(
                subjectSelection.data,
                cannedQuestionDescription?.description,
                photo?.toString(),
                tutorSelection.data as? AlteRel,
                questionId,
                isAutoPublish,
                choiceQuestion != null,
                choiceQuestion?.getCorrectAnswerPosList()?.let { ArrayList(it) },
                choiceQuestion?.answerOptionList?.size,
                choiceQuestion?.answerDisplayType
        )
        val questionDraft: QuestionDraft = when (AskDetails.getInstance()?.action) {
            3 -> {
                AskDetails.getInstance()?.quizAsking?.run {
                    QuestionDraft.QuizQuestionDraft(baseQuestionDraft, this)
                } ?: QuestionDraft.NormalQuestionDraft(baseQuestionDraft)
            }
            6,
            7 -> QuestionDraft.TimeBasedQuestionDraft(baseQuestionDraft, timeSelection.data)
            8 -> QuestionDraft.CourseQuestionDraft(baseQuestionDraft, AskDetails.getInstance()!!.course!!)
            9 -> QuestionDraft.FellowshipQuestionDraft(baseQuestionDraft)
            else -> QuestionDraft.NormalQuestionDraft(baseQuestionDraft)
        }
        RecentDraftManager.getInstance().saveDraft(questionDraft)
    }

    /**
     * The asked-question tracker fires even without a subject, but the detailed event needs one.
     * targetTutorId is the tutor's userId as text, or empty when there is no tutor; the quota type
     * id is empty when the server gives none.
     */
    private fun trackAndSendQuestion(questionQuotaTypeId: Int?) {
        QaTracker.trackAskedQuestion()
        val subject = subjectSelection.data ?: return
        // The "to_open" label is used when the tutor data is null, an open question or instant match.
        val tutor = tutorSelection.data.let {
            if (it == null || it is OpenQuestion || it is PublicAskOption) "to_open" else "to_designate"
        }
        val advisorId = subject.id
        val targetTutorId = tutorSelection.data?.let { it.userId.toString() }.orEmpty()
        // Prefers the current AskDetails teaching method and falls back to the value copied at
        // start.
        val inputType = AskDetails.getInstance()?.teachingMethod ?: teachingMethod.orEmpty()
        val questionQuotaTypeId = questionQuotaTypeId?.toString().orEmpty()
        AskTracker.getInstance().send(advisorId, tutor, targetTutorId, inputType, questionQuotaTypeId)
    }

    /**
     * Passes 1 for loading, 2 for success and 3 for failure to setLoadingState.
     */
    private fun updateLoadingState(result: Result<*>) {
        when (result) {
            is Result.Loading -> setLoadingState(1)
            is Result.Success -> setLoadingState(2)
            is Result.Failure -> setLoadingState(3)
        }
    }

    /**
     * Every tutor choice lands here with state 2, then the chain clears the selection after the
     * tutor.
     */
    private fun onSelectTutor(tutor: AlteRelPlaceholder) {
        tutorSelection.set(tutor, 2)
        refreshSelectionStates(selections.indexOf(tutorSelection))
    }

    /**
     * Only persists the curriculum in AppPrefs; the current selection is left unchanged.
     */
    fun saveCurriculum(curriculum: Curriculum) {
        AppPrefs.curriculum = curriculum
    }
}
