/*
 * Pairs one batch of Question objects with the number of questions still left to fetch.
 */
package co.gallara.datamodel.model.question.chat;

import java.util.List;

public class TutorLoadMoreQuestionList {
    private List<Question> questions;

    private int remain_questions_count;

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Reads the snake_case field remain_questions_count, so the count stays 0 when that field is
     * never set.
     */
    public int getRemainQuestionCount() {
        return remain_questions_count;
    }
}
