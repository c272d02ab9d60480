/*
 * A bottom sheet that shows the study group's avatar, name and description. When its view is
 * created, it starts observing updateGroupInfoEvent on the activity-scoped view model and then
 * asks that view model for the group info. Each non-null value that arrives is written into the
 * views.
 */
package dordemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.R
import co.gallara.datamodel.model.dordemex.StudyGroupInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.fragment.BaseBottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_study_group_info.view.*
import app.ui3.getColor
import app.ui3.setCircledImageUrl

class StudyGroupInfoFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments, because the sheet gets its data from the shared view model.
         */
        fun newInstance() = StudyGroupInfoFragment()
    }

    /**
     * Scoped to the activity, so this sheet shares one DordeMexRoomViewModel with the
     * activity's other screens. It is lazy because requireActivity works only once the fragment is
     * attached.
     */
    private val viewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this)[DordeMexRoomViewModel::class.java]
        }
    }

    /**
     * Makes the sheet's container transparent, so only the inflated layout's own background shows.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(R.color.transparent))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_study_group_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeGroupInfo(viewModel)

        viewModel.getStudyGroupInfo()

        requireView().run {

            // Clips the avatar to its view outline.
            avatar.clipToOutline = true
        }
    }

    private fun observeGroupInfo(viewModel: DordeMexRoomViewModel) {
        // Null events are skipped, which leaves the views as they were.
        viewModel.updateGroupInfoEvent.observe(this, { info ->
            info?.let {
                showGroupInfo(it)
            }
        })
    }

    private fun showGroupInfo(groupInfo: StudyGroupInfo) {
        requireView().run {

            // The avatar is set only when avatarUrl is non-empty. Otherwise it keeps whatever it
            // already shows.
            groupInfo.avatarUrl.takeIf { it.isNullOrEmpty().not() }?.run {
                avatar.setCircledImageUrl(this, R.drawable.ic_dordemex_headshot)
            }
            name.text = groupInfo.name
            description.text = groupInfo.description
        }
    }
}
