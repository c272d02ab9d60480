package app.asking

import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.subject.Subject

/**
 * Collection of select dialog config.
 */
data class AskingConfig(
    val curriculumConfig: SelectConfig<Curriculum>,
    val subjectConfig: SelectConfig<Subject>,
    val tutorConfig: SelectConfig<AlteRel>,
    val timeSlotConfig: SelectConfig<TimeSlot>
)
