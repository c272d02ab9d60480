/*
 * Bottom sheet that lists course materials passed through its arguments. newInstance stores the
 * list under a bundle key. onViewCreated reads the list back, installs a MaterialAdapter and fills
 * it with UI models, or dismisses when the list is absent. Choosing a material writes it to the
 * parent fragment's LiveLessonViewModel materialClickEvent and closes the sheet. The sheet opens
 * expanded with zero peek height, and MaterialsSheetCallback closes it on collapse.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.course2.MaterialAdapter
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.view.BottomDividerDecoration
import co.gallara.datamodel.model.course.Material
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MaterialsDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(materials: List<Material>): MaterialsDialog {
            val dialog = MaterialsDialog()

            val bundle = Bundle()
            // This key must match the one read in onViewCreated. The list is copied into an
            // ArrayList because the bundle call takes that type.
            bundle.putParcelableArrayList("DATA_PARCELABLE_LIST", ArrayList(materials))
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Created on first use from the parent fragment's store, so the dialog and its parent share
     * one instance. requireParentFragment throws if the dialog has no parent fragment.
     */
    private val viewModel: LiveLessonViewModel by lazy { ViewModelProvider(requireParentFragment()).get(LiveLessonViewModel::class.java) }

    private fun setupAdapter(recyclerView: RecyclerView) {
        // The click handler is the adapter's only link back to the lesson screen: it reports the
        // pick and then closes the sheet.
        recyclerView.adapter = MaterialAdapter { material ->
            viewModel.materialClickEvent.value = material
            dismiss()
        }
        recyclerView.addItemDecoration(BottomDividerDecoration(8, 8))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_live_topic_materials, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing list dismiss the dialog. An empty list still shows an
        // empty sheet.
        arguments?.getParcelableArrayList<Material>("DATA_PARCELABLE_LIST")?.let { list ->
            setupAdapter(requireView().findViewById(ViewIds.recyclerView))
            (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as MaterialAdapter).let { adapter ->
                adapter.setData(list.map {
                    // The same colour is passed for both colour slots.
                    val darkBrown = ColorRes2.text80
                    MaterialAdapter.MaterialUiModel(
                        it,
                        darkBrown,
                        darkBrown,
                        14f,
                        showBackground = false,
                        sideMargin = dp(16)
                    )
                })
            }
        } ?: dismiss()
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)

        behavior.let {
            // A peek height of zero lets the sheet collapse fully out of sight, and the callback
            // then dismisses it.
            it.peekHeight = 0
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.addBottomSheetCallback(MaterialsSheetCallback(this))
        }
    }
}
