/*
 * Callback that writes each received continue-watch list into the shared holder, replacing the
 * previous list.
 */
package co.drasalix.gallara.feature.mylearning

import co.gallara.datamodel.model.mylearning.ContinueWatch
import kotlin.jvm.internal.Ref

internal class ContinueWatchesRefSetter(val holder: Ref.ObjectRef<List<ContinueWatch>>) :
    Function1<List<ContinueWatch>, Unit> {
    override fun invoke(it: List<ContinueWatch>) {
        holder.element = it
    }
}
