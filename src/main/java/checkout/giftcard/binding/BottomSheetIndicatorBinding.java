/*
 * View binding for a layout whose root is a single FrameLayout. No child views are looked up, so
 * the binding only wraps the inflated root.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import checkout.LayoutIds;

public final class BottomSheetIndicatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BottomSheetIndicatorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BottomSheetIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is set, the view is then added to parent, which
        // must be non-null in that case.
        View root = inflater.inflate(LayoutIds.bottom_sheet_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static BottomSheetIndicatorBinding bind(@NonNull View rootView) {
        // The other bindings look up children and fail on a missing one. Here the only check is
        // that the root itself is non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new BottomSheetIndicatorBinding((FrameLayout) rootView);
        }
    }
}
