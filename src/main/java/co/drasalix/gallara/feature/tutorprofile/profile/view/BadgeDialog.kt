/*
 * Shows one tutor badge in a bottom sheet: newInstance stores the badge's enum name in the
 * arguments, and onViewCreated resolves it through TutorBadgeData.getEnums and binds the title,
 * description and progress. The live favorite and answer counts come from the
 * TutorDashboardViewModel owned by the parent fragment, so the dialog only fills in when shown as
 * a child of a visible fragment. setBadgeProgress and its count helpers read viewModel, so they
 * must run after it is assigned.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.view

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentBadgeBinding
import co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel
import co.drasalix.gallara.fragment.BaseBottomSheetDialogFragment
import co.drasalix.gallara.application.App
import com.google.android.material.bottomsheet.BottomSheetDialog

class BadgeDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: FragmentBadgeBinding
    private lateinit var viewModel: TutorDashboardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBadgeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a visible parent fragment nothing is bound and viewModel stays uninitialized, so
        // the count helpers must not be reached on that path.
        parentFragment?.takeIf { it.isVisible }?.let {
            // Scoping the ViewModel to the parent shares its instance, so the counts match what
            // the dashboard already loaded.
            viewModel = ViewModelProviders.of(it).get(TutorDashboardViewModel::class.java)

            // A missing argument, or a name getEnums does not resolve, leaves the layout unbound;
            // when targetNum is 10 and the title is "X", the title becomes "10 X".
            arguments?.let { bundle ->
                bundle.getString("STRING_BADGE_ENUM_NAME")?.let { enumName ->
                    TutorBadgeData.getEnums(enumName)?.let { tutorBadgeData ->
                        binding.title.text = if (tutorBadgeData.targetNum != null) "${tutorBadgeData.targetNum} ${tutorBadgeData.title}" else tutorBadgeData.title
                        binding.badge = tutorBadgeData

                        // Must come after viewModel is assigned above, since the favorited and
                        // answered cases read counts from it.
                        setBadgeProgress(binding, tutorBadgeData)

                        binding.isComplete = tutorBadgeData.isActive
                        if (tutorBadgeData.isActive) {
                            // Only complete badges recolor the progress drawable; incomplete ones
                            // keep the drawable's own tint.
                            @Suppress("DEPRECATION")
                            binding.progressbar.progressDrawable?.setColorFilter(
                                App.getColor(R.color.green100),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class returning a BottomSheetDialog; the listener runs once
        // the sheet is shown and its container exists.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // Clearing the material sheet container's background lets the inflated layout's
                // own background and shape show through.
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    /**
     * Favorited and answered badges show the live count against targetNum, for example 4 of 10;
     * any other type shows 1 or 0 depending on isActive.
     */
    private fun setBadgeProgress(binding: FragmentBadgeBinding, badge: TutorBadgeData) {
        when {
            badge.badgeType == TutorBadgeData.TYPE_FAVORTITED -> {
                binding.progress = getFavoriteCount()
                binding.description = getFavorteString(badge)
            }
            badge.badgeType == TutorBadgeData.TYPE_ANSWERED -> {
                binding.progress = getQuestionCount()
                binding.description = getQuestionString(badge)
            }
            else -> {
                binding.progress = if (badge.isActive) 1 else 0
            }
        }
        // A null targetNum gives a maximum of 1, which pairs with the 0-or-1 progress of the else
        // branch.
        binding.maxProgress = badge.targetNum ?: 1
    }

    private fun getFavoriteCount(): Int {
        // Falls back to 0 when the profile data has not been loaded yet.
        return viewModel.tutorProfileData.get()?.favoritedCount ?: 0
    }

    private fun getFavorteString(badge: TutorBadgeData): String {
        // The format receives the current count and the target, each as text.
        return getString(R.string.tutor_dashbd_badge_desc2, getFavoriteCount().toString(), badge.targetNum?.toString())
    }

    private fun getQuestionCount(): Int {
        return viewModel.tutorProfileData.get()?.answerCount ?: 0
    }

    private fun getQuestionString(badge: TutorBadgeData): String {
        return getString(R.string.tutor_dashbd_badge_desc3, getQuestionCount().toString(), badge.targetNum?.toString())
    }

    companion object {
        /**
         * The key must match the one read in onViewCreated, or the dialog shows nothing.
         */
        fun newInstance(badgeEnumName: String): BadgeDialog {
            return BadgeDialog().apply {
                arguments = Bundle().apply {
                    putString("STRING_BADGE_ENUM_NAME", badgeEnumName)
                }
            }
        }
    }
}
