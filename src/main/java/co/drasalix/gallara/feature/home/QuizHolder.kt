/*
 * Binds one quiz row of the home list. Title and subtitle come straight from the item. When the
 * payload is a Concept, the row also gets a rounded background coloured by Home.getBackgroundColor
 * and completion text from Home.quizCompletionInfo. The background view is also the row's click
 * target.
 */
package co.drasalix.gallara.feature.home

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Home
import co.gallara.datamodel.model.home.HomeDataAdapter
import co.gallara.datamodel.model.simpleui.Concept

class QuizHolder(view: View) : BaseHomeViewHolder(view) {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): QuizHolder {
            val view = inflater.inflate(R.layout.holder_home_quiz, parent, false)
            return QuizHolder(view)
        }
    }

    private val subject: TextView = view.findViewById(R.id.title)
    private val topic: TextView = view.findViewById(R.id.subtitle)
    private val info: TextView = view.findViewById(R.id.time)
    private val background: View = view.findViewById(R.id.background)
    private val newTag: View = view.findViewById(R.id.new_tag)

    override fun bindData(data: HomeDataAdapter<*>) {
        subject.text = data.title
        topic.text = data.subtitle
        // A payload of any other type, or a null payload, skips the whole styling block, so this
        // bind leaves the background and info views as they were.
        val concept = data.data as? Concept
        concept?.also {
            // A new drawable on each bind keeps one row's colour from reaching another row's
            // background.
            val drawable = GradientDrawable()
            drawable.cornerRadius = App.dp(4).toFloat()
            drawable.setColor(Home.getBackgroundColor(concept))
            background.background = drawable
            info.text = Home.quizCompletionInfo(concept)
        }
    }

    override fun clickView() = background
}
