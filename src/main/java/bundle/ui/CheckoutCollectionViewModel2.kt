/*
 * Turns a checkout collection detail into bundle cart rows. A collection that is not prepack
 * raises the error event and stops there. Otherwise the collection is posted through
 * checkoutCollectionEvent, and its courses, live topics and group passes are joined into one list
 * for contentUiModels. Row taps write the tapped item into the inherited click events, so this
 * view model decides what a tap does.
 */
package bundle.ui

import android.app.Application
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail

class CheckoutCollectionViewModel2(application: Application) : CheckoutCollectionViewModel(application) {
    val checkoutCollectionEvent = SingleLiveEvent<CheckoutCollection>()

    override fun handleCheckoutCollectionDetail(checkoutCollectionDetail: CheckoutCollectionDetail) {
        val checkoutCollection = checkoutCollectionDetail.checkoutCollection

        // Only prepack collections are handled here
        if (checkoutCollection?.collectionType != "prepack") {
            checkoutCollectionErrorEvent.call()
            return
        }

        checkoutCollectionEvent.value = checkoutCollectionDetail.checkoutCollection

        val uiModels = contentUiModels
        val contentList = ArrayList<BundleCartUiModel>()

        checkoutCollectionDetail.courses?.let { item ->
            contentList.addAll(item.map {
                BundleCartUiModel.CourseItem(
                    course = it,
                    courseClickAction = { courseClickEvent.value = it }
                )
            }
            )
        }

        checkoutCollectionDetail.liveTopics?.let { item ->
            contentList.addAll(item.map {
                BundleCartUiModel.LiveTopicItem(
                    liveTopic = it,
                    liveTopicClickAction = { liveTopicClickEvent.value = it }
                )
            }
            )
        }

        checkoutCollectionDetail.groupPasses?.let { item ->
            contentList.addAll(item.map {
                BundleCartUiModel.GroupPassItem(
                    groupPass = it
                )
            }
            )
        }

        // The list is assigned once, in the order courses, live topics, group passes. A null group
        // is skipped, and if all three are null an empty list is still posted.
        uiModels.value = contentList
    }
}
