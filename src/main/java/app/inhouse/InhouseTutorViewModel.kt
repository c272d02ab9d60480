/*
 * Loads one instructor's profile and publishes it to observers through a SingleLiveEvent.
 */
package app.inhouse

import android.app.Application
import app.course.list.InstructorRepository
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData

class InhouseTutorViewModel(app: Application) : BaseLoadingViewModel(app) {

    val instructorRepository = InstructorRepository.getInstance()

    val instructorProfileData = SingleLiveEvent<InstructorProfileSectionData>()

    /**
     * Runs the request inside sendApi, and the profile is published only from within the
     * handleResult callback.
     */
    fun fetch(instructorId: Int) {
        sendApi {
            instructorRepository.getInstructorProfile(instructorId).handleResult {
                instructorProfileData.value = it
            }
        }
    }
}
