/*
 * Shows one page of a three-page fellowship intro. The page number comes from the fragment
 * arguments, which newInstance sets. When the view is created, bindPageViews sets the visibility
 * of the shared groups and backgrounds for that page and fills in its texts. On page 3, the title
 * and button text depend on whether a school name is stored in AppPrefs. The button opens
 * CompleteProfileActivity for SCHOOL_ID when no school name is stored; otherwise it goes back.
 * onResume repeats the page 3 text update, so the wording follows any school name saved while
 * another screen was in front.
 */
package fellowship.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.ProfileColumn
import co.drasalix.gallara.feature.profile.CompleteProfileActivity
import co.drasalix.gallara.view.GallaraCommonButton

class FellowshipIntroFragment : BaseFragment() {

    companion object {
        fun newInstance(page: Int): FellowshipIntroFragment {
            val fragment = FellowshipIntroFragment()
            fragment.arguments = Bundle().apply {
                // This key must match the one read in introPage.
                putInt("INT_FELLOWSHIP_INTRO_PAGE", page)
            }

            return fragment
        }
    }

    /**
     * 1~3: page
     */
    private val introPage by lazy {
        // With no arguments the page defaults to 1. A bundle that lacks the key gives getInt's
        // default 0, which matches no branch below, so the layout keeps its default visibilities
        // and texts.
        arguments?.getInt("INT_FELLOWSHIP_INTRO_PAGE") ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_fellowship_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding waits until this point because every lookup uses requireView, which throws
        // before the view exists.
        bindPageViews()
    }

    override fun onResume() {
        super.onResume()
        // On first display onResume follows onViewCreated, so page 3 texts are set twice. After
        // returning from CompleteProfileActivity, this call picks up a newly saved school name.
        when (introPage) {
            3 -> updatePage3Texts()
        }
    }

    private fun bindPageViews() {
        when (introPage) {
            1 -> {
                // Each branch sets all five visibility targets explicitly: its own as VISIBLE and
                // the rest as GONE. Pages 1 and 2 share introTextGroup and differ only in page1Bg
                // versus page2Bg.
                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.introTextGroup),
                    requireView().findViewById<ImageView>(ViewIds.page1Bg)
                ).forEach { it.visibility = View.VISIBLE }

                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.page3Group),
                    requireView().findViewById<ImageView>(ViewIds.page2Bg),
                    requireView().findViewById<Group>(ViewIds.page3BgGroup)
                ).forEach { it.visibility = View.GONE }

                // Pages 1 and 2 write to the same title and desc views. Page 1 uses the resources
                // with suffix 0, and page 2 uses those with suffix 1.
                requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.friends_onboard_title0)
                requireView().findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.friends_onboard_desc0)
            }
            2 -> {
                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.introTextGroup),
                    requireView().findViewById<ImageView>(ViewIds.page2Bg)
                ).forEach { it.visibility = View.VISIBLE }

                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.page3Group),
                    requireView().findViewById<ImageView>(ViewIds.page1Bg),
                    requireView().findViewById<Group>(ViewIds.page3BgGroup)
                ).forEach { it.visibility = View.GONE }

                requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.friends_onboard_title1)
                requireView().findViewById<TextView>(ViewIds.desc).text = getString(StringResourceIds.friends_onboard_desc1)
            }
            3 -> {
                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.page3Group),
                    requireView().findViewById<Group>(ViewIds.page3BgGroup)
                ).forEach { it.visibility = View.VISIBLE }

                arrayOf<View>(
                    requireView().findViewById<Group>(ViewIds.introTextGroup),
                    requireView().findViewById<ImageView>(ViewIds.page1Bg),
                    requireView().findViewById<ImageView>(ViewIds.page2Bg)
                ).forEach { it.visibility = View.GONE }

                // The button text is set here as well as in onResume, so it is correct even before
                // the first resume.
                updatePage3Texts()

                requireView().findViewById<GallaraCommonButton>(ViewIds.page3Btn).setOnClickListener {
                    // The school name is read when the button is clicked, not when the page is
                    // bound, so a name saved in the meantime takes the back branch.
                    if (AppPrefs.UserPrefs.schoolName.isNullOrEmpty()) {
                        CompleteProfileActivity.start(
                            requireActivity(),
                            arrayOf(ProfileColumn.SCHOOL_ID)
                        )

                    } else {
                        requireActivity().onBackPressed()
                    }
                }
            }
        }
    }

    private fun updatePage3Texts() {
        // When schoolName is null or empty, the page shows friends_onboard_title2 with
        // profile_complete_redeem_title. When it is non-empty, it shows friends_onboard_title3
        // with common_start, matching the button's two click branches.
        val hasSchool = !AppPrefs.UserPrefs.schoolName.isNullOrEmpty()
        requireView().findViewById<TextView>(ViewIds.page3Title).text = getString(if (hasSchool) StringResourceIds.friends_onboard_title3 else StringResourceIds.friends_onboard_title2)
        requireView().findViewById<GallaraCommonButton>(ViewIds.page3Btn).text = getString(if (hasSchool) StringResourceIds.common_start else StringResourceIds.profile_complete_redeem_title)
    }
}
