/*
 * Loads the canned system messages for one question into an observable list, lets the user pick
 * one, and sends the picked message. onActivityCreate starts the fetch, and the success callback
 * appends the results to messages for bound views to show. onItemClick stores the selection by
 * list index and notifies data binding. A send posts the question id with the selected message's
 * id and then tells the view, whose reference is dropped on destroy so later clicks no longer
 * reach it.
 */
package co.drasalix.gallara.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.view.SystemMessageBottomView;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.CannedMessageWrapper;
import co.gallara.datamodel.model.question.chat.SystemMessage;

import java.util.List;

public class SystemMsgViewModel extends BaseObservable implements BaseLifeCycleViewModel, RecyclerViewListListener, ApiResponseCallback {

    private SystemMessageBottomView mView;
    private SystemMessage mSelectedMessage;
    private int mQuestionId;
    /**
     * Filled only by the success callback of the list request, and read by index in onItemClick.
     */
    public final ObservableList<SystemMessage> messages = new ObservableArrayList<>();

    public SystemMsgViewModel(SystemMessageBottomView view, int questionId) {
        mView = view;
        mQuestionId = questionId;
    }

    /**
     * The generated BR.selectedMessage field is what onItemClick passes to notifyPropertyChanged
     * so bound views refresh.
     */
    @Bindable
    public SystemMessage getSelectedMessage() {
        return mSelectedMessage;
    }

    private void fetchMessageList() {
        ApiCaller.getInstance(App.getContext()).getCannedMessageList(this);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityCreate() {
        fetchMessageList();
    }

    /**
     * Both buttons end in informListener; only send_btn may also post a request.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_btn) {
            onSendClick();
        } else if (id == R.id.remove) {
            informListener();
        }
    }

    /**
     * With nothing selected no request is made, but the view is still informed.
     */
    private void onSendClick() {
        if (mSelectedMessage != null) {
            ApiCaller
                    .getInstance(App.getContext())
                    .sendCannedMessage(
                            mQuestionId,
                            mSelectedMessage.getCannedMessageId(),
                            this);
        }
        // Runs right after the request is queued, without waiting for its response.
        informListener();
    }

    private void informListener() {
        // mView is null after onActivityDestroy, so a click after that does nothing here.
        if (mView != null) mView.onPostMessageSent();
    }

    @Override
    public void onActivityDestroy() {
        this.mView = null;
    }

    @Override
    public void onItemClick(int scenario, View view, int index) {
        // The index comes from the clicked row and must be within messages, or get throws
        // IndexOutOfBoundsException.
        mSelectedMessage = messages.get(index);
        notifyPropertyChanged(BR.selectedMessage);
    }

    @Override
    public void onApiResponseSuccess(RequestCode requestCode, BaseResponse baseResponse) {
        // This callback also receives responses to sendCannedMessage; only the list request is
        // handled.
        if (requestCode == RequestCode.GET_SYSTEM_MESSAGES) {
            Object data = baseResponse.getData();
            // instanceof also turns away null data.
            if (data instanceof CannedMessageWrapper) {
                List<SystemMessage> messages = ((CannedMessageWrapper)data).getSystemMessages();
                this.messages.addAll(messages);
            }
        }
    }

    @Override
    public void onApiResponseError(RequestCode requestCode, BaseResponse baseResponse) {

    }

    @Override
    public void onApiResponseFailed(RequestCode requestCode, String s) {

    }

    public interface messageListener { void onPostMessageSent(); }

}
