/*
 * Extension functions on Activity that open this feature's screens: each builds or takes a Bundle
 * of extras and starts the target activity, either directly or through App.startActivity. The
 * three subtopic launchers all open ExamSubtopicActivity and differ only in the
 * SubtopicUseCases.Case stored under "DATA_SERIALIZABLE", which that screen reads to choose its
 * mode.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.garvanix.phase1.assessment.ExamSubtopicActivity
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.LearningContentActivity
import co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetActivity
import co.drasalix.gallara.feature.onboarding.selectGrade.ProfileSelectSchoolActivity
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingActivity
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentActivity
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.garvanix.LannoZa

/**
 * A supplied bundle is copied into the Intent as extras; passing null leaves the Intent with no
 * extras.
 */
fun Activity.startSetGoalActivity(bundle: Bundle? = null, requestCode: Int = 0) {
    Intent(this, SetTargetActivity::class.java).let {
        bundle?.run { it.putExtras(bundle) }

        // A requestCode of 0 means a plain launch; any other value, such as 7, starts for a result
        // that comes back to this activity's onActivityResult with that same code.
        if (requestCode != 0) startActivityForResult(it, requestCode)
        else startActivity(it)
    }

    // Called after the start call so these enter and exit animations replace the default
    // transition for this launch.
    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
}

fun Activity.startSetGradeActivity() {
    ProfileSelectSchoolActivity.startActivity(this, screen = getString(R.string.screen_qz_garvanix_select_school_grade))
}

fun Activity.startAssessmentQuizTakingActivity(bundle: Bundle? = null) {
    App.startActivity(this, AssessmentQuizTakingActivity::class.java, bundle)
}

fun Activity.startAssessmentResultActivity(bundle: Bundle? = null) {
}

fun Activity.startAssessmentSubtopicListActivity() {
    val bundle = Bundle().apply {
        putSerializable("DATA_SERIALIZABLE", SubtopicUseCases.Case.ASSESSMENT)
    }

    App.startActivity(this, ExamSubtopicActivity::class.java, bundle)
}

fun Activity.startContentSubtopicListActivity() {
    val bundle = Bundle().apply {
        putSerializable("DATA_SERIALIZABLE", SubtopicUseCases.Case.CONTENT)
    }

    App.startActivity(this, ExamSubtopicActivity::class.java, bundle)
}

fun Activity.startClassicQzSubtopicListActivity(subjectId: Int) {
    val bundle = Bundle().apply {
        putSerializable("DATA_SERIALIZABLE", SubtopicUseCases.Case.CLASSIC_QZ)
        // Only the classic quiz case also carries the subject id, under "INT_SUBJECT_ID".
        putInt("INT_SUBJECT_ID", subjectId)
    }

    App.startActivity(this, ExamSubtopicActivity::class.java, bundle)
}

fun Activity.startLannoZaActivity(bundle: Bundle) {
    App.startActivity(this, LearningContentActivity::class.java, bundle)
}

fun Activity.startLannoZaContentActivity(lannoZa: LannoZa, bundle: Bundle? = null) {
    (bundle ?: Bundle()).apply {
        putParcelable("PARCELABLE_STUDY_GUIDE", lannoZa)

        // Inside apply, this is the Bundle, so the Activity has to be named through the labelled
        // this.
        App.startActivity(this@startLannoZaContentActivity, LannoZaContentActivity::class.java, this, false)
    }
}

private fun Activity.applyBottomSlideInTransition() {
    overridePendingTransition(R.anim.slide_bottom_in, R.anim.null_animation)
}

private fun Activity.applyRightSlideInTransition() {
    overridePendingTransition(R.anim.trans_left_in, R.anim.null_animation)
}
