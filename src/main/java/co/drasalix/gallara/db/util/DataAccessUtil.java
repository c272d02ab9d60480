/*
 * Turns each database request into an Android Bundle and wraps it in a DBCommandObject with the
 * matching datastore. The command object then goes to one of four command runners: insert, update,
 * delete or query. Nested classes group the requests by datastore: questions, messages, subjects,
 * search subjects and trophy groups. Every request stores its command name under "DB_REQUEST_KEY",
 * with payloads under keys such as "DATA_PARCELABLE", "DATA_PARCELABLE_LIST", "QUESTION_ID" or
 * "DATA_INT", and any listener under "QUESTION_DB_LISTENER". Only saveQuestionAsMessage skips this
 * path and writes straight through a ContentResolver.
 */
package co.drasalix.gallara.db.util;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import co.drasalix.gallara.datastore.MessageDatastore;
import co.drasalix.gallara.datastore.QuestionDatastore;
import co.drasalix.gallara.datastore.SearchSubjectDatastore;
import co.drasalix.gallara.datastore.SubjectDatastore;
import co.drasalix.gallara.datastore.TrophyDatastore;
import co.gallara.datamodel.coredata.CoreProviderUtil;
import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.question.chat.AasmState;
import co.gallara.datamodel.model.question.chat.LoadMoreQuestionList;
import co.gallara.datamodel.model.question.chat.Message;
import co.gallara.datamodel.model.question.chat.Question;
import co.gallara.datamodel.model.question.subject.SearchSubject;
import co.gallara.datamodel.model.question.subject.Subject;
import co.gallara.datamodel.model.trophy.TrophyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and static nested classes and keeps no state of its own; each call
 * builds a fresh Bundle and command object.
 */
public class DataAccessUtil {

    /**
     * Returns a new Bundle holding the two entries that listener-based requests share: the command
     * name under "DB_REQUEST_KEY" and the listener under "QUESTION_DB_LISTENER". Callers add their
     * payload afterwards. Only TrophyGroups calls it; the other classes write the same two keys
     * inline, so renaming a key means changing it in every place. A null listener is stored as a
     * null entry.
     */
    public static Bundle getBaseBundle(String key, DBCommandListener listener) {

        Bundle mBundle = new Bundle();
        mBundle.putString("DB_REQUEST_KEY", key);
        // putSerializable accepts the listener only because DBCommandListener is a Serializable
        // type.
        mBundle.putSerializable("QUESTION_DB_LISTENER", listener);
        return mBundle;
    }

    /**
     * Question requests, all sent to QuestionDatastore except saveQuestionAsMessage, which goes
     * through CoreProviderUtil.
     */
    public static class Questions {
        private static final String TAG = "Questions";
        /**
         * Queues an update that sets the tutor on the question with this id; no listener is put in
         * the bundle.
         */
        public static void updateQuestionTutor(int questionId, User tutor) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "UPDATE_QUESTION_TUTOR");
            bundle.putInt("QUESTION_ID", questionId);
            bundle.putParcelable("DATA_PARCELABLE", tutor);

            // The command carries the request key, question id and tutor parcel.
            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncUpdateCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Forwards both arguments unchanged to saveQuestion.
         */
        public static void saveQuestionAndAsMsg(Question question, String status) {
            saveQuestion(question, status);
        }

        /**
         * Queues INSERT_QUESTION with the question as a parcel and no listener. The status goes
         * under "QUESTION_STATUS", the same key that getQuestionsByStatus filters on.
         */
        private static void saveQuestion(Question question, String status) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "INSERT_QUESTION");
            bundle.putParcelable("DATA_PARCELABLE", question);
            bundle.putString("QUESTION_STATUS", status);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncInsertCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Inserts every question from one loaded page in a single command, all tagged with the
         * same status.
         */
        public static void saveListOfQuestions(String status, LoadMoreQuestionList loadMoreQuestionList) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "INSERT_LIST_OF_QUESTIONS");
            // putParcelableArrayList needs an ArrayList, so the questions are copied into a new
            // ArrayList of Parcelable; the copy is shallow, and a null list from getQuestions()
            // throws NullPointerException before anything is queued.
            bundle.putParcelableArrayList("DATA_PARCELABLE_LIST", new ArrayList<Parcelable>(loadMoreQuestionList.getQuestions()));
            bundle.putString("QUESTION_STATUS", status);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncInsertCommand.getInstance().execute(dbCommandObject);
        }

        public static void deleteQuestion(int questionId) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "DELETE_QUESTION_BY_ID");
            bundle.putInt("QUESTION_ID", questionId);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncDeleteCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Writes up to two chat messages built from the question directly through
         * CoreProviderUtil, with no command object. An image message is written when the thumbnail
         * URL is non-empty, and a text message when the description is non-empty;
         * TextUtils.isEmpty treats null and "" alike. A question with both gives two writes, and
         * one with neither writes nothing. getAskedBy() must be non-null whenever either branch
         * runs.
         */
        public static void saveQuestionAsMessage(ContentResolver contentResolver, Question question) {
            if (!TextUtils.isEmpty(question.getPictureThumbUrl())) {
                Message message = new Message();
                // The same fixed id 1 is used for the image message of every question; each
                // message also carries the question id set below.
                message.setId(1);
                message.setType("image");
                message.setPictureThumbUrl(question.getPictureThumbUrl());
                message.setPictureUrl(question.getPictureUrl());
                message.setQuestionId(question.getId());
                message.setGallaraId(question.getAskedBy().getId());
                message.setCreatedAt(question.getCreatedAt());
                message.setUpdatedAt(question.getUpdatedAt());

                CoreProviderUtil.Messages.saveMessage(contentResolver, question.getId(), message);
            }

            if (!TextUtils.isEmpty(question.getDescription())) {
                Message message = new Message();
                // Fixed id 2 keeps the text message apart from the image message of the same
                // question.
                message.setId(2);
                message.setType("text");
                message.setDescription(question.getDescription());
                message.setGallaraId(question.getAskedBy().getId());
                message.setQuestionId(question.getId());
                message.setCreatedAt(question.getCreatedAt());
                message.setUpdatedAt(question.getUpdatedAt());

                CoreProviderUtil.Messages.saveMessage(contentResolver, question.getId(), message);
            }
        }

        /**
         * Puts no filter value in the bundle, so the request key alone selects the rows; the
         * listener is stored for the datastore.
         */
        public static void queryQueuedQuestions(final DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "QUERY_QUEUED_QUESTIONS");
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Sends the string form of AasmState.CANCELLED, so a match depends on that text equalling
         * the status saved under "QUESTION_STATUS" by the insert methods.
         */
        public static void getCanceledQuestions(DBCommandListener listener) {
            getQuestionsByStatus(AasmState.CANCELLED.toString(), listener);
        }

        /**
         * Shared by the status lookups; the listener travels in the same bundle as the status.
         */
        private static void getQuestionsByStatus(String status, DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "QUERY_QUESTIONS_BY_STATUS");
            bundle.putString("QUESTION_STATUS", status);
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Uses the same "QUESTION_ID" key as updateQuestionTutor and deleteQuestion, but with a
         * query command.
         */
        public static void getQuestionById(int questionId, DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "QUERY_QUESTION_BY_ID");
            bundle.putInt("QUESTION_ID", questionId);
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(QuestionDatastore.getInstance(), bundle);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);
        }
    }

    /**
     * Message requests sent to MessageDatastore. Unlike the question requests, these pass ids
     * under "DATA_INT", so the datastore must read that key for message commands.
     */
    public static class Messages {
        /**
         * The question id goes under "DATA_INT" for the QUERY_MESSAGE request.
         */
        public static void getMessageByQuestion(int questionId, DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "QUERY_MESSAGE");
            bundle.putInt("DATA_INT", questionId);
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(MessageDatastore.getInstance(), bundle);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Batch insert with no listener. The list is copied into an ArrayList of Parcelable
         * because putParcelableArrayList requires that type, and a null list throws before
         * anything is queued.
         */
        public static void saveMessages(List<Message> messages) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "INSERT_LIST_OF_MESSAGES");
            bundle.putParcelableArrayList("DATA_PARCELABLE_LIST", new ArrayList<Parcelable>(messages));

            DBCommandObject dbCommandObject = new DBCommandObject(MessageDatastore.getInstance(), bundle);
            AsyncInsertCommand.getInstance().execute(dbCommandObject);
        }

        /**
         * Sends the whole message as a parcel, so the datastore gets every field and not just an
         * id.
         */
        public static void updateMessage(Message message, DBCommandListener listener) {
            Bundle b = new Bundle();
            b.putString("DB_REQUEST_KEY", "UPDATE_MESSAGE");
            b.putParcelable("DATA_PARCELABLE", message);
            b.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(MessageDatastore.getInstance(), b);
            AsyncUpdateCommand.getInstance().execute(dbCommandObject);
        }

        public static void deleteMessage(int id, DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "DELETE_QUESTION_BY_ID");
            bundle.putInt("DATA_INT", id);
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);

            DBCommandObject dbCommandObject = new DBCommandObject(MessageDatastore.getInstance(), bundle);
            AsyncDeleteCommand.getInstance().execute(dbCommandObject);
        }
    }

    /**
     * Subject requests sent to SubjectDatastore; each method logs a debug line after queuing its
     * command.
     */
    public static class Subjects {
        private static final String TAG = "Subjects";

        /**
         * The log line runs after the command is queued and dereferences subjects, so a null
         * subject is still queued and then throws NullPointerException.
         */
        public static void saveSubject(Subject subjects) {
            Bundle mBundle = new Bundle();
            mBundle.putString("DB_REQUEST_KEY", "INSERT_SUBJECT");
            mBundle.putParcelable("DATA_PARCELABLE", subjects);
            DBCommandObject mDBCommandObject = new DBCommandObject(SubjectDatastore.getInstance(), mBundle);
            AsyncInsertCommand.getInstance().execute(mDBCommandObject);

            Log.d(TAG, "saveSubject to db: subject id is : " + subjects.getId() + " and name is " + subjects.getDescription());
        }

        public static void saveMultipleSubjects(Subject[] subjects) {
            Bundle mBundle = new Bundle();
            mBundle.putString("DB_REQUEST_KEY", "INSERT_MULTIPLE_SUBJECTS");
            // Unlike the list-based inserts, this stores a plain Parcelable array under
            // "DATA_PARCELABLE_LIST", so the datastore must read it back as an array, not an
            // ArrayList, for INSERT_MULTIPLE_SUBJECTS. A null array is stored and then throws on
            // subjects.length in the log line.
            mBundle.putParcelableArray("DATA_PARCELABLE_LIST", subjects);
            DBCommandObject mDBCommandObject = new DBCommandObject(SubjectDatastore.getInstance(), mBundle);
            AsyncInsertCommand.getInstance().execute(mDBCommandObject);

            Log.d(TAG, "saveMultipleSubjects to db: subjects size is : " + subjects.length);
        }

        public static void querySubjectById(int subjectId, DBCommandListener listener) {
            Bundle b = new Bundle();
            b.putString("DB_REQUEST_KEY", "QUERY_SUBJECT_BY_ID");
            // The subject id has its own "SUBJECT_ID" key rather than "QUESTION_ID" or "DATA_INT".
            b.putInt("SUBJECT_ID", subjectId);
            b.putSerializable("QUESTION_DB_LISTENER", listener);
            DBCommandObject dbCommandObject = new DBCommandObject(SubjectDatastore.getInstance(), b);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);

            Log.d(TAG, "querySubjectById from db: subject id is : " + subjectId);
        }

        public static void querySubjects(DBCommandListener listener) {
            Bundle bundle = new Bundle();
            bundle.putString("DB_REQUEST_KEY", "QUERY_ALL_SUBJECTS");
            bundle.putSerializable("QUESTION_DB_LISTENER", listener);
            DBCommandObject dbCommandObject = new DBCommandObject(SubjectDatastore.getInstance(), bundle);
            AsyncQueryCommand.getInstance().execute(dbCommandObject);

            Log.d(TAG, "querySubjectById from db: query all subjects");
        }
    }

    /**
     * Search subject requests sent to SearchSubjectDatastore: one batch insert and one query for
     * all rows, each followed by a debug log.
     */
    public static class SearchSubjects {
        private static final String TAG = "SearchSubjects";

        public static void saveSearchSubjects(List<SearchSubject> searchSubjects) {
            Bundle mBundle = new Bundle();
            mBundle.putString("DB_REQUEST_KEY", "INSERT_ALL_SEARCH_SUBJECTS");
            // The list is shallow-copied for putParcelableArrayList; the log below reads size()
            // from the caller's list, so three items log size 3.
            mBundle.putParcelableArrayList("DATA_PARCELABLE_LIST", new ArrayList<Parcelable>(searchSubjects));
            DBCommandObject mDBCommandObject = new DBCommandObject(SearchSubjectDatastore.getInstance(), mBundle);
            AsyncInsertCommand.getInstance().execute(mDBCommandObject);

            Log.d(TAG, "saveSearchSubject to db: search subject size is : " + searchSubjects.size());
        }

        public static void getSearchSubjects(DBCommandListener listener) {
            Bundle mBundle = new Bundle();
            mBundle.putString("DB_REQUEST_KEY", "QUERY_ALL_SEARCH_SUBJECT");
            mBundle.putSerializable("QUESTION_DB_LISTENER", listener);
            DBCommandObject mDBCommandObject = new DBCommandObject(SearchSubjectDatastore.getInstance(), mBundle);
            AsyncQueryCommand.getInstance().execute(mDBCommandObject);

            Log.d(TAG, "get search subjects from db to cache");
        }
    }

    /**
     * Trophy group requests. Most build their bundle with getBaseBundle, and all wrap it with
     * getBaseDBCommandObject, so every trophy command targets TrophyDatastore.
     */
    public static class TrophyGroups {

        /**
         * The single place that pairs a bundle with TrophyDatastore's instance; changing the
         * target datastore here changes it for every trophy request.
         */
        private static DBCommandObject getBaseDBCommandObject(Bundle bundle) {
            return new DBCommandObject(TrophyDatastore.getInstance(), bundle);
        }

        /**
         * Builds its bundle inline with no listener entry, then inserts the whole list in one
         * command.
         */
        public static void saveTrophyGroups(List<TrophyGroup> trophyGroups) {
            Bundle mBundle = new Bundle();
            mBundle.putString("DB_REQUEST_KEY", "INSERT_TROPHY_LIST");
            mBundle.putParcelableArrayList("DATA_PARCELABLE_LIST", new ArrayList<Parcelable>(trophyGroups));

            DBCommandObject mDBCommandObject = getBaseDBCommandObject(mBundle);
            AsyncInsertCommand.getInstance().execute(mDBCommandObject);
        }

        public static void queryTrophyGroups(DBCommandListener listener) {
            Bundle mBundle = getBaseBundle("QUERY_TROPHY", listener);
            DBCommandObject mDBCommand = getBaseDBCommandObject(mBundle);
            AsyncQueryCommand.getInstance().execute(mDBCommand);
        }

        /**
         * Sends the whole list in one UPDATE_TROPHY command, with the listener already set by
         * getBaseBundle.
         */
        public static void updateTrophyGroup(List<TrophyGroup> trophyGroups, DBCommandListener dbCommandListener) {
            Bundle bundle = getBaseBundle("UPDATE_TROPHY", dbCommandListener);
            bundle.putParcelableArrayList("DATA_PARCELABLE_LIST", new ArrayList<Parcelable>(trophyGroups));
            DBCommandObject dbCommand = getBaseDBCommandObject(bundle);
            AsyncUpdateCommand.getInstance().execute(dbCommand);
        }

        /**
         * The group to delete is passed as a whole parcel under "DATA_PARCELABLE", not as a
         * separate id key.
         */
        public static void deleteTrophyGroup(TrophyGroup mTrophyGroup, DBCommandListener dbCommandListener) {
            Bundle bundle = getBaseBundle("DELETE_TROPHY_BY_ID", dbCommandListener);
            bundle.putParcelable("DATA_PARCELABLE", mTrophyGroup);
            DBCommandObject dbCommand = getBaseDBCommandObject(bundle);
            AsyncDeleteCommand.getInstance().execute(dbCommand);
        }

        /**
         * Carries only the command name and listener, with no payload, so the request key alone
         * defines what is deleted.
         */
        public static void deleteAllTrophyGroups(DBCommandListener dbCommandListener) {
            Bundle bundle = getBaseBundle("DELETE_ALL_TROPHY", dbCommandListener);
            DBCommandObject dbCommand = getBaseDBCommandObject(bundle);
            AsyncDeleteCommand.getInstance().execute(dbCommand);
        }

    }
}
