/*
 * Shows a bundle cart where the user picks content items, and once the number of picks equals a
 * loaded checkout collection's required option count, checkout continues for that collection.
 * Collections come from the launching intent or, if the intent has none, from the view model. The
 * first collection drives the header, presale countdown, plan label and the adapter's selection
 * cap. Each selection change from the adapter goes to updateSelectedCount, which sets the checkout
 * button state and shows either the matching collection's price or a minimum-count hint. Course
 * and live topic taps open detail screens through resultLauncher, and their results are fed back
 * into the adapter's selection.
 */
package co.drasalix.gallara.feature.bundle

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import bundle.ui.BundleCartViewModel
import bundle.ui.BundleDiscountAdapter
import bundle.ui.BundlePlanAdapter
import bundle.ui.SelectablePlanInfo
import bundle.ui.toBundleDiscountInfo
import bundle.ui.toBundlePriceWithDiscount
import app.checkout.ui.ChoosePlansBottomSheet
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import kotlinx.android.synthetic.main.activity_bundle_cart.*
import app.payment.plan.PurchaseTracker
import app.payment.plan.getPriceSuffixOfAcronym
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui3.formatPrice
import app.ui3.getColorExt
import app.ui3.getCountdownRemainTime
import app.ui3.getHighlightedString
import app.ui3.getTimeDiff
import app.ui3.makeToast
import app.ui3.showCheckoutCollectionErrorDialog
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup

/**
 * @see BundleCartViewModel
 */
class BundleCartActivity : BaseActivity() {

    /**
     * Scoped to this activity by ViewModelProvider, so the same view model survives configuration
     * changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BundleCartViewModel::class.java) }

    /**
     * Empty until intent extras or bundleCheckoutCollectionEvent supply a list; the option-count
     * lookups below search this list.
     */
    private var checkoutCollections: List<CheckoutCollection> = emptyList()

    /**
     * Bundle.getInt gives 0 when extras exist without the key, as with the id-only start overload,
     * and -1 only when there are no extras at all.
     */
    private val contentId by lazy { intent.extras?.getInt(CONTENT_ID) ?: -1 }

    private val contentType by lazy { intent.extras?.getString(CONTENT_TYPE) }

    /**
     * loadCheckoutCollections closes the screen when this is 0 or below.
     */
    private val checkoutCollectionId by lazy { intent.extras?.getInt(KEY_CHECKOUT_COLLECTION_ID) ?: -1 }

    /**
     * Only one timer is kept: bindCheckoutCollection cancels the previous one before starting
     * another, and onDestroy cancels it so ticks stop writing to views.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires; both detail-screen launches use it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_bundle_cart)
        // LiveData delivers only after the activity is started, so the adapter set in initViews
        // exists when contentUiModels first arrives.
        observeViewModel(viewModel)
        initViews()
        // Runs after initViews because binding sets maxOptionCount on the adapter.
        loadCheckoutCollections()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Separate from resultLauncher; every other request code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 14: pass the result on to the caller and close the cart
        if (requestCode == 14) {
            // Only a finished purchase is passed on; a cancelled checkout leaves the cart open.
            if (resultCode == Activity.RESULT_OK) {
                // The data intent is forwarded unchanged to whoever started this cart.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Also used as the retry action of the no-internet dialog.
     */
    private fun loadCheckoutCollections() {
        if (checkoutCollectionId <= 0) {
            finish()
            return
        }

        // The detail fetch is issued on every load, whether or not the list comes from extras.
        viewModel.fetchCheckoutCollectionDetail(checkoutCollectionId)
        // A list passed through start(...) is bound directly; an empty list still counts as
        // loaded, and binding then returns at its first-element check.
        val loaded = intent.extras?.getParcelableArrayList<CheckoutCollection>(DATA_PARCELABLE_LIST)?.let {
            setCheckoutCollections(it)
            true
        } ?: false
        if (!loaded) {
            // Reached when the intent has no list; the result arrives through
            // bundleCheckoutCollectionEvent.
            viewModel.fetchBundleCheckoutCollections(checkoutCollectionId)
        }
    }

    private fun initViews() {
        // The adapter reports when the cap is hit and on each change of the selected ids; every
        // change recomputes the count text and price.
        recyclerView.adapter = BundlePlanAdapter(contentId, object : BundlePlanAdapter.SelectionListener {
            override fun onMaxSelectionReached() {
                makeToast(this@BundleCartActivity, getString(StringResourceIds.contentpayment_limit_hint)).show()
            }

            override fun onSelectedIdChanged(selectedIds: List<Int>) {
                updateSelectedCount(selectedIds.size)
            }
        })
        close.setOnClickListener(::onCloseClick)
        checkoutButton.setOnClickListener(::onCheckoutClick)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onCheckoutClick(view: View) {
        proceedToCheckout()
    }

    private fun observeViewModel(viewModel: BundleCartViewModel) {
        viewModel.contentUiModels.observe(this, Observer { contentUiModels ->
            if (contentUiModels == null) return@Observer
            (recyclerView.adapter as? BundlePlanAdapter)?.setData(contentUiModels)
        })

        viewModel.courseClickEvent.observe(this, Observer { course ->
            if (course == null) return@Observer
            // SelectablePlanInfo carries the joined discount text plus whether this course is
            // selected and whether it can still be selected; the detail screen's answer returns
            // through resultLauncher.
            CourseIntroActivity.startActivityFromBundle(
                this,
                course,
                SelectablePlanInfo(checkoutCollections.toBundleDiscountInfo(false).joinToString(""), (recyclerView.adapter as BundlePlanAdapter).isSelected(course.id) , (recyclerView.adapter as BundlePlanAdapter).enableSelection(course.id)),
                resultLauncher = resultLauncher
            )
        })

        viewModel.liveTopicClickEvent.observe(this, Observer { liveTopic ->
            if (liveTopic == null) return@Observer
            resultLauncher.launch(
                Intent(this, LiveTopicMainActivity::class.java).apply {
                    putExtra("LIVE_TOPIC_ID", liveTopic.id)
                    // Same information as the course path, passed as an extra under literal keys.
                    putExtra("DATA_BUNDLE_CART",
                        SelectablePlanInfo(checkoutCollections.toBundleDiscountInfo(false).joinToString(""),
                            (recyclerView.adapter as BundlePlanAdapter).isSelected(liveTopic.id),
                            (recyclerView.adapter as BundlePlanAdapter).enableSelection(liveTopic.id)))
                }
            )
        })

        viewModel.bundleCheckoutCollectionEvent.observe(this, Observer {
            // Null or empty emissions are ignored, so a list bound earlier stays in place.
            if (it.isNullOrEmpty()) return@Observer
            setCheckoutCollections(it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            // Retry reruns the whole load, including the detail fetch.
            showNoInternetDialog { loadCheckoutCollections() }
        })

        viewModel.checkoutCollectionErrorEvent.observe(this, Observer {
            showCheckoutCollectionErrorDialog(this)
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(it)
        })

        viewModel.isLoading.observe(this, Observer {
            loadingView.visibleIf(it ?: false)
        })
    }

    /**
     * Checkout needs an exact match between the number of picks and a requiredOptionsCount. For
     * example, with collections needing 3 and 5, picking 4 returns without doing anything, and
     * picking 5 uses the 5-item collection. If two collections need the same count, the first in
     * list order is used.
     */
    private fun proceedToCheckout() {
        val selectedContents = (recyclerView.adapter as BundlePlanAdapter).getSelectedContents()
        val checkoutCollection = findCollectionByOptionCount(selectedContents.size) ?: return
        // Derived from the types of the current content models; the argument is null before any
        // models arrive.
        val entryPage = PurchaseTracker.getPurchaseContent(viewModel.contentUiModels.value?.map { content -> content.type })
        // A null hasMoreCollections counts as false and leads to the package sheet.
        if (checkoutCollection.hasMoreCollections == true) {
            ChoosePlansBottomSheet.newInstanceByCheckoutCollectionId(checkoutCollection.id, entryPage, contentId, selectedContents)
                .show(supportFragmentManager, null)
        } else {
            PackageInfoSheetActivity.start(this, checkoutCollection, entryPage, contentId, selectedContents)
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing id reads as the default -1 and ends handling without touching the adapter; the
        // key is the same for courses and live topics.
        val courseId: Int = result.data?.getIntExtra(CONTENT_ID, -1)
            ?.takeIf { it > -1 } ?: return
        val isSelected = result.data?.getBooleanExtra("BOOLEAN_SELECTED", false) ?: false
        (recyclerView.adapter as BundlePlanAdapter).onPlanSelected(courseId, isSelected)
    }

    private fun setCheckoutCollections(data: List<CheckoutCollection>) {
        checkoutCollections = data
        bindCheckoutCollection(checkoutCollections)
    }

    /**
     * The header uses only the first collection, while the discount list is built from the whole
     * list.
     */
    private fun bindCheckoutCollection(collection: List<CheckoutCollection>) {
        val firstCollection = collection.firstOrNull() ?: return

        // A contentId of 0 or -1 is tracked as null.
        PurchaseTracker.trackPurchasePaymentOptionBundlePageEnter(contentType, contentId.takeIf { it > 0 }?.toString(), firstCollection.id)

        // The countdown shows only when isPresaleExpired is exactly false; null hides it.
        countDownTime.visibleIfAndSetup(firstCollection.isPresaleExpired == false) {
            val presaleExpiredAt = firstCollection.presaleExpiredAt
            // With no expiry string, zero remaining time is shown and no timer starts.
            if (presaleExpiredAt.isNullOrEmpty()) {
                countDownTime.text = getCountdownRemainTime(0L)
                return@visibleIfAndSetup
            }

            // Cancelling first keeps a rebind from leaving two timers writing to the same view.
            countDownTimer?.cancel()
            val timeDiff = getTimeDiff(presaleExpiredAt)
            // Ticks once every 1000 ms over timeDiff milliseconds and writes zero when it
            // finishes.
            countDownTimer = object : CountDownTimer(timeDiff, 1000) {
                override fun onFinish() {
                    countDownTime.text = getCountdownRemainTime(0L)
                }

                override fun onTick(millisUntilFinished: Long) {
                    countDownTime.text = getCountdownRemainTime(millisUntilFinished)
                }
            }.start()
        }

        // A consumable plan hides the label and clears its text; renewable gets the subscription
        // title, and any other value, including null, gets the semester-plan title.
        subscription.text =  when (firstCollection.plan?.planType) {
            "consumable" -> {
                subscription.visibility = View.GONE
                ""
            }
            "renewable" -> {
                getString(StringResourceIds.pricing_subscription_title)
            }
            else -> {
                getString(StringResourceIds.contentpayment_selectplan_semesterplan)
            }
        }
        checkoutCollectionTitle.text = firstCollection.title
        // The largest required count becomes the selection cap, so counts 3 and 5 give a cap of 5;
        // with no counts, the cap is left unchanged.
        getRequiredOptionCounts().maxOrNull()?.let { (recyclerView.adapter as BundlePlanAdapter).maxOptionCount = it }
        checkoutCollectionPayment.adapter = BundleDiscountAdapter(collection.toBundlePriceWithDiscount())
    }

    /**
     * Collections without a required count are dropped.
     */
    private fun getRequiredOptionCounts() = checkoutCollections.mapNotNull { it.requiredOptionsCount }

    private fun findCollectionByOptionCount(count: Int): CheckoutCollection? =
        checkoutCollections.firstOrNull { it.requiredOptionsCount == count }

    /**
     * The acronym is appended only to the sale price; the original price appears struck through
     * only when it is higher, for example 120 against 99.
     */
    private fun showSalePrice(price: Float, originalPrice: Float, currency: String, acronym: String) {
        salePrice.text = formatPrice(currency, price) + acronym
        salePrice.setTextColor(getColorExt(ColorRes2.text100))

        val shouldDiscount = originalPrice > price
        originPrice.visibleIfAndSetup(shouldDiscount) {
            paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            text = formatPrice(currency, originalPrice)
        }
    }

    /**
     * With counts 3 and 5, the hint uses 3; if no collection has a count, the text is empty.
     */
    private fun showMinimumSelectionPrice() {
        val formattedMinCount = checkoutCollections.mapNotNull { it.requiredOptionsCount }.minOrNull()?.toString()
        salePrice.text = formattedMinCount?.let { getString(StringResourceIds.contentpayment_bundle_items_selected, it) } ?: ""
        salePrice.setTextColor(getColorExt(ColorRes2.text60))
        originPrice.visibility = View.GONE
    }

    private fun updateSelectedCount(count: Int) {
        // Exactly one pick uses the singular string; the count inside the text is highlighted in
        // blue.
        selectedCount.text = getHighlightedString(if (count == 1) {
            getString(StringResourceIds.contentpayment_bundle_description)
        } else {
            getString(StringResourceIds.contentpayment_bundle_description_plural, count.toString())
        },
            count.toString(),
            ColorRes2.blue100,
            false,
        )

        // Only marks the button's selected state; taps still reach proceedToCheckout, which
        // returns early when nothing matches.
        checkoutButton.isSelected = getRequiredOptionCounts().contains(count)

        // Falls through to the minimum hint when no collection matches or the matching one has no
        // plan.
        findCollectionByOptionCount(count)?.let { checkoutCollection ->
            checkoutCollection.plan?.let {
                showSalePrice(
                    checkoutCollection.displayPrice,
                    checkoutCollection.displayOriginalPrice,
                    it.displayCurrency,
                    it.getPriceSuffixOfAcronym()
                )
                return
            }
        }

        showMinimumSelectionPrice()
    }

    companion object {
        private const val KEY_CHECKOUT_COLLECTION_ID = "CHECKOUT_COLLECTION_ID"
        private const val DATA_PARCELABLE_LIST = "DATA_PARCELABLE_LIST"
        private const val CONTENT_ID = "CONTENT_ID"
        private const val CONTENT_TYPE = "CONTENT_TYPE"

        fun start(activity: FragmentActivity, checkoutCollections: List<CheckoutCollection>, contentId: Int, contentType: String) {
            activity.startActivity(
                Intent(activity, BundleCartActivity::class.java).apply {
                    // FLAG_ACTIVITY_FORWARD_RESULT hands the caller's result target to this
                    // activity, so setResult here reaches the activity that started the caller for
                    // a result.
                    flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    // The first collection's id is what loadCheckoutCollections uses for the
                    // detail fetch.
                    putExtra(KEY_CHECKOUT_COLLECTION_ID, checkoutCollections.firstOrNull()?.id)
                    // Copied into an ArrayList, the type that getParcelableArrayList reads back.
                    putExtra(DATA_PARCELABLE_LIST, ArrayList(checkoutCollections))
                    putExtra(CONTENT_ID, contentId)
                    putExtra(CONTENT_TYPE, contentType)
                }
            )
        }

        /**
         * Passes only the id, so contentId reads 0, contentType is null, and the collections are
         * fetched through the view model.
         */
        fun start(activity: FragmentActivity, checkoutCollectionId: Int) {
            activity.startActivity(
                Intent(activity, BundleCartActivity::class.java).apply {
                    putExtra(KEY_CHECKOUT_COLLECTION_ID, checkoutCollectionId)
                }
            )
        }
    }

}
