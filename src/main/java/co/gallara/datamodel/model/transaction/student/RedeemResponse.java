/*
 * Holds the result of a redeem call: the remaining quota, a referral quota and an optional
 * subscription sale item.
 */
package co.gallara.datamodel.model.transaction.student;

import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription;

public class RedeemResponse {

    private Integer available_quota,referre_quota;
    private Subscription sale_item;

    public Integer getAvailableQuota() {
        return available_quota;
    }

    public Integer getReferreQuota() {
        return referre_quota;
    }

    public Subscription getSaleItem() {
        return sale_item;
    }

    public boolean isReferral() {
        // Treats the result as a referral only when a referral quota is present and no sale item
        // came back.
        return referre_quota != null && sale_item == null;
    }
}
