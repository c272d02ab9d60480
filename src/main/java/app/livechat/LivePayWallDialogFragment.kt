/*
 * Presents a full-screen paywall dialog for one live topic and starts checkout through a view
 * model held at activity scope. The topic id and optional checkout collection come from the
 * arguments. onCreate applies the style and logs an entry event, then onViewCreated wires the
 * close and purchase buttons and fills in the description from the collection. Purchasing hands
 * off to the view model and closes the dialog.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.TrackerFactory
import app.liveclass.ui.RegularClassTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.formatPrice
import architecture.ViewModelFactory
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainViewModel
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

class LivePayWallDialogFragment : AppCompatDialogFragment() {

    companion object {

        fun newInstance(liveTopicId: Int, collection: CheckoutCollection?): LivePayWallDialogFragment {

            return LivePayWallDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("LIVE_TOPIC_ID", liveTopicId)
                    putParcelable("DATA_PARCELABLE", collection)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the provider returns the instance already held there if one
     * exists; the factory, and with it liveTopicId, is used only when none has been created yet.
     */
    private val liveTopicViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                LiveTopicMainViewModel(
                    requireActivity().application,
                    liveTopicId
                )
            }
        ).get(LiveTopicMainViewModel::class.java)
    }

    private val liveTopicId by lazy {
        // -1 applies only when there are no arguments at all; Bundle.getInt returns 0 for a
        // missing key.
        arguments?.getInt("LIVE_TOPIC_ID") ?: -1
    }

    private val checkoutCollection by lazy {
        arguments?.getParcelable<CheckoutCollection>("DATA_PARCELABLE")
    }

    /**
     * The view model belongs to the activity, so the checkout it starts outlives this dialog,
     * which is dismissed straight after.
     */
    private fun checkout() {
        liveTopicViewModel.checkout()
        dismiss()
    }

    private fun renderPayWall(collection: CheckoutCollection?) {
        requireView().findViewById<ImageView>(ViewIds.close).setOnClickListener(::onCloseClicked)
        requireView().findViewById<GallaraCommonButton>(ViewIds.purchaseButton).apply {
            // Without a collection there is nothing to buy, so the purchase button is hidden.
            visibleIf(collection != null)
        }.setOnClickListener(::onPurchaseClicked)
        requireView().findViewById<TextView>(ViewIds.description).text =
            if (collection?.plan?.isFreeTrial == true) {
                getString(
                    StringResourceIds.live_paywall_desc_trial,
                    collection.plan?.freeTrialDays.toString(),
                    formatPrice(collection.plan?.displayCurrency ?: "", collection.displayOriginalPrice)
                )
            } else {
                getString(StringResourceIds.live_paywall_desc)
            }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onPurchaseClicked(view: View) {
        checkout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.transparent_fullscreen_dialog)

        // Reads the current topic from the view model at creation time; if it has not loaded yet,
        // the event is sent with a null topic.
        TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(StringResourceIds.action_regular_class_purchase_enter).let {
            with(RegularClassTracker) {
                it.appendRegularClassProperties(topic = liveTopicViewModel.getLiveTopicDataEvent.value?.liveTopic)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_live_pay_wall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        renderPayWall(checkoutCollection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
