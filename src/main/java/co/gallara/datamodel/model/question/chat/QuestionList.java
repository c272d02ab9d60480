/*
 * Holds a list of Question objects, returned by getQuestions as stored.
 */
package co.gallara.datamodel.model.question.chat;

import java.util.List;

public class QuestionList {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
