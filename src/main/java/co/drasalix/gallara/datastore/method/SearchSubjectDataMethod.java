/*
 * Keeps search subjects in SearchSubjectDatastore's memory cache and passes storage work to
 * DataAccessUtil.SearchSubjects. Reads answer from the cache at once; when a load is started, its
 * success is reported by broadcast.
 */
package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.SearchSubjectDatastore;
import co.drasalix.gallara.db.util.DBCommandListener;
import co.drasalix.gallara.db.util.DataAccessUtil;
import co.gallara.datamodel.model.question.subject.SearchSubject;

import java.util.List;

public class SearchSubjectDataMethod extends BaseDataMethod {

    private final String TAG = SubjectDataMethod.class.getSimpleName();

    private SearchSubjectDatastore mDatastore;

    public SearchSubjectDataMethod() {
        this.mDatastore = SearchSubjectDatastore.getInstance();
    }

    /**
     * Holds no callback or caller, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    public void saveAllSearchSubjects(List<SearchSubject> searchSubjects) {
        if (searchSubjects == null || searchSubjects.isEmpty()) {
            return;
        }

        // Writes the cache first, then storage; a null or empty list changes neither.
        mDatastore.addAllSearchSubjects(searchSubjects);
        DataAccessUtil.SearchSubjects.saveSearchSubjects(searchSubjects);
    }

    public List<SearchSubject> getAllSearchSubjects(boolean fromServer) {
        List<SearchSubject> searchSubjects = mDatastore.getSearchSubjectsFromCache();

        // fromServer only forces a load through DataAccessUtil; no network request is made here.
        // The list returned is the cache as it stands now, so callers wait for the broadcast and
        // ask again.
        if (fromServer || searchSubjects.isEmpty()) {
            DataAccessUtil.SearchSubjects.getSearchSubjects(new DBCommandListener() {
                @Override
                public void onDBCommandSuccess(String requestCode) {
                    BroadcastHandler.getInstance().sendSearchSubjectLoadedSuccess();
                }

                @Override
                public void onDBCommandFailed(String requestCode) {

                }
            });
        }

        return searchSubjects;
    }
}
