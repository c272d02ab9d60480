/*
 * Holds the views of one academy item so AcademyAdapter can bind it and attach click listeners;
 * videoViews is a Group that shows or hides the video-only views together.
 */
package co.drasalix.gallara.feature.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R

class AcademyItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    val videoViews = view.findViewById<Group>(R.id.video_views)
    val image = view.findViewById<ImageView>(R.id.image)
    val title = view.findViewById<TextView>(R.id.title)
    val time = view.findViewById<TextView>(R.id.time)
}
