/*
 * Shows a favorite toggle and an ask button, keeping the favorite state locally. Each tap on the
 * heart flips the state, reports the new value to the listener and redraws the icon, title and
 * description. setup seeds the state and listener and redraws without notifying; before it, taps
 * still toggle and redraw but nothing is reported.
 */
package co.drasalix.gallara.feature.chatroom

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.appCxt
import app.ui3.getString
import co.drasalix.gallara.view.GallaraCommonButton

class FavoriteEndorseView: ConstraintLayout {

    private var listener: FavoriteListener? = null

    /**
     * Local copy of the state; the view flips it itself on every tap rather than waiting for the
     * listener.
     */
    private var isFavorite: Boolean = false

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
        context ?: return
        inflate(context, LayoutIds.view_chatroom_favorite_endorse, this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<GallaraCommonButton>(ViewIds.askBtn).setOnClickListener { listener?.onAskBtnClick() }
        findViewById<ImageView>(ViewIds.favBtn).setOnClickListener {
            // Flipped before notifying, so the listener gets the new value: false becomes true,
            // onFavoriteBtnClick(true) is sent, then the active icon and added texts are shown.
            isFavorite = !isFavorite
            listener?.onFavoriteBtnClick(isFavorite)
            updateState(isFavorite)
        }
    }

    fun setup(isFavorite: Boolean, listener: FavoriteListener) {
        this.isFavorite = isFavorite
        this.listener = listener
        updateState(isFavorite)
    }

    /**
     * The red100 filter with SRC_IN is applied in both states, so either drawable is drawn in the
     * same red.
     */
    private fun updateState(isFavorite: Boolean) {
        findViewById<ImageView>(ViewIds.favBtn).apply {
            setImageResource(if (isFavorite) DrawableIds.ic_fav_active_240 else DrawableIds.ic_fav_normal_red_240)
            setColorFilter(ContextCompat.getColor(appCxt(), ColorRes2.red100), PorterDuff.Mode.SRC_IN)
        }

        findViewById<TextView>(ViewIds.title).text = getString(if (isFavorite) StringResourceIds.homepage_recommend_view_added_title else StringResourceIds.homepage_recommend_view_title)
        findViewById<TextView>(ViewIds.desc).text = getString(if (isFavorite) StringResourceIds.homepage_recommend_view_added_desc else StringResourceIds.homepage_recommend_view_desc)
    }

    interface FavoriteListener {

        fun onFavoriteBtnClick(isFavorite: Boolean)

        fun onAskBtnClick()
    }
}
