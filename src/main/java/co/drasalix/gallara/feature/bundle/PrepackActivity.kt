/*
 * Shows the detail page of a checkout collection (a bundle): it fetches the collection by id,
 * lists its contents, shows banner, prices and a presale countdown, and sends the checkout button
 * to a plan chooser or a package info screen. onCreate registers the view model observers,
 * installs the adapter and click handler, then starts the load. Each checkoutCollectionEvent
 * re-runs bindCheckoutCollection, which replaces the shared countDownTimer. A successful result
 * for request code 14 is handed back to the caller and the screen closes.
 */
package co.drasalix.gallara.feature.bundle

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.camera.getScreenWidth
import app.checkout.ui.ChoosePlansBottomSheet
import app.payment.plan.PurchaseTracker
import app.payment.plan.getPriceSuffixOfAcronym
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.formatPrice
import app.ui3.getCountdownRemainTime
import app.ui3.getTimeDiff
import app.ui3.setPictureSource
import app.ui3.showCheckoutCollectionErrorDialog
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import bundle.ui.BundleCartAdapter
import bundle.ui.CheckoutCollectionViewModel2
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

class PrepackActivity : BaseActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_FORWARD_RESULT passes the caller's result target on to this screen, so a
         * result set here reaches whoever started the caller for a result.
         */
        fun start(
            activity: FragmentActivity,
            checkoutCollection: CheckoutCollection,
            contentId: Int,
            contentType: String,
        ) {
            val intent = Intent(activity, PrepackActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            intent.putExtra("CHECKOUT_COLLECTION_ID", checkoutCollection.id)
            intent.putExtra("DATA_PARCELABLE", checkoutCollection)
            intent.putExtra("CONTENT_ID", contentId)
            intent.putExtra("CONTENT_TYPE", contentType)
            activity.startActivity(intent)
        }

        /**
         * Only the id is passed here. contentType then reads as null, but Bundle.getInt on a
         * missing key gives 0, so contentId is 0 rather than null.
         */
        fun start(activity: FragmentActivity, checkoutCollectionId: Int) {
            val intent = Intent(activity, PrepackActivity::class.java)
            intent.putExtra("CHECKOUT_COLLECTION_ID", checkoutCollectionId)
            activity.startActivity(intent)
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(CheckoutCollectionViewModel2::class.java)
    }

    /**
     * The value is -1 with no extras and 0 when the key alone is missing; loadCheckoutCollection
     * closes the screen for either value.
     */
    private val checkoutCollectionId by lazy {
        intent.extras?.getInt("CHECKOUT_COLLECTION_ID") ?: -1
    }

    private val contentId by lazy {
        intent.extras?.getInt("CONTENT_ID")
    }

    private val contentType by lazy {
        intent.extras?.getString("CONTENT_TYPE")
    }

    /**
     * Kept so a later bind can cancel the previous countdown and onDestroy can stop the last one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Any request code other than 14 goes to the base class. A cancelled or failed purchase leaves
     * this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A finished purchase is passed back to the caller and this screen closes.
            14 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_prepack)
        observeViewModel(viewModel)
        // The adapter must be installed here because the contentUiModels observer only fills an
        // existing BundleCartAdapter and never creates one.
        initViews()
        loadCheckoutCollection()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun initViews() {
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = BundleCartAdapter()
        }
        findViewById<ImageView>(ViewIds.close).setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun observeViewModel(vm: CheckoutCollectionViewModel2) {
        vm.contentUiModels.observe(this) { contentUiModels ->
            if (contentUiModels != null) {
                val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
                // If the adapter is missing or is another type, the safe cast gives null and the
                // list update is dropped without error.
                val adapter = recyclerView.adapter as? BundleCartAdapter
                adapter?.setData(contentUiModels)
            }
        }

        vm.courseClickEvent.observe(this) { course ->
            if (course != null) {
                CourseIntroActivity.startActivityFromBundle(this, course, hideCheckout = true)
            }
        }

        vm.liveTopicClickEvent.observe(this) { liveTopic ->
            if (liveTopic != null) {
                val intent = Intent(this, LiveTopicMainActivity::class.java).apply {
                    putExtra("LIVE_TOPIC_ID", liveTopic.id)
                    putExtra("BOOLEAN_HIDE_CHECKOUT", true)
                }
                startActivity(intent)
            }
        }

        vm.checkoutCollectionEvent.observe(this) { checkoutCollection ->
            if (checkoutCollection != null) {
                bindCheckoutCollection(checkoutCollection)
            }
        }

        vm.checkoutCollectionErrorEvent.observe(this) {
            showCheckoutCollectionErrorDialog(this)
        }

        vm.noInternetEvent.observe(this) {
            // The dialog's retry action runs the same guarded load again.
            showNoInternetDialog {
                loadCheckoutCollection()
            }
        }

        vm.errorMsgEvent.observe(this) { errorMsg ->
            showErrorDialog(errorMsg)
        }

        vm.isLoading.observe(this) { isLoading ->
            findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(isLoading == true)
        }
    }

    private fun loadCheckoutCollection() {
        val id = checkoutCollectionId
        // Only positive ids are fetched; 0 or -1 from missing extras ends the screen at once.
        if (id > 0) {
            viewModel.fetchCheckoutCollectionDetail(id)
        } else {
            finish()
        }
    }

    private fun bindCheckoutCollection(checkoutCollection: CheckoutCollection) {
        // Runs on every collection emission, so each reload logs the page entry again; with the
        // id-only start, contentId is sent as "0".
        PurchaseTracker.trackPurchasePaymentOptionPrepackPageEnter(
            type = contentType,
            contentId = contentId?.toString(),
            checkoutCollectionId = checkoutCollection.id,
        )

        findViewById<ImageView>(ViewIds.image).setPictureSource(
            pictures = checkoutCollection.bannerImage,
            width = getScreenWidth() - dp(32),
            cornerRaduis = 16,
        )
        bindPrices(checkoutCollection)
        findViewById<TextView>(ViewIds.checkoutButton).apply {
            isSelected = true
            setOnClickListener {
                onCheckoutButtonClick(checkoutCollection, it)
            }
        }

        // Shown while the presale is still running or when the plan has a highlight.
        val presaleExpiredAt = checkoutCollection.isPresaleExpired == false
                || checkoutCollection.plan?.highlight.isNullOrEmpty().not()

        // A null isPresaleExpired counts as not running, so without a highlight the countdown and
        // the tag both stay hidden.
        findViewById<TextView>(ViewIds.countDownTime).visibleIf(presaleExpiredAt)
        findViewById<TextView>(ViewIds.tagText).visibleIfAndSetup(presaleExpiredAt) {
            val highlight = checkoutCollection.plan?.highlight
            // A null highlight falls back to the string resource, but an empty highlight shows
            // empty text. isActivated is true only for a non-empty highlight.
            text = highlight ?: getString(StringResourceIds.courseoptimization_watch_limited)
            isActivated = highlight.isNullOrEmpty().not()
        }
        findViewById<TextView>(ViewIds.header).text = checkoutCollection.title
        findViewById<TextView>(ViewIds.description).text = checkoutCollection.description

        // With no presaleExpiredAt, no timer is made and any earlier one keeps running. Otherwise
        // the old timer is cancelled first so two timers never write to the same view.
        checkoutCollection.presaleExpiredAt?.let {
            countDownTimer?.cancel()
            val targetTime = getTimeDiff(it)
            // The timer ticks every 1000 ms. If the time difference is zero or negative,
            // CountDownTimer.start calls onFinish at once, so the view shows the zero remaining
            // time.
            countDownTimer = object : CountDownTimer(targetTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView>(ViewIds.countDownTime).text =
                        getCountdownRemainTime(millisUntilFinished)
                }

                override fun onFinish() {
                    findViewById<TextView>(ViewIds.countDownTime).text = getCountdownRemainTime(0)
                }
            }.start()
        }
    }

    private fun bindPrices(data: CheckoutCollection) {
        val originPrice = data.displayOriginalPrice
        val salePrice = data.displayPrice
        // Without a plan, the currency is empty and no suffix is added, so the text is just the
        // formatted number.
        val currency = data.plan?.displayCurrency ?: ""
        findViewById<TextView>(ViewIds.salePrice).text =
            "${formatPrice(currency, salePrice)}${data.plan?.getPriceSuffixOfAcronym() ?: ""}"

        (originPrice > salePrice).let { needShowOriginPrice ->
            findViewById<TextView>(ViewIds.originPrice).visibleIfAndSetup(needShowOriginPrice) {
                apply {
                    // Assigning the flag replaces any other paint flags on this view, not just
                    // adding strike-through.
                    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    text = "${formatPrice(currency, originPrice)}${data.plan?.getPriceSuffixOfAcronym() ?: ""}"
                }
            }
        }
    }

    private fun onCheckoutButtonClick(data: CheckoutCollection, view: View) {
        // The product list is built from the types of the content now shown; it is null if the
        // contents have not loaded yet.
        val productNames = viewModel.contentUiModels.value?.map { it.type }?.let {
            ArrayList(it)
        }
        val purchaseContent = PurchaseTracker.getPurchaseContent(productNames)

        data.apply {
            // Only an explicit true opens the plan chooser over this screen; false or null goes to
            // the package info screen with this collection. A null contentId becomes -1 in both
            // paths.
            if (hasMoreCollections == true) {
                val fm = supportFragmentManager
                ChoosePlansBottomSheet.newInstanceByCheckoutCollectionId(
                    data.id,
                    purchaseContent = purchaseContent,
                    contentId = contentId ?: -1,
                ).show(fm, null)
            } else {
                PackageInfoSheetActivity.start(
                    this@PrepackActivity,
                    data,
                    purchaseContent = purchaseContent,
                    topicId = contentId ?: -1,
                )
            }
        }
    }
}
