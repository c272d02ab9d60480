/*
 * Shows a study post snapshot as a home section card, with the study group name as the title, an
 * optional picture, an HTML description and an unread badge. Click handling is wired once in init
 * on the whole section layout. Each call to bind refreshes the text, the image and the unread
 * state for the new data.
 */
package app.home2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.HomeTracker
import app.resources.R
import app.ui3.fromHtml
import app.ui3.setImageSourceWithPlaceHolder
import co.gallara.datamodel.model.home.HomeData

class DordeMexViewHolder(parent: ViewGroup, callback: HomeSection.DordeMexSection?) :
    HomeItemViewHolder<HomeData.DordeMexSection, HomeSection.DordeMexSection>(
        LayoutInflater.from(parent.context).inflate(R.layout.home_section_study_planet, parent, false),
        callback
    ) {

    init {
        itemView.findViewById<ConstraintLayout>(R.id.sectionLayout).apply {
            // Clips drawing to the view's outline, so child content stays within the background's
            // shape.
            clipToOutline = true
            setOnClickListener {
                // The callback or its event may be null, but the click is tracked either way.
                callback?.dordeMexClickEvent?.call()
                HomeTracker.trackHomeDordeMexClick()
            }
        }
    }

    override fun bind(data: HomeData.DordeMexSection) = with(itemView) {
        val studyPostSnapshot = data.studyPostSnapshot
        findViewById<TextView>(R.id.sectionTitle).text = studyPostSnapshot.studyGroup.name
        // A null picture URL skips the image call and leaves whatever the ImageView already shows.
        studyPostSnapshot.pictureUrl?.let {
            findViewById<ImageView>(R.id.image).setImageSourceWithPlaceHolder(
                it, R.drawable.ic_dordemex_headshot
            )
        }
        findViewById<TextView>(R.id.description).text = fromHtml(studyPostSnapshot.description)

        bindUnreadCount(this, studyPostSnapshot.unreadCount)
    }

    private fun bindUnreadCount(view: View, unreadCount: Int) {
        if (unreadCount > 0) {
            view.findViewById<TextView>(R.id.unread).apply {
                visibility = View.VISIBLE
                // Counts of 100 or more collapse to "99+", so 42 shows "42" and 150 shows "99+".
                text = if (unreadCount < 100) unreadCount.toString() else "99+"
            }
            view.findViewById<TextView>(R.id.description).typeface = Typeface.DEFAULT_BOLD
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            view.findViewById<TextView>(R.id.unread).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.description).typeface = Typeface.DEFAULT
        }
    }
}
