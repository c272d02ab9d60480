/*
 * Declares the view handles and bindable variables for the item_practice_timeline layout. The
 * setters are abstract so that a concrete subclass can apply each value to the views. The static
 * inflate and bind methods get an instance by inflating that layout or by attaching to an existing
 * view, then cast the result to this type. The getters return the protected fields that the
 * subclass setters write.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.garvanix.phase1.view.ChainView;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.gallara.datamodel.model.garvanix.TodayPracticesData;

/**
 * Base type for the timeline item binding. Each view field below is final and is filled once by
 * the constructor from the subclass's bindings array.
 */
public abstract class ItemPracticeTimelineBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ChainView chainView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView newPractice;
    @NonNull
    public final TextView nextOpenDateTime;
    @NonNull
    public final TextView nextTimeTitle;
    @NonNull
    public final TextView rateNumber;
    @NonNull
    public final TextView rateTitle;
    @NonNull
    public final TextView timeNumber;
    @NonNull
    public final TextView timeSpentTitle;

    /**
     * Bindable state that the getters read back. The subclass setters write it and also schedule
     * the rebind.
     */
    @Bindable
    protected int mAdapterPosition;
    @Bindable
    protected RecyclerViewListListener mListener;
    @Bindable
    protected TodayPracticesData mData;

    /**
     * Receives each view already cast by the subclass, in this fixed parameter order.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected ItemPracticeTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView, Barrier barrier,
            ChainView chainView, 
            TextView date, 
            TextView newPractice, 
            TextView nextOpenDateTime,
            TextView nextTimeTitle, 
            TextView rateNumber, 
            TextView rateTitle, 
            TextView timeNumber,
            TextView timeSpentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.barrier = barrier;
        this.chainView = chainView;
        this.date = date;
        this.newPractice = newPractice;
        this.nextOpenDateTime = nextOpenDateTime;
        this.nextTimeTitle = nextTimeTitle;
        this.rateNumber = rateNumber;
        this.rateTitle = rateTitle;
        this.timeNumber = timeNumber;
        this.timeSpentTitle = timeSpentTitle;
    }

    /**
     * Abstract because storing a value must also mark it dirty and request a rebind, which the
     * subclass does.
     */
    public abstract void setAdapterPosition(int adapterPosition);

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    @Nullable
    public RecyclerViewListListener getListener() {
        return mListener;
    }

    public abstract void setListener(@Nullable RecyclerViewListListener listener);

    public abstract void setData(@Nullable TodayPracticesData data);

    @Nullable
    public TodayPracticesData getData() {
        return mData;
    }

    /**
     * Inflates the layout with the default binding component; attachToRoot decides whether the new
     * view is added to root.
     */
    @NonNull
    public static ItemPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit component and passes it to inflateInternal along with the
     * layout id.
     */
    @NonNull
    @Deprecated
    public static ItemPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPracticeTimelineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_practice_timeline, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static ItemPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPracticeTimelineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_practice_timeline, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_practice_timeline instead of inflating a new one.
     */
    public static ItemPracticeTimelineBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPracticeTimelineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPracticeTimelineBinding)bind(component, view, R.layout.item_practice_timeline);
    }
}
