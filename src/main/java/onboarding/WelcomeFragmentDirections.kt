package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

/**
 * The directions Safe Args makes for the welcome destination of the onboarding graph
 * (res/xml/nav_onboarding_intro.xml).
 */
class WelcomeFragmentDirections private constructor() {
    private data class ActionWelcomeToSelectRegion(val mode: Int) : NavDirections {
        override fun getActionId(): Int = ViewIds.action_welcome_to_selectRegion

        override fun getArguments(): Bundle = Bundle().apply { putInt("mode", mode) }
    }

    companion object {
        fun actionWelcomeToSelectRegion(mode: Int): NavDirections = ActionWelcomeToSelectRegion(mode)
    }
}
