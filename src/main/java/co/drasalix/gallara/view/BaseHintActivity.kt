package co.drasalix.gallara.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.base.BaseActivity

/**
 * A full-screen hint over the app: the layout from [getContentView] shows its hint circle and
 * description fading in, and a tap on the background closes it.
 */
abstract class BaseHintActivity : BaseActivity() {

    @LayoutRes
    abstract fun getContentView(): Int

    abstract fun getBackground(): View

    abstract fun getDescription(): TextView

    abstract fun getHintCircle(): ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        showHint(getHintCircle(), getDescription())
        getBackground().setOnClickListener { finish() }
    }
}

/**
 * The same hint screen for subclasses that give its views as properties.
 */
abstract class HintActivity : BaseActivity() {

    @LayoutRes
    abstract fun getContentView(): Int

    abstract val background: View

    abstract val description: TextView

    abstract val hintCircle: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        showHint(hintCircle, description)
        background.setOnClickListener { finish() }
    }
}

private fun showHint(vararg views: View) {
    views.forEach {
        it.alpha = 0f
        it.animate().alpha(1f).setDuration(300).start()
    }
}
