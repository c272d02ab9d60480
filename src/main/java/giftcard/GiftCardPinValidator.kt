/*
 * Checks a gift card pin's length, accepting 3 to 10 characters inclusive, and returns the pin
 * with its validation state.
 */
package giftcard

import validation.ValidatedInput
import validation.ValidationState

internal object GiftCardPinValidator {

    /**
     * Maximum length of a gift card pin.
     */
    const val MAXIMUM_GIFT_CARD_PIN_LENGTH = 10

    fun validateInputField(giftCardPin: String): ValidatedInput<String> {
        val validationState: ValidationState = when {
            // Too short and too long share one error message, so the user is not told which bound
            // failed.
            giftCardPin.length < 3 -> ValidationState.Error(R.string.checkout_giftcard_pin_not_valid)
            giftCardPin.length > MAXIMUM_GIFT_CARD_PIN_LENGTH ->
                ValidationState.Error(R.string.checkout_giftcard_pin_not_valid)
            else -> ValidationState.Valid
        }
        return ValidatedInput(giftCardPin, validationState)
    }
}
