/*
 * Function object that maps an ApiWrapper response to the question it carries.
 */
package app.fennelix

import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.question.chat.Question

internal object QuestionFromWrapperThird : (ApiWrapper) -> Question{
    override fun invoke(it: ApiWrapper): Question = it.question
}
