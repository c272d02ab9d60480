/*
 * Bundles a quiz's image uri, id, answer, topic and subtopic.
 */
package co.drasalix.gallara.feature.qa.asking

import android.net.Uri

data class QuizAsking(val uri: Uri, val quizId: String, val answer: Int, val topicId: Int, val subtopicId: Int)
