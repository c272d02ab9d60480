/*
 * Records one user's attempt at a quiz: the chosen answer, the correct answer, time spent,
 * bookmark and highlight flags, and a status string. The status is derived by updateStatus, and
 * every setter that changes either answer calls it again so the status stays in step. The is*
 * checks test the stored status or, failing that, the raw answers, so a record whose status came
 * in empty from JSON still classifies.
 */
package co.gallara.datamodel.model.quizzes;

import co.gallara.datamodel.model.question.Quiz;

import com.google.gson.annotations.SerializedName;

public class QuizRecord {

    @SerializedName("quiz_id") private String mQuizId;

    /**
     * Filled from either the answer or the user_answer JSON key; null means not answered and -1
     * means skipped.
     */
    @SerializedName(value = "answer", alternate = "user_answer")
    private Integer mUserAnswer;

    @SerializedName("time_spent") private float mTimeSpent;

    @SerializedName("is_bookmark") private boolean mIsBookmark;

    @SerializedName("is_mark") private boolean mIsHighlight;

    @SerializedName("correct_answer") private int mCorrectAnswer = -1;

    @SerializedName("status") private String mStatus;

    public QuizRecord(Quiz quiz) {
        mQuizId = quiz.getId();
        mCorrectAnswer = quiz.getCorrectAnswer();
        // Copies the answer only when one exists, so an unanswered quiz leaves the field null and
        // its status empty.
        if (quiz.getUserAnswer() != null) {
            mUserAnswer = quiz.getUserAnswer();
        }
        if (quiz.isHighlight()) {
            mIsHighlight = true;
        }
        if (quiz.isBookmark()) {
            mIsBookmark = true;
        }
        // Runs last, after both answers are set, because the status depends on them.
        updateStatus();
    }

    private void updateStatus() {
        // Maps null to empty, -1 to skipped, and otherwise compares the two answers; for example,
        // answer 2 with correct answer 2 gives pass, and answer 1 gives fail.
        if (mUserAnswer == null) {
            mStatus = "";
        } else if (mUserAnswer == -1) {
            mStatus = "skipped";
        } else {
            mStatus = mUserAnswer == mCorrectAnswer ? "pass" : "fail";
        }
    }

    public String getQuizId() {
        return mQuizId;
    }

    public String getStatus() {
        return mStatus == null ? "" : mStatus;
    }

    public int getTimeSpent() {
        // The stored float is truncated, so 12.9 seconds reads back as 12.
        return (int) mTimeSpent;
    }

    public Integer getUserAnswer() {
        return mUserAnswer;
    }

    public boolean isBookmark() {
        return mIsBookmark;
    }

    public boolean isFail() {
        return (mStatus != null && mStatus.equals("fail")) ||
            (mUserAnswer != null && mUserAnswer >= 0 && mUserAnswer != mCorrectAnswer);
    }

    public boolean isHighlight() {
        return mIsHighlight;
    }

    public boolean isPass() {
        return (mStatus != null && mStatus.equals("pass")) ||
            (mUserAnswer != null && mUserAnswer >= 0 && mUserAnswer == mCorrectAnswer);
    }

    public boolean isQuizNotTaken() {
        // True when either the status is missing or empty or there is no answer.
        return mStatus == null || mStatus.isEmpty() || mUserAnswer == null;
    }

    public boolean isSkip() {
        return (mStatus != null && mStatus.equals("skipped")) ||
            (mUserAnswer != null && mUserAnswer == -1);
    }

    public void setBookmark(boolean bookmark) {
        mIsBookmark = bookmark;
    }

    public void setCorrectAnswer(int answer) {
        mCorrectAnswer = answer;
        updateStatus();
    }

    public void setHighlight(boolean highlight) {
        mIsHighlight = highlight;
    }

    public void setQuizId(String quizId) {
        mQuizId = quizId;
    }

    public void setTimeSpent(int timeSpent) {
        mTimeSpent = timeSpent;
    }

    public void setUnanswered() {
        mUserAnswer = null;
        updateStatus();
    }

    public void setUserAnswer(int answer) {
        mUserAnswer = answer;
        updateStatus();
    }

    public void setUserSkip() {
        mUserAnswer = -1;
        updateStatus();
    }

}
