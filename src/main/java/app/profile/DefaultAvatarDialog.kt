/*
 * Shows a bottom sheet listing four bundled default avatar images in a RecyclerView. When one is
 * tapped, it writes that drawable to a file and hands the file's Uri to an activity-scoped
 * EditAvatarViewModel before closing. The inner adapter and view holder both read the dialog's
 * drawable list directly, so the item count and every image come from that one list. The sheet's
 * frame is made transparent and its peek height is left for the bottom sheet behavior to work out.
 */
package app.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.PhotoUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView

class DefaultAvatarDialog : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the selection set here is seen by any other screen that gets
     * EditAvatarViewModel from the same activity.
     */
    private val avatarViewModel: EditAvatarViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditAvatarViewModel::class.java)
    }

    /**
     * Item positions index straight into this list, so its order is the display order.
     */
    private val defaultAvatarResIds = listOf(
            DrawableIds.img_tutor_default_image_01,
            DrawableIds.img_tutor_default_image_02,
            DrawableIds.img_tutor_default_image_03,
            DrawableIds.img_tutor_default_image_04
    )
    inner class AvatarViewHolder(parent: ViewGroup):RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_default_avatar, parent, false)) {
        fun bind(position :Int){
            itemView.findViewById<CircleImageView>(ViewIds.avatar).setImageResource(defaultAvatarResIds[position])
        }

        init{
            itemView.findViewById<CircleImageView>(ViewIds.avatar).setOnClickListener {
                // A holder that is being removed or is not yet laid out reports NO_POSITION, which
                // would throw if it were used as a list index.
                if (adapterPosition != RecyclerView.NO_POSITION)
                {
                    val size = dp(120)
                    // If no file comes back, the call yields null and no avatar is set, but the
                    // dialog still closes below.
                    PhotoUtil.createFileByDrawableResource(defaultAvatarResIds[adapterPosition], width = size, height = size)?.let{
                        avatarViewModel.setSelectedDefaultAvatar(Uri.fromFile(it), true)
                    }
                    dismiss()
                }
            }
        }
    }

    inner class AvatarAdapter() : RecyclerView.Adapter<AvatarViewHolder>() {
        override fun getItemCount(): Int = defaultAvatarResIds.size
        override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
            holder.bind(position)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder = AvatarViewHolder(parent)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutIds.fragment_default_avatar_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = AvatarAdapter()
        }
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }
}
