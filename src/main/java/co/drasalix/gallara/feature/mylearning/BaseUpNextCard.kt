/*
 * Abstract ConstraintLayout base for up-next cards. Subclasses read the nullable upNextData, which
 * only the two-argument constructor sets, and render it when bindUpNextCard is called.
 */
package co.drasalix.gallara.feature.mylearning

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseUpNextCard<T> : ConstraintLayout {

    protected var upNextData: T? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, upNextData: T) : super(context) {
        this.upNextData = upNextData
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    abstract fun bindUpNextCard()
}
