/*
 * Defines the three rankable onboarding options, each pairing a display label with a fixed type
 * key such as "rc". Each label is picked by AppPrefs.isParent when its object is first accessed,
 * and it stays the same afterwards.
 */
package app.profile

import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui3.getString

sealed class PrioritizedOption(val text: String, val type: String) {
    object RcOption : PrioritizedOption(
        if (AppPrefs.isParent) getString(StringResourceIds.onboarding_setup_parent_option_rc) else getString(StringResourceIds.onboarding_setup_student_option_rc) ,
        "rc")
    object CourseOption : PrioritizedOption(
        if (AppPrefs.isParent) getString(StringResourceIds.onboarding_setup_parent_option_course) else getString(StringResourceIds.onboarding_setup_student_option_course),
        "course")
    object QaOption : PrioritizedOption( if (AppPrefs.isParent) getString(StringResourceIds.onboarding_setup_parent_option_qa) else getString(StringResourceIds.onboarding_setup_student_option_qa),
        "qa")
}
