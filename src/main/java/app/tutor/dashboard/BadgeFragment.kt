/*
 * Shows one tutor badge in a bottom sheet, identified by the enum name that newInstance stores in
 * the arguments. Counts come from the TutorDashboardViewModel of the parent fragment. The title,
 * progress bar and description are filled from the badge type, and active badges also get the
 * completion layout and a green bar.
 */
package app.tutor.dashboard

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.tutorprofile.viewmodel.TutorDashboardViewModel
import app.ui2.visibleIf
import app.ui3.getColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import tutor.model.TutorBadgeType

class BadgeFragment : BaseBottomSheetDialogFragment() {

    /**
     * Shares the parent fragment's view model instance, so the counts read below come from that
     * fragment's data; requireParentFragment throws if this sheet has no parent fragment.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(TutorDashboardViewModel::class.java) }

    companion object {
        fun newInstance(badgeEnumName: String) = BadgeFragment().apply {
            arguments = Bundle().apply { putString("STRING_BADGE_ENUM_NAME", badgeEnumName) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_badge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a null from getEnums ends binding here and leaves the inflated
        // layout unchanged.
        val badgeEnum = arguments?.getString("STRING_BADGE_ENUM_NAME")?.let {
            TutorBadgeType.getEnums(it)
        } ?: return

        // With a target, e.g. targetNum 10, the title reads "10" followed by a space and the badge
        // title.
        view.findViewById<TextView>(ViewIds.title).text = if (badgeEnum.targetNum != null) "${badgeEnum.targetNum} ${badgeEnum.title}" else badgeEnum.title

        bindBadgeProgress(badgeEnum)
        // Active badges show the completion layout and hide the description that bindBadgeProgress
        // has just set.
        view.findViewById<LinearLayout>(ViewIds.completeLayout).visibleIf(badgeEnum.isActive)
        view.findViewById<TextView>(ViewIds.description).visibleIf(!badgeEnum.isActive)

        badgeEnum.drawable?.let {
            view.findViewById<ImageView>(ViewIds.image).setImageResource(it)
        }

        // SRC_IN recolours the progress drawable to green100 only for active badges; inactive ones
        // keep the layout's colour.
        if (badgeEnum.isActive) view.findViewById<ProgressBar>(ViewIds.progressbar).progressDrawable?.setColorFilter(
            PorterDuffColorFilter(
                getColor(ColorRes2.green100),
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(android.R.color.transparent)
    }

    private fun bindBadgeProgress(badgeType: TutorBadgeType) {
        // Favorited and answered badges show a live count, while any other type sets progress to 1
        // or 0 from isActive.
        when (badgeType.badgeType) {
            TutorBadgeType.TYPE_FAVORTITED -> {
                view!!.findViewById<ProgressBar>(ViewIds.progressbar).progress = favoritedCount
                view!!.findViewById<TextView>(ViewIds.description).text = favoritedDescription(badgeType)
            }
            TutorBadgeType.TYPE_ANSWERED -> {
                view!!.findViewById<ProgressBar>(ViewIds.progressbar).progress = answerCount
                view!!.findViewById<TextView>(ViewIds.description).text = answeredDescription(badgeType)
            }
            else -> view!!.findViewById<ProgressBar>(ViewIds.progressbar).progress = if(badgeType.isActive) 1 else 0
        }
        // Max falls back to 1, so an untargeted badge reads 1 of 1 when active and 0 of 1
        // otherwise.
        view!!.findViewById<ProgressBar>(ViewIds.progressbar).max = badgeType.targetNum ?: 1
    }

    /** Favorited related */
    private val favoritedCount get() = viewModel.tutorProfileData?.favoritedCount ?: 0
    /**
     * Fills the string with the count and the target, e.g. "3" and "10"; a null target is passed
     * as null.
     */
    private fun favoritedDescription(badgeType: TutorBadgeType) = getString(StringResourceIds.tutor_dashbd_badge_desc2, favoritedCount.toString(), badgeType.targetNum?.toString())
    /** Favorited related */

    /** Answered related */
    private val answerCount get() = viewModel.tutorProfileData?.answerCount ?: 0
    private fun answeredDescription(badgeType: TutorBadgeType) = getString(StringResourceIds.tutor_dashbd_badge_desc3, answerCount.toString(), badgeType.targetNum?.toString())
    /** Answered related */
}
