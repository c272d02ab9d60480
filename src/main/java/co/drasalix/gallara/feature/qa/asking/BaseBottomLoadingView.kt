/*
 * A strip that inflates its own layout and shows a progress bar, a failure group or neither,
 * according to integer loading states from a BaseLoadingViewModel. setup must be called with an
 * activity to start observing those states and to wire the try button to the caller's retry
 * callback.
 */
package co.drasalix.gallara.feature.qa.asking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.asking.BaseLoadingViewModel
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.GallaraCommonButton

class BaseBottomLoadingView : ConstraintLayout {

    private lateinit var tryAction: () -> Unit

    private lateinit var viewModel: BaseLoadingViewModel

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context?) {
        context?.let {
            inflate(context, LayoutIds.base_bottom_loading_view, this)
        }
    }

    // 1: loading, 2: loaded, 3: failed
    private fun setLoadingState(state: Int) {
        // Only 1, 2 and 3 change anything. Any other value, such as 0, leaves both views as they
        // are.
        when (state) {
            1 -> {
                findViewById<ProgressBar>(ViewIds.loadingView).visibility = View.VISIBLE
                findViewById<Group>(ViewIds.failGroup).visibility = View.GONE
            }
            2 -> {
                findViewById<ProgressBar>(ViewIds.loadingView).visibility = View.GONE
                findViewById<Group>(ViewIds.failGroup).visibility = View.GONE
            }
            3 -> {
                findViewById<ProgressBar>(ViewIds.loadingView).visibility = View.GONE
                findViewById<Group>(ViewIds.failGroup).visibility = View.VISIBLE
            }
        }
    }

    fun setup(activity: FragmentActivity, viewModel: BaseLoadingViewModel, tryAction: () -> Unit) {
        this.viewModel = viewModel
        this.tryAction = tryAction

        // The observer is tied to the activity's lifecycle. Each call to setup registers one more
        // observer, so calling it twice applies each state twice.
        viewModel.getLoadingStateEvent().observe(activity, Observer<Any> {
            it?.let {
                // Null values are skipped. A non-Int value makes this cast throw
                // ClassCastException.
                val state = it as Int
                setLoadingState(state)
            }
        })

        findViewById<GallaraCommonButton>(ViewIds.tryButton).setOnClickListener {
            tryAction.invoke()
        }
    }
}
