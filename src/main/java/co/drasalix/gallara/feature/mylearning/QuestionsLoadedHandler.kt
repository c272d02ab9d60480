/*
 * Stores each loaded question list in the shared holder and updates the view model's
 * showAllFinished flag.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.question.chat.Question
import kotlin.jvm.internal.Ref

internal class QuestionsLoadedHandler(
    val holder: Ref.ObjectRef<List<Question>>,
    val viewModel: MyLearningDashboardViewModel
) : Function1<List<Question>, Unit> {
    override fun invoke(questions: List<Question>) {
        holder.element = questions

        // The comparison is strict: with listLimit 3, four questions give true and three give
        // false.
        viewModel.showAllFinished = questions.count() > viewModel.listLimit
    }
}
