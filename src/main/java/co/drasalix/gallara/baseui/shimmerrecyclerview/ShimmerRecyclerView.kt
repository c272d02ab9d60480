/*
 * RecyclerView that can show a placeholder list and later restore the real one. The overridden
 * setAdapter and setLayoutManager remember the real adapter and layout manager while letting
 * placeholder ones through. startShimmer swaps in an InflatingAdapter with a scroll-locked manager
 * of the real manager's orientation, and stopShimmer swaps back. A scroll-to-type request made
 * while shimmering, or before both real objects exist, is kept in pendingScrollType. It is
 * replayed from the onLayoutChildren listener callback after a layout whose structure changed.
 */
package co.drasalix.gallara.baseui.shimmerrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import recycler.adapter.InflatingAdapter
import recycler.adapter.OnLayoutChildrenListener
import recycler.adapter.PositionByTypeProvider

class ShimmerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RecyclerView(context, attrs, defStyleAttr),
    OnLayoutChildrenListener {

    var isShimmering = false

    private lateinit var shimmerLayoutManager: LinearLayoutManager
    private lateinit var actualLayoutManager: RecyclerView.LayoutManager
    private lateinit var actualAdapter: RecyclerView.Adapter<*>
    /**
     * Set only when the real adapter implements PositionByTypeProvider; without it, scroll-by-type
     * does nothing.
     */
    private var typeIndexAdapter: PositionByTypeProvider? = null
    /**
     * Only the latest unserved request is kept, and a newer call overwrites it.
     */
    private var pendingScrollType: String? = null

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Null and InflatingAdapter values reach super but are not recorded, so stopShimmer
        // restores the last real adapter.
        if (adapter != null && adapter !is InflatingAdapter) {
            if (adapter is PositionByTypeProvider) {
                typeIndexAdapter = adapter
            }
            actualAdapter = adapter
        }
        super.setAdapter(adapter)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        layout?.let { currentLayout ->
            if (::shimmerLayoutManager.isInitialized) {
                // Skipping the shimmer manager keeps actualLayoutManager on the real one; null is
                // passed on but never recorded.
                if (currentLayout != shimmerLayoutManager) {
                    actualLayoutManager = currentLayout
                }
            } else {
                actualLayoutManager = currentLayout
            }
        }
        super.setLayoutManager(layout)
    }

    // Scrolling is blocked while the shimmer placeholder is shown
    private fun initVerticalManager(): LinearLayoutManager {
        return object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return !isShimmering && super.canScrollVertically()
            }
        }
    }

    // Scrolling is blocked while the shimmer placeholder is shown
    private fun initHorizontalManager(): LinearLayoutManager {
        return object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return !isShimmering && super.canScrollHorizontally()
            }
        }
    }

    /**
     * A LinearLayoutManager must be set beforehand, because otherwise shimmerLayoutManager is
     * never initialized and the assignment below throws UninitializedPropertyAccessException.
     */
    fun startShimmer(shimmerAdapter: InflatingAdapter) {
        isShimmering = true
        initShimmerLayoutManager()
        adapter = shimmerAdapter
        layoutManager = shimmerLayoutManager
    }

    /**
     * Throws if no real adapter or layout manager was ever set, since both fields are lateinit.
     */
    fun stopShimmer() {
        isShimmering = false
        adapter = actualAdapter
        layoutManager = actualLayoutManager
        setHasFixedSize(true)
    }

    fun startSmoothScrollByType(type: String) {
        val isReady = !isShimmering && hasAdapterAndLayout()
        if (isReady) {
            typeIndexAdapter?.let { finalTypeIndexAdapter ->
                val position = finalTypeIndexAdapter.getPositionByType(type).toInt()
                if (position > -1) {
                    animateScrollTo(position)
                }
            }
        } else {
            // Deferred rather than dropped. In the ready branch, a missing PositionByTypeProvider
            // is not deferred.
            pendingScrollType = type
        }
    }

    private fun createScroller(position: Int): ShimmerSmoothScroller {
        val scroller = ShimmerSmoothScroller(context)
        scroller.targetPosition = position
        return scroller
    }

    /**
     * Built at most once, from the real manager's orientation at the first startShimmer, so later
     * orientation changes are not picked up.
     */
    private fun initShimmerLayoutManager() {
        if (::actualLayoutManager.isInitialized &&
            !::shimmerLayoutManager.isInitialized
        ) {
            (actualLayoutManager as? LinearLayoutManager)?.let {
                when (it.orientation) {
                    HORIZONTAL -> shimmerLayoutManager = initHorizontalManager()
                    VERTICAL -> shimmerLayoutManager = initVerticalManager()
                }
            }
        }
    }

    private fun hasAdapterAndLayout(): Boolean {
        return ::actualAdapter.isInitialized &&
                ::actualLayoutManager.isInitialized
    }

    /**
     * Only a LinearLayoutManager is driven; with any other manager the request is ignored.
     */
    private fun animateScrollTo(position: Int) {
        (actualLayoutManager as? LinearLayoutManager)?.startSmoothScroll(createScroller(position))
    }

    class ShimmerSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Aligns the target's top with the list's top; horizontal snapping keeps the default.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        // didStructureChange is true after adapter or data set changes, so placeholder swaps and
        // data loads retry a pending scroll while ordinary relayouts do not.
        val isReady = state.didStructureChange() &&
                !isShimmering &&
                hasAdapterAndLayout()
        if (isReady) {
            pendingScrollType?.let { finalPendingScrollType ->
                pendingScrollType = null
                startSmoothScrollByType(finalPendingScrollType)
            }
        }
    }
}
