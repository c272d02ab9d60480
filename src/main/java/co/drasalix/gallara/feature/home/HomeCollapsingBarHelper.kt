/*
 * Keeps the home screen's collapsing header in step with account state and collapse progress.
 * Construction and each updateBar call set the subtitle, the phone-verification warning and the
 * verify text from explore mode and stored preferences. The three overrides of
 * BaseCollapsingBarHelper hooks take a scale or alpha value: one shrinks the profile picture and
 * slides the bell and dot, and two fade the title group in one direction and the action bar title
 * in the other. Visibility set by updateBar decides which optional views scaleToHide fades.
 */
package co.drasalix.gallara.feature.home

import android.view.View
import android.widget.TextView

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.BaseCollapsingBarHelper
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.coredata.PrefManager

class HomeCollapsingBarHelper(view: View) : BaseCollapsingBarHelper(view) {

  private val profilePic = view.findViewById<View>(R.id.profile_pic_area)
  private val profileHint = view.findViewById<View>(R.id.profile_hint)

  private val title = view.findViewById<View>(R.id.title)
  private val subtitle = view.findViewById<TextView>(R.id.subtitle)
  private val warning = view.findViewById<View>(R.id.warning)
  private val verifyText = view.findViewById<View>(R.id.verified_text)
  private val actionBarTitle = view.findViewById<View>(R.id.action_bar_title)

  private val bell = view.findViewById<View>(R.id.bell)
  private val notificationHint = view.findViewById<View>(R.id.notification_hint)

  /**
   * Runs once so the header is correct when first shown; updateBar is public so callers can run it
   * again after state changes.
   */
  init {
    updateBar()
  }

  fun updateBar() {
    // Explore mode hides the verification views whatever the stored verified flag says.
    if (Explore.isExploreModeOn()) {
      warning.visibility = View.GONE
      verifyText.visibility = View.GONE
      subtitle.text = App.getString(R.string.explore_home_desc)
    } else {
      updateBarWhenNotExploring()
    }
  }

  private fun updateBarWhenNotExploring() {
    val isPhoneVerified = PrefManager.getHasPhoneVerified(App.appCxt())

    warning.visibleIf(!isPhoneVerified)
    verifyText.visibleIf(!isPhoneVerified)

    if (hasLabInHome()) {
      val labPassText = App.getString(R.string.pricing_lab_pass)

      // The subtitle gets the lab pass text with a trailing space, and the bare text is passed
      // alongside it.
      labPassViewWithStrings(
          subtitle, "%s ".format(labPassText),
          labPassText
      )

    } else {
      val memberText = PrefManager.getPayingUser(App.appCxt()).let { isPayingUser ->
        if (isPayingUser) R.string.member_tag_paid else R.string.member_tag_free
      }.let(App::getString)

      // The middle-dot separator is added only for unverified users, which is when the warning and
      // verify text are made visible.
      subtitle.text = if (isPhoneVerified) memberText else "%s\u30fb".format(memberText)

    }
  }

  override fun scalingView(scale: Float) {
    scaleProfilePic(scale)
    scaleBell(scale)
    scaleNotificationHint(scale)
  }

  private fun scaleProfilePic(scale: Float) {
    val minScale = App.appCxt().resources.getDimension(R.dimen.min_profile_pic_height)
    val maxScale = App.appCxt().resources.getDimension(R.dimen.max_profile_pic_height)
    // The picture height runs from min at scale 0 to max at scale 1. With min 40 and max 80 at
    // scale 0.5, initScale is 60 and the view is scaled by 0.75.
    val initScale = scale * (maxScale - minScale) + minScale
    val maxCompressRatio = initScale / maxScale
    profilePic.scaleX = maxCompressRatio
    profilePic.scaleY = maxCompressRatio
    // A pivot at x 0 keeps the left edge fixed. A pivot at half the full height keeps the picture
    // centred vertically as it shrinks.
    profilePic.pivotY = maxScale / 2
    profilePic.pivotX = 0f
  }

  private fun scaleBell(scale: Float) {
    val minTransX = App.appCxt().resources.getDimension(R.dimen.min_bell_margin)
    val maxTransX = App.appCxt().resources.getDimension(R.dimen.max_bell_margin)
    // There is no shift at scale 1, and the full margin difference applies at scale 0. With
    // margins 8 and 24 at scale 0.25, the bell moves 12.
    bell.translationX = (1 - scale) * (maxTransX - minTransX)
  }

  private fun scaleNotificationHint(scale: Float) {
    val minTransX = App.appCxt().resources.getDimension(R.dimen.min_dot_margin)
    val maxTransX = App.appCxt().resources.getDimension(R.dimen.max_dot_margin)
    notificationHint.translationX = (1 - scale) * (maxTransX - minTransX)
  }

  override fun scaleToHide(alpha: Float) {
    title.alpha = alpha
    subtitle.alpha = alpha

    // These alphas change only while the verify text is visible.
    if (isUnverifiedVisible()) {
      warning.alpha = alpha
      verifyText.alpha = alpha
    }

    if (isProfileHintVisible()) {
      profileHint.alpha = alpha
    }
  }

  private fun isProfileHintVisible() = profileHint.visibility == View.VISIBLE

  private fun isUnverifiedVisible() = verifyText.visibility == View.VISIBLE

  override fun scaleToShow(alpha: Float) {
    actionBarTitle.alpha = alpha
  }

}
