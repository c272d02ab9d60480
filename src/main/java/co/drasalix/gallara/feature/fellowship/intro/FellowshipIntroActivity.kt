package co.drasalix.gallara.feature.fellowship.intro

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import co.drasalix.gallara.view.ViewPagerIndicator
import app.camera.getScreenWidth
import fellowship.ui.FellowshipIntroFragment
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp

class FellowshipIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fellowship_intro)

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the flag becomes true as soon as the screen is shown.
        AppPrefs.isFellowshipIntroShown = true
    }

    override fun onBackPressed() {
        // Without a school name no result is set, so the caller gets the default canceled result.
        if (!AppPrefs.UserPrefs.schoolName.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun setupViews() {
        findViewById<ImageView>(ViewIds.close).setOnClickListener { onBackPressed() }
        findViewById<ViewPager2>(ViewIds.viewPager).adapter = IntroPagerAdapter()
        findViewById<ViewPager2>(ViewIds.viewPager).registerOnPageChangeCallback(pageChangeCallback)
        findViewById<ViewPagerIndicator>(ViewIds.indicator).attach(findViewById<ViewPager2>(ViewIds.viewPager))
    }

    /**
     * Reverses the indicator attach and callback registration done in setupViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<ViewPagerIndicator>(ViewIds.indicator).detach(findViewById<ViewPager2>(ViewIds.viewPager))
        findViewById<ViewPager2>(ViewIds.viewPager)?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * A property initializer runs during construction, so this exists before setupViews registers
     * it in onCreate.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val earthImages = arrayOf<ImageView>(
                findViewById(ViewIds.earthImageLeft),
                findViewById(ViewIds.earthImageCenter),
                findViewById(ViewIds.earthImageRight)
            )
            // Delta counts pages scrolled, e.g. halfway from page 0 to 1 gives 0.5. That shifts
            // the earth images left by dp(250) and the planet by half the screen width.
            val delta = (position + positionOffset)
            for (index in 0..2)
                earthImages[index].translationX = -(dp(500) * delta)
            findViewById<ImageView>(ViewIds.planet).translationX = -(getScreenWidth() * delta)
        }
    }

    /**
     * Pages are numbered 1 to 3 for the fragment, one more than the pager position.
     */
    inner class IntroPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {

        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment =
            FellowshipIntroFragment.newInstance(position + 1)
    }
}
