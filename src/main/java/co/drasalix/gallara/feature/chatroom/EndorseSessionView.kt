/*
 * Inflates the endorse-session layout into itself from every constructor and forwards its three
 * taps to an EndorseListener: confirm reports true, close reports false, and info calls
 * onInfoClick. The listener is read at click time, so taps before setListener are dropped and a
 * later setListener takes effect without rebinding.
 */
package co.drasalix.gallara.feature.chatroom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.GallaraCommonButton

class EndorseSessionView: ConstraintLayout {

    private var listener: EndorseListener? = null

    constructor(context: Context): super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context?) {
        // With a null context nothing is inflated and no click listeners are bound.
        context?: return
        inflate(context, LayoutIds.view_chatroom_endorse_session, this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<GallaraCommonButton>(ViewIds.confirmBtn).setOnClickListener { listener?.onEndorseSet(true) }
        findViewById<ImageView>(ViewIds.close).setOnClickListener { listener?.onEndorseSet(false) }
        findViewById<ImageView>(ViewIds.info).setOnClickListener { listener?.onInfoClick() }
    }

    fun setListener(listener: EndorseListener) {
        this.listener = listener
    }

    interface EndorseListener {
        fun onEndorseSet(isEndorse: Boolean)

        fun onInfoClick()
    }


}
