/*
 * Models one chat message about a question: its type, text, media URLs, sender, timestamps, quiz
 * reference, optional reply and buttons. Gson fills it from JSON, and callers can also build or
 * edit a message through the setters. writeToParcel and Message(Parcel) copy it between Android
 * components in one shared field order. The sender User and the replied-to Message are nested
 * inside as Parcelables.
 */
package co.gallara.datamodel.model.question.chat;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.account.User;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class Message implements Parcelable {

    /**
     * Kind strings for a message; mtype holds a free string, so nothing in this class checks it
     * against these values.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_TIME_HEAD = "time";
    public static final String TYPE_QUESTION_IMAGE = "question_image";
    public static final String TYPE_QUESTION_DESC = "question_desc";
    public static final String SYS_BTN_ASK = "create_new_question";

    /** Wire values of a message's type that the question lists compare with. */
    public static final class Type {
        public static final String BOT_MESSAGE = "bot_message";
        /**
         * Private, so Type only holds constants and cannot be instantiated.
         */
        private Type() {}
    }

    private int id;
    private String mtype;
    private String description;
    private int question_id;
    private int gallara_uid;
    private String updated_at;
    private String created_at;
    private String picture_thumb_url;
    private String picture_url;
    private String audio_record_url;
    private User user;
    private String topic_name;
    private String message_action;
    private String quiz_id;
    private int quiz_answer;
    /**
     * Not written to the Parcel, so a copy made through the Parcel reads false here.
     */
    private boolean mIsEmojiOnly;
    /**
     * Also left out of the Parcel, so a Parcel copy has 0 here.
     */
    private long mRawTimestampInMilliSecs;
    @SerializedName("reply_to")
    private Message replyMessage;
    @SerializedName("buttons")
    private Map<String, String> mButtons;
    /**
     * Set by setSystemMessageForTutor and returned by getCannedMessageForTutor; the student field
     * below pairs up the same way.
     */
    private String mSystemMessageForTutor;
    private String mSystemMessageForStudent;

    /**
     * Empty constructor for Gson and for callers that fill in the message through the setters.
     */
    public Message() {
    }

    public String getAudioRecordUrl() {
        return audio_record_url;
    }

    public Map<String, String> getButtons() {
        return mButtons;
    }

    public String getCannedMessageForStudent() {
        return mSystemMessageForStudent;
    }

    public String getCannedMessageForTutor() {
        return mSystemMessageForTutor;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getMessageAction() {
        return message_action;
    }

    public String getPictureThumbUrl() {
        return picture_thumb_url;
    }

    public String getPictureUrl() {
        return picture_url;
    }

    public int getQuestionId() {
        return question_id;
    }

    public int getQuizAnswer() {
        return quiz_answer;
    }

    public String getQuizId() {
        return quiz_id;
    }

    public long getRawTimestampInMilliSecs() {
        return mRawTimestampInMilliSecs;
    }

    public Message getReplyMsg() {
        return replyMessage;
    }

    public int getGallaraId() {
        return gallara_uid;
    }

    public String getTopicName() {
        return topic_name;
    }

    public String getType() {
        return mtype;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public User getUser() {
        return user;
    }

    /**
     * True when a reply is attached, whether it came from JSON, from setReplyMsg or from the
     * Parcel.
     */
    public boolean hasReplyMsg() {
        return replyMessage != null;
    }

    public boolean isEmojiOnly() {
        return mIsEmojiOnly;
    }

    public void setAudioRecordUrl(String audio_record_url) {
        this.audio_record_url = audio_record_url;
    }

    public void setButtons(Map<String, String> buttons) {
        mButtons = buttons;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEmojiOnly(boolean isEmojiOnly) {
        mIsEmojiOnly = isEmojiOnly;
    }

    public void setMessageAction(String message_action) {
        this.message_action = message_action;
    }

    public void setPictureThumbUrl(String picture_thumb_url) {
        this.picture_thumb_url = picture_thumb_url;
    }

    public void setPictureUrl(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setQuestionId(int question_id) {
        this.question_id = question_id;
    }

    public void setQuizAnswer(int quiz_answer) {
        this.quiz_answer = quiz_answer;
    }

    public void setQuizId(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public void setRawTimestampInMilliSecs(long rawTimestampInMilliSecs) {
        mRawTimestampInMilliSecs = rawTimestampInMilliSecs;
    }

    public void setReplyMsg(Message replyMsg) {
        this.replyMessage = replyMsg;
    }

    /**
     * Stores into gallara_uid, which getGallaraId returns.
     */
    public void setGallaraId(int gallara_id) {
        this.gallara_uid = gallara_id;
    }

    public void setSystemMessageForStudent(String systemMessageForStudent) {
        this.mSystemMessageForStudent = systemMessageForStudent;
    }

    public void setSystemMessageForTutor(String systemMessageForTutor) {
        this.mSystemMessageForTutor = systemMessageForTutor;
    }

    public void setTopicName(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setType(String type) {
        this.mtype = type;
    }

    public void setUpdatedAt(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value written here is read back in the same position by Message(Parcel), so
        // changing the order or adding a field on one side only misreads every later value.
        // mIsEmojiOnly, mRawTimestampInMilliSecs and mButtons are not included.
        dest.writeInt(this.id);
        dest.writeString(this.mtype);
        dest.writeString(this.description);
        dest.writeInt(this.question_id);
        dest.writeInt(this.gallara_uid);
        dest.writeString(this.updated_at);
        dest.writeString(this.created_at);
        dest.writeString(this.picture_thumb_url);
        dest.writeString(this.picture_url);
        dest.writeString(this.audio_record_url);
        // writeParcelable stores the class name with the object, so the reader can rebuild the
        // right User class, or a null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.topic_name);
        dest.writeString(this.quiz_id);
        dest.writeInt(this.quiz_answer);
        dest.writeString(this.message_action);
        dest.writeParcelable(this.replyMessage, flags);
        dest.writeString(this.mSystemMessageForTutor);
        dest.writeString(this.mSystemMessageForStudent);
    }

    public Message(Parcel in) {
        // Reads in the exact order writeToParcel wrote; the fields it skips keep their Java
        // defaults.
        this.id = in.readInt();
        this.mtype = in.readString();
        this.description = in.readString();
        this.question_id = in.readInt();
        this.gallara_uid = in.readInt();
        this.updated_at = in.readString();
        this.created_at = in.readString();
        this.picture_thumb_url = in.readString();
        this.picture_url = in.readString();
        this.audio_record_url = in.readString();
        // User's class loader is passed so the Parcel can find its CREATOR.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.topic_name = in.readString();
        this.quiz_id = in.readString();
        this.quiz_answer = in.readInt();
        this.message_action = in.readString();
        // A recursive read of the reply that mirrors the nested write; a null reply reads back as
        // null.
        this.replyMessage = in.readParcelable(Message.class.getClassLoader());
        this.mSystemMessageForTutor = in.readString();
        this.mSystemMessageForStudent = in.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
