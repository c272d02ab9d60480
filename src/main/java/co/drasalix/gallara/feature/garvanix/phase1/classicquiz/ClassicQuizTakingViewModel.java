/*
 * Runs a classic quiz session for one QuizSourceType, using the inherited quizManager state and
 * reporting to the screen through observable fields and single-shot events. The constructor picks
 * the remote data source and seeds the left and total counts. onActivityCreate then loads answer
 * history, after which quizzes are fetched one at a time and appended through quizManager.
 * Answers, skips, redo and bookmarks go to the data source, and their callbacks move on, report
 * completion, or undo the local answer state on failure. The left count sent back by the server
 * decides whether another quiz is fetched or the session ends.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import co.drasalix.gallara.R;
import co.drasalix.gallara.architecture.SingleLiveEvent;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository;
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback;
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizViewModelTemplate;
import co.drasalix.gallara.feature.garvanix.phase1.common.SetDataCallback;
import co.drasalix.gallara.feature.home.HomeQuizRemoteDataSource;
import co.drasalix.gallara.feature.home.HomeQuizRepository;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.util.App;
import co.drasalix.gallara.viewmodel.BaseLifeCycleViewModel;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.ApiWrapperQuizzes;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz;
import co.gallara.datamodel.model.quizzes.QuizRecord;

import com.crashlytics.android.Crashlytics;

import java.util.List;

public class ClassicQuizTakingViewModel extends QuizViewModelTemplate implements BaseLifeCycleViewModel {

    public int subjectId;
    public QuizSourceType sourceType;
    /**
     * Quizzes still left for this source. A value of 1 or 0 ends the session after the current
     * quiz, and 0 also counts as completed on pause.
     */
    private int mLeftQuizzesCount = 0;
    /**
     * Set only by notifyCompleted and never reset here.
     */
    private boolean mIsQuizCompleted = false;
    /**
     * Set on pause so that resume knows the activity stopped the timer.
     */
    private boolean mIsTimingPaused = false;

    public ObservableInt totalQuizCount = new ObservableInt(0);
    public ObservableBoolean isShowRedo = new ObservableBoolean(true);
    public SingleLiveEvent<Integer> showCompleteRateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> rateAppEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noInternetEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> updateMenuSkipShowEvent = new SingleLiveEvent<>();
    /**
     * Used to notify fragment to do something in onActivityPause().
     * sent param isUnfinished
     **/
    public SingleLiveEvent<Boolean> quizIsUnfinishedEvent = new SingleLiveEvent<>();
    /**
     * sent param currentIndex
     **/
    public SingleLiveEvent<Integer> quizChangedEvent = new SingleLiveEvent<>();
    /** Used to notify fragment when fetched quiz data is ready **/
    public SingleLiveEvent<Void> isDataReadyEvent = new SingleLiveEvent<>();

    private ClassicQuizDataSource dataSource;

    // region Life cycle
    public ClassicQuizTakingViewModel(int subjectId, QuizSourceType sourceType) {
        this.subjectId = subjectId;
        this.sourceType = sourceType;
        // Each source type builds its data source from its own id; CONCEPT passes getQmsId()
        // rather than getId().
        switch (sourceType) {
            case TOPIC:
                dataSource = new TopicQuizRemoteDataSource(sourceType.getId());
                break;
            case SUBTOPIC:
                dataSource = new SubtopicQuizRemoteDataSource(sourceType.getId());
                break;
            case CONCEPT:
                dataSource = new ConceptQuizRemoteDataSource(sourceType.getQmsId());
                break;
            case BOOKMARK:
                dataSource = new BookmarkQuizRemoteDataSource(sourceType.getId());
                // Bookmark sessions never offer redo.
                isShowRedo.set(false);
                break;
            default:
                break;
        }
        // These starting counts come with the source type; syncFlags replaces the left count with
        // server values after each fetch.
        mLeftQuizzesCount = sourceType.getLeftCount();
        totalQuizCount.set(sourceType.getTotalCount());
    }

    @Override
    public void onActivityCreate() {
        executeGetQuizzesHistory();
    }

    @Override
    public void onActivityResume() {
        // Timing restarts from 0 only when the current quiz is still open, meaning not taken yet
        // or skipped; answered quizzes stay stopped.
        if (mIsTimingPaused && shouldStartTiming()) {
            quizManager.startTiming(0);
            mIsTimingPaused = false;
        }
    }

    public void onActivityPause() {
        quizManager.stopTiming(false);
        mIsTimingPaused = true;

        // Completed means notifyCompleted has run or no quizzes are left.
        if (isQuizCompleted()) {
            quizIsUnfinishedEvent.setValue(false);
        } else {
            quizIsUnfinishedEvent.setValue(true);
        }
    }

    @Override
    public void onActivityDestroy() {

    }
    // endregion

    @Override
    public void onQuizChanged() {
        super.onQuizChanged();
        // A null quiz means only its record is held, as loaded from history, so the quiz body is
        // fetched by the record's id; an empty id leaves it unloaded.
        if (quizManager.getQuiz().get() == null) {
            String quizId = quizManager.getQuizRecord().get().getQuizId();
            if (!TextUtils.isEmpty(quizId)) {
                executeGetQuizById(quizId);
            }
        } else if(shouldStartTiming()){
            restartTimer();
        } else {
            // An answered quiz shows the time stored in its record instead of a live timer.
            quizManager.stopTiming(true);
            // To show correct time spent
            quizManager.setTimeSpent(quizManager.getQuizRecord().get().getTimeSpent());
        }

        updateMenuSkipShowEvent.setValue(isMenuSkipShow());
        quizChangedEvent.setValue(quizManager.getCurrentQuizIndex().get());
    }

    @Override
    public void onCurrentQuizzesCompleted() {
        // With more than one quiz left, the next one is fetched instead of finishing. For example,
        // a left count of 3 fetches and a left count of 1 completes.
        if (isLastQuizOrCompleted()) {
            super.onCurrentQuizzesCompleted();
        } else {
            fetchQuizzes();
        }
    }

    @Override
    public void notifyCompleted() {
        // The server is told the set is done before the rate is shown and the session is marked
        // finished.
        dataSource.postQuizzesCompleted();

        int correctRate = quizManager.getCorrectRate();
        showCompleteRateEvent.setValue(correctRate);

        mIsQuizCompleted = true;

        // tracking Screen
        switch (sourceType) {
            // Only topic and subtopic sessions record a completion screen, formatted with the
            // source id.
            case TOPIC:
                TrackingEvent.trackScreen(App.getString(R.string.screen_qz_classic_quiz_complete_topic_id,
                        sourceType.getId()));
                break;
            case SUBTOPIC:
                TrackingEvent.trackScreen(App.getString(R.string.screen_qz_classic_quiz_complete_subtopic_id,
                        sourceType.getId()));
                break;
            default:
                break;
        }
    }

    //region Inherited
    @Override
    public boolean isAllowSecondChance() {
        return true;
    }

    @Override
    public void fetchQuizzes() {
        isError.set(false);
        isLoading.set(true);
        dataSource.getQuizzes(new LoadDataCallback<ApiWrapperQuizzes>() {
            @Override
            public void onDataLoaded(ApiWrapperQuizzes data) {
                // An empty page means nothing is left, so the session completes instead of
                // appending.
                if (data.getQuizzes().isEmpty()) {
                    notifyCompleted();
                    return;
                }

                // Counts are synced before appending, so later isLastQuizOrCompleted checks use
                // the server's new left count.
                syncFlags(data);
                // Only the first returned quiz is appended, and moving to the index appendNewQuiz
                // returns shows it.
                int firstIndex = quizManager.appendNewQuiz(data.getQuizzes().get(0));
                moveTo(firstIndex);
                isDataReadyEvent.call();
            }

            @Override
            public void onApiError(String message) {
                isLoading.set(false);
                isError.set(true);
            }

            @Override
            public void onNetworkError() {
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    @Override
    public void saveQuizzes(ApiResponseCallback.RequestCode code, BaseResponse response) {
        // not use
    }

    @Override
    public void postAnswerToServer(GarvaNixQuiz quiz, int selectedOptionPos, boolean isFirstTry) {
        dataSource.postAnswerQuiz(quiz, isFirstTry, selectedOptionPos, quizManager.getTotalTimeSec().get(),
                new SetDataCallback() {
                    @Override
                    public void onDataSet() {
                        // The rate prompt needs at least 5 answered and a correct rate of at least
                        // 70. For example, 5 answered at 80 prompts and 4 answered at 100 does
                        // not. The check runs after every successful answer.
                        if (quizManager.getAnsweredCount() >= 5 && quizManager.getCorrectRate() >= 70) {
                            // invoke rate app
                            rateAppEvent.call();
                        }

                        refreshRelatedUi();
                    }

                    @Override
                    public void onApiError(String message) {
                        // fail
                        clearAnswerState();

                        // The local answer is reverted before the error is reported, so the quiz
                        // can be answered again; API errors are also logged to Crashlytics, but
                        // network errors are not.
                        errorEvent.setValue(message);
                        logServerError(message);
                    }

                    @Override
                    public void onNetworkError() {
                        clearAnswerState();

                        noInternetEvent.call();
                    }
                });
    }

    @Override
    public void postSkipToServer(GarvaNixQuiz quiz, int selectedOptionPos) {
        // Loading is cleared in this callback only on the completing branch and on failure; the
        // fetching branch hands over to fetchQuizzes, which sets it again.
        isLoading.set(true);
        dataSource.postSkipQuiz(quiz, quizManager.getTotalTimeSec().get(), new SetDataCallback() {
            @Override
            public void onDataSet() {
                if (isLastQuizOrCompleted()) {
                    notifyCompleted();
                    isLoading.set(false);
                } else {
                    fetchQuizzes();
                }
                refreshRelatedUi();
            }

            @Override
            public void onApiError(String message) {
                // Fail, restore previous state
                clearAnswerState();
                isLoading.set(false);

                errorEvent.setValue(message);
                logServerError(message);
            }

            @Override
            public void onNetworkError() {
                // Fail, restore previous state
                clearAnswerState();
                isLoading.set(false);

                noInternetEvent.call();
            }
        });
    }

    public void bookmark() {
        quizManager.toggleBookmark();
        // A current quiz must be loaded because its id is read; the server gets the state after
        // the local toggle, read back from the current record.
        dataSource.patchBookmark(quizManager.getQuiz().get().getId(), quizManager.getQuizRecord().get().isBookmark());
        BroadcastHandler.getInstance().sendUpdateQuizBookmark();
    }
    //endregion

    private void executeGetQuizzesHistory() {
        isError.set(false);
        isLoading.set(true);
        dataSource.getQuizHistory(new LoadDataCallback<List<? extends QuizRecord>>() {
            @Override
            public void onDataLoaded(List<? extends QuizRecord> data) {
                // History is used if it has records or more quizzes remain. For example, empty
                // history with 2 left still fetches, while empty history with 0 left completes at
                // once.
                if (data.size() > 0 || mLeftQuizzesCount > 0) {
                    quizManager.setQuizRecordsData(data);

                    // Go to quizzes page if left quizzesCount is available
                    if (mLeftQuizzesCount > 0) {
                        fetchQuizzes();
                    } else {
                        // With nothing left, the session opens at the first recorded quiz for
                        // review.
                        moveTo(0);
                    }
                } else {
                    // notify user completed
                    notifyCompleted();
                }
            }

            @Override
            public void onApiError(String message) {
                isLoading.set(false);
                isError.set(true);
                errorEvent.setValue(message);
            }

            @Override
            public void onNetworkError() {
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    public void executePutQuizzesRedo() {
        isError.set(false);
        isLoading.set(true);
        dataSource.putRedoQuizzes(new LoadDataCallback<ApiWrapperQuizzes>() {
            @Override
            public void onDataLoaded(ApiWrapperQuizzes data) {
                if (data.getQuizzes().isEmpty()) {
                    notifyCompleted();
                } else {
                    // Earlier records are dropped before the first redo quiz is appended.
                    clearQuizHistory();
                    syncFlags(data);
                    // replace with new quiz and notify
                    int newQuizPosition = quizManager.appendNewQuiz(data.getQuizzes().get(0));
                    moveTo(newQuizPosition);
                    refreshRelatedUi();
                }
            }

            @Override
            public void onApiError(String message) {
                isLoading.set(false);
                errorEvent.setValue(message);
            }

            @Override
            public void onNetworkError() {
                isLoading.set(false);
                noInternetEvent.call();
            }
        });
    }

    private void executeGetQuizById(String quizzesId) {
        isError.set(false);
        isLoading.set(true);
        dataSource.getQuizById(quizzesId, new LoadDataCallback<GarvaNixQuiz>() {
            @Override
            public void onDataLoaded(GarvaNixQuiz data) {
                // Fills in the quiz body for the record already at the current index.
                quizManager.setQuizAtCurrentIndex(data);

                // Subtopic sessions keep the subject id given to the constructor.
                if (sourceType != QuizSourceType.SUBTOPIC) {
                    subjectId = data.getSubjectId();
                }
            }

            @Override
            public void onApiError(String message) {
                isLoading.set(false);
                isError.set(true);
                errorEvent.setValue(message);
            }

            @Override
            public void onNetworkError() {
                isLoading.set(false);
                isError.set(true);
            }
        });
    }

    private void syncFlags(ApiWrapperQuizzes data) {
        // Each type reads its own left counter; BOOKMARK keeps the constructor's count, and
        // SUBTOPIC keeps its subject id.
        switch (sourceType) {
            case TOPIC:
                subjectId = data.getSubjectId();
                mLeftQuizzesCount = data.getLeftInTopic();
                break;
            case SUBTOPIC:
                mLeftQuizzesCount = data.getLeftInSubtopic();
                break;
            case CONCEPT:
                subjectId = data.getSubjectId();
                mLeftQuizzesCount = data.getLeftInConcept();
                break;
            case BOOKMARK:
                subjectId = data.getSubjectId();
                break;
            default:
                break;
        }
    }

    private boolean isLastQuizOrCompleted() {
        // True at 1 because the quiz being finished is the last one.
        return mLeftQuizzesCount == 1 || mLeftQuizzesCount == 0;
    }

    private boolean isQuizCompleted() {
        return mIsQuizCompleted || mLeftQuizzesCount == 0;
    }

    private void clearQuizHistory() {
        quizManager.setQuizRecordsData(null);
    }

    private boolean shouldStartTiming() {
        QuizRecord quizRecord = quizManager.getQuizRecord().get();
        // With no record, timing never starts.
        return null != quizRecord && (quizRecord.isQuizNotTaken() || quizRecord.isSkip());
    }

    private void logServerError(String message) {
        Crashlytics.logException(new Exception(message));
    }

    private void refreshRelatedUi() {
        // Refresh ui
        GarvaNixRepository.getInstance().refreshExerciseSubjects();
        HomeQuizRepository.getInstance(HomeQuizRemoteDataSource.INSTANCE)
                .updateConceptLeftCountByLocal(sourceType.getQmsId(), totalQuizCount.get() - quizManager.getQuizCount());
        BroadcastHandler.getInstance().sendUpdateHomeQuiz();
    }

    // region Determine bottom menu button
    private boolean isMenuSkipShow() {
        QuizRecord quizRecord = quizManager.getQuizRecord().get();
        if (null == quizRecord) return false;

        // Skip is offered only while the quiz cannot be redone, has not been answered once and was
        // not already skipped; a missing record hides it.
        return !isQuizRedoable.get() && !isAnsweredOnce.get() && !quizRecord.isSkip();
    }
    // endregion
}
