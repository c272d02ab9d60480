/*
 * Shows the purchase options for one course or live topic and sends each choice to the next
 * checkout screen. onCreate reads the content type and id from the intent extras, wires the
 * CheckoutAdapter listener, subscribes to the view model's LiveData, logs page entry and then asks
 * the view model for checkout collections. Collections arrive through bundleOptionsUiModel and go
 * into the adapter, while the loading, error and no-internet streams drive the spinner and
 * dialogs. The companion start methods launch it for result with request code 14, and
 * onActivityResult handles 14 by returning the data as RESULT_OK and closing.
 */
package co.drasalix.gallara.feature.bundle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import bundle.ui.AvailableLessonDialog
import bundle.ui.BundleOptionsViewModel
import bundle.ui.CheckoutAdapter
import app.payment.plan.PurchaseTracker
import app.checkout.ui.ChoosePlansBottomSheet
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf

class BundleOptionsActivity : BaseActivity() {

    private val viewModel: BundleOptionsViewModel by lazy { ViewModelProvider(this).get(BundleOptionsViewModel::class.java) }

    /**
     * Stays -1 until onCreate reads CONTENT_ID, so views, listeners and the fetch are only set up
     * after that point.
     */
    private var contentId: Int = -1
    /**
     * Reading this before onCreate assigns it throws, which is why initViews runs only after the
     * extras are read.
     */
    private lateinit var contentType: String

    private fun initViews() {
        // The adapter gets contentType in its constructor, and the listener reads contentType and
        // contentId on every click, so both must already be set.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = CheckoutAdapter(object : CheckoutAdapter.CheckoutListener {
            override fun onCheckoutClicked(collection: CheckoutCollection) {
                val purchaseContent = PurchaseTracker.getPurchaseContent(listOf(contentType))
                PurchaseTracker.trackPurchasePaymentOptionItemClick(contentType, contentId.toString(), "single", collection.id)

                // A null hasMoreCollections counts as false and opens the single package sheet.
                if (collection.hasMoreCollections == true) {
                    ChoosePlansBottomSheet.newInstanceByCheckoutCollectionId(collection.id, purchaseContent, contentId).show(supportFragmentManager, null)
                } else {
                    PackageInfoSheetActivity.start(this@BundleOptionsActivity, collection, purchaseContent, contentId)
                }
            }

            override fun onBundleCollectionClicked(bundle: List<CheckoutCollection>) {
                // Expects a non-empty bundle, because first() throws on an empty list.
                PurchaseTracker.trackPurchasePaymentOptionItemClick(contentType, contentId.toString(), "bundle", bundle.first().id)
                BundleCartActivity.start(this@BundleOptionsActivity, bundle, contentId, contentType)
                // Closes this screen once the cart is started, so back navigation skips it.
                finish()
            }

            override fun onPrepackCollectionClicked(collection: CheckoutCollection) {
                PurchaseTracker.trackPurchasePaymentOptionItemClick(contentType, contentId.toString(), "prepack", collection.id)
                PrepackActivity.start(this@BundleOptionsActivity, collection, contentId, contentType)
                finish()
            }

            override fun onAvailableLessonClicked(checkoutCollection: CheckoutCollection) {
                PurchaseTracker.trackAvailableLessonClick(
                        contentId,
                        intent.extras?.getString("STRING_TOPIC_NAME").toString(),
                        checkoutCollection.plan?.id,
                        checkoutCollection.plan?.name)
                val lessons = checkoutCollection.lessons
                // The click is logged even when there are no lessons, but then no dialog opens.
                if (lessons.isNullOrEmpty()) {
                    return
                }
                AvailableLessonDialog.newInstance(lessons, checkoutCollection.isSemester == true, checkoutCollection.plan?.lastDay)
                        .show(supportFragmentManager, null)
            }
        }, contentType)

        findViewById<ImageView>(ViewIds.close).setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun observeViewModel(viewModel: BundleOptionsViewModel) {
        viewModel.bundleOptionsUiModel.observe(this, Observer {
            // Null emissions are ignored, and the safe cast skips the update if the adapter is not
            // a CheckoutAdapter.
            it?.let {
                (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? CheckoutAdapter)?.setData(it)
            }
        })

        viewModel.noInternetEvent.observe(this, Observer {
            // The retry action runs the same fetch again with the current type and id.
            showNoInternetDialog {
                loadCheckoutData()
            }
        })
        viewModel.errorMsgEvent.observe(this, Observer { resId ->
            showErrorDialog(resId)
        })
        // A null loading value hides the progress bar.
        viewModel.isLoading.observe(this, Observer { isLoading ->
            findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(isLoading == true)
        })
    }

    internal fun loadCheckoutData() {
        // Each call starts a new fetch. It runs once from onCreate and again on every no-internet
        // retry.
        viewModel.fetchCheckoutCollectionData(contentType, contentId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 14 is the one the start methods use. The child's data is passed up unchanged and
        // this screen closes.
        if (requestCode == 14) {
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_bundle_options)

        // Without a content type the activity finishes and returns before any view or observer is
        // set up.
        contentType = intent.extras?.getString("CONTENT_TYPE") ?: run {
            finish()
            return
        }
        // Bundle.getInt returns 0 when the key is missing, so this fallback only fires when there
        // are no extras at all. A missing id becomes 0, not -1.
        contentId = intent.extras?.getInt("CONTENT_ID") ?: run {
            finish()
            return
        }

        initViews()
        observeViewModel(viewModel)
        PurchaseTracker.trackPurchasePaymentOptionPageEnter(contentType, contentId.toString())
        loadCheckoutData()
    }

    companion object {

        fun start(activity: FragmentActivity, course: Course) {
            val intent = Intent(activity, BundleOptionsActivity::class.java)
            intent.putExtra("CONTENT_ID", course.id)
            intent.putExtra("CONTENT_TYPE", "course")
            activity.startActivityForResult(intent, 14)
        }

        fun start(activity: FragmentActivity, liveTopic: LiveTopic) {
            val intent = Intent(activity, BundleOptionsActivity::class.java)
            intent.putExtra("CONTENT_ID", liveTopic.id)
            // Only this path sets the topic name that the available-lesson tracking reads.
            intent.putExtra("STRING_TOPIC_NAME", liveTopic.name)
            intent.putExtra("CONTENT_TYPE", "live_topic")
            activity.startActivityForResult(intent, 14)
        }
    }
}
