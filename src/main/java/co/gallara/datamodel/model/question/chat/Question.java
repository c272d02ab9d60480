/*
 * Models a student's question as Gson fills it from the server's JSON keys and as it travels
 * between screens in a Parcel. The Parcel constructor and writeToParcel walk every field in the
 * same order, and nested users, subject, curriculum, stage and message are parcelled by their own
 * classes, so both methods must change together. The state is held as its wire string and turned
 * into an AasmState on each read; isFinished, isOngoing and isJoinMatchingQueue all test that
 * string. A few getters replace null with an empty string or an empty list.
 */
package co.gallara.datamodel.model.question.chat;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.account.User;
import co.gallara.datamodel.model.garvanix.Subtopic;
import co.gallara.datamodel.model.question.Curriculum;
import co.gallara.datamodel.model.question.QuestionType;
import co.gallara.datamodel.model.question.stage.QuestionStage;
import co.gallara.datamodel.model.question.subject.Subject;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A question a student asked: its text and picture, who asked and who answers it, its state and,
 * for a quiz question, the quiz it came from. Open, so that question kinds can extend it.
 */
public class Question implements Parcelable {
    /**
     * The id also names the question's real-time channels in getCompetitionPubnubChannelName and
     * getMatchingPubnubChannelName.
     */
    @SerializedName("id") private int id;
    @SerializedName("description") private String description;
    @SerializedName("picture_url") private String pictureUrl;
    @SerializedName("picture_thumb_url") private String pictureThumbUrl;
    @SerializedName("asked_by") private User askedBy;
    @SerializedName("answered_by") private User answeredBy;
    /**
     * Kept as the raw wire string rather than an AasmState, so the value is parcelled as a plain
     * string whatever AasmState makes of it. getAasmState converts it on each call.
     */
    @SerializedName("aasm_state") private String aasmState;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("updated_at") private String updatedAt;
    @SerializedName("quiz_id") private String quizId;
    @SerializedName("topic_name") private String topicName;
    @SerializedName("quiz_answer") private int quizAnswer;
    // Members the chat room, rating and tutor profile screens read.
    @SerializedName("question_type") private String questionType;
    /**
     * May be null here, but getPubnubChannelName hands out "" in its place.
     */
    @SerializedName("pubnub_channel_name") private String pubnubChannelName;
    @SerializedName("starts_at") private String startsAt;
    @SerializedName("ends_at") private String endsAt;
    @SerializedName("endorsement_state") private String endorsementState;
    @SerializedName("rating_comment") private String ratingComment;
    @SerializedName("subtopic_taggable") private boolean subtopicTaggable;
    @SerializedName("subtopic_taggable_deadline") private String subtopicTaggableDeadline;
    @SerializedName("tutor_defined_subtopics") private List<Subtopic> tutorDefinedSubtopics;
    @SerializedName("subject") private Subject subject;
    @SerializedName("curriculum") private Curriculum curriculum;
    @SerializedName("stage") private QuestionStage stage;
    @SerializedName("reject_remaining_count") private int rejectRemainingCount;
    // Read by the tutor side (open questions, competition, matching).
    @SerializedName("ask_type") private String askType;
    /**
     * A boxed Boolean, so an absent is_free_user stays null and is told apart from false. It is
     * parcelled with writeValue and readValue, which keep the null.
     */
    @SerializedName("is_free_user") private Boolean isFreeUser;
    @SerializedName("competition_info") private CompetitionInfoData competitionInfoData;
    @SerializedName("matching_info") private MatchingInfoData matchingInfoData;
    // Read by the question lists (part asking).
    @SerializedName("latest_message") private Message latestMessage;
    @SerializedName("is_read") private boolean isRead;
    /**
     * Holds only APPROVED or null, since Status has a single constant.
     */
    @SerializedName("status") private Status status;
    @SerializedName("picked_mentor_name") private String pickedMentorName;
    @SerializedName("picked_mentor_id") private int pickedMentorId;
    @SerializedName("rating") private String rating;
    @SerializedName("is_invalid") private boolean invalid;
    @SerializedName("last_active_at") private String lastActiveAt;
    @SerializedName("expected_cancel_at") private String expectedCancelAt;
    /** Set by the app on the sessions it loads for endorsement; not sent by the server. */
    @SerializedName("endorsement_session") private boolean endorsementSession;
    @SerializedName("auto_set_public") private boolean autoSetPublic;
    @SerializedName("auto_set_public_at") private String autoSetPublicAt;
    /**
     * The rating texts as a list of strings. Nothing here replaces a null, so readers of
     * getRatingMessage must allow for null.
     */
    @SerializedName("rating_message") private List<String> ratingMessage;

    /** The review status a message or question carries. */
    public enum Status {
        /**
         * Gson maps the JSON string "approved" to this constant through the annotation.
         */
        @SerializedName("approved") APPROVED
    }

    /** Wire values of ask_type. */
    public static final class AskType {
        /**
         * The value that setAskTypeToDeclined writes into askType.
         */
        public static final String TO_OPEN = "to_open";
        private AskType() {}
    }

    /**
     * A public no-argument constructor, so Gson and subclasses can create an empty question; every
     * field starts at its Java default.
     */
    public Question() {}

    /**
     * Reads every field in exactly the order writeToParcel writes it. A Parcel carries no field
     * names, so one misplaced or missing read shifts all the values after it.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        description = in.readString();
        pictureUrl = in.readString();
        pictureThumbUrl = in.readString();
        // Each nested Parcelable is read with its own class's class loader, and comes back null
        // when null was written.
        askedBy = in.readParcelable(User.class.getClassLoader());
        answeredBy = in.readParcelable(User.class.getClassLoader());
        aasmState = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        quizId = in.readString();
        topicName = in.readString();
        quizAnswer = in.readInt();
        questionType = in.readString();
        pubnubChannelName = in.readString();
        startsAt = in.readString();
        endsAt = in.readString();
        endorsementState = in.readString();
        ratingComment = in.readString();
        // Booleans travel as ints: 0 reads as false and anything else as true, matching the 1 or 0
        // that writeToParcel writes.
        subtopicTaggable = in.readInt() != 0;
        subtopicTaggableDeadline = in.readString();
        // createTypedArrayList returns null for a list written as null; getTutorDefinedSubtopics
        // covers that case with an empty list.
        tutorDefinedSubtopics = in.createTypedArrayList(Subtopic.CREATOR);
        subject = in.readParcelable(Subject.class.getClassLoader());
        curriculum = in.readParcelable(Curriculum.class.getClassLoader());
        stage = in.readParcelable(QuestionStage.class.getClassLoader());
        rejectRemainingCount = in.readInt();
        askType = in.readString();
        // readValue returns the boxed Boolean or null, which keeps all three possible values of
        // isFreeUser.
        isFreeUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        competitionInfoData = in.readParcelable(CompetitionInfoData.class.getClassLoader());
        matchingInfoData = in.readParcelable(MatchingInfoData.class.getClassLoader());
        latestMessage = in.readParcelable(Message.class.getClassLoader());
        isRead = in.readInt() != 0;
        // Status is read back with Java serialization of the enum constant and cast to Status; a
        // null written by writeSerializable comes back as null.
        status = (Status) in.readSerializable();
        pickedMentorName = in.readString();
        pickedMentorId = in.readInt();
        rating = in.readString();
        invalid = in.readInt() != 0;
        lastActiveAt = in.readString();
        expectedCancelAt = in.readString();
        endorsementSession = in.readInt() != 0;
        autoSetPublic = in.readInt() != 0;
        autoSetPublicAt = in.readString();
        // createStringArrayList returns null if a null ratingMessage was written.
        ratingMessage = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(pictureUrl);
        dest.writeString(pictureThumbUrl);
        dest.writeParcelable(askedBy, flags);
        dest.writeParcelable(answeredBy, flags);
        dest.writeString(aasmState);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(quizId);
        dest.writeString(topicName);
        dest.writeInt(quizAnswer);
        dest.writeString(questionType);
        dest.writeString(pubnubChannelName);
        dest.writeString(startsAt);
        dest.writeString(endsAt);
        dest.writeString(endorsementState);
        dest.writeString(ratingComment);
        dest.writeInt(subtopicTaggable ? 1 : 0);
        dest.writeString(subtopicTaggableDeadline);
        dest.writeTypedList(tutorDefinedSubtopics);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(curriculum, flags);
        dest.writeParcelable(stage, flags);
        dest.writeInt(rejectRemainingCount);
        dest.writeString(askType);
        // writeValue records the value's type along with it, so a null isFreeUser survives the
        // trip.
        dest.writeValue(isFreeUser);
        dest.writeParcelable(competitionInfoData, flags);
        dest.writeParcelable(matchingInfoData, flags);
        dest.writeParcelable(latestMessage, flags);
        dest.writeInt(isRead ? 1 : 0);
        // writeSerializable stores the enum constant so that readSerializable can cast it back to
        // Status.
        dest.writeSerializable(status);
        dest.writeString(pickedMentorName);
        dest.writeInt(pickedMentorId);
        dest.writeString(rating);
        dest.writeInt(invalid ? 1 : 0);
        dest.writeString(lastActiveAt);
        dest.writeString(expectedCancelAt);
        dest.writeInt(endorsementSession ? 1 : 0);
        dest.writeInt(autoSetPublic ? 1 : 0);
        dest.writeString(autoSetPublicAt);
        dest.writeStringList(ratingMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Question through the Parcel constructor; newArray only allocates the typed array
     * that Parcel needs for its array reads.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public int getId() { return id; }
    public String getDescription() { return description; }
    public String getPictureUrl() { return pictureUrl; }
    public String getPictureThumbUrl() { return pictureThumbUrl; }
    public User getAskedBy() { return askedBy; }
    public User getAnsweredBy() { return answeredBy; }
    public void setAnsweredBy(User answeredBy) { this.answeredBy = answeredBy; }
    public String getCreatedAt() { return createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public Message getLatestMessage() { return latestMessage; }
    public void setLatestMessage(Message latestMessage) { this.latestMessage = latestMessage; }
    public boolean isRead() { return isRead; }
    public void setRead(boolean read) { isRead = read; }
    public String getQuizId() { return quizId; }
    public String getTopicName() { return topicName; }
    public int getQuizAnswer() { return quizAnswer; }

    /** The state is kept as its wire string ("open", "on_going" ...). */
    public AasmState getAasmState() {
        // A null state stays null. Otherwise the string is mapped through
        // AasmState.Companion.fromValue on every call, so a later setAasmState is seen at once.
        return aasmState == null ? null : AasmState.Companion.fromValue(aasmState);
    }

    public void setAasmState(AasmState state) {
        // Stores the enum's getValue() string, the same form the server sends, and a null state
        // clears the field. The getters then read this string back.
        this.aasmState = state == null ? null : state.getValue();
    }

    /** The question's text, never null. */
    public String getDesc() { return description == null ? "" : description; }
    /**
     * Maps the raw question_type string on each call, and isTimeBased compares against this
     * result.
     */
    public QuestionType getQuestionType() { return QuestionType.fromValue(questionType); }
    /**
     * Returns an empty string instead of null, so callers can pass the channel name on without a
     * null check.
     */
    public String getPubnubChannelName() { return pubnubChannelName == null ? "" : pubnubChannelName; }
    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getEndorsementState() { return endorsementState; }
    public String getRatingComment() { return ratingComment; }
    public boolean isSubtopicTaggable() { return subtopicTaggable; }
    public String getSubtopicTaggableDeadline() { return subtopicTaggableDeadline; }
    public Subject getSubject() { return subject; }
    public Curriculum getCurriculum() { return curriculum; }
    public QuestionStage getStage() { return stage; }
    public int getRejectRemainingCount() { return rejectRemainingCount; }

    /**
     * Returns a new empty ArrayList when the field is null. That list is not stored back in the
     * question, so adding to it changes nothing; use setTutorDefinedSubtopics to keep changes.
     */
    public List<Subtopic> getTutorDefinedSubtopics() {
        return tutorDefinedSubtopics == null ? new ArrayList<>() : tutorDefinedSubtopics;
    }

    public void setTutorDefinedSubtopics(List<Subtopic> subtopics) { this.tutorDefinedSubtopics = subtopics; }

    /** Finished: rated, unrated (waiting for a rating), or ended otherwise. */
    public boolean isFinished() {
        // Reads the state once and counts FINISHED, UNRATED, EXPIRED and CANCELLED as finished. A
        // null state or any other state, such as ONGOING or MATCHING, returns false.
        AasmState state = getAasmState();
        return state == AasmState.FINISHED || state == AasmState.UNRATED || state == AasmState.EXPIRED
                || state == AasmState.CANCELLED;
    }

    /**
     * An identity check against ONGOING, so a null state gives false.
     */
    public boolean isOngoing() { return getAasmState() == AasmState.ONGOING; }

    public boolean isTimeBased() { return getQuestionType() == QuestionType.TIME_BASED; }
    // ---- tutor side ----
    public String getAskType() { return askType; }
    /**
     * Returns the boxed value, which is null when the server left out is_free_user, and unboxing
     * it straight into a boolean would throw.
     */
    public Boolean getIsFreeUser() { return isFreeUser; }
    public CompetitionInfoData getCompetitionInfoData() { return competitionInfoData; }
    public MatchingInfoData getMatchingInfoData() { return matchingInfoData; }
    public void setAskType(String askType) { this.askType = askType; }
    public void setAskTypeToDeclined() { askType = AskType.TO_OPEN; }
    /**
     * Writes the same isRead flag as setRead does.
     */
    public void setIsRead(boolean read) { this.isRead = read; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public String getPickedMentorName() { return pickedMentorName; }
    public void setPickedMentorName(String pickedMentorName) { this.pickedMentorName = pickedMentorName; }
    public int getPickedMentorId() { return pickedMentorId; }
    public void setPickedMentorId(int pickedMentorId) { this.pickedMentorId = pickedMentorId; }
    public String getRating() { return rating; }
    public boolean isInvalid() { return invalid; }
    public String getLastActiveAt() { return lastActiveAt; }
    public String getExpectedCancelAt() { return expectedCancelAt; }
    public boolean isEndorsementSession() { return endorsementSession; }
    public boolean isAutoSetPublic() { return autoSetPublic; }
    public String getAutoSetPublicAt() { return autoSetPublicAt; }
    public List<String> getRatingMessage() { return ratingMessage; }
    public void setEndorsementSession(boolean endorsementSession) { this.endorsementSession = endorsementSession; }
    public void setMatchingInfoData(MatchingInfoData matchingInfoData) { this.matchingInfoData = matchingInfoData; }
    /** The pick put the tutor in the matching queue instead of the room. */
    public boolean isJoinMatchingQueue() { return AasmState.MATCHING.getValue().equals(aasmState); }
    /** The real-time channels of a competition question and of a question in matching. */
    public String getCompetitionPubnubChannelName() { return "competition_question_" + id; }
    /**
     * Builds the channel name from the question id: id 42 gives "matching_question_42", and the
     * competition channel is built the same way as "competition_question_42".
     */
    public String getMatchingPubnubChannelName() { return "matching_question_" + id; }
}
