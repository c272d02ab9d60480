/*
 * Gson-mapped daily practice payload that pairs a list of quizzes with the user's quiz records;
 * both lists are returned as stored.
 */
package co.gallara.datamodel.model.garvanix;

import co.gallara.datamodel.model.quizzes.QuizRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyPractice {

    @SerializedName("quizzes") private List<GarvaNixQuiz> mQuizzes;
    @SerializedName("user_records") private List<QuizRecord> mUserRecord;

    public List<GarvaNixQuiz> getQuizzes() {
        return mQuizzes;
    }

    public List<QuizRecord> getUserRecord() {
        return mUserRecord;
    }
}
