/*
 * Keeps a paged list of tutor questions as observable state for data binding, and updates it from
 * API responses and realtime channel messages. A LoadMoreApiHelper drives paging by calling the
 * subclass's loadQuestions, and ApiCaller results come back through onApiResponseSuccess. That
 * method replaces or appends to the list, updates the bound flags, and then subscribes the host to
 * the channel of each listed question. handlePubnubMessage then moves, updates or reloads
 * questions as messages arrive. The host fragment is held until onActivityDestroy clears it, and
 * view-side work runs only when the fragment implements DialogShower, PubnubSubscriber or
 * RecyclerViewScrollToTopHelper.
 */
package co.drasalix.gallara.viewmodel;


import app.ui3.AppContextKt;import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.SingleFragmentActivity;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.qa.QuestionUiModel;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.FeatureToggle;
import co.drasalix.gallara.util.LoadMoreApiHelper;
import co.drasalix.gallara.view.DialogShower;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Message;
import co.gallara.datamodel.model.question.chat.PubnubMessage;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTutorQListViewModel extends BaseObservable implements BaseLifeCycleViewModel, ApiResponseCallback, RecyclerViewListListener {

    protected final int TYPE_OPEN = 1;
    protected final int TYPE_ONGOING = 2;
    protected final int TYPE_FINISHED = 3;

    /**
     * Starts true so the empty state shows before the first page arrives, and is recomputed after
     * each successful list response.
     */
    public final ObservableBoolean isListEmpty = new ObservableBoolean(true);

    public final ObservableList<Question> questions = new ObservableArrayList<>();

    /**
     * Set by the helper's refresh so the next TUTOR_GET_QUESTION success clears the list before
     * appending; that success resets it to false.
     */
    protected boolean isReload = false;

    /**
     * Turned on when a realtime message moves a question to the top, and turned off by a refresh
     * or by tapping the drop-down.
     */
    public final ObservableBoolean isDropDownShowing = new ObservableBoolean();

    private boolean mIsAllDataLoaded;
    /**
     * Only ever cleared in this class, after each response, error or failure; setting it to true
     * is left to callers of setIsLoadingAndNotify.
     */
    private boolean mIsLoading;

    /**
     * Set to null in onActivityDestroy, after which the instanceof checks fail and dialogs,
     * subscriptions and scrolling are skipped.
     */
    protected Fragment mView;

    protected Question mQuestionToEnterRoom;

    protected ApiCaller mApiCaller;

    protected LoadMoreApiHelper mLoadMoreHelper;

    /**
     * The page size comes from FeatureToggle and is cast to int, and the helper's load hook is
     * routed to the subclass's loadQuestions. The refresh override marks a reload and clears the
     * all-loaded flag before paging restarts, so the next page replaces the list instead of being
     * appended to it.
     */
    public BaseTutorQListViewModel(Fragment view) {
        mView = view;
        mApiCaller = ApiCaller.getInstance(App.getContext());

        int pageSize = (int) FeatureToggle.getQuestionLoadPageSize();
        mLoadMoreHelper = new LoadMoreApiHelper(pageSize) {
            @Override
            protected void load(int pageNumber, int pageSize) {
                loadQuestions(pageNumber, pageSize);
            }

            @Override
            public void refresh() {
                isReload = true;
                setIsAllDataLoadedAndNotify(false);
                super.refresh();
            }
        };
    }

    /**
     * With true, paging restarts from the helper's first page and the drop-down is hidden; with
     * false, the next page is requested.
     */
    public void fetchData(boolean isRefresh) {
        if (mLoadMoreHelper != null) {
            if (isRefresh) {
                mLoadMoreHelper.refresh();
                //hide drop down notification
                isDropDownShowing.set(false);
            } else {
                mLoadMoreHelper.loadNextPage();
            }
        }
    }

    protected abstract int getPageType();
    protected abstract void loadQuestions(int pageNumber, int pageSize);

    /**
     * Ids below zero are skipped; the result arrives in onApiResponseSuccess as
     * GET_SINGLE_QUESTION.
     */
    protected void getSingleQuestionById(int questionId) {
        if (questionId > -1)
            mApiCaller.getSingleQuestionById(questionId, this);
    }


    /**
     * Replaces the entry in place by id, so the observable list reports a change at that position;
     * a question not in the list is ignored.
     */
    private void updateSingleQuestionInList(Question updatedQuestion) {
        if (null == updatedQuestion)
            return;
        int index = getQuestionIndexById(updatedQuestion.getId());
        if (index > -1 && index < questions.size()) {
            questions.set(index, updatedQuestion);
        }
    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        mView = null;
    }

    @Override
    public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse baseResponse) {
        switch (requestCode) {
            case TUTOR_GET_QUESTION:
                LoadMoreQuestionList apiQuestionDataWrapper = (LoadMoreQuestionList) baseResponse.getData();
                if (apiQuestionDataWrapper != null) {
                    // Clearing happens only on the first response after a refresh, so later pages
                    // append.
                    if (isReload)
                        questions.clear();
                    isReload = false;
                    // For example, current page 3 of 3 marks all data loaded while page 2 of 3
                    // does not; zero of zero pages also counts as loaded.
                    setIsAllDataLoadedAndNotify(apiQuestionDataWrapper.getCurrentPage() == apiQuestionDataWrapper.getTotalPages());
                    questions.addAll(apiQuestionDataWrapper.getQuestions());
                    isListEmpty.set(questions.isEmpty());

                    // Subscribes with the channels of the whole list, not only the new page, on
                    // every list response.
                    subscribeToPubnub();
                }
                // Loading is cleared even when the response carries no data.
                setIsLoadingAndNotify(false);
                break;
            case GET_SINGLE_QUESTION:
                ApiWrapper apiWrapper = (ApiWrapper) baseResponse.getData();
                if (apiWrapper != null) {
                    updateSingleQuestionInList(apiWrapper.getQuestion());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse baseResponse) {
        // Loading is cleared first so the spinner stops whether or not the host can show a dialog.
        setIsLoadingAndNotify(false);
        if (mView instanceof DialogShower) {
            ((DialogShower) mView).showErrorDialog(baseResponse);
        }
    }

    @Override
    public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String errorMessage) {
        // Called when no response came back; the host shows the no-internet dialog if it
        // implements DialogShower.
        setIsLoadingAndNotify(false);
        if (mView instanceof DialogShower) {
            ((DialogShower) mView).showNoInternetDialog();
        }
    }

    @Bindable
    public boolean getIsAllDataLoaded() {
        return mIsAllDataLoaded;
    }

    private void setIsAllDataLoadedAndNotify(boolean value) {
        mIsAllDataLoaded = value;
        // Uses the generated BR id so views bound to isAllDataLoaded refresh.
        notifyPropertyChanged(BR.isAllDataLoaded);
    }

    @Bindable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    protected void setIsLoadingAndNotify(boolean value) {
        mIsLoading = value;
        notifyPropertyChanged(BR.isLoading);
    }

    /**
     * Opens the question-details screen, passing the question id as "DATA_INT"; it does nothing
     * once the fragment is detached or when the position is past the end of the list.
     */
    void gotToSingleQuestionFragment(int position) {
        if (null != mView && null != mView.getActivity() && questions.size() > position) {
            Activity activity = mView.getActivity();
            Question selectedQues = questions.get(position);
            Intent intent = new Intent(activity, SingleFragmentActivity.class);
            intent.setAction("ACTION_VIEW_SINGLE_QUESTION");
            intent.putExtra("STRING_ACTION_BAR_TEXT", AppContextKt.getString(R.string.qa_question_details));
            intent.putExtra("DATA_INT", selectedQues.getId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold);
        }
    }

    /**
     * Same screen as the position variant, but takes the question directly.
     */
    public void gotToSingleQuestionFragment(Question question) {
        if (null != mView && null != mView.getActivity()) {
            Activity activity = mView.getActivity();
            Intent intent = new Intent(activity, SingleFragmentActivity.class);
            intent.setAction("ACTION_VIEW_SINGLE_QUESTION");
            intent.putExtra("STRING_ACTION_BAR_TEXT", AppContextKt.getString(R.string.qa_question_details));
            intent.putExtra("DATA_INT", question.getId());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold);
        }
    }

    public abstract void onReceiveBroadcast(Context context, Intent intent);

    /**
     * Serializes the whole question to JSON with GsonUtil and passes it under the bundle key that
     * ChatroomActivity reads. A null question or a missing context returns before anything starts.
     */
    public void startQuestionRoomActivity(Question question) {
        Context context = mView.getContext();
        if (context == null || question == null) {
            return;
        }
        Intent intent = new Intent(context, ChatroomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", GsonUtil.getInstance().toJson(question));
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (mView.getActivity() != null) {
            mView.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30);
        }
    }

    /**
     * Copies the subtopics onto the first question with the same id. The list slot is not
     * reassigned, so the observable list sends no change event.
     */
    public void updateTaggedConcept(Question question) {
        for (Question tempQuestion : questions) {
            if (tempQuestion.getId() == question.getId()) {
                tempQuestion.setTutorDefinedSubtopics(question.getTutorDefinedSubtopics());
                break;
            }
        }
    }

    /**
     * Builds a channel list from every non-null question and hands it to the host in one call.
     */
    private void subscribeToPubnub() {
        if (mView instanceof PubnubSubscriber) {
            ArrayList<String> channels = new ArrayList<>();
            for (Question question : questions) {
                if (question != null) {
                    channels.add(question.getPubnubChannelName());
                }
            }
            ((PubnubSubscriber) mView).subscribe(channels);
        }
    }

    private void unsubscribeToPubnub(Question question) {
        if (mView instanceof PubnubSubscriber) {
            ((PubnubSubscriber) mView).unsubscribe(question.getPubnubChannelName());
        }
    }

    /**
     * Linear scan by id, used to drop messages for questions that are not shown.
     */
    private boolean isQuesionOnUi(int questionId) {
        for (Question question : questions) {
            if (question.getId() == questionId)
                return true;
        }
        return false;
    }

    /**
     * Routes a realtime message by its action, and only when the question is in the list. cancel
     * and pick unsubscribe from the question's channel but leave it listed. Message-type actions
     * update the latest message and move the question to the top; for example, at index 4 it is
     * removed and reinserted at 0, shifting the items above it down by one. end_session and rate
     * reload from the first page, and reject and unknown actions do nothing.
     */
    public void handlePubnubMessage(PubnubMessage pubnubMessage) {
        if (!isQuesionOnUi(pubnubMessage.getQuestionId())) {
            // question is not in the list
            return;
        }
        String action = pubnubMessage.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "cancel":
                case "pick":
                    int index = getQuestionIndexById(pubnubMessage.getQuestionId());
                    if (index > -1) {
                        unsubscribeToPubnub(questions.get(index));
                    }
                    break;
                case "accomplish":
                case "clarify":
                case "content":
                case "system_message":
                    int qIndex = getQuestionIndexById(pubnubMessage.getQuestionId());
                    if (qIndex >= 0) {
                        Question q = questions.get(qIndex);
                        updateLastMessageInQuestion(q, pubnubMessage);
                        //Below 3 lines of code update the UI
                        if (qIndex == 0) {
                            // Setting index 0 in place still fires a change event so the row
                            // redraws with the new message.
                            questions.set(0, q);
                        } else {
                            questions.remove(qIndex);
                            questions.add(0, q);
                        }
                        showDropDownNotification();
                        // notify bottom navigation to show red dot
                        BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA);
                    }
                    break;
                case "end_session":
                    fetchData(true);
                    // notify bottom navigation to show red dot
                    BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA);
                    break;
                case "reject":
                    break;
                case "rate":
                    fetchData(true);
                    break;
            }
        }
    }

    /**
     * Only "audio", "image" and "text" change the message type and mark the question unread. For
     * text, the tutor system message is preferred over the plain text when it is non-empty. Any
     * other type leaves the message unchanged except for the sender id. Integer.valueOf throws
     * NumberFormatException when the sender is not numeric.
     */
    private void updateLastMessageInQuestion(Question question, @NonNull PubnubMessage pubnubMessage) {
        if (question != null) {
            Message message = question.getLatestMessage();
            if (message != null) {
                String pubnubType = pubnubMessage.getType();
                switch (pubnubType) {
                    case "audio":
                        message.setType("audio");
                        question.setIsRead(false);
                        break;
                    case "image":
                        message.setType("image");
                        question.setIsRead(false);
                        break;
                    case "text":
                        message.setType("text");
                        message.setDescription(TextUtils.isEmpty(pubnubMessage.getSystemMsgForTutor()) ?
                                pubnubMessage.getText() :
                                pubnubMessage.getSystemMsgForTutor());
                        question.setIsRead(false);
                        break;
                }
                question.getLatestMessage().setGallaraId(Integer.valueOf(pubnubMessage.getFrom()));
            }
        }
    }

    /**
     * Returns the first index whose id matches, or -1; ids of zero or below never match.
     */
    protected int getQuestionIndexById(int qid) {
        if (questions != null && qid > 0) {
            for (int i = 0; i < questions.size(); i++) {
                Question q = questions.get(i);
                if (q != null && q.getId() == qid) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds a new list on every call, wrapping each question in QuestionData in list order.
     */
    public List<QuestionUiModel> getQuestionUiModelData() {
        List<QuestionUiModel> data = new ArrayList<>();
        for (Question question : questions) {
            data.add(new QuestionUiModel.QuestionData(question));
        }
        return data;
    }

    /**
     * Position-based variant of the chatroom launch; a position at or past the list size does
     * nothing.
     */
    protected void startQuestionRoomActivity(int position) {
        if (questions.size() > position) {
            Question question = questions.get(position);
            Context context = mView.getContext();
            if (context == null || question == null) {
                return;
            }
            Intent intent = new Intent(context, ChatroomActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", GsonUtil.getInstance().toJson(question));
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (mView.getActivity() != null) {
                mView.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30);
            }
        }
    }

    /**
     * Hides the drop-down and asks the host to scroll its list to the top, where moved questions
     * land.
     */
    public void onDropDownClick() {
        isDropDownShowing.set(false);
        scrollRecyclerViewToTop();
    }

    protected void showDropDownNotification() {
        isDropDownShowing.set(true);
    }

    private void scrollRecyclerViewToTop() {
        if (mView instanceof RecyclerViewScrollToTopHelper) {
            ((RecyclerViewScrollToTopHelper) mView).onScrollToTop();
        }
    }
}
