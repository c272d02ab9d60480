package co.gallara.datamodel.model.api.question.rate;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The choices a student may tick when rating a session, per star count ("1" to "5").
 */
public class RateMessages {
    @SerializedName("score_messages") private Map<String, List<ScoreMessage>> scoreMessages;

    /** The choices for the given number of stars, or null when the server sent none. */
    public List<ScoreMessage> getScoreMessages(int score) {
        return scoreMessages == null ? null : scoreMessages.get(String.valueOf(score));
    }

    /** One choice: its id and the text shown on its button. */
    public static class ScoreMessage {
        @SerializedName("id") private int id;
        @SerializedName("message") private String message;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }
    }
}
