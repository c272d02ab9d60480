package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.SubjectDatastore;
import co.drasalix.gallara.db.util.DBCommandListener;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.question.subject.SubjectList;

import java.util.List;

/**
 * Keeps the subject list in SubjectDatastore's memory cache and the DB, refreshing it from the
 * server on request.
 */
public class SubjectDataMethod extends BaseDataMethod {

    private final String TAG = SubjectDataMethod.class.getSimpleName();
    private final SubjectDatastore mDatastore;

    private ApiCaller mApiCaller;
    private ApiResponseCallback mCallback;

    public SubjectDataMethod() {
        this.mDatastore = SubjectDatastore.getInstance();

        mApiCaller = ApiCaller.getInstance(GallaraApplication.getContext());

        mCallback = new ApiResponseCallback() {
            @Override
            public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
                switch (requestCode) {
                    case GET_SUBJECTS:
                        // For GET_SUBJECTS, the response data must be a non-null SubjectList.
                        SubjectList data = (SubjectList) response.getData();

                        List<Subject> subjects = data.getSubjects();

                        // An empty or null subject list saves nothing and sends no broadcast of
                        // any kind.
                        if (subjects != null && subjects.size() > 0) {
                            Subject[] subjectArray = subjects.toArray(new Subject[subjects.size()]);
                            saveSubjectsToCacheAndDB(subjectArray);
                            BroadcastHandler.getInstance().sendSubjectsLoadedSuccess();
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
        // After this, getSubjects(true) must not be called, because mApiCaller is null.
        this.mApiCaller = null;
        this.mCallback = null;
    }

    public void saveSubjectsToCacheAndDB(Subject[] subjects) {
        // The early return means a null or empty input never wipes the cache.
        if (subjects == null || subjects.length <= 0) {
            return;
        }

        // The cache is cleared first so that subjects missing from the new list drop out of
        // memory.
        mDatastore.deleteAllSubjects();
        mDatastore.addAllSubjectsToCache(subjects);

        DataAccessUtil.Subjects.saveMultipleSubjects(subjects);
    }

    /**
     * <p>Get the subject list from local or fresh data from server.
     * </p><p>
     * If fromServer flag is set true, this method will return a subject list from memory first
     * to refresh the page, then fetch a fresh list through network.
     * </p>
     *
     * @param fromServer whether to fetch the subject list from network or not.
     * @return a list of subject.
     */
    public List<Subject> getSubjects(boolean fromServer) {
        // The cached list, possibly empty, is returned at once. The server result arrives later
        // through the subjects-loaded broadcast.
        List<Subject> subjects = mDatastore.getAllSubjectsFromCache();

        if (fromServer) {
            mApiCaller.getSubjectsList(mCallback);
        }

        return subjects;
    }

    /**
     * <p>
     * Get subject by the Subject ID.
     * </p><p>
     * This method will find the required subject in memory,
     * start loading data from DB if it is not cached, and notify user through broadcast.
     * If the subject is not cached yet, the <b>subject returned will be null</b>.
     * </p>
     *
     * @param subjectId the subject's id.
     * @return the subject we want to receive, and null if no subjects is loaded yet.
     */
    public Subject getSubjectById(final int subjectId) {
        Subject subject = mDatastore.getSubjectByIdFromCache(subjectId);

        // Only load from DB if the subject is not cached
        if (subject == null) {
            DataAccessUtil.Subjects.querySubjectById(subjectId, new DBCommandListener() {
                @Override
                public void onDBCommandSuccess(String requestCode) {
                    BroadcastHandler.getInstance().sendSubjectLoadedByIdSuccess(subjectId);
                }

                @Override
                public void onDBCommandFailed(String requestCode) {

                }
            });
        }

        return subject;
    }

    /**
     * Load all the subject from DB onto the memory.
     */
    public void loadAllSubjectsFromDBToCache() {
        // This sends the same broadcast as a network refresh, so receivers cannot tell which
        // source filled the cache.
        DataAccessUtil.Subjects.querySubjects(new DBCommandListener() {
            @Override
            public void onDBCommandSuccess(String requestCode) {
                BroadcastHandler.getInstance().sendSubjectsLoadedSuccess();
            }

            @Override
            public void onDBCommandFailed(String requestCode) {

            }
        });

    }
}
