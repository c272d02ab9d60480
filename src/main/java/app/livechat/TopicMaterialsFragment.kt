/*
 * Shows a topic's materials in a list. Topic data comes from an activity-scoped topic view model
 * shared with sibling screens, and a fragment-scoped materials view model gates downloads. On view
 * creation it reads the topic id, installs the adapter and subscribes to material events. After
 * activity creation it subscribes to topic data, which refreshes the subscription flag, the empty
 * text and the list. Clicks go to the two view models and are tracked with a one-based item index.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics.TrackerFactory
import app.config.WebLinks
import co.drasalix.gallara.view.SpacingItemDecoration
import app.fragment.BaseFragment
import app.liveclass.ui.RegularClassTracker
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.openInAppBrowserUrlLink
import architecture.ViewModelFactory
import app.material.MaterialListAdapter as MaterialsAdapter
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainViewModel
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveTopicData

class TopicMaterialsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the factory runs only if no instance exists yet. It reads
     * topicId, which initBundle sets in onViewCreated before onActivityCreated first touches this
     * property.
     */
    private val topicViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            LiveTopicMainViewModel(requireActivity().application, topicId)
        }).get(LiveTopicMainViewModel::class.java)
    }

    private val materialsViewModel by lazy {
        ViewModelProvider(this).get(TopicMaterialsViewModel::class.java)
    }

    private val pageName = "topic_material"

    companion object {
        fun newInstance(bundle: Bundle?): TopicMaterialsFragment {
            return TopicMaterialsFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_topic_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: topicId must be set before anything builds topicViewModel. The adapter
        // must also exist before the topic-data observer casts it in setMaterials.
        initBundle()
        initRecyclerView()
        observeMaterialEvents(materialsViewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeTopicData(topicViewModel)
    }

    override fun onAfterResume() {
        // Tracking is skipped while the fragment is not visible.
        if (!isVisible) return
        TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_material_tab))
    }

    private var topicId: Int = -1

    private fun initBundle() {
        // The -1 fallback applies only when arguments are null; a bundle that lacks the key
        // returns 0 from getInt.
        topicId = arguments?.getInt("LIVE_TOPIC_ID") ?: -1
    }

    private fun initRecyclerView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
        setupRecyclerView(recyclerView)
    }

    private fun observeTopicData(viewModel: LiveTopicMainViewModel) {
        viewModel.getLiveTopicDataEvent.observe(viewLifecycleOwner, Observer { liveTopicData: LiveTopicData? ->
            materialsViewModel.isSubscribed = topicViewModel.isSubscribed()
            val materials = liveTopicData?.liveMaterials ?: return@Observer
            // An empty list still reaches setMaterials; only the empty text's visibility depends
            // on whether the list is empty.
            requireView().findViewById<TextView>(R.id.emptyText).visibleIf(materials.isEmpty())
            setMaterials(requireView().findViewById(R.id.recyclerview), materials)
        })
    }

    private fun observeMaterialEvents(viewModel: TopicMaterialsViewModel) {
        // Forwards the gate's dialog request to the shared topic view model instead of handling it
        // here.
        viewModel.showNeedSubscribedDialogEvent.observe(viewLifecycleOwner, Observer {
            topicViewModel.showNeedSubscribedDialogEvent.call()
        })
        viewModel.openPhysicalBookLink.observe(viewLifecycleOwner, Observer { physical: String? ->
            openInAppBrowserUrlLink(requireActivity(), "https://api.whatsapp.com/send?phone=10000000000", null)
        })
        viewModel.openMaterialInBrowserEvent.observe(viewLifecycleOwner, Observer { material: Material? ->
            material?.let {
                // Materials without a fileUrl are ignored, so neither a browser nor an error
                // appears.
                if (it.fileUrl == null) return@Observer
                openMaterialInBrowser(it)
            }
        })
    }

    private fun openMaterialInBrowser(it: Material) {
        openInAppBrowserUrlLink(requireContext(), WebLinks.getGoogleDriveUrl(it.fileUrl),
            it.fileName, true)
    }

    private fun trackMaterialClick(actionResId: Int, material: Material, index: Int) {
        TrackerFactory.run {
            track(
                property(RegularClassTracker.run {
                    getRegularClassAllTrackers(actionResId).appendRegularClassProperties(
                            topic = topicViewModel.getLiveTopicDataEvent.value?.liveTopic).appendMaterialProperties(material)
                },
                    R.string.property_item_index, index + 1))
        }
    }

    private fun setMaterials(recyclerView: RecyclerView, materials: List<Material>) {
        (recyclerView.adapter as MaterialsAdapter).setData(materials)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = MaterialsAdapter(object : MaterialsAdapter.OnMaterialActionListener {
            // Downloads pass the subscription gate in materialsViewModel, while plain clicks go
            // straight to topicViewModel. Both kinds are tracked even when the gate blocks the
            // action.
            override fun onDownloadClick(material: Material, position: Int) {
                materialsViewModel.downloadMaterial(material)
                trackMaterialClick(R.string.action_regular_class_material_download_click, material, position)
            }

            override fun onMaterialClick(material: Material, position: Int) {
                topicViewModel.onMaterialClick(material)
                trackMaterialClick(R.string.action_regular_class_material_click, material, position)
            }
        })
        recyclerView.addItemDecoration(SpacingItemDecoration(dp(16), 0, dp(16), dp(12)))
    }

}
