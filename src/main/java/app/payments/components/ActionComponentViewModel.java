/*
 * Base for view models that carry out payment actions. It keeps the Application through
 * AndroidViewModel, plus the shopper configuration and SavedStateHandle passed at construction,
 * and returns them unchanged. Subclasses decide which Action objects they accept, run them against
 * an Activity, and publish results and Navigator errors to observers. Observers tied to a
 * LifecycleOwner can be removed one at a time or all at once per owner. Both stored fields are
 * final, so an instance keeps one configuration for its whole life.
 */
package app.payments.components;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.adyen.checkout.components.model.payments.response.Action;

import checkout.Navigator;

import checkout.TaskResult;

import checkoutconfig.ShopperConfiguration;

/**
 *
 * @param <ConfigurationT> A subclass of {@link ShopperConfiguration}
 */
public abstract class ActionComponentViewModel<ConfigurationT extends ShopperConfiguration> extends AndroidViewModel implements TaskResult<ConfigurationT> {

    private final ConfigurationT configuration;
    /**
     * Holds state that survives process recreation; subclasses read and write it through
     * getSavedStateHandle.
     */
    private final SavedStateHandle savedStateHandle;

    public ActionComponentViewModel(
            @NonNull SavedStateHandle savedStateHandle,
            @NonNull Application application,
            @NonNull ConfigurationT configuration
    ) {
        super(application);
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
     * Can handle action.
     *
     * @param action the action
     * @return whether this ViewModel can handle the action.
     */
    @Override
    public abstract boolean canHandleAction(@NonNull Action action);

    /**
     * Handle action.
     *
     * @param activity the activity
     * @param action   the action
     */
    @Override
    public abstract void handleAction(@NonNull Activity activity, @NonNull Action action);

    /**
     * Takes a raw Observer, so each subclass fixes the type of value it emits.
     */
    @Override
    public abstract void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer observer);

    @Override
    public abstract void removeObserver(@NonNull final Observer observer);

    @Override
    public abstract void removeObservers(@NonNull final LifecycleOwner owner);

    /**
     * Errors reach observers separately from results, as Navigator values.
     */
    @Override
    public abstract void observeErrors(@NonNull final LifecycleOwner owner, @NonNull final Observer<Navigator> observer);

    @Override
    public abstract void removeErrorObserver(@NonNull final Observer<Navigator> observer);

    @Override
    public abstract void removeErrorObservers(@NonNull final LifecycleOwner owner);
}
