package co.drasalix.gallara.datastore.method;

import android.text.TextUtils;
import android.util.Log;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.ApiResponseCallbackWithRequest;
import co.drasalix.gallara.datastore.QuestionDatastore;
import co.drasalix.gallara.db.util.DBCommandListener;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.List;

/**
 * Serves questions by status from QuestionDatastore's memory cache and refreshes them from the
 * server when needed.
 */
public class QuestionDataMethod extends BaseDataMethod {
    private final String TAG = QuestionDataMethod.class.getSimpleName();
    private QuestionDatastore mDatastore;
    private ApiResponseCallbackWithRequest mCallBack;

    public QuestionDataMethod() {
        mDatastore = QuestionDatastore.getInstance();

        mCallBack = new ApiResponseCallbackWithRequest() {
            @Override
            public void onApiResponseSuccess(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
                switch (requestCode) {
                    case GET_QUESTION:
                        LoadMoreQuestionList questionListResponse = (LoadMoreQuestionList) response.getData();

                        if (questionListResponse != null) {
                            // The status is read from the "statuses[]" key.
                            String status = getString("statuses[]");

                            // An empty status only logs. The response is neither cached nor
                            // stored, and no broadcast is sent.
                            if (!TextUtils.isEmpty(status)) {
                                // store the data to cache
                                mDatastore.addQuestionsToCacheByStatus(status, questionListResponse);
                                // store the data to db
                                DataAccessUtil.Questions.saveListOfQuestions(status, questionListResponse);
                            } else {
                                Log.e(TAG, "onApiResponseSuccess - status for the questions is empty and didn't send a broadcast.");
                            }
                        } else {
                            // Missing response data is reported as an API error.
                            sendApiErrorBroadcast(requestCode, response);
                        }
                        break;
                }
            }

            @Override
            public void onApiResponseError(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
                sendApiErrorBroadcast(requestCode, response);
            }

            @Override
            public void onApiResponseFailed(ApiResponseCallback.RequestCode requestCode, String failMessage) {
                sendApiFailBroadcast(requestCode, failMessage);
            }
        };

    }

    @Override
    public void onDestroy() {
        this.mCallBack = null;
    }

    /**
     * <p>
     * Get all the questions with the status from <b>memory</b>.
     * </p><p>
     * A network call is made if fromServer is true, if no questions for the status are stored yet,
     * or if the requested page goes beyond the stored questions.
     * </p>
     *
     * @param fromServer The flag to determine whether should ask from server or not.
     * @param page       The page number.
     * @param pageSize   The page size.
     * @param status     The question's status.
     * @param ids        The ids passed along with the request.
     * @param filter     The filter passed along with the request.
     * @return a list of question that matched with <b>status</b>.
     */
    public List<Question> getQuestions(boolean fromServer, int page, int pageSize, String status, int[] ids, String filter) {
        // The cached list is returned even when a request is sent. Fresh data arrives later.
        List<Question> questions = mDatastore.getQuestionsByStatus(status);

        if (shouldRequestFromServer(fromServer, page, pageSize, status)) {
            ApiCaller.getInstance(GallaraApplication.getContext()).getQuestionsByStatus(page, pageSize, new String[]{status}, ids, filter, mCallBack);
        }

        return questions;
    }

    private boolean shouldRequestFromServer(boolean fromServer, int page, int pageSize, String status) {
        // If fromServer is true, ask get request no matter whether local questions are existing
        if (fromServer) {
            return true;
        }

        // If questions of this status were never stored, ask get request
        if (!mDatastore.isQuestionsForStatusExisting(status)) {
            return true;
        }

        // If the requested page goes beyond the stored questions, ask get request
        if (pageSize <= 0 || page <= 0) {
            return false;
        } else {
            return page * pageSize > mDatastore.getNumberOfQuestionsByStatus(status);
        }
    }

    /**
     * <p>
     * A method to get a question by id from memory.
     * </p><p>
     * If the question is not in memory, loading the canceled questions from DB is started
     * and <b>null</b> is returned.
     * </p>
     *
     * @return a canceled question or null.
     */
    public Question getCanceledQuestion(int questionId) {
        // Whatever question is cached under this id is returned, and its status is not checked. On
        // a miss, all canceled questions are loaded from the DB, not just this id.
        Question question = mDatastore.getQuestionById(questionId);

        if (question == null) {
            DataAccessUtil.Questions.getCanceledQuestions(new DBCommandListener() {
                @Override
                public void onDBCommandSuccess(String requestCode) {
                    BroadcastHandler.getInstance().sendCancelledQuestionLoadedSuccess();
                }

                @Override
                public void onDBCommandFailed(String requestCode) {

                }
            });
        }

        return question;
    }

    /**
     * Returns null on a cache miss and starts a DB load for this id. The loaded broadcast carries
     * the id.
     */
    public Question getQuestionById(final int id) {
        Question question = mDatastore.getQuestionById(id);

        if (question == null) {
            DataAccessUtil.Questions.getQuestionById(id, new DBCommandListener() {
                @Override
                public void onDBCommandSuccess(String requestCode) {
                    BroadcastHandler.getInstance().sendQuestionLoadedSuccess(id);
                }

                @Override
                public void onDBCommandFailed(String requestCode) {

                }
            });
        }

        return question;
    }
}
