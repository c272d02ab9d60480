/*
 * Pairs a question with an integer score; getQuestionId reads through the question, so it throws a
 * NullPointerException if question is unset.
 */
package co.gallara.datamodel.model.question.rate;

import co.gallara.datamodel.model.question.chat.Question;

public class RateResult {

    private int id;
    private Question question;
    private int score;

    public Question getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return question.getId();
    }

    public int getScore() {
        return score;
    }
}
