/*
 * Sends purchase-flow analytics events through TrackerFactory. Each public tracking method picks a
 * string-resource action id and gets that action's trackers in the purchase category. It then
 * passes that tracker list through nested TrackerFactory.property calls, and sometimes a label
 * call, before a single TrackerFactory.track. The object keeps no fields of its own, so the
 * methods do not depend on each other's call order. getPurchaseContent turns a raw source list
 * into a TrackingSource. Callers can pass that value to trackPurchaseNormalSuccess to choose the
 * success action, or to trackContentPurchaseCheckoutPageEnter as the type value.
 */
package app.payment.plan

import androidx.annotation.StringRes
import analytics.EventTracker
import analytics.TrackerFactory
import app.resources.StringResourceIds
import co.gallara.datamodel.model.transaction.student.PaymentMethod

object PurchaseTracker {

    /**
     * Every event in this object is built from here, so all of them share category_purchase and
     * differ only in the action id. with(TrackerFactory) makes TrackerFactory the receiver, so
     * getAllTrackers is resolved against it.
     */
    private fun getActionTrackers(@StringRes action: Int): List<EventTracker> {
        return with(TrackerFactory) {
            getAllTrackers(action, StringResourceIds.category_purchase)
        }
    }

    fun trackPurchaseNormalSuccess(planId: Int, purchaseContent: TrackingSource) {
        // GroupPass, RegularClass and Course each have their own success action. Qa and any other
        // source use the generic action_purchase_success; for example, Course gives
        // action_purchase_success_course and Qa gives action_purchase_success.
        val action = when (purchaseContent) {
            TrackingSource.GroupPass -> StringResourceIds.action_purchase_success_group_pass
            TrackingSource.RegularClass -> StringResourceIds.action_purchase_success_regular_class
            TrackingSource.Course -> StringResourceIds.action_purchase_success_course
            else -> StringResourceIds.action_purchase_success
        }

        // The plan id goes out as the label text, so planId 42 is sent as "42".
        TrackerFactory.track(
            TrackerFactory.label(
                trackers = getActionTrackers(action),
                value = "$planId"
            )
        )
    }

    /**
     * The innermost property call starts from the action's trackers, and each outer call takes the
     * result of the one inside it. Topic id, topic name, plan id and plan name are therefore
     * applied in that order. The nullable planId and planName are passed through unchanged, and no
     * label is set.
     */
    fun trackAvailableLessonClick(topicId: Int, topicName: String, planId: Int?, planName: String?) {
        TrackerFactory.track(
            TrackerFactory.property(
                trackers = TrackerFactory.property(
                    trackers = TrackerFactory.property(
                        trackers = TrackerFactory.property(
                            trackers = getActionTrackers(StringResourceIds.action_purchase_available_lesson_click),
                            propertyKeyResId = StringResourceIds.property_topic_id,
                            propertyValue = topicId
                        ),
                        propertyKeyResId = StringResourceIds.property_topic_name,
                        propertyValue = topicName
                    ),
                    propertyKeyResId = StringResourceIds.property_plan_id,
                    propertyValue = planId
                ),
                propertyKeyResId = StringResourceIds.property_plan_name,
                propertyValue = planName
            )
        )
    }

    /**
     * This uses the same nesting as the other methods with positional arguments: plan id, then the
     * payment method's platform, then its methodType, and finally the label. The plan id appears
     * twice, once as the property_plan_id value and once as the label string.
     */
    fun trackInitialCheckout(planId: Int, method: PaymentMethod) {
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            getActionTrackers(StringResourceIds.action_purchase_initial_checkout),
                            StringResourceIds.property_plan_id,
                            planId
                        ),
                        StringResourceIds.property_platform,
                        method.platform
                    ),
                    StringResourceIds.property_payment_type,
                    method.methodType
                ),
                "$planId"
            )
        )
    }

    /**
     * This matches trackPurchaseDowngradeSuccess except for the action id; the label is the plan
     * id as text.
     */
    fun trackPurchaseUpgradeSuccess(planId: Int) {
        TrackerFactory.track(
            TrackerFactory.label(
                getActionTrackers(StringResourceIds.action_upgrade_success),
                "$planId"
            )
        )
    }

    /**
     * Downgrade counterpart of trackPurchaseUpgradeSuccess, using action_downgrade_success.
     */
    fun trackPurchaseDowngradeSuccess(planId: Int) {
        TrackerFactory.track(
            TrackerFactory.label(
                getActionTrackers(StringResourceIds.action_downgrade_success),
                "$planId"
            )
        )
    }

    /**
     * This shares the checkout-page action with trackContentPurchaseCheckoutPageEnter, but the
     * type is fixed to Qa's trackingLabel, and no content id, collection id or label is sent.
     */
    fun trackQaPurchaseCheckoutPageEnter() {
        TrackerFactory.track(
            TrackerFactory.property(
                trackers = getActionTrackers(StringResourceIds.action_purchase_check_out_page_enter),
                propertyKeyResId = StringResourceIds.property_type,
                propertyValue = TrackingSource.Qa.trackingLabel
            )
        )
    }

    /**
     * Picks the content type by priority: live_topic, then group_pass, then course,
     * otherwise Q&A.
     */
    fun getPurchaseContent(source: List<String>?): TrackingSource {
        // When source is null, each `?.any` yields null, which is not == true, so both a null and
        // an empty list fall through to Qa. The checks run top to bottom, so ["course",
        // "live_topic"] gives RegularClass, because the live_topic branch matches first.
        return when {
            source?.any { it == "live_topic" } == true -> TrackingSource.RegularClass
            source?.any { it == "group_pass" } == true -> TrackingSource.GroupPass
            source?.any { it == "course" } == true -> TrackingSource.Course
            else -> TrackingSource.Qa
        }
    }

    fun trackContentPurchaseCheckoutPageEnter(
        purchaseContent: TrackingSource,
        contentId: Int,
        bundleType: String?,
        checkoutCollectionId: Int
    ) {
        // A contentId of zero or less is sent as a null property value; for example, contentId 0
        // becomes null and 15 stays 15. The checkout collection id is sent both as a property and
        // as the label string.
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            TrackerFactory.property(
                                trackers = getActionTrackers(StringResourceIds.action_purchase_check_out_page_enter),
                                propertyKeyResId = StringResourceIds.property_type,
                                propertyValue = purchaseContent.trackingLabel
                            ),
                            propertyKeyResId = StringResourceIds.property_content_id,
                            propertyValue = if (contentId > 0) contentId else null
                        ),
                        propertyKeyResId = StringResourceIds.property_bundle_type,
                        propertyValue = bundleType
                    ),
                    propertyKeyResId = StringResourceIds.property_checkout_collection_id,
                    propertyValue = checkoutCollectionId
                ),
                "$checkoutCollectionId"
            )
        )
    }

    /**
     * Both parameters are non-null strings and are sent unchanged as type and content id. The
     * label joins them with an underscore, so type "course" with contentId "7" gives "course_7".
     */
    fun trackPurchasePaymentOptionPageEnter(
        type: String,
        contentId: String
    ) {
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        getActionTrackers(StringResourceIds.action_purchase_payment_option_page_enter),
                        StringResourceIds.property_type,
                        type
                    ),
                    StringResourceIds.property_content_id,
                    contentId
                ),
                "${type}_$contentId"
            )
        )
    }

    fun trackPurchasePaymentOptionPrepackPageEnter(
        type: String?,
        contentId: String?,
        checkoutCollectionId: Int
    ) {
        // bundle_type is always "prepack" here. section is "normal" only when both type and
        // contentId are non-null; if either is null it is "deeplink". For example, type "course"
        // with contentId null gives "deeplink". The nullable type and contentId are still sent as
        // they are.
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            TrackerFactory.property(
                                TrackerFactory.property(
                                    getActionTrackers(StringResourceIds.action_purchase_payment_option_prepack_page_enter),
                                    StringResourceIds.property_type,
                                    type
                                ),
                                StringResourceIds.property_content_id,
                                contentId
                            ),
                            StringResourceIds.property_bundle_type,
                            "prepack"
                        ),
                        StringResourceIds.property_checkout_collection_id,
                        checkoutCollectionId
                    ),
                    StringResourceIds.property_section,
                    if (type != null && contentId != null) "normal" else "deeplink"
                ),
                "$checkoutCollectionId"
            )
        )
    }

    fun trackPurchasePaymentOptionBundlePageEnter(
        type: String?,
        contentId: String?,
        checkoutCollectionId: Int
    ) {
        // This builds the same properties and section rule as the prepack version, but uses the
        // bundle page-enter action and sends bundle_type "bundle".
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            TrackerFactory.property(
                                TrackerFactory.property(
                                    getActionTrackers(StringResourceIds.action_purchase_payment_option_bundle_page_enter),
                                    StringResourceIds.property_type,
                                    type
                                ),
                                StringResourceIds.property_content_id,
                                contentId
                            ),
                            StringResourceIds.property_bundle_type,
                            "bundle"
                        ),
                        StringResourceIds.property_checkout_collection_id,
                        checkoutCollectionId
                    ),
                    StringResourceIds.property_section,
                    if (type != null && contentId != null) "normal" else "deeplink"
                ),
                "$checkoutCollectionId"
            )
        )
    }

    fun trackPurchasePaymentOptionItemClick(
        type: String,
        contentId: String,
        bundleType: String,
        checkoutCollectionId: Int
    ) {
        // Unlike the two page-enter methods above, every argument here is non-null and bundleType
        // comes from the caller; the label is the checkout collection id as text.
        TrackerFactory.track(
            TrackerFactory.label(
                TrackerFactory.property(
                    TrackerFactory.property(
                        TrackerFactory.property(
                            TrackerFactory.property(
                                getActionTrackers(StringResourceIds.action_purchase_payment_option_item_click),
                                StringResourceIds.property_type,
                                type
                            ),
                            StringResourceIds.property_content_id,
                            contentId
                        ),
                        StringResourceIds.property_bundle_type,
                        bundleType
                    ),
                    StringResourceIds.property_checkout_collection_id,
                    checkoutCollectionId
                ),
                "$checkoutCollectionId"
            )
        )
    }

    fun trackPurchaseDiscountCodeFieldInput(planId: Int, planName: String) {
        // Sends the plan id and name with no label.
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.property(
                    getActionTrackers(StringResourceIds.action_purchase_discount_code_field_input),
                    StringResourceIds.property_plan_id,
                    planId
                ),
                StringResourceIds.property_plan_name,
                planName
            )
        )
    }

    fun trackPurchaseDiscountCodeApplyClick(
        planId: Int,
        planName: String,
        isSuccess: Boolean
    ) {
        // This adds the boolean isSuccess after plan id and name, so one action covers both the
        // success and the failure outcome of applying a code.
        TrackerFactory.track(
            TrackerFactory.property(
                TrackerFactory.property(
                    TrackerFactory.property(
                        getActionTrackers(StringResourceIds.action_purchase_discount_code_apply_click),
                        StringResourceIds.property_plan_id,
                        planId
                    ),
                    StringResourceIds.property_plan_name,
                    planName
                ),
                StringResourceIds.property_is_success,
                isSuccess
            )
        )
    }
}
