/*
 * Drives a collapsing profile header from scale values supplied through AppBarScaleHandler.
 * scalingView shrinks the profile picture and slides the setting icon, scaleToHide fades the title
 * and subtitle, and scaleToShow fades in the action bar title. All views are looked up once at
 * construction.
 */
package app.profile2

import android.view.View
import android.widget.TextView
import co.drasalix.gallara.R.dimen as DimenIds
import app.resources.ViewIds
import app.ui3.AppBarScaleHandler
import app.ui3.appCxt

class ProfileHeaderViewHolder(view: View):AppBarScaleHandler(view) {

    private val profilePicLayout=view.findViewById<View>(ViewIds.profilePicLayout)

    private val titleView=view.findViewById<View>(ViewIds.title)
    private val subtitleView=view.findViewById<TextView>(ViewIds.subtitle)

    private val actionBarTitleView=view.findViewById<View>(ViewIds.actionBarTitle)

    private val settingIconView=view.findViewById<View>(ViewIds.settingIcon)

    private fun applyProfilePicScale(scale:Float)
    {
        val minScale=0f
        val maxProfilePicHeight=appCxt().resources.getDimension(DimenIds.max_profile_pic_height)
        // With minScale at 0 this reduces to profileScale equal to scale: a height of 100 and a
        // scale of 0.5 give an offset of 50 and a profileScale of 0.5.
        val scaleOffSet=(maxProfilePicHeight-minScale)*scale + minScale
        val profileScale=scaleOffSet/maxProfilePicHeight
        profilePicLayout.scaleX=profileScale
        profilePicLayout.scaleY=profileScale
        // The pivot sits on the left edge at half the maximum height, so the picture shrinks
        // toward its left middle.
        profilePicLayout.pivotY=maxProfilePicHeight/2
        profilePicLayout.pivotX=0f

        // Only an exact 0 hides the picture with GONE, so it no longer takes up space in the
        // layout.
        if(scale==0f)profilePicLayout.visibility=View.GONE
        else profilePicLayout.visibility=View.VISIBLE

    }

    private fun applySettingIconTranslation(scale: Float) {
        val minTransaltion=appCxt().resources.getDimension(DimenIds.min_bell_margin)
        val maxTranslation=appCxt().resources.getDimension(DimenIds.max_bell_margin)
        val translationDiff=maxTranslation-minTransaltion
        // The offset grows as scale falls: a scale of 1 gives 0, and a scale of 0 gives the full
        // gap between the two margin dimensions.
        val translationX=translationDiff*(1-scale)
        settingIconView.translationX=translationX
    }

    override fun scalingView(scale: Float) {
        applyProfilePicScale(scale)
        applySettingIconTranslation(scale)
    }

    override fun scaleToHide(scale: Float) {
        titleView.alpha=scale
        subtitleView.alpha=scale
    }

    override fun scaleToShow(scale: Float) {
        actionBarTitleView.alpha=scale

    }
}
