/*
 * Stores each received question list in the shared holder, then passes that same list to the view
 * model's subscribeToQuestionChannels.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.question.chat.Question
import kotlin.jvm.internal.Ref

internal class QuestionsRefSubscriber(val holder: Ref.ObjectRef<List<Question>>, val viewModel: MyLearningDashboardViewModel) :
    Function1<List<Question>, Unit> {
    override fun invoke(it: List<Question>) {
        holder.element = it

        viewModel.subscribeToQuestionChannels(it)
    }
}
