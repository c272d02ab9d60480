/*
 * Base for payment component view models that gather payment method details. It stores the
 * EarningsRepository dependencies, the configuration and the SavedStateHandle passed at
 * construction, and exposes the first two to subclasses as protected finals. Subclasses supply the
 * current state (which may be null), the payment method type strings they support, whether user
 * input is needed, and observer registration for both state and Navigator errors. Unlike
 * ActionComponentViewModel, it extends plain ViewModel, so it holds no Application reference.
 */
package app.payments.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

import checkout.AppContextHolder;
import checkout.Navigator;
import checkout.CourseInfoViewHolder;

import checkoutconfig.EarningsRepository;
import checkoutconfig.ShopperConfiguration;

public abstract class ComponentViewModel<ConfigurationT extends ShopperConfiguration, ComponentStateT extends CourseInfoViewHolder<? extends PaymentMethodDetails>> extends ViewModel implements AppContextHolder<ComponentStateT, ConfigurationT> {

    /**
     * Supplied by the caller for subclasses to use; this class only stores it.
     */
    protected final EarningsRepository dependencies;
    protected final ConfigurationT configuration;
    private final SavedStateHandle savedStateHandle;

    public ComponentViewModel(
            @NonNull SavedStateHandle savedStateHandle,
            @NonNull EarningsRepository dependencies,
            @NonNull ConfigurationT configuration
    ) {
        this.dependencies = dependencies;
        this.configuration = configuration;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    @NonNull
    public ConfigurationT getConfiguration() {
        return configuration;
    }

    @NonNull
    public SavedStateHandle getSavedStateHandle() {
        return savedStateHandle;
    }

    /**
     * The state for the component
     *
     * @return The state for the component
     */
    @Override
    @Nullable
    public abstract CourseInfoViewHolder<? extends PaymentMethodDetails> getState();

    /**
     * A list of payment methods types the component supports.
     *
     * @return A list of payment methods types the component supports.
     */
    @Override
    @NonNull
    public abstract String[] getSupportedPaymentMethodTypes();

    /**
     * Takes a raw Observer, so each subclass fixes the emitted type.
     */
    @Override
    public abstract void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer observer);

    @Override
    public abstract void removeObserver(@NonNull final Observer observer);

    @Override
    public abstract void removeObservers(@NonNull final LifecycleOwner owner);

    @Override
    public abstract void observeErrors(@NonNull LifecycleOwner owner, @NonNull Observer<Navigator> observer);

    @Override
    public abstract void removeErrorObserver(@NonNull Observer<Navigator> observer);

    /**
     * Counterpart to observeErrors: drops every error observer registered under the given owner.
     */
    @Override
    public abstract void removeErrorObservers(@NonNull LifecycleOwner owner);

    /**
     * Gives a signal if this component requires user input.
     *
     * @return True if this component requires user input.
     */
    @Override
    public abstract boolean requiresInput();
}
