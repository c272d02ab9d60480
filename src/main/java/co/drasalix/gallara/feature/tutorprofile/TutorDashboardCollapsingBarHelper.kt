/*
 * Maps a collapse scale from BaseCollapsingBarHelper onto the tutor dashboard toolbar views.
 * scalingView shrinks the profile picture and slides the setting icon. Separately, scaleToHide
 * fades the title and subtitle, and scaleToShow fades the action bar title, so the lower views and
 * the top title change opacity independently.
 */
package co.drasalix.gallara.feature.tutorprofile

import android.view.View
import android.widget.TextView
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.BaseCollapsingBarHelper

class TutorDashboardCollapsingBarHelper(view: View) : BaseCollapsingBarHelper(view) {

    // down view of the tool bar
    private val profilePic = view.findViewById<View>(R.id.profile_pic_area)
    private val title = view.findViewById<View>(R.id.title)
    private val subtitle = view.findViewById<TextView>(R.id.subtitle)

    // top view of the tool bar
    private val actionBarTitle = view.findViewById<View>(R.id.action_bar_title)
    private val settingIcon = view.findViewById<View>(R.id.setting_icon)

    override fun scalingView(scale: Float) {
        scaleProfilePic(scale)
        scaleSettingIcon(scale)
    }

    private fun scaleProfilePic(scale: Float) {
        val scaleMinHeight = App.appCxt().resources.getDimension(R.dimen.max_profile_pic_height)
        // The zero terms cancel, so scaleXY equals scale whenever the dimension is non-zero; a
        // scale of 0.5 draws the picture at half size.
        val scaleXY = ((scaleMinHeight - 0) * scale + 0) / scaleMinHeight
        profilePic.scaleX = scaleXY
        profilePic.scaleY = scaleXY
        profilePic.pivotY = (scaleMinHeight / 2).toFloat()
        profilePic.pivotX = 0f // Aligns scale pivot from center to left
        if (scale == 0f) {
            profilePic.visibility = View.GONE // Removes physical space taken up by image
        } else {
            profilePic.visibility = View.VISIBLE
        }
    }


    private fun scaleSettingIcon(scale: Float) {
        val translationDelta = App.appCxt().resources.getDimension(R.dimen.min_bell_margin)
        val startXDistance = App.appCxt().resources.getDimension(R.dimen.max_bell_margin) - translationDelta
        // The icon is offset by the margin difference times (1 - scale): at scale 1 it sits at
        // zero translation, and with a 40px difference a scale of 0.25 moves it 30px.
        settingIcon.translationX = startXDistance * (1 - scale)
    }

    override fun scaleToHide(alpha: Float) {
        title.alpha = alpha
        subtitle.alpha = alpha
    }

    override fun scaleToShow(alpha: Float) {
        actionBarTitle.alpha = alpha
    }
}
