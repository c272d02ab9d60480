/*
 * View binding for the generic component layout: a component container, a header, a pay button and
 * a progress bar under a LinearLayout root. inflate builds the view tree from the layout resource
 * and attaches it to parent only on request. It then passes the tree to bind, which finds the four
 * children by id. bind either builds the binding or throws, naming the missing view.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import checkout.LayoutIds;
import checkout.ViewIds;

public final class GenericComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout componentContainer;
    @NonNull
    public final TextView header;
    @NonNull
    public final AppCompatButton payButton;
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    private GenericComponentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout componentContainer,
            @NonNull TextView header, @NonNull AppCompatButton payButton,
            @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.componentContainer = componentContainer;
        this.header = header;
        this.payButton = payButton;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GenericComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static GenericComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so parent only supplies layout params. The
        // addView below does the attaching, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_generic_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static GenericComponentBinding bind(@NonNull View rootView) {
        // Children are found in the order componentContainer, header, payButton, progressBar. A
        // null result skips the remaining lookups and falls through to the throw, with id still
        // set to the view that failed.
        int id = ViewIds.componentContainer;
        FrameLayout componentContainer = (FrameLayout)rootView.findViewById(id);
        if (componentContainer != null) {
            id = ViewIds.header;
            TextView header = (TextView)rootView.findViewById(id);
            if (header != null) {
                id = ViewIds.payButton;
                AppCompatButton payButton = (AppCompatButton)rootView.findViewById(id);
                if (payButton != null) {
                    id = ViewIds.progressBar;
                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)rootView.findViewById(id);
                    if (progressBar != null) {
                        // Built only when all four children exist. The root must be a
                        // LinearLayout, or the cast throws ClassCastException.
                        return new GenericComponentBinding((LinearLayout) rootView, componentContainer, header, payButton, progressBar);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
