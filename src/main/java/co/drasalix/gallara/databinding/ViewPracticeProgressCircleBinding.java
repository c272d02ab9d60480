/*
 * Declares the typed view fields of the view_practice_progress_circle layout and the static ways
 * to obtain a binding for it. The short bind and inflate forms add DataBindingUtil's default
 * component and pass on to the forms that take an extra object. Those ask ViewDataBinding to bind
 * or inflate the layout and cast the result to this type, while a concrete subclass supplies the
 * views and the binding logic.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.CircleProgressBar;

public abstract class ViewPracticeProgressCircleBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar circleProgressBar;
    @NonNull
    public final View customableCircle;
    @NonNull
    public final ImageView lock;
    @NonNull
    public final TextView numberOfDay;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * register. The four views arrive already found in the layout.
     */
    protected ViewPracticeProgressCircleBinding(Object object, View view, int localFieldCount, CircleProgressBar circleProgressBar, View customableCircle, ImageView lock, TextView numberOfDay) {
        super(object, view, localFieldCount);
        this.circleProgressBar = circleProgressBar;
        this.customableCircle = customableCircle;
        this.lock = lock;
        this.numberOfDay = numberOfDay;
    }

    public static ViewPracticeProgressCircleBinding bind(@NonNull View view) {
        return ViewPracticeProgressCircleBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPracticeProgressCircleBinding bind(@NonNull View view, @Nullable Object object) {
        // The cast throws a ClassCastException if the view was bound to a layout of another
        // binding type.
        return (ViewPracticeProgressCircleBinding)ViewDataBinding.bind(object, view, R.layout.view_practice_progress_circle);
    }

    @NonNull
    public static ViewPracticeProgressCircleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ViewPracticeProgressCircleBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPracticeProgressCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return ViewPracticeProgressCircleBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPracticeProgressCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object object) {
        // viewGroup supplies layout parameters and, when attachToParent is true, becomes the
        // parent of the inflated views.
        return (ViewPracticeProgressCircleBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_practice_progress_circle, viewGroup, attachToParent, object);
    }

    @Deprecated
    @NonNull
    public static ViewPracticeProgressCircleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Inflates with no parent, so the returned views are attached nowhere and the root's
        // layout_ attributes from the XML are not applied.
        return (ViewPracticeProgressCircleBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_practice_progress_circle, null, false, object);
    }
}
