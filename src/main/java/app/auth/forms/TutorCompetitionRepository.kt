/*
 * Keeps one process-wide repository that forwards both competition calls to its own
 * TutorCompetitionRemoteDataSource. Callers obtain it through getInstance.
 */
package app.auth.forms

class TutorCompetitionRepository {

    companion object {

        @Volatile
        private var instance: TutorCompetitionRepository? = null

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }

        @JvmStatic
        fun getInstance(): TutorCompetitionRepository {
            // Double-checked locking: the unlocked read skips the lock once an instance exists.
            // The second read under the lock keeps two threads that both saw null from each
            // creating a repository.
            var repository = instance
            if (repository == null) {
                synchronized(TutorCompetitionRepository::class.java) {
                    repository = instance
                    if (repository == null) {
                        repository = TutorCompetitionRepository()
                        instance = repository
                    }
                }
            }
            return repository!!
        }
    }

    private val remoteSource = TutorCompetitionRemoteDataSource()

    suspend fun patchReportWrongCompetitionAnswer(id: Int, answers: List<Int>) = remoteSource.patchReportWrongCompetitionAnswer(id, answers)

    suspend fun patchTutorCompetitionAnswer(id: Int, answers: List<Int>) = remoteSource.patchTutorCompetitionAnswer(id, answers)
}
