/*
 * Binds one continue-watch item to holder_continue_watch: its picture, lesson title and content
 * name, then the status text and progress bar through helpers from ContinueWatchBaseViewHolder.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import co.gallara.datamodel.model.mylearning.ContinueWatch
import app.ui2.dp
import kotlinx.android.synthetic.main.holder_continue_watch.view.*
import app.ui3.setPictureSource

class ContinueWatchViewHolder2(parent: ViewGroup) :
    ContinueWatchBaseViewHolder(parent, R.layout.holder_continue_watch) {

    override fun bindData(data: ContinueWatch) {
        super.bindData(data)

        itemView.image.setPictureSource(data.pictures, dp(100))
        itemView.lessonName.text = lessonTitle
        itemView.contentName.text = data.contentName

        bindStatusText(itemView.watchText)
        bindProgressBar(itemView.learningProgress)
    }
}
