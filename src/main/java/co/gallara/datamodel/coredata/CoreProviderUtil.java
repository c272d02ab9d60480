/*
 * Converts Question and Message model objects to and from provider rows, storing each object as
 * Gson JSON in a "json" column next to the id and timestamp columns used for filtering. Questions
 * writes question rows through insert, update, delete and query on the provider's question URIs.
 * Saving a question also writes its picture and description as chat messages, through Messages.
 * Messages writes single messages with insert and lists with bulkInsert, both keyed by question
 * id.
 */
package co.gallara.datamodel.coredata;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.question.chat.Message;
import co.gallara.datamodel.model.question.chat.Question;

import java.util.List;

public class CoreProviderUtil {

    public static class Questions {

        private static final String TAG = Questions.class.getSimpleName();

        /**
         * Reads the stored question, changes answeredBy and writes back only the json column. The
         * provider picks the row from the URI's questionId parameter and ignores the selection
         * passed here. Nothing is written when no row is stored for that id.
         */
        public static void updateTutor(ContentResolver contentResolver, int questionId, User answeredBy) {
            Question question = load(contentResolver, questionId);
            if (question != null) {
                question.setAnsweredBy(answeredBy);

                ContentValues values = new ContentValues();
                values.put("json", GsonUtil.getInstance().toJson(question));

                contentResolver.update(CoreContentProvider.createUriForAQuestion(question.getId()),
                        values,
                        "questionId=?",
                        new String[]{questionId + ""});

            }
        }

        /**
         * The question row is upserted first, then its picture and description are stored as
         * messages, so a single call fills both tables.
         */
        public static void saveQuestion(ContentResolver contentResolver, Question question, String status) {

            ContentValues values = new ContentValues();
            values.put("json", GsonUtil.getInstance().toJson(question));
            values.put("questionId", question.getId());
            values.put("status", status);
            values.put("lastUpdate", CoreDataUtil.stringToTimestamp(question.getUpdatedAt()));
            values.put("createdAt", CoreDataUtil.stringToTimestamp(question.getCreatedAt()));

            Uri insertedUri = contentResolver.insert(CoreContentProvider.createUriForAQuestion(question.getId()), values);
            Log.d(TAG, String.format("saveQuestion() id[%d] insertedUri[%s]", question.getId(), insertedUri));
            saveQuestionAsMessage(contentResolver, question);
        }

        /**
         * Uses the base URI with no query parameter, so the provider applies this selection
         * directly.
         */
        public static void deleteQuestion(ContentResolver contentResolver, int questionId) {
            contentResolver.delete(CoreContentProvider.CONTENT_URI_FOR_QUESTIONS,
                    "questionId=?",
                    new String[]{questionId + ""});
        }

        /**
         * The two synthetic messages always use ids 1 and 2, so saving the same question again
         * produces the same message ids. Each one is written only when its source field is
         * non-empty. Both read question.getAskedBy(), which must be non-null whenever either
         * message is written.
         */
        public static void saveQuestionAsMessage(ContentResolver contentResolver, Question question) {
            // save the picture from the question

            if (!TextUtils.isEmpty(question.getPictureThumbUrl())) {

                Message message = new Message();
                message.setId(1); // hardcode here
                message.setType("image");
                message.setPictureThumbUrl(question.getPictureThumbUrl());
                message.setPictureUrl(question.getPictureUrl());
                message.setQuestionId(question.getId());
                message.setGallaraId(question.getAskedBy().getId());
                message.setCreatedAt(question.getCreatedAt());
                message.setUpdatedAt(question.getUpdatedAt());
                // Quiz fields are copied only when the question carries a quiz id.
                if (question.getQuizId() != null) {
                    message.setQuizId(question.getQuizId());
                    message.setTopicName(question.getTopicName());
                    message.setQuizAnswer(question.getQuizAnswer());
                }
                Messages.saveMessage(contentResolver, question.getId(), message);

            }

            // save the description from the question
            if (!TextUtils.isEmpty(question.getDescription())) {

                Message message = new Message();
                message.setId(2);
                message.setType("text");
                message.setDescription(question.getDescription());
                message.setGallaraId(question.getAskedBy().getId());
                message.setQuestionId(question.getId());
                message.setCreatedAt(question.getCreatedAt());
                message.setUpdatedAt(question.getUpdatedAt());

                Messages.saveMessage(contentResolver, question.getId(), message);
            }
        }

        /**
         * Only the first matching row is read, and its json column is parsed back into a Question.
         * The cursor is closed in the finally block on every path, including when parsing throws.
         */
        public static Question load(ContentResolver contentResolver, int questionId) {
            Cursor cursor = contentResolver.query(CoreContentProvider.createUriForAQuestion(questionId),
                    null,
                    null,
                    null,
                    null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String colStr = cursor.getString(cursor.getColumnIndex("json"));
                    return GsonUtil.getInstance().fromJson(colStr, Question.class);
                }
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    public static class Messages {

        private static final String TAG = Messages.class.getSimpleName();

        /**
         * Builds one ContentValues per message and sends them all in one bulkInsert call on the
         * question's messages URI. lastUpdate is taken from each message's createdAt. An empty
         * list produces an empty array, and the provider then inserts nothing.
         */
        public static void saveMessage(ContentResolver contentResolver, int questionsId, List<Message> newMessages) {

            Uri messageUri = CoreContentProvider.createUriForQuestionMessages(questionsId);
            int length = newMessages.size();
            ContentValues[] allValues = new ContentValues[length];
            for (int i = 0; i < length; i++) {
                Message message = newMessages.get(i);
                ContentValues values = new ContentValues();
                values.put("json", GsonUtil.getInstance().toJson(message));
                values.put("messageId", message.getId());
                values.put("questionId", questionsId);
                values.put("lastUpdate", CoreDataUtil.stringToTimestamp(message.getCreatedAt()));
                allValues[i] = values;
            }

            int bulkUpdate = contentResolver.bulkInsert(messageUri, allValues);
            Log.d(TAG, String.format("inserted rows %d", bulkUpdate));

        }

        /**
         * Same columns as the list version, but written through a single insert call.
         */
        public static void saveMessage(ContentResolver contentResolver, int questionsId, Message newMessage) {
            ContentValues values = new ContentValues();
            values.put("json", GsonUtil.getInstance().toJson(newMessage));
            values.put("messageId", newMessage.getId());
            values.put("questionId", questionsId);
            values.put("lastUpdate", CoreDataUtil.stringToTimestamp(newMessage.getCreatedAt()));

            Uri insertedUri = contentResolver.insert(CoreContentProvider.createUriForQuestionMessages(questionsId),
                    values);
            Log.d(TAG, String.format("saveMessage() qestionId[%d] messageId[%d] insertedUri[%s]", questionsId, newMessage.getId(), insertedUri));
        }


    }
}
