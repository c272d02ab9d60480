/*
 * Keeps the set-target screen's views in step with a SetTargetViewModel and an isSetTime flag, and
 * routes its button taps back to the view model. Each setter and each observable change handler
 * sets one bit in a shared dirty mask under a lock, then asks for a rebind. executeBindings later
 * takes a copy of the mask and clears it, recomputes only the values whose bits are set, and
 * pushes them into the views. Six click listeners share one dispatch method, which chooses the
 * view-model call by an integer id. The listeners are attached only on a full invalidation.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

/**
 * Binding for the set-target layout. It implements the click Listener interface so that every tap
 * listener built in the constructor calls back into _internalCallbackOnClick with its own id.
 */
public class ActivitySetTargetBindingImpl extends ActivitySetTargetBinding  implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, each mapped to a fixed slot in the
     * bindings array. Slots 15 to 19 sit above the expression-bound slots 0 to 14, and together
     * they fill the array size of 20 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A static initializer fills this once per class load, so every instance shares the same
        // id-to-slot table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.drasalix.gallara.R.id.back, 15);
        sViewsWithIds.put(co.drasalix.gallara.R.id.title, 16);
        sViewsWithIds.put(co.drasalix.gallara.R.id.description, 17);
        sViewsWithIds.put(co.drasalix.gallara.R.id.setting_content, 18);
        sViewsWithIds.put(co.drasalix.gallara.R.id.current_level_indicator, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Bound views that the layout does not expose publicly; each is cast from its slot in the
     * bindings array in the private constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Final tap listeners, one per clickable view, each tagged with the id that
     * _internalCallbackOnClick switches on. They never change after construction, which is why
     * executeBindings attaches them only when the invalidate-all bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Walks the inflated root once, using the id table and the slot count, to collect every bound
     * view into an array, then hands that array to the private constructor.
     */
    public ActivitySetTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Builds the binding from an already-mapped view array; each cast must match the view type at
     * that slot in the layout, or construction fails with ClassCastException.
     */
    private ActivitySetTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 here is the number of observable slots this binding can register. It matches
        // localFieldId values 0 to 11 in onFieldChange and the slot numbers passed to
        // updateRegistration.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[15]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that view mapping relied on now that each view is held directly; the
        // same is done for every bound view below.
        this.button.setTag(null);
        this.goalValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.minus.setTag(null);
        this.minusDay.setTag(null);
        this.noInternetLayout.setTag(null);
        this.plus.setTag(null);
        this.plusDay.setTag(null);
        this.seekbar.setTag(null);
        // Marks the root view as belonging to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 4);
        // Listener ids map as follows: 1 noInternetLayout, 2 plus, 3 minus, 4 plusDay, 5 minusDay,
        // 6 button. The field numbers do not match these ids, so trace them through the switch,
        // not by name.
        mCallback5 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        mCallback8 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 6);
        mCallback4 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback7 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 5);
        mCallback3 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit and schedules the first binding pass, so every view gets its
        // initial state and listeners without any setter being called.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with bit 0x4000, which every guard in executeBindings includes. The
     * next pass therefore recomputes and writes every value and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x4000 alone already satisfies
                // every mask that the pending bits could have matched.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports work to do whenever any dirty bit is still set. The check is made under the same
     * lock the setters use, so a bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry used by layout inflation and parent bindings. It returns false for any
     * variable id this layout does not declare, so the caller can tell that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isSetTime == variableId) {
            // The variable is unboxed to a primitive boolean, so passing null for isSetTime throws
            // NullPointerException rather than being treated as false.
            setIsSetTime((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, sets bit 0x1000, tells property observers, and schedules a rebind. Bit
     * 0x1000 is covered only by the 0x7480 masks, so just mboundView3's visibility is recomputed.
     */
    @Override
    public void setIsSetTime(boolean IsSetTime) {
        this.mIsSetTime = IsSetTime;
        synchronized(this) {
            // The lock guards only the mask; the field write above it happens outside the lock.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.isSetTime);
        super.requestRebind();
    }
    /**
     * Swapping the view model sets bit 0x2000. Every per-field mask in executeBindings includes
     * that bit, so all observables are read again from the new model and their registrations are
     * moved over.
     */
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 sits in every 0x6xxx mask, so a null view model also triggers a full pass
            // that falls back to defaults: zeros, false and null text.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration, and each slot maps to one dirty bit from 0x1 up to 0x800. A true result
     * makes the base class schedule a rebind; an unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuizCount((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 1 :
                return onChangeViewModelIsMinusQuizEnabled((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 2 :
                return onChangeViewModelGoal((co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLevelProgress((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 4 :
                return onChangeViewModelDaysPerWeek((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 5 :
                return onChangeViewModelIsPlusDayEnabled((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 6 :
                return onChangeViewModelIsPlusQuizEnabled((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelIsMinusDayEnabled((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 9 :
                return onChangeViewModelGoalProgress((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
            case 10 :
                return onChangeViewModelIsNetworkError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelInterval((co.drasalix.gallara.architecture.ObservableIntEx) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the quiz count, maps to bit 0x1. Each handler below follows the same pattern with
     * the next power of two: isMinusQuizEnabled 0x2, goal 0x4, levelProgress 0x8, daysPerWeek
     * 0x10, isPlusDayEnabled 0x20, isPlusQuizEnabled 0x40, isLoading 0x80, isMinusDayEnabled
     * 0x100, goalProgress 0x200, isNetworkError 0x400, interval 0x800.
     */
    private boolean onChangeViewModelQuizCount(co.drasalix.gallara.architecture.ObservableIntEx ViewModelQuizCount, int fieldId) {
        // Only a whole-value notification (BR._all) marks the view dirty. A change reported under
        // any other field id returns false and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMinusQuizEnabled(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsMinusQuizEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoal(co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevelProgress(co.drasalix.gallara.architecture.ObservableIntEx ViewModelLevelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDaysPerWeek(co.drasalix.gallara.architecture.ObservableIntEx ViewModelDaysPerWeek, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlusDayEnabled(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsPlusDayEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlusQuizEnabled(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsPlusQuizEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * isLoading's bit 0x80 is also part of the 0x6480 and 0x7480 masks, so a loading change
     * updates the progress bar, the button, both content containers and mboundView3.
     */
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMinusDayEnabled(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsMinusDayEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoalProgress(co.drasalix.gallara.architecture.ObservableIntEx ViewModelGoalProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * isNetworkError's bit 0x400 drives noInternetLayout's visibility and, through the combined
     * loading-or-error value, the button and the content containers.
     */
    private boolean onChangeViewModelIsNetworkError(androidx.databinding.ObservableBoolean ViewModelIsNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInterval(co.drasalix.gallara.architecture.ObservableIntEx ViewModelInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It copies and clears the dirty mask, reads only the observables whose
     * bits are set, and registers each one for future change events. It derives colours,
     * visibilities and text, then writes only the views whose masks match. During the pass it ORs
     * extra bits above 0x4000 into the local copy to record which branch a boolean took, and later
     * guards test those bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it under one lock means any change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass works on one consistent view
        // model, even if a setter runs meanwhile.
        boolean isSetTime = mIsSetTime;
        co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
        java.lang.String javaLangStringValueOfViewModelQuizCount = null;
        boolean viewModelIsMinusQuizEnabled = false;
        int viewModelIsMinusQuizEnabledColor = 0;
        java.lang.String goalDescription = null;
        int valueProgress = 0;
        java.lang.String javaLangStringValueOfViewModelDaysPerWeek = null;
        boolean viewModelIsPlusDayEnabled = false;
        int viewModelIsPlusDayEnabledColor = 0;
        boolean viewModelIsPlusQuizEnabled = false;
        int viewModelIsPlusQuizEnabledColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingVisibility = 0;
        boolean viewModelIsMinusDayEnabled = false;
        int viewModelIsMinusDayEnabledColor = 0;
        int viewModelGoalProgress = 0;
        androidx.databinding.ObservableBoolean viewModelIsNetworkError = null;
        boolean viewModelIsNetworkErrorGet = false;
        int viewModelIsNetworkErrorVisibility = 0;
        int valueMax = 0;
        boolean loadingOrNetworkError = false;
        int buttonVisibility = 0;
        int contentVisibility = 0;
        int visibilityIsSetTime = 0;

        // when isSetTime is false, the visibility of mboundView3 depends on isLoading / isNetworkError
        if ((dirtyFlags & 0x7480L) != 0) {
            // Records which way isSetTime went. When it is false (bit 0x8000), mboundView3's
            // visibility depends on loading and network state, so those values must be read even
            // if only isSetTime changed.
            if (isSetTime) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
        }

        // 0x6fff covers every observable bit plus the view-model and invalidate-all bits, but not
        // isSetTime's 0x1000; a change to isSetTime alone skips this whole block.
        if ((dirtyFlags & 0x6fffL) != 0) {

            // Each block below fires when its own field bit, the view-model bit or the
            // invalidate-all bit is set. For example, a mask of 0x1 alone enters only this block.
            if ((dirtyFlags & 0x6001L) != 0) {
                co.drasalix.gallara.architecture.ObservableIntEx ViewModelQuizCount = null;
                if (viewModel != null) {
                    // read viewModel.quizCount
                    ViewModelQuizCount = viewModel.getQuizCount();
                }
                // Registers the current observable in slot 0 so its later changes reach
                // onFieldChange. With no view model, null is registered, which stops listening to
                // any earlier one.
                updateRegistration(0, ViewModelQuizCount);

                // read String.valueOf(viewModel.quizCount.get())
                javaLangStringValueOfViewModelQuizCount = java.lang.String.valueOf(ViewModelQuizCount != null ? ViewModelQuizCount.get() : 0);
            }
            // With no view model or no observable, the flag stays false, so the minus button gets
            // the text40 tint and is made non-clickable.
            if ((dirtyFlags & 0x6002L) != 0) {
                co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsMinusQuizEnabled1 = null;
                if (viewModel != null) {
                    // read viewModel.isMinusQuizEnabled
                    ViewModelIsMinusQuizEnabled1 = viewModel.isMinusQuizEnabled();
                }
                updateRegistration(1, ViewModelIsMinusQuizEnabled1);

                if (ViewModelIsMinusQuizEnabled1 != null) {
                    // read viewModel.isMinusQuizEnabled.get()
                    viewModelIsMinusQuizEnabled = ViewModelIsMinusQuizEnabled1.get();
                }
                if (viewModelIsMinusQuizEnabled) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }

                // read viewModel.isMinusQuizEnabled.get() ? @color/blue100 : @color/text40
                viewModelIsMinusQuizEnabledColor = ((viewModelIsMinusQuizEnabled) ? (getColorFromResource(minus, R.color.blue100)) : (getColorFromResource(minus, R.color.text40)));
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                co.drasalix.gallara.architecture.ObservableFieldEx<java.lang.String> ViewModelGoal = null;
                if (viewModel != null) {
                    // read viewModel.goal
                    ViewModelGoal = viewModel.getGoal();
                }
                // When the goal observable is missing, goalDescription stays null, and the text
                // adapter then receives null for goalValue.
                updateRegistration(2, ViewModelGoal);

                if (ViewModelGoal != null) {
                    // read viewModel.goal.get()
                    goalDescription = ViewModelGoal.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                co.drasalix.gallara.architecture.ObservableIntEx ViewModelLevelProgress = null;
                if (viewModel != null) {
                    // read viewModel.levelProgress
                    ViewModelLevelProgress = viewModel.getLevelProgress();
                }
                updateRegistration(3, ViewModelLevelProgress);

                if (ViewModelLevelProgress != null) {
                    // read viewModel.levelProgress.get()
                    valueProgress = ViewModelLevelProgress.get();
                }
            }
            // A missing day count shows as "0", because String.valueOf receives the literal 0
            // fallback.
            if ((dirtyFlags & 0x6010L) != 0) {
                co.drasalix.gallara.architecture.ObservableIntEx ViewModelDaysPerWeek = null;
                if (viewModel != null) {
                    // read viewModel.daysPerWeek
                    ViewModelDaysPerWeek = viewModel.getDaysPerWeek();
                }
                updateRegistration(4, ViewModelDaysPerWeek);

                // read String.valueOf(viewModel.daysPerWeek.get())
                javaLangStringValueOfViewModelDaysPerWeek = java.lang.String.valueOf(ViewModelDaysPerWeek != null ? ViewModelDaysPerWeek.get() : 0);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsPlusDayEnabled1 = null;
                if (viewModel != null) {
                    // read viewModel.isPlusDayEnabled
                    ViewModelIsPlusDayEnabled1 = viewModel.isPlusDayEnabled();
                }
                updateRegistration(5, ViewModelIsPlusDayEnabled1);

                if (ViewModelIsPlusDayEnabled1 != null) {
                    // read viewModel.isPlusDayEnabled.get()
                    viewModelIsPlusDayEnabled = ViewModelIsPlusDayEnabled1.get();
                }
                if (viewModelIsPlusDayEnabled) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }

                // read viewModel.isPlusDayEnabled.get() ? @color/blue100 : @color/text40
                viewModelIsPlusDayEnabledColor = ((viewModelIsPlusDayEnabled) ? (getColorFromResource(plusDay, R.color.blue100)) : (getColorFromResource(plusDay, R.color.text40)));
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsPlusQuizEnabled1 = null;
                if (viewModel != null) {
                    // read viewModel.isPlusQuizEnabled
                    ViewModelIsPlusQuizEnabled1 = viewModel.isPlusQuizEnabled();
                }
                updateRegistration(6, ViewModelIsPlusQuizEnabled1);

                if (ViewModelIsPlusQuizEnabled1 != null) {
                    // read viewModel.isPlusQuizEnabled.get()
                    viewModelIsPlusQuizEnabled = ViewModelIsPlusQuizEnabled1.get();
                }
                if (viewModelIsPlusQuizEnabled) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }

                // read viewModel.isPlusQuizEnabled.get() ? @color/blue100 : @color/text40
                viewModelIsPlusQuizEnabledColor = ((viewModelIsPlusQuizEnabled) ? (getColorFromResource(plus, R.color.blue100)) : (getColorFromResource(plus, R.color.text40)));
            }
            // Loading state is read when loading, network error, the view model or a full refresh
            // is dirty, because the combined loading-or-error value below needs it for all of
            // those.
            if ((dirtyFlags & 0x6480L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(7, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                // 0x400000 and 0x200000 record the loading outcome for the progress bar's
                // visibility branch.
                if ((dirtyFlags & 0x6080L) != 0) {
                    if (viewModelIsLoadingGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Bit 0x8000000 means loading is false. Only then does the code go on to read the
                // network-error flag in the later 0x8000000 block, following the short-circuit of
                // the loading-or-error test.
                if ((dirtyFlags & 0xe480L) != 0) {
                    if (viewModelIsLoadingGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingVisibility = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsMinusDayEnabled1 = null;
                if (viewModel != null) {
                    // read viewModel.isMinusDayEnabled
                    ViewModelIsMinusDayEnabled1 = viewModel.isMinusDayEnabled();
                }
                updateRegistration(8, ViewModelIsMinusDayEnabled1);

                if (ViewModelIsMinusDayEnabled1 != null) {
                    // read viewModel.isMinusDayEnabled.get()
                    viewModelIsMinusDayEnabled = ViewModelIsMinusDayEnabled1.get();
                }
                if (viewModelIsMinusDayEnabled) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }

                // read viewModel.isMinusDayEnabled.get() ? @color/blue100 : @color/text40
                viewModelIsMinusDayEnabledColor = ((viewModelIsMinusDayEnabled) ? (getColorFromResource(minusDay, R.color.blue100)) : (getColorFromResource(minusDay, R.color.text40)));
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                co.drasalix.gallara.architecture.ObservableIntEx ViewModelGoalProgress = null;
                if (viewModel != null) {
                    // read viewModel.goalProgress
                    ViewModelGoalProgress = viewModel.getGoalProgress();
                }
                updateRegistration(9, ViewModelGoalProgress);

                if (ViewModelGoalProgress != null) {
                    // read viewModel.goalProgress.get()
                    viewModelGoalProgress = ViewModelGoalProgress.get();
                }
            }
            // Network error is read here whenever its own bit or a full refresh is dirty,
            // independent of loading. noInternetLayout's visibility tracks it directly.
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isNetworkError
                    viewModelIsNetworkError = viewModel.isNetworkError();
                }
                updateRegistration(10, viewModelIsNetworkError);

                if (viewModelIsNetworkError != null) {
                    // read viewModel.isNetworkError.get()
                    viewModelIsNetworkErrorGet = viewModelIsNetworkError.get();
                }
                if (viewModelIsNetworkErrorGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }

                // read viewModel.isNetworkError.get() ? View.VISIBLE : View.GONE
                viewModelIsNetworkErrorVisibility = ((viewModelIsNetworkErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The seekbar maximum is the interval minus one. For example, an interval of 7 gives
            // max 6, that is positions 0 to 6. With no view model or observable it becomes -1.
            if ((dirtyFlags & 0x6800L) != 0) {
                co.drasalix.gallara.architecture.ObservableIntEx ViewModelInterval = null;
                if (viewModel != null) {
                    // read viewModel.interval
                    ViewModelInterval = viewModel.getInterval();
                }
                updateRegistration(11, ViewModelInterval);

                if (ViewModelInterval != null) {
                    // read viewModel.interval.get()
                    valueMax = ViewModelInterval.get();
                }

                // read viewModel.interval.get() - 1
                valueMax = valueMax - 1;
            }
        }

        // Reached when isSetTime is false. It repeats the loading read so mboundView3's visibility
        // has a current value even when only isSetTime changed and the block above was skipped.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            updateRegistration(7, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0xe480L) != 0) {
                if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // Runs only when loading was found false. It reads the network-error flag so
        // loadingOrNetworkError can be computed; when loading is true the error flag is not needed
        // and stays false.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isNetworkError
                viewModelIsNetworkError = viewModel.isNetworkError();
            }
            updateRegistration(10, viewModelIsNetworkError);

            if (viewModelIsNetworkError != null) {
                // read viewModel.isNetworkError.get()
                viewModelIsNetworkErrorGet = viewModelIsNetworkError.get();
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModelIsNetworkErrorGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }

        // Worked case: only setIsSetTime(false) is dirty (0x1000). That sets 0x8000 and reads
        // loading; say it is false, which sets 0x8000000 and reads network error; say it is true.
        // Then loadingOrNetworkError is true and contentVisibility becomes INVISIBLE, while the
        // button is left alone because 0x6480 is not set.
        if ((dirtyFlags & 0xe480L) != 0) {
            // read viewModel.isLoading.get() || viewModel.isNetworkError.get()
            loadingOrNetworkError = viewModelIsLoadingGet || viewModelIsNetworkErrorGet;

            if ((dirtyFlags & 0x6480L) != 0) {
                if (loadingOrNetworkError) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // 0x100000000 and 0x80000000 record the combined outcome for the content-visibility
            // branch.
            if (loadingOrNetworkError) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }

            // The button is hidden with GONE, which frees its space, but the content containers
            // below only become INVISIBLE, so the layout keeps their space while loading or
            // offline.
            if ((dirtyFlags & 0x6480L) != 0) {
                // read viewModel.isLoading.get() || viewModel.isNetworkError.get() ? View.GONE : View.VISIBLE
                buttonVisibility = ((loadingOrNetworkError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // read viewModel.isLoading.get() || viewModel.isNetworkError.get() ? View.INVISIBLE : View.VISIBLE
            contentVisibility = ((loadingOrNetworkError) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // When isSetTime is true, mboundView3 is GONE no matter what the load state is. Otherwise
        // it follows contentVisibility.
        if ((dirtyFlags & 0x7480L) != 0) {
            // read isSetTime ? View.GONE : (viewModel.isLoading.get() || viewModel.isNetworkError.get() ? View.INVISIBLE : View.VISIBLE)
            visibilityIsSetTime = ((isSetTime) ? (android.view.View.GONE) : (contentVisibility));
        }

        // From here on, values are written to views. Each guard repeats the mask its value was
        // computed under, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x6480L) != 0) {
                this.button.setVisibility(buttonVisibility);
                this.mboundView10.setVisibility(contentVisibility);
                this.mboundView6.setVisibility(contentVisibility);
        }
        // The listeners are fixed objects, so they are attached once per full invalidation and not
        // on every field change.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.button.setOnClickListener(mCallback8);
            this.noInternetLayout.setOnClickListener(mCallback3);
        }
        // goalValue shows the raw goal string, and null is passed through when no goal is
        // available.
        if ((dirtyFlags & 0x6004L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalValue, goalDescription);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
                this.mboundView1.setVisibility(viewModelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, javaLangStringValueOfViewModelDaysPerWeek);
        }
        // This uses the 0x7480 mask, the only write that depends on isSetTime.
        if ((dirtyFlags & 0x7480L) != 0) {
                this.mboundView3.setVisibility(visibilityIsSetTime);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, javaLangStringValueOfViewModelQuizCount);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
                // setImageTintList exists only from API 21. Below that, the tint is skipped and
                // only the click state follows the flag.
                if(getBuildSdkInt() >= 21) {

                    this.minus.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsMinusQuizEnabledColor));
                }
                // The adapter attaches the tap listener and sets clickable from the enabled flag,
                // so a disabled minus button ignores taps while still showing its text40 tint.
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.minus, mCallback5, viewModelIsMinusQuizEnabled);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
                if(getBuildSdkInt() >= 21) {

                    this.minusDay.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsMinusDayEnabledColor));
                }
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.minusDay, mCallback7, viewModelIsMinusDayEnabled);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
                this.noInternetLayout.setVisibility(viewModelIsNetworkErrorVisibility);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                if(getBuildSdkInt() >= 21) {

                    this.plus.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsPlusQuizEnabledColor));
                }
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.plus, mCallback4, viewModelIsPlusQuizEnabled);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                if(getBuildSdkInt() >= 21) {

                    this.plusDay.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsPlusDayEnabledColor));
                }
                androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.plusDay, mCallback6, viewModelIsPlusDayEnabled);
        }
        // Sets the seekbar maximum to the derived interval-minus-one value.
        if ((dirtyFlags & 0x6800L) != 0) {
                this.seekbar.setMax(valueMax);
        }
        // Primary progress comes from goalProgress; the next write sets secondary progress from
        // levelProgress, so the bar can show both on one track.
        if ((dirtyFlags & 0x6200L) != 0) {
                androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekbar, viewModelGoalProgress);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
                this.seekbar.setSecondaryProgress(valueProgress);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id each listener was built with in the constructor.
        switch(sourceId) {
            // noInternetLayout tap: asks the view model to start again.
            case 1: {
                // localize variables for thread safety
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                // The view model is read into a local and checked for null, so a tap before a view
                // model is set, or after it is cleared, does nothing.
                if (viewModel != null) {
                    // viewModel::start
                    viewModel.start();
                }
                break;
            }
            // plus tap raises the quiz count by one.
            case 2: {
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel::updateQuizCount
                    viewModel.updateQuizCount(1);
                }
                break;
            }
            // minus tap lowers the quiz count by one. Any bounds are left to the view model, which
            // also drives the enabled flags shown above.
            case 3: {
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel::updateQuizCount
                    viewModel.updateQuizCount(-1);
                }
                break;
            }
            // plusDay tap adds one to the days per week.
            case 4: {
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel::updateDaysPerWeek
                    viewModel.updateDaysPerWeek(1);
                }
                break;
            }
            // minusDay tap subtracts one from the days per week.
            case 5: {
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel::updateDaysPerWeek
                    viewModel.updateDaysPerWeek(-1);
                }
                break;
            }
            // button tap submits the chosen target.
            case 6: {
                co.drasalix.gallara.feature.garvanix.phase1.setgoal.SetTargetViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel::submit
                    viewModel.submit();
                }
                break;
            }
            // Ids outside 1 to 6 are ignored.
            default:
                break;
        }
    }
}
