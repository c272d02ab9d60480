/*
 * Holds a practice overview that Gson fills from a JSON object, with one field per snake_case key,
 * and gives it out through getters only. The class has no setters or constructor logic, so every
 * value comes from deserialization and is kept as received. The dates, the correct rate and the
 * time spent stay as unparsed strings. Gson builds the nested subject and topic lists, the
 * curriculum and the goal object from their own mapped types.
 */
package co.gallara.datamodel.model.garvanix;

import co.gallara.datamodel.model.question.Curriculum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticesData {
    @SerializedName("assessment_date")
    private String mAssessmentDate;
    /**
     * Fallback date used when no real assessment date is present; see getAssessmentDateForDisplay.
     */
    @SerializedName("estimate_assessment_date")
    private String mEstimateAssessmentDate;
    @SerializedName("completed_assessment")
    private boolean mIsAssessmentCompleted;
    @SerializedName("completed_subtopic_assessment")
    private boolean mIsSubtopicAssessmentCompleted;
    @SerializedName("completed_today_practice")
    private boolean mIsPracticeCompleted;
    @SerializedName("have_grade_level")
    private boolean mHasGradeLevel;
    @SerializedName("have_assessment_target")
    private boolean mHasAssessmentTarget;
    @SerializedName("exercises_on_subjects")
    private List<QuizSubject> mExerciseSubjects;
    @SerializedName("learning_plans_on_topics")
    private List<QuizTopic> mLearningPlanTopics;
    @SerializedName("learning_plans_on_curriculum")
    private Curriculum mLearningPlanCurriculum;
    @SerializedName("enable_subject_assessment")
    private boolean mIsEnableSubjectAssessment;
    /**
     * Gson leaves a primitive at its Java default when its key is absent, so this quota is 0 and
     * the booleans above are false.
     */
    @SerializedName("today_practice_quota")
    private int mTodayPracticeQuota;
    @SerializedName("completed_assessment_correct_rate")
    private String mAssessmentCorrectRate;
    @SerializedName("completed_assessment_time_spent")
    private String mAssessmentTimeSpent;
    @SerializedName("assessment_target")
    private GarvaNixGoal mAssessmentTarget;

    public String getAssessmentDate() {
        return mAssessmentDate;
    }

    public String getEstimateAssessmentDate() {
        return mEstimateAssessmentDate;
    }

    /**
     * Prefers the actual assessment date and falls back to the estimate only when the actual date
     * is null. An empty string is still returned as it is, and if both dates are null the result
     * is null.
     */
    public String getAssessmentDateForDisplay() {
        return mAssessmentDate == null ? mEstimateAssessmentDate : mAssessmentDate;
    }

    public boolean isAssessmentCompleted() {
        return mIsAssessmentCompleted;
    }

    public boolean isSubtopicAssessmentCompleted() {
        return mIsSubtopicAssessmentCompleted;
    }

    public boolean isPracticeCompleted() {
        return mIsPracticeCompleted;
    }

    public boolean hasGradeLevel() {
        return mHasGradeLevel;
    }

    public boolean hasAssessmentTarget() {
        return mHasAssessmentTarget;
    }

    public List<QuizSubject> getExerciseSubjects() {
        return mExerciseSubjects;
    }

    public List<QuizTopic> getLearningPlanTopics() {
        return mLearningPlanTopics;
    }

    public Curriculum getLearningPlanCurriculum() {
        return mLearningPlanCurriculum;
    }

    public boolean isEnableSubjectAssessment() {
        return mIsEnableSubjectAssessment;
    }

    public int getTodayPracticeQuota() {
        return mTodayPracticeQuota;
    }

    public String getAssessmentCorrectRate() {
        return mAssessmentCorrectRate;
    }

    public String getAssessmentTimeSpent() {
        return mAssessmentTimeSpent;
    }

    public GarvaNixGoal getAssessmentTarget() {
        return mAssessmentTarget;
    }
}
