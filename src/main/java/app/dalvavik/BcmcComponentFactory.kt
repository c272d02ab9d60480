/*
 * Creates a BcmcComponent as a ViewModel held in the given store owner, so later requests against
 * the same owner get the stored instance back. The generic get passes one owner as both the
 * saved-state owner and the store owner, with no default arguments. The full get pairs a new
 * BcmcStore and CardBrandLookup with the payment method and configuration in a saved-state
 * factory, then asks ViewModelProvider for the component. The factory runs only when the store
 * holds no component yet, and it hands the component a SavedStateHandle backed by the registry
 * owner.
 */
package app.dalvavik

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

import app.card.CardBrandLookup

import app.component.ComponentFactory

import app.paymentmethod.PaymentMethodWrapper

import app.store.BcmcStore

class BcmcComponentFactory : ComponentFactory<BcmcComponent, BcmcConfiguration> {

    override fun <T> get(
        owner: T,
        paymentMethod: PaymentMethod,
        configuration: BcmcConfiguration
    ): BcmcComponent where T : SavedStateRegistryOwner, T : ViewModelStoreOwner {
        // The type bounds make owner both a SavedStateRegistryOwner and a ViewModelStoreOwner, so
        // it can fill both roles.
        return get(owner, owner, paymentMethod, configuration, null)
    }

    override fun get(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        paymentMethod: PaymentMethod,
        configuration: BcmcConfiguration,
        defaultArgs: Bundle?
    ): BcmcComponent {
        val bcmcStore = BcmcStore()
        val cardBrandLookup = CardBrandLookup()

        val factory = BcmcViewModelFactory(
            savedStateRegistryOwner,
            defaultArgs,
            paymentMethod,
            configuration,
            bcmcStore,
            cardBrandLookup
        )
        // Returns the BcmcComponent already in this owner's store if there is one; otherwise the
        // provider calls the factory's create.
        return ViewModelProvider(viewModelStoreOwner, factory).get(BcmcComponent::class.java)
    }

    internal class BcmcViewModelFactory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
        private val paymentMethod: PaymentMethod,
        private val configuration: BcmcConfiguration,
        private val store: BcmcStore,
        private val lookup: CardBrandLookup
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Ignores key and modelClass and always builds a BcmcComponent with an unchecked cast, so
         * this factory is only meant for the BcmcComponent class requested in get.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            return BcmcComponent(
                handle,
                PaymentMethodWrapper(paymentMethod),
                configuration,
                store,
                lookup
            ) as T
        }
    }
}
