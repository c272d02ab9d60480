/*
 * A TextView that switches its text colour among three colour resources by state constant;
 * changeState applies the colour and then records the state. INVISIBLE, or any unknown value, is
 * recorded without changing colour or visibility. The initial state is 0 (DISABLED), but its
 * colour is only applied once changeState is called.
 */
package co.drasalix.gallara.feature.qa.asking

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.resources.ColorRes2
import app.ui3.getColor

class StateTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextView(context, attrs, defStyleAttr) {
    /**
     * Both shorter constructors pass -1 as defStyleAttr to TextView.
     */
    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    var state: Int = 0
    private val dimTextColor = ColorRes2.text60
    private val mediumTextColor = ColorRes2.text80
    private val fullTextColor = ColorRes2.text100

    fun changeState(newState: Int) {
        when (newState) {
            DISABLED -> setTextColor(getColor(dimTextColor))
            EMPTY -> setTextColor(getColor(mediumTextColor))
            VALUED -> setTextColor(getColor(fullTextColor))
        }
        state = newState
    }

    companion object {
        const val INVISIBLE = -1
        const val DISABLED = 0
        const val EMPTY = 1
        const val VALUED = 2
    }
}
