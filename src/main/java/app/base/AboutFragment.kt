package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.WebLinks
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.resources.R
import app.ui2.visibleIf
import app.ui3.openBrowserUrlLink
import app.ui3.openInAppFaq
import app.ui3.openInAppPrivacy
import app.ui3.openInAppTos
import co.gallara.datamodel.enumeration.Region

class AboutFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read once when the fragment is built, so a later region change does not update the JP rows'
     * visibility, while onClick reads the region fresh.
     */
    private val isJpRegion: Boolean = AppPrefs.getRegion() == Region.JP

    companion object {
        fun newInstance() = AboutFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupLinkClicks()
        requireView().findViewById<TextView>(R.id.textViewVersion).text = "10.21.03"
        // The JP law entry and its divider are only shown in the JP region
        val jpLawLink = requireView().findViewById<View>(R.id.linearLayoutJPLaw)
        val jpLawDivider = requireView().findViewById<View>(R.id.jpLawDivider)
        listOf(jpLawLink, jpLawDivider).forEach { v -> v.visibleIf(isJpRegion) }
    }

    private fun setupLinkClicks() {
        // Every id must exist in the layout, or the call on the missing view throws. The version
        // row gets a listener, but onClick has no branch for it, so tapping it does nothing.
        listOf(
            requireView().findViewById<LinearLayout>(R.id.linearLayoutFb),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutIg),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutWeb),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutJPLaw),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutTerms),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutPrivacy),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutFaq),
            requireView().findViewById<LinearLayout>(R.id.linearLayoutVersion)
        ).forEach { v -> v.setOnClickListener { onClick(it) } }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.linearLayoutFb -> {
                // Default link, kept for any region not listed below. Trailing slashes differ
                // between regions and are passed through as written.
                var facebookUrl = "https://www.facebook.com/exampleapp"
                when (AppPrefs.getRegion()) {
                    Region.TW -> facebookUrl = "https://www.facebook.com/exampleapptw"
                    Region.SG -> facebookUrl = "https://www.facebook.com/exampleappsg"
                    Region.MY -> facebookUrl = "https://www.facebook.com/exampleappmy"
                    Region.ID -> facebookUrl = "https://www.facebook.com/exampleappid/"
                    Region.JP -> facebookUrl = "https://www.facebook.com/exampleappjp/"
                    Region.TH -> facebookUrl = "https://www.facebook.com/exampleappth/"
                    Region.AU -> facebookUrl = "https://www.facebook.com/exampleappau/"
                    Region.NZ -> facebookUrl = "https://www.facebook.com/exampleappnz/"
                    Region.KO -> facebookUrl = "https://www.facebook.com/exampleappkr"
                    Region.VN -> facebookUrl = "https://www.facebook.com/exampleappvn/"
                    else -> { }
                }
                openBrowserUrlLink(context, facebookUrl)
            }
            R.id.linearLayoutIg -> {
                // Same fallback as the Facebook link: regions not listed keep this default.
                var instagramUrl = "https://www.instagram.com/exampleapp"
                when (AppPrefs.getRegion()) {
                    Region.TW -> instagramUrl = "https://www.instagram.com/exampleapptw"
                    Region.SG -> instagramUrl = "https://www.instagram.com/exampleappsg"
                    Region.MY -> instagramUrl = "https://www.instagram.com/exampleappmy"
                    Region.ID -> instagramUrl = "https://www.instagram.com/exampleappid/"
                    Region.JP -> instagramUrl = "https://www.instagram.com/exampleappjp"
                    Region.TH -> instagramUrl = "https://www.instagram.com/exampleappth/"
                    Region.AU -> instagramUrl = "https://www.instagram.com/exampleappau/"
                    Region.NZ -> instagramUrl = "https://www.instagram.com/exampleappnz/"
                    Region.KO -> instagramUrl = "https://www.instagram.com/exampleappkr/"
                    Region.VN -> instagramUrl = "https://www.instagram.com/exampleappvn/"
                    else -> { }
                }
                openBrowserUrlLink(context, instagramUrl)
            }
            R.id.linearLayoutWeb -> {
                openBrowserUrlLink(context, WebLinks.officialWebLink)
            }
            R.id.linearLayoutJPLaw -> {
                // Checks the current region rather than isJpRegion, so a stale visible row opens
                // nothing outside JP.
                if (Region.JP == AppPrefs.getRegion()) {
                    openBrowserUrlLink(context, WebLinks.JPLawLink)
                }
            }
            R.id.linearLayoutTerms -> {
                // Throws if the fragment is detached, unlike the other branches, which pass a
                // nullable context.
                openInAppTos(context!!, AppPrefs.role)
            }
            R.id.linearLayoutPrivacy -> {
                openInAppPrivacy(context!!, AppPrefs.role)
            }
            R.id.linearLayoutFaq -> {
                openInAppFaq(context)
            }
        }
    }
}
