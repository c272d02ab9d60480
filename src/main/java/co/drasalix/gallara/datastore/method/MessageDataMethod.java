package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.MessageDatastore;
import co.drasalix.gallara.db.util.DBCommandListener;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.ApiWrapper;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.AudioMessage;
import co.gallara.datamodel.model.question.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads messages from the MessageDatastore memory cache, persists them through DataAccessUtil and
 * announces changes with broadcasts.
 */
public class MessageDataMethod extends BaseDataMethod {

    private static final String TAG = "MessageDataMethod";

    private MessageDatastore mDatastore;
    private ApiCaller mCaller;
    private ApiResponseCallback mCallback;

    public MessageDataMethod() {
        mDatastore = MessageDatastore.getInstance();
        mCaller = ApiCaller.getInstance(GallaraApplication.getContext());
        mCallback = new ApiResponseCallback() {
            @Override
            public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
                switch (requestCode) {
                    case GET_QUESTION_MESSAGE:

                        // For GET_QUESTION_MESSAGE, the response data must be an ApiWrapper.
                        List<Message> messages = ((ApiWrapper) response.getData()).getMessages();

                        // An empty message list is reported as an API error, so a question with no
                        // messages never gets a loaded-success broadcast.
                        if (messages != null && !messages.isEmpty()) {
                            // The cache is updated before the broadcast is sent, and the DB save
                            // is started in between.
                            mDatastore.addMessageListByQuestionId(messages);
                            DataAccessUtil.Messages.saveMessages(messages);
                            // The question id comes from the first message, so every message in
                            // the response is taken to belong to the same question.
                            BroadcastHandler.getInstance().sendMessageLoadedSuccess(messages.get(0).getQuestionId());

                        } else {
                            sendApiErrorBroadcast(requestCode, response);
                        }

                        break;
                }
            }

            @Override
            public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
                sendApiErrorBroadcast(requestCode, response);
            }

            @Override
            public void onApiResponseFailed(RequestCode requestCode, String failMessage) {
                sendApiFailBroadcast(requestCode, failMessage);
            }
        };
    }

    @Override
    public void onDestroy() {
        this.mCallback = null;
    }

    /**
     * <p>
     * Get a list of messages by question id from memory cache.
     * If fromServer is true, a network call will be applied.
     * </p><p>
     * Audio messages in the list are replaced by {@link AudioMessage} instances.
     * </p>
     *
     * @param fromServer the flag determine whether to fetch data from server.
     * @param questionId the question id for the related question.
     * @return a list of messages.
     */
    public List<Message> getMessagesByQuestion(boolean fromServer, int questionId) {
        // The cached list is returned at once. A server result arrives later through
        // GET_QUESTION_MESSAGE's broadcast.
        List<Message> messages = mDatastore.getMessagesByQuestionId(questionId);

        if (fromServer) {
            mCaller.getQuestionMessages(questionId, mCallback);
        }

        // Audio messages are wrapped in place on every call. getType() must not be null, because
        // equals is called on it.
        for (int i = 0; i < messages.size(); i++) {
            Message m = messages.get(i);

            if (m.getType().equals("audio")) {
                messages.set(i, new AudioMessage(m));
            }
        }

        return messages;
    }

    /**
     * <p>
     * Get messages <b>LOCALLY</b> with question id.
     * </p><p>
     * If no messages are existing in memory, this method will trigger data access module and
     * start loading data from storage and notify user through broadcast,
     * but still return an empty messages list here.
     * </p>
     *
     * @param questionId the id of the related question
     * @return a list of messages <b>LOCALLY</b>.
     */
    public List<Message> getMessageFromLocalByQuestion(final int questionId) {
        List<Message> messages = mDatastore.getMessagesByQuestionId(questionId);

        // While the cache holds no messages for this question, every call starts another storage
        // load and returns the empty list.
        if (messages.isEmpty()) {
            // No messages for the question in cache.
            DataAccessUtil.Messages.getMessageByQuestion(questionId, new DBCommandListener() {
                @Override
                public void onDBCommandSuccess(String requestCode) {
                    BroadcastHandler.getInstance().sendMessageLoadedSuccess(questionId);
                }

                @Override
                public void onDBCommandFailed(String requestCode) {
                    sendApiFailBroadcast(ApiResponseCallback.RequestCode.GET_QUESTION_MESSAGE, requestCode);
                }
            });
        }

        return messages;
    }

    /**
     * Save a new message to local.
     *
     * @param message The new message to be stored.
     */
    public void saveNewMessageToLocal(final Message message) {
        if (message == null) {
            return;
        }

        // Memory is updated first. The new-message broadcast below goes out without waiting for
        // the DB, and a second, update broadcast follows only if the DB write succeeds.
        mDatastore.saveNewMessage(message);
        DataAccessUtil.Messages.updateMessage(message, new DBCommandListener() {
            @Override
            public void onDBCommandSuccess(String requestCode) {
                BroadcastHandler.getInstance().sendMessageUpdateSuccess(message.getQuestionId());
            }

            @Override
            public void onDBCommandFailed(String requestCode) {

            }
        });

        BroadcastHandler.getInstance().sendNewMessageLoadSuccess(message.getQuestionId());
    }

    /**
     * Delete a message from local storage with given questionId and messageId.
     *
     * @param questionId the related question's id.
     * @param messageId  the deleted message's id.
     */
    public void deleteMessageFromLocal(final int questionId, final int messageId) {
        // Ids of 0 or less are ignored, and nothing is removed from cache or DB.
        if (messageId <= 0) {
            return;
        }

        // The cache entry is removed before the DB delete. If the DB delete fails, the removed
        // entry is put back in the cache.
        final List<Message> removed = new ArrayList<>(mDatastore.getMessagesByQuestionId(questionId));
        mDatastore.deleteMessage(questionId, messageId);
        removed.removeAll(mDatastore.getMessagesByQuestionId(questionId));
        DataAccessUtil.Messages.deleteMessage(messageId, new DBCommandListener() {
            @Override
            public void onDBCommandSuccess(String requestCode) {
                BroadcastHandler.getInstance().sendMessageUpdateSuccess(questionId);
            }

            @Override
            public void onDBCommandFailed(String requestCode) {
                for (Message m : removed) {
                    mDatastore.saveNewMessage(m);
                }
                BroadcastHandler.getInstance().sendMessageUpdateSuccess(questionId);
            }
        });
    }
}
