/*
 * Mapping function that unwraps a tips response into its list of tip strings.
 */
package app.fennelix

import co.gallara.datamodel.model.question.TipsResponse

internal object TipsMapper : Function1<TipsResponse, List<String>>{
    override fun invoke(tipsResponse: TipsResponse): List<String> = tipsResponse.tips
}
