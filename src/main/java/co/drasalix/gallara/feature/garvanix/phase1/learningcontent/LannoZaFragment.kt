/*
 * Shows a subtopic's study guides as a swipeable card stack, with a bottom sheet listing the same
 * guides. Both views drive one selection index held in a view model scoped to the host activity.
 * Swiping a card moves the selection forward by one, with wraparound. Picking a list row collapses
 * the sheet, then discards cards until the top card matches the row. Tapping the top card opens
 * the content screen for the current guide.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseCardStackAdapter
import co.drasalix.gallara.databinding.FragmentLannoZaBinding
import co.drasalix.gallara.feature.garvanix.phase1.common.startLannoZaContentActivity
import co.drasalix.gallara.feature.garvanix.phase1.lannoza.LannoZaBottomSheetAdapter
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.util.DialogManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wenchao.cardstack.CardStack
import com.wenchao.cardstack.DefaultStackEventListener

class LannoZaFragment : BaseFragment() {
    private lateinit var binding: FragmentLannoZaBinding
    private lateinit var behavior: BottomSheetBehavior<*>

    companion object {
        private const val INT_SUBTOPIC_ID = "INT_SUBTOPIC_ID"

        @JvmStatic
        fun newInstance(subtopicId: Int): LannoZaFragment {
            return LannoZaFragment().apply {
                arguments = Bundle().apply {
                    putInt(INT_SUBTOPIC_ID, subtopicId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentLannoZaBinding>(
                inflater,
                R.layout.fragment_study_guide,
                container,
                false)

        // This must be set before setupBottomDrawer runs, because that method reads the behavior
        // field.
        behavior = BottomSheetBehavior.from(binding.bottomSheet)
        setupBottomDrawer(binding)
        setup(binding.cardStack)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.bottomSheetTitleBar.clipToOutline = true
        }

        // The card and sheet listeners read this field only when an event fires, so assigning it
        // after setup still works.
        this.binding = binding

        binding.apply {
            // Scoped to the host activity, so the selection and the guide list outlive this
            // fragment's view.
            viewModel = ViewModelProviders.of(activity!!).get(LearningContentViewModel::class.java).apply {
                // Each event re-highlights the list row at the view model's current
                // selectedLannoZaIndex.
                updateSubtopicListEvent.observe(viewLifecycleOwner, Observer {
                    val adapter = recyclerView.adapter as LannoZaBottomSheetAdapter

                    adapter.setSelectedPosition(selectedLannoZaIndex)
                })

                errorMsg.observe(viewLifecycleOwner, Observer {
                    // A null or empty message shows no dialog.
                    if (!it.isNullOrEmpty()) {
                        DialogManager.showErrorDialog(context, it)
                    }
                })

            }
        }

        // The subtopic id fills the screen name format; with no arguments, null is passed instead.
        TrackingEvent.trackScreen(getString(R.string.screen_qz_garvanix_lannoza_subtopics_id, arguments?.getSubtopicId()))
        return binding.root
    }

    private fun setup(cardStack: CardStack) {
        cardStack.apply {
            setAdapter(BaseCardStackAdapter())
            setListener(object : DefaultStackEventListener(300) {
                // The stack's index keeps growing past the list length, so it is wrapped. For
                // example, with 4 guides, index 5 selects guide 1.
                override fun discarded(index: Int, direction: Int) {
                    binding.viewModel?.apply {
                        selectLannoZa((index % studyGuides.size).toInt())
                    }
                }

                // It does nothing when the view model has no current guide or the fragment has no
                // activity.
                override fun topCardTapped() {
                    binding.viewModel?.getCurrentLannoZa()?.let {
                        activity?.apply {
                            this.startLannoZaContentActivity(it)
                        }
                    }
                }
            })
        }
    }

    private fun setupBottomDrawer(binding: FragmentLannoZaBinding) {
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed state hides the shadow. onSlide shows it again as soon as the
                // sheet moves.
                when(newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> binding.shadow.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, percent: Float) {
                binding.shadow.apply {
                    visibility = View.VISIBLE
                    // The shadow's alpha follows the slide offset directly, so a half-open sheet
                    // gives alpha 0.5.
                    alpha = percent
                }

                // The handle fades in twice as fast and is capped at 1. For example, 0.3 gives
                // 0.6, and 0.7 gives 1.4, which is clamped to 1.
                binding.drawerHandle.alpha = (percent * 2).takeIf { it < 1f } ?: 1f
            }
        })

        binding.shadow.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.drawerTitle.setOnClickListener {
            toggle(behavior)
        }

        binding.recyclerView.adapter = LannoZaBottomSheetAdapter().apply {
            listItemClickListener = (object : BaseListItemClickListener {
                override fun onItemClick(position: Int) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    // Waits 300 ms so the sheet collapse starts before cards are discarded. popTo
                    // must run before selectLannoZa, because it counts from the old
                    // selectedLannoZaIndex.
                    Handler().postDelayed({
                        popTo(binding.cardStack, position)

                        binding.viewModel?.selectLannoZa(position)
                    }, 300)
                }

            })
        }
    }

    private fun toggle(behavior: BottomSheetBehavior<*>) {
        // Any state other than expanded, such as dragging or settling, is treated as closed and
        // expands the sheet.
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * This walks forward from the current selection, wrapping from the last index to 0, and
     * discards one card per step. For example, with 5 guides, going from 3 to 1 passes 4, 0, 1 and
     * discards 3 cards.
     */
    fun popTo(cardStack: CardStack, position: Int) {
        binding.viewModel?.apply {
            var current = selectedLannoZaIndex

            while (current != position) {
                cardStack.discardTop(1)

                current = if (current == studyGuides.size - 1) {
                    0
                } else {
                    current + 1
                }
            }
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    private fun Bundle.getSubtopicId(): Int = getInt(INT_SUBTOPIC_ID)
}
