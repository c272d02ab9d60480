/*
 * Binds the continue-watch card layout. super.bindData runs first so that lessonTitle and the
 * progress used by bindProgressBar reflect this item. The picture, lesson title, content name and
 * progress bar are then filled in.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.setPictureSource
import co.gallara.datamodel.model.mylearning.ContinueWatch

class ContinueWatchViewHolder(parent: ViewGroup) : ContinueWatchBaseViewHolder(parent, LayoutIds.item_continue_watch_card) {
    override fun bindData(data: ContinueWatch) {
        super.bindData(data)

        with(itemView) {
            findViewById<ImageView>(ViewIds.image).setPictureSource(data.pictures, dp(140))
            findViewById<TextView>(ViewIds.lessonName).text = lessonTitle
            findViewById<TextView>(ViewIds.contentName).text = data.contentName
            bindProgressBar(findViewById(ViewIds.learningProgress))
        }
    }
}
