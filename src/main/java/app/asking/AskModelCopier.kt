package app.asking

import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.subject.Subject

/**
 * The tutor's display name comes from the user's username. All other AlteRel fields keep
 * their defaults.
 */
internal fun toAlteRel(user: User) =
    AlteRel().apply {
        userId = user.id
        name = user.username
    }

internal fun copyCurriculum(curriculum: Curriculum) = Curriculum(curriculum.id, curriculum.name)

/**
 * Only id, description and the competition flag carry over; every other field keeps the Subject()
 * defaults.
 */
internal fun copySubject(subject: Subject) = Subject().apply {
    id = subject.id
    description = subject.description
    setIsShowCompetition(subject.isShowCompetition)
}
