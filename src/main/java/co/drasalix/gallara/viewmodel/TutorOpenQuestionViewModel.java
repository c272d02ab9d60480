package co.drasalix.gallara.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.architecture.SingleLiveEvent;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener;
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment;
import co.drasalix.gallara.tracking.TrackingEvent;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.ImageDialogShower;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.QuestionType;
import co.gallara.datamodel.model.question.chat.AasmState;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists open questions for tutors and handles picking, declining and opening them. It also
 * animates newly arrived cards.
 */
public class TutorOpenQuestionViewModel extends BaseTutorQListViewModel {

    private final String TAG = TutorOpenQuestionViewModel.class.getSimpleName();

    /**
     * Ids of cards in the new top rows that were not in the old top rows, exposed to the binding.
     */
    private List<Integer> mQuestionIdsToAnimate = new ArrayList<>();

    public SingleLiveEvent<Void> openInbox = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> redirectToOngoingEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Question> openChatroomEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Question> pickQuestionEvent = new SingleLiveEvent<>();

    public TutorOpenQuestionViewModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void loadQuestions(int pageNo, int limit) {
        ApiCaller
                .getInstance(App.getContext())
                .getTutorOpenClasses(limit, pageNo, null, null, this);
    }

    @Override
    public void onItemClick(int scenario, View view, int index) {
        // scenario 1: a question item was clicked
        if (scenario == 1) {
            int id = view.getId();
            if (id == R.id.assign_accept || id == R.id.rescue) {
                // accepting an assignment behaves like a rescue
                pickUpQuestion(index);
            } else if (id == R.id.main_container) {
                gotToSingleQuestionFragment(index);
            } else if (id == R.id.assign_decline) {
                declineQuestion(index);
            }
        }
    }

    private void declineQuestion(int index) {
        // Guards against a stale index and against a view that has already been released.
        if (questions.size() > index && mView != null) {
            final Question question = questions.get(index);
            ImageDialogFragment
                    .getBuilder()
                    .setTitle(R.string.alert_tut_decline_title)
                    .setDescription(R.string.alert_tut_decline_desc)
                    .setPositiveButtonText(R.string.common_no)
                    .setDismissText(R.string.common_decline)
                    .setActionListener(new ButtonListener() {
                        @Override
                        public void onDismissClick() {
                            // The question is removed locally before the server confirms. If the
                            // reject call fails, onApiResponseError refreshes the list.
                            question.setAskTypeToDeclined();
                            removeQuestion(question.getId());
                            ApiCaller.getInstance(App.getContext()).tutorRejectQuestion(question.getId(), TutorOpenQuestionViewModel.this);
                        }
                    })
                    .buildAllowingStateLoss(mView.getFragmentManager(), null);
        }
    }
    private void pickUpQuestion(int index) {
        if (questions.size() > index) {
            Question question = questions.get(index);
            // Time-based questions go to the observer of pickQuestionEvent. All other types are
            // picked right away.
            if (question.getQuestionType() == QuestionType.TIME_BASED) {
                pickQuestionEvent.setValue(question);
            } else {
                postPickQuestion(question);
            }
        }
    }
    public void postPickQuestion(Question question) {
        // question must be in questions. Otherwise the index is -1 and notifyUiChange fails on
        // get(-1).
        int questionIndex = questions.indexOf(question);
        // The state is set before the request so the card shows as picked at once.
        question.setAasmState(AasmState.PICKED);
        notifyUiChange(questionIndex);

        ApiCaller
                .getInstance(App.getContext())
                .pickupQuestion(question, this);

        // The question is still in the list at this index. It is only removed when a successful
        // pick response reports it as normal and ongoing.
        refreshOngoingListIfQuestionWasDesignated(questionIndex);
        sendPickUpQuestionEvent();
    }
    private void refreshOngoingListIfQuestionWasDesignated(int index) {
        if (questions.size() > index) {
            Question question = questions.get(index);
            // getAskType() must not be null here.
            if (question.getAskType().equals("to_designate")) {
                BroadcastHandler.getInstance().sendRefreshOngoingList();
                BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA);
            }
        }
    }
    private void notifyUiChange(int index) {
        Question question = questions.get(index);
        // Setting the same element back makes the observable list report a change at this index,
        // so the bound card is redrawn.
        questions.set(index, question);
    }
    private void sendPickUpQuestionEvent() {
        TrackingEvent.trackClickEvent(R.string.category_qa_tutor, R.string.action_qa_tutor_pickup_question);           // tracking event
        TrackingEvent.trackClickEvent(R.string.category_qa_tutor, R.string.action_tut_pick_q_from_list);
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "QUESTION_NEW_OPEN_QUESTION":
                    // The list is not reloaded here. The fetch happens only when the drop-down is
                    // clicked.
                    showDropDownNotification();
                    break;
                default:
                    break;
            }
        }
    }

    private void removeQuestion(int questionId) {
        // Uses the iterator's remove to avoid a concurrent modification. Every entry with a
        // matching id is removed.
        Iterator<Question> it = questions.iterator();
        while(it.hasNext()) {
            if (it.next().getId() == questionId) {
                it.remove();
            }
        }
    }

    @Override
    public void onDropDownClick() {
        super.onDropDownClick();
        fetchData(true);
    }

    private void flashNewQuestionCardsIfPossible(LoadMoreQuestionList loadMoreQuestionList) {

        try {
            // Only the first 2×2 cards are compared. For example, old top [1,2,3,4] and new top
            // [9,1,2,3] give [9] to animate.
            int row = 2;
            int column = 2;
            int limit = row * column;

            List<Integer> existingIdList = new ArrayList<>();
            for (int i = 0;i < Math.min(questions.size(), limit); i++) {
                existingIdList.add(questions.get(i).getId());
            }

            mQuestionIdsToAnimate.clear();
            for (int i = 0;i < Math.min(loadMoreQuestionList.getQuestions().size(), limit); i++) {
                mQuestionIdsToAnimate.add(loadMoreQuestionList.getQuestions().get(i).getId());
            }

            // get items that only exists in the new question list
            mQuestionIdsToAnimate.removeAll(existingIdList);

            notifyPropertyChanged(BR.questionIdsToAnimate);
        } catch (NullPointerException e) {
            // A null anywhere in the response only skips the animation and does not stop the
            // response handling.
            e.printStackTrace();
            Log.d(TAG, "Failed to flash new questions");
        }
    }
    public void notificationCenter() {
        openInbox.call();
    }

    @Bindable
    public List<Integer> getQuestionIdsToAnimate() {
        return mQuestionIdsToAnimate;
    }

    @Override
    public void onActivityResume() {
        Context context = App.getContext();
        String category = context.getResources().getString(R.string.screen_qa_tut_new_question_list);
        TrackingEvent.trackScreen(category);
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse baseResponse) {

        switch (requestCode) {
            case TUTOR_GET_QUESTION:
                LoadMoreQuestionList loadMoreQuestionList = (LoadMoreQuestionList) baseResponse.getData();
                // This runs before super.onApiResponseSuccess, so questions is read before the
                // base class handles this response. Flashing applies only to a reload over a
                // non-empty list.
                if (loadMoreQuestionList != null && !questions.isEmpty() && isReload) {
                    flashNewQuestionCardsIfPossible(loadMoreQuestionList);
                }
                break;
            case TUTOR_PICK_QUESTION:
                ApiWrapper apiWrapper = (ApiWrapper) baseResponse.getData();
                Question question = apiWrapper.getQuestion();
                // Only a normal question that is already ongoing opens the chatroom and leaves the
                // open list.
                if (question.getQuestionType() == QuestionType.NORMAL && question.isOngoing()) {
                    openChatroomEvent.setValue(question);
                    removeQuestion(question.getId());
                }
                break;
        }
        super.onApiResponseSuccess(requestCode, baseResponse);
    }
    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse baseResponse) {
        if (requestCode == RequestCode.TUTOR_PICK_QUESTION) {
            setIsLoadingAndNotify(false);

            if (mView instanceof ImageDialogShower) {
                ImageDialogShower dialogShower = (ImageDialogShower) mView;
                dialogShower.showDialog(requestCode, baseResponse);
            }
        } else if (requestCode == RequestCode.TUTOR_REJECT_QUESTION) {
            // error but refresh
            mLoadMoreHelper.refresh();
        } else {
            // lets super handle instead
            super.onApiResponseError(requestCode, baseResponse);
        }
    }

    @Override
    protected int getPageType() {
        return 1;
    }

}
