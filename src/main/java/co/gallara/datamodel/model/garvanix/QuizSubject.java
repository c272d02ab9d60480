/*
 * Extends Subject with the topic list read from the "topics" key and a public subtopic list that
 * callers can set directly.
 */
package co.gallara.datamodel.model.garvanix;

import co.gallara.datamodel.model.question.subject.Subject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizSubject extends Subject {
    @SerializedName("topics")
    private List<QuizTopic> mTopicList;

    public List<Subtopic> subtopics;

    public List<QuizTopic> getTopics() {
        return mTopicList;
    }
}
