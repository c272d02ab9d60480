package co.gallara.datamodel.model.question.chat;

import android.os.Parcel;
import android.os.Parcelable;

import co.gallara.datamodel.model.account.User;

import com.google.gson.annotations.SerializedName;

/**
 * A question a student asked: its text and picture, who asked and who answers it, its state and,
 * for a quiz question, the quiz it came from. Open, so that question kinds can extend it.
 */
public class Question implements Parcelable {
    @SerializedName("id") private int id;
    @SerializedName("description") private String description;
    @SerializedName("picture_url") private String pictureUrl;
    @SerializedName("picture_thumb_url") private String pictureThumbUrl;
    @SerializedName("asked_by") private User askedBy;
    @SerializedName("answered_by") private User answeredBy;
    @SerializedName("aasm_state") private String aasmState;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("updated_at") private String updatedAt;
    @SerializedName("quiz_id") private String quizId;
    @SerializedName("topic_name") private String topicName;
    @SerializedName("quiz_answer") private int quizAnswer;
    // Read by the tutor side (open questions, competition, matching).
    @SerializedName("question_type") private String questionType;
    @SerializedName("ask_type") private String askType;
    @SerializedName("subject") private co.gallara.datamodel.model.question.subject.Subject subject;
    @SerializedName("curriculum") private co.gallara.datamodel.model.question.Curriculum curriculum;
    @SerializedName("starts_at") private String startsAt;
    @SerializedName("is_free_user") private Boolean isFreeUser;
    @SerializedName("competition_info") private CompetitionInfoData competitionInfoData;
    @SerializedName("matching_info") private MatchingInfoData matchingInfoData;

    public Question() {}

    protected Question(Parcel in) {
        id = in.readInt();
        description = in.readString();
        pictureUrl = in.readString();
        pictureThumbUrl = in.readString();
        askedBy = in.readParcelable(User.class.getClassLoader());
        answeredBy = in.readParcelable(User.class.getClassLoader());
        aasmState = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        quizId = in.readString();
        topicName = in.readString();
        quizAnswer = in.readInt();
        questionType = in.readString();
        askType = in.readString();
        subject = in.readParcelable(co.gallara.datamodel.model.question.subject.Subject.class.getClassLoader());
        curriculum = in.readParcelable(co.gallara.datamodel.model.question.Curriculum.class.getClassLoader());
        startsAt = in.readString();
        isFreeUser = (Boolean) in.readValue(Boolean.class.getClassLoader());
        competitionInfoData = in.readParcelable(CompetitionInfoData.class.getClassLoader());
        matchingInfoData = in.readParcelable(MatchingInfoData.class.getClassLoader());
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
        dest.writeString(askType);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(curriculum, flags);
        dest.writeString(startsAt);
        dest.writeValue(isFreeUser);
        dest.writeParcelable(competitionInfoData, flags);
        dest.writeParcelable(matchingInfoData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    public String getQuizId() { return quizId; }
    public String getTopicName() { return topicName; }
    public int getQuizAnswer() { return quizAnswer; }

    /** The state is kept as its wire string ("open", "on_going" ...). */
    public AasmState getAasmState() {
        return aasmState == null ? null : AasmState.Companion.fromValue(aasmState);
    }

    public void setAasmState(AasmState state) {
        this.aasmState = state == null ? null : state.getValue();
    }

    // ---- tutor side ----
    public co.gallara.datamodel.model.question.QuestionType getQuestionType() {
        return co.gallara.datamodel.model.question.QuestionType.fromValue(questionType);
    }
    public String getAskType() { return askType; }
    public String getDesc() { return description; }
    public co.gallara.datamodel.model.question.subject.Subject getSubject() { return subject; }
    public co.gallara.datamodel.model.question.Curriculum getCurriculum() { return curriculum; }
    public String getStartsAt() { return startsAt; }
    public Boolean getIsFreeUser() { return isFreeUser; }
    public CompetitionInfoData getCompetitionInfoData() { return competitionInfoData; }
    public MatchingInfoData getMatchingInfoData() { return matchingInfoData; }
    public void setMatchingInfoData(MatchingInfoData matchingInfoData) { this.matchingInfoData = matchingInfoData; }
    /** The tutor has the session: the room is open. */
    public boolean isOngoing() { return AasmState.ONGOING.getValue().equals(aasmState); }
    /** The pick put the tutor in the matching queue instead of the room. */
    public boolean isJoinMatchingQueue() { return AasmState.MATCHING.getValue().equals(aasmState); }
    /** The real-time channels of a competition question and of a question in matching. */
    public String getCompetitionPubnubChannelName() { return "competition_question_" + id; }
    public String getMatchingPubnubChannelName() { return "matching_question_" + id; }
}
