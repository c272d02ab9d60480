/*
 * Pairs a score message's id and text with a mutable order that defaults to zero.
 */
package co.gallara.datamodel.model.api.question.rate

class ScoreMessage(val id: Int, val message: String) {

    var order: Int = 0
}
