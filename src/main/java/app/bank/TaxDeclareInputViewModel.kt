/*
 * Gathers identity data for a tax declaration (full name, ID number, address, and front and back
 * image files) and posts it through the repository. Each text setter and each stored image re-runs
 * checkSubmitEnabling, which publishes whether all five inputs are present. Choosing an image
 * takes two calls: setRequestImageSide records the side being picked, then setSelectedImage stores
 * the file under that side. upload sends the fields with imageSideFileMap and raises
 * submitSuccessEvent from the result block.
 */
package app.bank

import android.app.Application
import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.architecture.SingleLiveEvent
import app.tutorprofile.repository.TutorProfileRepository
import app.ui2.BaseLoadingViewModel
import java.io.File

class TaxDeclareInputViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val submitEnabledEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val submitSuccessEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    @VisibleForTesting
    val imageSideFileMap: MutableMap<ImageSide, File> = mutableMapOf()
    private var requestImageSide: ImageSide? = null

    var fullName: String? = null
        set(value) {
            field = value
            checkSubmitEnabling()
        }
    var idNumber: String? = null
        set(value) {
            field = value
            checkSubmitEnabling()
        }
    var address: String? = null
        set(value) {
            field = value
            checkSubmitEnabling()
        }

    @VisibleForTesting
    fun checkSubmitEnabling() {

        // The checks run in order, and the first missing input turns the result false.
        // isNullOrBlank also treats whitespace-only text as missing. For example, name "A", ID
        // "1", address "x" and only a FRONT image publish false; adding BACK publishes true.
        var enabling = true
        if (fullName.isNullOrBlank()) enabling = false
        else if (idNumber.isNullOrBlank()) enabling = false
        else if (address.isNullOrBlank()) enabling = false
        else if (imageSideFileMap[ImageSide.FRONT] == null) enabling = false
        else if (imageSideFileMap[ImageSide.BACK] == null) enabling = false

        this.submitEnabledEvent.value = enabling
    }

    fun getRequestImageSide(): ImageSide? = requestImageSide

    fun getSubmitEnabledEvent(): SingleLiveEvent<Boolean> = submitEnabledEvent
    fun getSubmitSuccessEvent(): SingleLiveEvent<Void> = submitSuccessEvent

    fun setRequestImageSide(side: ImageSide?) {
        requestImageSide = side
    }
    fun setSelectedImage(imageUri: Uri) {
        // With no pending side, or a Uri without a path, the selection is dropped without a
        // message. requestImageSide is not cleared afterwards, so a later selection without a new
        // side request overwrites the same side.
        val imageSide = requestImageSide ?: return
        val path = imageUri.path ?: return
        try {
            imageSideFileMap[imageSide] = File(path)
            checkSubmitEnabling()

        } catch (e: Exception) {
            e.printStackTrace()
            errorMsgEvent.value = e.message
        }
    }

    fun upload() {
        // Each text field is checked only for null here, so if any is null the method returns
        // without sending a request.
        val name = fullName ?: return
        val idNumber = idNumber ?: return
        val address = address ?: return

        sendApi {
            val repository = TutorProfileRepository.getInstance()

            handleResult(repository.postIdentityCard(name, idNumber, address, imageSideFileMap)) {
                submitSuccessEvent.call()
            }
        }
    }
}
