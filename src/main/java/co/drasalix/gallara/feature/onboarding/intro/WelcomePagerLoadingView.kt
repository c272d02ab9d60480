/*
 * Provides the shimmer placeholder shown while the welcome pager loads, filling every placeholder
 * slot with the same fake item layout.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.drasalix.gallara.view.ShimmerPlaceholderLayout
import app.resources.LayoutIds

class WelcomePagerLoadingView : ShimmerPlaceholderLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * The position is ignored, so every slot looks the same.
   */
  override fun createFakeView(position: Int): View =
    inflateFakeView(LayoutIds.item_fake_welcome_loading)


}
