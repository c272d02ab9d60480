/*
 * Pairs a score message with a mutable selection flag for each row.
 */
package app.veltelin

import co.gallara.datamodel.model.api.question.rate.ScoreMessage

data class RateMessageChoice(
    val data: ScoreMessage,
    var isSelect: Boolean = false
)
