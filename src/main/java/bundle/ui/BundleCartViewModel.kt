/*
 * Loads a bundle's checkout collections and turns a checkout collection detail into the cart's row
 * models. A detail whose collection type is not "bundle" fires the error event and leaves
 * contentUiModels as it was.
 */
package bundle.ui

import android.app.Application
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail

class BundleCartViewModel(application: Application) : CheckoutCollectionViewModel(application) {

    /**
     * Exposed through bundleCheckoutCollectionEvent, whose getter returns this same instance.
     */
    private val bundleCheckoutCollections = SingleLiveEvent<List<CheckoutCollection>>()

    val bundleCheckoutCollectionEvent: SingleLiveEvent<List<CheckoutCollection>>
        get() = bundleCheckoutCollections

    /**
     * The request runs inside sendApi, and the list is stored only from handleResult's callback.
     */
    fun fetchBundleCheckoutCollections(bundleId : Int) {
        sendApi {
            val result = repository.getBundleCheckoutCollections(bundleId)
            handleResult(result) {
                bundleCheckoutCollections.value = it
            }
        }
    }

    override fun handleCheckoutCollectionDetail(checkoutCollectionDetail: CheckoutCollectionDetail) {
        // A null checkoutCollection or a null collectionType also fails this comparison, so it
        // takes the error branch.
        if (checkoutCollectionDetail.checkoutCollection?.collectionType != "bundle") {
            checkoutCollectionErrorEvent.call()
        } else {
            // Rows are added as courses, then live topics, then group passes. A null section is
            // skipped by ?.let, so a detail with all three null still replaces contentUiModels
            // with an empty list. Only course and live topic rows get click callbacks.
            mutableListOf<BundleCartUiModel>().apply {
                checkoutCollectionDetail.courses?.map {
                    BundleCartUiModel.CourseItem(it) { course ->
                        courseClickEvent.value = course
                    }
                }?.let { this.addAll(it) }

                checkoutCollectionDetail.liveTopics?.map {
                    BundleCartUiModel.LiveTopicItem(it) { liveTopic ->
                        liveTopicClickEvent.value = liveTopic
                    }
                }?.let { this.addAll(it) }

                checkoutCollectionDetail.groupPasses?.map {
                    BundleCartUiModel.GroupPassItem(it)
                }?.let { this.addAll(it) }
            }.let {
                contentUiModels.value = it
            }
        }

    }


}
