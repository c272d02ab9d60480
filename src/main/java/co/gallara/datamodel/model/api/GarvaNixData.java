/*
 * Top-level payload that Gson builds from a response holding subjects, a subtopic result, a quiz
 * list and a concept result. The getters hand these parts back unchanged. The subjects object is
 * split by JSON key into two lists held in the nested Subjects class, and the two subject getters
 * reach into it.
 */
package co.gallara.datamodel.model.api;

import co.gallara.datamodel.model.garvanix.GarvaNixConceptResult;
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz;
import co.gallara.datamodel.model.garvanix.GarvaNixResult;
import co.gallara.datamodel.model.garvanix.GarvaNixSubject;
import co.gallara.datamodel.model.garvanix.QuizSubject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GarvaNixData {

    @SerializedName("subjects") private Subjects mSubjects ;
    @SerializedName("subtopic") private GarvaNixResult mResults;
    @SerializedName("quizzes") private List<GarvaNixQuiz> mQuizzes;
    @SerializedName("concept_results") private GarvaNixConceptResult mConceptResult;

    /**
     * Both subject getters need the response to have carried a subjects object; without it
     * mSubjects stays null and the dereference throws NullPointerException.
     */
    public List<GarvaNixSubject> getGarvaNixSubjects() {
        return mSubjects.mGarvaNixSubjects;
    }

    public List<QuizSubject> getQuizSubjects() {
        return mSubjects.mQuizSubjects;
    }

    public List<GarvaNixQuiz> getQuizzes() { return mQuizzes; }

    public GarvaNixResult getResults() {
        return mResults;
    }

    public GarvaNixConceptResult getConceptResult() { return mConceptResult; }

    class Subjects{
        @SerializedName("exam_coach_subjects") private List<GarvaNixSubject> mGarvaNixSubjects;
        @SerializedName("normal_subjects") private List<QuizSubject> mQuizSubjects;
    }
}
