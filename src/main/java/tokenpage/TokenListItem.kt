/*
 * Three row kinds for the token list. The adapter gives each one its own view type and holder.
 */
package tokenpage

import co.gallara.datamodel.model.student.token.Token

sealed class TokenListItem {
    data class TotalRemaining(val quotaText: String) : TokenListItem()

    data class OngoingToken(val token: Token) : TokenListItem()

    data class UpcomingToken(val token: Token) : TokenListItem()
}
