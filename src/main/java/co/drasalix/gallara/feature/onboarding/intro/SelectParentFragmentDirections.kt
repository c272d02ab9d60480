package co.drasalix.gallara.feature.onboarding.intro

import android.os.Bundle
import androidx.navigation.NavDirections
import co.drasalix.gallara.R

/**
 * The directions Safe Args makes for the selectParent destination of the onboarding graph
 * (res/xml/nav_onboarding_intro.xml).
 */
class SelectParentFragmentDirections private constructor() {
    private data class ActionSelectParentToSelectRegion(val mode: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectParent_to_selectRegion

        override fun getArguments(): Bundle = Bundle().apply { putInt("mode", mode) }
    }

    companion object {
        fun actionSelectParentToSelectRegion(mode: Int): NavDirections = ActionSelectParentToSelectRegion(mode)
    }
}
