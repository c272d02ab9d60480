/*
 * Carries the details reported by the Await component: a validity flag exposed through
 * ValidatableDetails and an optional payment method type. Both are fixed at construction.
 */
package com.adyen.checkout.await;

import androidx.annotation.Nullable;

import m5.ValidatableDetails;

class AwaitPaymentDetails implements ValidatableDetails {

    private final String paymentMethodType;

    private final boolean valid;

    AwaitPaymentDetails(boolean valid,@Nullable String paymentMethodType) {
        this.valid = valid;
        this.paymentMethodType = paymentMethodType;
    }

    @Nullable
    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

}
