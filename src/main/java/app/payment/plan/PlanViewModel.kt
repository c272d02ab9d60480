/*
 * Loads the plan catalogue from the purchase repository and turns it into LiveData for a screen:
 * an ordered list of plan sections and a filter list with one selected entry. fetch and
 * refreshPlans both run the same coroutine load. refreshPlans first clears the sections and asks
 * the repository to refresh, so the loading flag is raised again. Click and loading signals are
 * single-fire events, and a failed load surfaces as the no-internet event.
 */
package app.payment.plan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.R
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.payment.helper.PurchaseRepository
import app.select.SelectItemUiModel
import app.ui3.getString
import co.gallara.datamodel.model.plan.StoreFilter
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.plan.TokenPack
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.launch

class PlanViewModel(application: Application) : AndroidViewModel(application) {
    val planSections = MutableLiveData<List<PlanSection>>()
    val filterList = MutableLiveData<List<SelectItemUiModel>>()
    val currentSelectedFilter = MutableLiveData<SelectItemUiModel>()

    val planClickEvent = SingleLiveEvent<Plan>()
    val termsClickEvent = SingleLiveEvent<Void>()
    val privacyClickEvent = SingleLiveEvent<Void>()
    val getHelpClickEvent = SingleLiveEvent<Void>()
    val subscriptionGroupClickEvent = SingleLiveEvent<SubscriptionGroup>()

    val isLoading = SingleLiveEvent<Boolean>()
    val noInternetEvent = SingleLiveEvent<Void>()
    private val planRepository = PurchaseRepository.getInstance()

    /**
     * Puts an "all" entry with id -1 first, then one entry per store filter, and marks as selected
     * the filter whose id equals defaultFilterId, or the all entry when none matches. For example,
     * filters with ids 3 and 7 and a default of 9 select all. Building the list also saves the
     * selected id to AppPrefs and pushes that entry to currentSelectedFilter.
     */
    private fun buildFilterList(storeFilters: List<StoreFilter>, defaultFilterId: Int): List<SelectItemUiModel> {
        val currentFilter = storeFilters.firstOrNull { it.id == defaultFilterId }
        // -1 stands for the "all" filter
        val currentSelectedId = currentFilter?.id ?: -1

        return mutableListOf<SelectItemUiModel>().apply {
            add(SelectItemUiModel(
                id = -1,
                name = getString(R.string.question_history_filter_all),
                isSelected = currentSelectedId == -1
            ))
            addAll(storeFilters.map {
                SelectItemUiModel(
                    id = it.id,
                    name = it.name,
                    isSelected = currentSelectedId == it.id
                )
            })

            // find runs on the list being built, so it sees the all entry and every filter entry.
            find { it.isSelected }?.let {
                AppPrefs.storeSelectedFilterId = it.id
                currentSelectedFilter.value = it
            }
        }
    }

    private fun loadPlans() {
        viewModelScope.launch {
            // The spinner shows only when no sections are displayed yet, which happens on the
            // first load or after refreshPlans clears them; a reload over shown sections updates
            // silently.
            if (planSections.value.isNullOrEmpty()) {
                isLoading.value = true
            }

            // A Loading result changes nothing but still reaches the final isLoading reset.
            when (val result = planRepository.getPlans()) {
                is Result.Loading -> Unit
                is Result.Success -> {
                    val data = result.data
                    val liveGroups = data.liveGroups
                    val subscriptionGroups = data.subscriptionGroups
                    val tokenPacks = data.tokenPacks
                    val tokenPlans = data.tokenPlans
                    val miniClassPlans = data.miniClassPlans
                    val bundlePlans = data.bundlePlans
                    val filters = data.availableFilters
                    // A null current filter id falls back to -1, which selects the all entry.
                    val filterId = data.currentFilterId ?: -1
                    val order = data.sectionsOrder
                    filterList.value = buildFilterList(filters, filterId)
                    val planSectionList = mutableListOf<PlanSection>()
                    // Sections follow the server-given order. Unknown keys are skipped, empty
                    // collections add no section, and a repeated key adds its section again.
                    for (config in order) {
                        when (config) {
                            "live_groups" -> {
                                if (liveGroups.subscriptionGroupList.isNotEmpty()) {
                                    planSectionList.add(PlanSection.LivePlansSection(liveGroups))
                                }
                            }
                            "token_packs" -> {
                                if (tokenPacks.isNotEmpty()) {
                                    planSectionList.add(PlanSection.TokenPacksSection(tokenPacks))
                                }
                            }
                            "tokens" -> {
                                if (tokenPlans.isNotEmpty()) {
                                    // Loose token plans are shown as a single pack without id
                                    val tokenPack = TokenPack(-1, null, null, null, 0f, tokenPlans)
                                    planSectionList.add(PlanSection.QbqaTokensSection(tokenPack))
                                }
                            }
                            "mini_classes" -> {
                                if (miniClassPlans.isNotEmpty()) {
                                    planSectionList.add(PlanSection.TbqaTokensSection(miniClassPlans))
                                }
                            }
                            "subscription_groups" -> {
                                if (subscriptionGroups.isNotEmpty()) {
                                    planSectionList.add(PlanSection.SubscriptionGroupsSection(subscriptionGroups))
                                }
                            }
                            "bundle_banners" -> {
                                if (bundlePlans.isNotEmpty()) {
                                    planSectionList.add(PlanSection.BundlePlansSection(bundlePlans))
                                }
                            }
                        }
                    }

                    // The trailing EmptySection is added only after at least one real section, so
                    // an empty catalogue yields an empty list.
                    if (planSectionList.isNotEmpty()) {
                        planSectionList.add(PlanSection.EmptySection)
                    }

                    planSections.value = planSectionList
                }
                is Result.Failure -> noInternetEvent.call()
            }

            // Runs after every outcome, Failure included, so the loading flag does not stay
            // raised.
            isLoading.value = false
        }
    }

    fun fetch() {
        loadPlans()
    }

    /**
     * Clearing the sections first makes loadPlans raise isLoading again; the repository refresh is
     * called before the load coroutine starts.
     */
    fun refreshPlans() {
        planSections.value = emptyList()
        planRepository.refreshPlans()
        loadPlans()
    }
}
