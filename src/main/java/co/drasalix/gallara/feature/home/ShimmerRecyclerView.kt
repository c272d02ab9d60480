/*
 * Switches a list between placeholder shimmer content and its real adapter and layout manager, and
 * scrolls to the item for a type string. setAdapter and setLayoutManager record every real adapter
 * and manager as they are set. startShimmer swaps in the shimmer pair, and stopShimmer puts the
 * recorded pair back. A scroll request made while shimmering, or before both real parts exist, is
 * stored and replayed from onLayoutChildren once a layout reports a structure change. A
 * LinearLayoutManager must already be set before startShimmer, because the shimmer manager is
 * built from its orientation.
 */
package co.drasalix.gallara.feature.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import co.drasalix.gallara.R

class ShimmerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : RecyclerView(context, attrs, defStyleAttr), OnLayoutChildrenListener {

    private val shimmerAdapter = HomeShimmerAdapter()
    /**
     * Holds at most one pending scroll target; a later request overwrites an earlier one that has
     * not run yet.
     */
    private var scrollToViewType: String? = null
    private lateinit var actualAdapter: Adapter<*>
    private lateinit var actualLayoutManager: LayoutManager
    private lateinit var shimmerLayoutManager: LinearLayoutManager

    var isShimmering: Boolean = false

    private var positionProvider: ViewTypeScrollPositionProvider? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // The shimmer adapter is skipped so startShimmer never overwrites the saved real adapter.
        // A null is passed on but not recorded. The provider is replaced only by an adapter that
        // implements it, so an earlier provider can outlive its adapter.
        if (adapter != null && adapter != shimmerAdapter) {
            if (adapter is ViewTypeScrollPositionProvider) {
                positionProvider = adapter
            }
            actualAdapter = adapter
        }
        super.setAdapter(adapter)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout != null) {
            // Until the shimmer manager exists, any non-null manager counts as real. After that,
            // only the shimmer manager is excluded.
            if (this::shimmerLayoutManager.isInitialized) {
                if (layout != shimmerLayoutManager) actualLayoutManager = layout
            } else {
                actualLayoutManager = layout
            }
        }
        super.setLayoutManager(layout)
    }

    override fun onLayoutChildren(recycler: Recycler, state: State) {
        if (state.didStructureChange() && !isShimmering && isActualViewInitialized()) {
            scrollToViewType?.let {
                // Cleared before the call so that startSmoothScrollByType can store the type again
                // if the view is still not ready.
                scrollToViewType = null
                startSmoothScrollByType(it)
            }
        }
    }

    fun startShimmer() {
        isShimmering = true
        initShimmerManager()
        // The adapter is swapped before the layout manager; stopShimmer keeps the same order.
        adapter = shimmerAdapter
        layoutManager = shimmerLayoutManager
    }

    fun stopShimmer() {
        isShimmering = false
        adapter = actualAdapter
        layoutManager = actualLayoutManager
        setHasFixedSize(true)
    }

    fun startSmoothScrollByType(type: String) {
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(R.id.layout))
        if (!isShimmering && isActualViewInitialized()) {
            // Negative positions are dropped, so a provider returning -1 for an unknown type
            // leaves the list where it is.
            positionProvider?.getPositionByType(type)
                ?.takeIf { it > -1 }
                ?.let { smoothScroll(it) }
        } else {
            scrollToViewType = type
        }
    }

    private fun isActualViewInitialized() =
        this::actualAdapter.isInitialized && this::actualLayoutManager.isInitialized

    private fun initShimmerManager() {
        // Built only once, from the real manager's orientation at that moment. If the real manager
        // is not a LinearLayoutManager, no shimmer manager is created.
        if (this::actualLayoutManager.isInitialized && !this::shimmerLayoutManager.isInitialized) {
            when (val manager = actualLayoutManager as? LinearLayoutManager) {
                is LinearLayoutManager -> when (manager.orientation) {
                    RecyclerView.HORIZONTAL -> shimmerLayoutManager = initHorizontalManager()
                    RecyclerView.VERTICAL -> shimmerLayoutManager = initVerticalManager()
                }
            }
        }
    }

    /**
     * Only a LinearLayoutManager as the real manager scrolls; any other kind ignores the request.
     */
    private fun smoothScroll(position: Int) {
        (actualLayoutManager as? LinearLayoutManager)
            ?.startSmoothScroll(getSnapStartSmoothScroller(position))
    }

    private fun getSnapStartSmoothScroller(position: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            /**
             * Vertical targets stop with their top at the list's top edge; horizontal snapping
             * keeps the scroller's default.
             */
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }.apply {
            targetPosition = position
        }
    }

    private fun initHorizontalManager() =
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                // Reads isShimmering on each call, so user scrolling is blocked only while the
                // shimmer is showing.
                return !isShimmering && super.canScrollHorizontally()
            }
        }

    private fun initVerticalManager() =
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return !isShimmering && super.canScrollVertically()
            }
        }
}
