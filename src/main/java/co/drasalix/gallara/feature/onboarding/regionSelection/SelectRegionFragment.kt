/*
 * Shows the full list of country flags, lets the user pick one and routes the choice by mode. The
 * mode is resolved once, from navigation args or plain arguments. Login and signup hand the region
 * to the activity-scoped OnboardingIntroViewModel, while phone mode returns it to the caller as an
 * activity result. The confirm button starts enabled only when prefs already hold a real region,
 * and any adapter selection enables it. Entry, resume and confirm also drive tracking,
 * close-button styling and the view model's leave-dialog flag.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import decoration.MaterialItemDecoration
import app.ui.region.AuthMethod
import app.ui.region.CountryFlag
import app.ui.region.RegionAdapter
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionArgs
import app.ui2.dp
import app.ui3.CommonUtils
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Region
import onboarding.intro.OnboardingIntroViewModel
import java.lang.reflect.InvocationTargetException
import java.util.Locale

class SelectRegionFragment : BaseFragment() {

    companion object {
        const val SELECT_MODE = "SELECT_MODE"
        const val SELECTED_COUNTRY = "SELECTED_COUNTRY"

        @JvmStatic
        fun newInstance(mode: Int) = SelectRegionFragment().apply {
            arguments = Bundle().apply {
                putInt(SELECT_MODE, mode)
            }
        }
    }

    /**
     * Filled by loadRegions before setupViews reads it for the title lookup and the adapter.
     */
    private val regions: MutableList<CountryFlag> = mutableListOf()
    private val navArgs: SelectRegionArgs by navArgs()
    /**
     * Lazy, so arguments are read only on first use, which happens in onViewCreated; the value
     * then stays fixed for the fragment's life.
     */
    private val mode: Lazy<AuthMethod> = lazy { resolveMode() }
    /**
     * Scoped to the host activity rather than this fragment, so selections land on the instance
     * shared at activity level.
     */
    private val viewModel: Lazy<OnboardingIntroViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_select_region, container, false)
    }

    /**
     * Modes without a tracking label send no page-enter event.
     */
    override fun onAfterResume() {
        mode.value.trackingLabel?.let {
            OnboardingTracker.trackRegionPageEnter(it)
        }
    }

    /**
     * Reapplied on every resume so the shared flag matches this screen's mode whenever it comes
     * back into view.
     */
    override fun onResume() {
        super.onResume()
        updateDialogOnLeave()
    }

    /**
     * loadRegions must run before setupViews, which looks up the title country in regions and
     * hands the list to the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCloseButton()
        loadRegions()
        setupViews()
        animateRecyclerViewIn()
    }

    private fun onCloseClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        confirmSelection()
    }

    /**
     * Does nothing until the adapter holds a selection. Modes other than login, signup and phone
     * dispatch nothing, but the click is still tracked when the mode has a label, with the region
     * value lowercased, e.g. "US" becomes "us".
     */
    private fun confirmSelection() {
        val selectData = requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as RegionAdapter
        val region = selectData.selectedRegion ?: return
        when (mode.value) {
            AuthMethod.LOGIN -> onLoginRegionSelected(region)
            AuthMethod.SIGNUP -> onSignupRegionSelected(region)
            AuthMethod.PHONE -> returnRegionResult(region)
            else -> {
            }
        }
        mode.value.trackingLabel?.let {
            OnboardingTracker.trackRegionClick(
                type = it,
                region = region.region.value.lowercase(Locale.getDefault())
            )
        }
    }

    /**
     * The region value goes back under SELECTED_COUNTRY with RESULT_OK; calling finish directly
     * skips the activity's back handler and its slide-down exit.
     */
    private fun returnRegionResult(region: CountryFlag) {
        val data = Intent()
        data.putExtra(SELECTED_COUNTRY, region.region.value)
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    private fun onSignupRegionSelected(region: CountryFlag) {
        viewModel.value.selectRegionForSignup(region)
    }

    private fun onLoginRegionSelected(region: CountryFlag) {
        viewModel.value.selectRegionForLogin(region)
    }

    /**
     * Parks the list one screen height below its place, then slides it up 50 ms later; on a 2000
     * px screen it starts at translationY 2000 and eases to 0 over 300 ms.
     */
    private fun animateRecyclerViewIn() {
        val height = CommonUtils.getScreenHeightPx(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).translationY = height.toFloat()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).postDelayed({
            slideInRecyclerView()
        }, 50)
    }

    private fun slideInRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            .animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .start()
    }

    /**
     * OTHERS and NONE both count as no region; any other stored value is treated as known.
     */
    private fun hasKnownRegion(): Boolean {
        return AppPrefs.getRegion() != Region.OTHERS && AppPrefs.getRegion() != Region.NONE
    }

    private fun setupViews() {
        requireView().findViewById<ImageView>(ViewIds.close).setOnClickListener(this::onCloseClicked)
        requireView().findViewById<GallaraCommonButton>(ViewIds.confirmBtn).setOnClickListener(this::onConfirmClicked)

        // confirm button
        requireView().findViewById<GallaraCommonButton>(ViewIds.confirmBtn).isEnabled = hasKnownRegion()

        // title
        val title = if (hasKnownRegion()) {
            // Display name of the stored region, resolved from the matching flag's string
            // resource.
            val countryName = regions.firstOrNull { it.region == AppPrefs.getRegion() }?.countryName?.let {
                requireContext().getString(it)
            }
            getString(StringResourceIds.onboarding_signup_region_known_title, countryName)
        } else {
            getString(StringResourceIds.onboarding_signup_region_unknown_title)
        }
        requireView().findViewById<TextView>(ViewIds.title).text = title

        // recycler view
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // Runs when the user picks a row and only enables confirm; the chosen region is read from
        // the adapter at confirm time.
        val adapter = RegionAdapter {
            requireView().findViewById<GallaraCommonButton>(ViewIds.confirmBtn).isEnabled = true
        }
        adapter.setData(regions)

        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(MaterialItemDecoration(end = dp(72), height = dp(16)))
    }

    /**
     * Cleared first so a recreated view does not append a second copy of every flag.
     */
    private fun loadRegions() {
        regions.clear()
        regions.addAll(CountryFlag.values())
    }

    /**
     * Login shows a back arrow; phone mode fades the close icon in over 300 ms after a 50 ms
     * delay; other modes keep the layout's default.
     */
    private fun updateCloseButton() {
        when (mode.value) {
            AuthMethod.LOGIN ->
                requireView().findViewById<ImageView>(ViewIds.close).setImageResource(DrawableIds.ic_arrow_back_black_24dp)
            AuthMethod.PHONE -> {
                requireView().findViewById<ImageView>(ViewIds.close).alpha = 0f
                requireView().findViewById<ImageView>(ViewIds.close)
                    .animate()
                    .alpha(1f)
                    .setStartDelay(50)
                    .setDuration(300)
                    .start()
            }
            else -> {
            }
        }
    }

    /**
     * Signup sets the leave-dialog flag and login clears it; phone mode leaves whatever value it
     * already had.
     */
    private fun updateDialogOnLeave() {
        when (mode.value) {
            AuthMethod.SIGNUP -> viewModel.value.shouldShowDialogWhenLeave = true
            AuthMethod.LOGIN -> viewModel.value.shouldShowDialogWhenLeave = false
            else -> {
            }
        }
    }

    /**
     * navArgs builds its args reflectively, so a failure inside arrives wrapped as
     * InvocationTargetException; the mode is then read from the plain SELECT_MODE argument set by
     * newInstance, defaulting to phone mode.
     */
    private fun resolveMode(): AuthMethod {
        val mode = try {
            navArgs.mode
        } catch (e: InvocationTargetException) {
            arguments?.getInt(SELECT_MODE, AuthMethod.PHONE.value) ?: AuthMethod.PHONE.value
        }
        return AuthMethod.fromValue(mode)
    }
}
