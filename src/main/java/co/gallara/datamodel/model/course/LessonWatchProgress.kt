package co.gallara.datamodel.model.course

/**
 * Seconds of the lesson the student has watched (the server's progress_duration); 0 means not
 * started. Players resume from here and progress bars divide it by the lesson's duration.
 */
val Lesson.watchProgressDuration: Int
    get() = progressDuration
