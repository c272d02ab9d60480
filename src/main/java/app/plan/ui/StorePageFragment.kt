/*
 * Shows the store screen: plan sections in a RecyclerView, kept in step with a TabLayout through
 * TabRecyclerSync, all fed by a PlanViewModel scoped to the activity. onViewCreated reads the
 * arguments, builds the views and the adapter, then subscribes to the view model's LiveData, and
 * onResume asks the view model to fetch. When sections arrive, the adapter gets the data plus an
 * attach listener that moves the selected tab as items enter or leave the window, and the tabs are
 * rebuilt. Clicks in the list reach this fragment as view model events, and the fragment answers
 * by opening bottom sheets, the package info screen or in-app help and legal pages.
 */
package app.plan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import app.checkout.ui.ChoosePlansBottomSheet
import app.fragment.BaseFragment
import app.payment.plan.PlanSection
import app.payment.plan.PlanViewModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIfAndSetup
import app.ui2.visibleIf
import app.ui2.dp
import app.ui3.NavigationUtils
import app.ui3.TabRecyclerSync
import app.ui3.setUpProfileIcon
import app.ui3.showNoInternetDialog
import app.ui3.updateProfileHint
import app.ui3.updateProfilePic
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView

class StorePageFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so the instance outlives this fragment's view, and any caller
     * using the same activity gets the same one.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlanViewModel::class.java)
    }

    /**
     * Lazy, and it calls requireView(), so its first use must come after the view exists;
     * setupViews is that first use, called from onViewCreated.
     */
    private val tabController by lazy {
        TabRecyclerSync(requireContext(), tabLayout = requireView().findViewById(ViewIds.tabLayout), recyclerView = requireView().findViewById(ViewIds.recyclerView))
    }

    /**
     * Consumed once by findSelectedTabIndex, which resets it to "", so only the first tab build
     * honours the requested section.
     */
    private var sectionCta: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_store_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes "", which matches no section, so the first tab ends up
        // selected.
        sectionCta = arguments?.getString("SECTION_CTA") ?: ""
        setupViews()
        observeViewModel(viewModel)
    }

    override fun registerCreateReceivers() {
        // The base class delivers this action to onReceive, where the avatar image is reloaded.
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" -> {
                // The broadcast can arrive when the fragment has no view; it is then ignored
                // instead of crashing in findViewById.
                updateProfilePic((view ?: return).findViewById<View?>(ViewIds.profileAvatar)
                    .findViewById<ImageView>(ViewIds.profileIcon))
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the sections, and the
        // observers below apply the result.
        viewModel.fetch()
        updateProfileHint(requireView().findViewById<View>(ViewIds.profileAvatar)
            .findViewById<CircleImageView>(ViewIds.profileHint))
    }

    private fun setupViews() {
        // Missing arguments give null, and null == true is false, so the screen counts as not
        // opened from a tab.
        val isStartFromTab = arguments?.getBoolean("IS_START_FROM_TAB", false) == true
        // The back button and the avatar row exclude each other: opened from a tab, only the
        // avatar shows; otherwise only back shows, and it finishes the activity.
        requireView().findViewById<ImageView>(ViewIds.back).visibleIfAndSetup(!isStartFromTab) {
            setOnClickListener { requireActivity().finish() }
        }
        requireView().findViewById<LinearLayout>(ViewIds.avatarLayout).visibleIf(isStartFromTab)
        setUpProfileIcon(
            requireView().findViewById<View?>(ViewIds.profileAvatar)
                .findViewById<ImageView>(ViewIds.profileIcon),
            TabItem.PURCHASE
        )

        (requireView().findViewById(ViewIds.filterLayout) as ConstraintLayout)
            .setOnClickListener {
                showFilterSheet(it)
            }
        // The list gets its layout manager and adapter before tabController is first created here
        // and initialised.
        setupRecyclerView()
        tabController.init()
        // Adds 24dp of padding on the left and right of the tab strip and none on top or bottom.
        tabController.setTabLayoutPadding(dp(24), 0, dp(24), 0)
    }

    private fun showFilterSheet(it: View) {
        // Shown through the child fragment manager, so the sheet belongs to this fragment and not
        // to the activity.
        FilterSheetFragment.newInstance().show(childFragmentManager, null)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the same event objects that observeViewModel observes, so clicks
        // inside the list reach this fragment through the view model.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = PlanAdapter2(
                viewModel.planClickEvent,
                viewModel.termsClickEvent,
                viewModel.privacyClickEvent,
                viewModel.getHelpClickEvent,
                viewModel.subscriptionGroupClickEvent,
                lifecycleScope
            )
    }

    private fun observeViewModel(viewModel: PlanViewModel) {
        // Null emissions are ignored. For a list, the RecyclerView and the empty layout show
        // exclusively, and the adapter data is set before the tabs are rebuilt.
        viewModel.planSections.observe(this, Observer { sections ->
            if (sections != null) {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibleIf(sections.isNotEmpty())
                requireView().findViewById<View>(ViewIds.emptyLayout).visibleIf(sections.isEmpty())
                setSectionData(sections)
                updateTabs(sections)
            }
        })

        viewModel.filterList.observe(this, Observer {
            if (it != null) {
                // The filter row shows only when there are at least two filters; with one filter
                // or none it is hidden.
                requireView().findViewById<View>(ViewIds.filterLayout).visibleIf(it.size > 1)
            }
        })

        viewModel.currentSelectedFilter.observe(this, Observer {
            if (it != null) {
                // The filter row's label follows the name of the current filter.
                requireView().findViewById<TextView>(ViewIds.filter).text = it.name
            }
        })

        viewModel.planClickEvent.observe(this, Observer {
            // Null plans are skipped; otherwise onPlanClick picks between the plan chooser and the
            // package info screen.
            if (it != null) {
                onPlanClick(it)
            }
        })
        viewModel.termsClickEvent.observe(this, Observer {
            // These three observers react to any emission, whatever its value, and open the
            // matching in-app page for the student role.
            NavigationUtils.openInAppTos(requireContext(), Role.STUDENT)
        })
        viewModel.privacyClickEvent.observe(this, Observer {
            NavigationUtils.openInAppPrivacy(requireContext(), Role.STUDENT)
        })
        viewModel.getHelpClickEvent.observe(this, Observer {
            NavigationUtils.openInAppSubscriptionFaq(requireActivity())
        })

        viewModel.subscriptionGroupClickEvent.observe(this, Observer {
            // A non-null group goes to onSubscriptionGroupClick, which decides by how many plans
            // the group holds.
            if (it != null) {
                onSubscriptionGroupClick(it)
            }
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(requireActivity())
        })

        viewModel.isLoading.observe(this, Observer {
            // The progress bar shows only for true; null counts as not loading.
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibleIf(it == true)
            if (it == true) {
                // The empty layout is hidden while loading, and only the planSections observer
                // shows it again, so after loading it stays hidden until sections are emitted.
                requireView().findViewById<View>(ViewIds.emptyLayout).visibility = View.GONE
            }
        })
    }

    private fun onPlanClick(it: Plan) {
        // A plan with more plans opens the chooser sheet by its id; any other plan goes straight
        // to the package info screen.
        if (it.hasMorePlans) {
            openPlanById(it.id)
        } else {
            openPackageInfo(it)
        }
    }

    private fun onSubscriptionGroupClick(it: SubscriptionGroup) {
        // A group with no plans does nothing. With two or more, the chooser sheet opens for the
        // whole group. With exactly one, that plan is handled like a direct plan click, so it can
        // still open the chooser if it has more plans.
        if (it.plans.isEmpty()) return
        if (it.plans.size > 1) {
            ChoosePlansBottomSheet.newInstanceBySubscriptionGroup(it)
                .show(requireActivity().supportFragmentManager, null)
        } else {
            onPlanClick(it.plans[0])
        }
    }

    private fun openPlanById(id: Int) {
        // Shown on the activity's fragment manager, unlike the filter sheet, which uses the child
        // fragment manager.
        ChoosePlansBottomSheet.newInstanceByPlanId(id).show(requireActivity().supportFragmentManager, null)
    }

    private fun openPackageInfo(item: Plan) {
        PackageInfoSheetActivity.start(this, item)
    }

    private fun setSectionData(it: List<PlanSection>) {
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as PlanAdapter2?)?.apply {
            setData(it, object : ViewAttachListener {
                override fun onViewAttachedToWindow(position: Int) {
                    // Attach and detach positions go to TabRecyclerSync, which updates the
                    // selected tab as the list scrolls.
                    tabController.updateSelectedTabByViewAttach(position)
                }

                override fun onViewDetachedFromWindow(position: Int) {
                    tabController.updateSelectedTabByViewDetached(position)
                }
            })
        }
    }

    private fun updateTabs(sections: List<PlanSection>) {
        // Expects one section fewer than there are tabs, since EmptySection gets no tab. For
        // example, 4 sections including one EmptySection give 3 tabs; when a later emission again
        // has 4 sections, the method returns here and keeps the current tabs and selection, even
        // if the section types differ. When there is no EmptySection, the counts never match, so
        // the tabs are rebuilt on every emission.
        val targetSize = sections.size - 1
        if (targetSize == requireView().findViewById<TabLayout>(ViewIds.tabLayout).tabCount) {
            return
        }
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).removeAllTabs()
        // This index counts every section, EmptySection included, and the loop compares it with
        // the section index, not the tab index.
        val selectedIndex = findSelectedTabIndex(sections)
        sections.forEachIndexed { index, section ->
            val isSelected = index == selectedIndex
            if (section !is PlanSection.EmptySection) {
                requireView().findViewById<TabLayout>(ViewIds.tabLayout).addTab(
                    requireView().findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getTabTitle(section)),
                    isSelected
                )
            }
        }
        // Posted so the scroll runs after the TabLayout has handled the newly added tabs.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout)?.post {
            scrollTabTo(selectedIndex)
        }
    }

    private fun scrollTabTo(index: Int) {
        requireView().findViewById<TabLayout>(ViewIds.tabLayout)?.apply {
            // An offset of 0 places the strip exactly on the tab at this index.
            setScrollPosition(index, 0.0f, true)
        }
    }

    // Finds the last section matching the requested section CTA, then clears the CTA.
    private fun findSelectedTabIndex(sections: List<PlanSection>): Int {
        // Stays 0 when nothing matches, for example when the CTA is "" or unknown. With the CTA
        // "tokens" and sections [BundlePlans, QbqaTokens, Empty], the result is 1.
        var selectedIndex = 0
        sections.forEachIndexed { index, section ->
            if (sectionCta == "live" && section is PlanSection.LivePlansSection) {
                selectedIndex = index
            } else if (sectionCta == "subscriptions" && section is PlanSection.SubscriptionGroupsSection) {
                selectedIndex = index
            } else if (sectionCta == "bundle_banners" && section is PlanSection.BundlePlansSection) {
                selectedIndex = index
            } else if (sectionCta == "token_packs" && section is PlanSection.TokenPacksSection) {
                selectedIndex = index
            } else if (sectionCta == "tokens" && section is PlanSection.QbqaTokensSection) {
                selectedIndex = index
            } else if (sectionCta == "mini_classes" && section is PlanSection.TbqaTokensSection) {
                selectedIndex = index
            }
        }
        // Cleared even when nothing matched, so later rebuilds always default to index 0.
        sectionCta = ""
        return selectedIndex
    }

    private fun getTabTitle(section: PlanSection): String {
        // QbqaTokensSection and TokenPacksSection share one title, and the EmptySection title is
        // never shown, because updateTabs adds no tab for that section.
        return getString(when (section) {
            is PlanSection.BundlePlansSection -> StringResourceIds.shop_best_deals_label
            is PlanSection.LivePlansSection -> StringResourceIds.pricing_multi_title4
            is PlanSection.QbqaTokensSection -> StringResourceIds.pricing_multi_title1
            is PlanSection.TbqaTokensSection -> StringResourceIds.pricing_multi_title3
            is PlanSection.SubscriptionGroupsSection -> StringResourceIds.pricing_multi_title2
            is PlanSection.TokenPacksSection -> StringResourceIds.pricing_multi_title1
            is PlanSection.EmptySection -> StringResourceIds.pricing_multi_title2
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(isStartFromTab: Boolean, sectionCta: String? = null) = StorePageFragment()
            .apply {
                // The tab flag is always stored; the CTA is stored only when it is non-null, and
                // onViewCreated reads an absent CTA as "".
                arguments = bundleOf(
                        "IS_START_FROM_TAB" to isStartFromTab
                    )
                sectionCta?.let {
                    arguments?.putString("SECTION_CTA", it)
                }
            }
    }
}
