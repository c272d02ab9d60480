/*
 * Shows the full list of course ratings in a tall bottom sheet. newInstance stores the average and
 * the ratings in the fragment arguments, and lazy properties read them back with fallbacks of 0f
 * and an empty list. onViewCreated gives the RecyclerView a fixed height and hands the data to
 * RatingResultAdapter, which shows a header row followed by one row per rating. It also makes the
 * title's icon close the sheet. setup opens the sheet expanded, and DismissCallback dismisses it
 * when it collapses.
 */
package rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.camera.getScreenHeight
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getValidTop
import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import co.gallara.datamodel.model.rating.Rating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RatingListDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Data goes through arguments so it is restored with the fragment; ratings are copied into
         * an ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(average: Float, ratings: List<Rating>) = RatingListDialogFragment().apply {
            arguments = Bundle().apply {
                putFloat(DATA_AVERAGE, average)
                putParcelableArrayList(DATA_RATINGS, ArrayList(ratings))
            }
        }
        private const val DATA_AVERAGE = "DATA_AVERAGE"
        private const val DATA_RATINGS = "DATA_RATINGS"
    }

    /**
     * Falls back to 0f when arguments are absent.
     */
    private val averageRating: Float by lazy {
        arguments?.getFloat(DATA_AVERAGE) ?: 0f
    }

    /**
     * Falls back to an empty list, which leaves the adapter showing only its header row.
     */
    private val ratings: List<Rating> by lazy {
        arguments?.getParcelableArrayList(DATA_RATINGS) ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.dialog_rating_all, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)

        // Set recycler view height for scrolling
        recyclerView.layoutParams.height =
            getScreenHeightWithoutStatusbar() - requireView().findViewById<LinearLayout>(ViewIds.root).getValidTop(ViewIds.recyclerView)

        // Setup adapter
        recyclerView.adapter = RatingResultAdapter(averageRating, ratings.size).apply {
            setData(ratings)
        }

        // Set section title
        requireView().findViewById<BottomSheetIconTitle>(ViewIds.topLayout)
            .setup(
                SectionTitle.LeftIconTitle(
                    title = getString(StringResourceIds.course_detail_featured_reviews_title),
                    onClick = { dismiss() }
                )
            )
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        val dialog = this
        behavior.apply {
            // Turning off fit-to-contents, with the peek at full screen height and state expanded,
            // lets the sheet open at the parent's full height rather than its content height.
            isFitToContents = false
            peekHeight = getScreenHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(DismissCallback(dialog))
        }
    }

    /**
     * Dismisses the dialog once a drag brings the sheet to STATE_COLLAPSED; slide offsets are
     * ignored.
     */
    class DismissCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) dialog.dismiss()
        }
    }
}
