/*
 * View binding for the direct debit layout. inflate turns the layout resource into a view tree,
 * and bind finds the header, pay button, progress bar and view container inside it. These come
 * back as typed fields next to the root. A caller inflates once and then reads the fields. bind
 * throws instead of returning a binding with a missing view.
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

public final class BacsDirectDebitComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView header;
    @NonNull
    public final AppCompatButton payButton;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final FrameLayout viewContainer;

    private BacsDirectDebitComponentBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
            @NonNull AppCompatButton payButton, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull FrameLayout viewContainer) {
        this.rootView = rootView;
        this.header = header;
        this.payButton = payButton;
        this.progressBar = progressBar;
        this.viewContainer = viewContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BacsDirectDebitComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BacsDirectDebitComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Attaching is
        // done by hand below, and attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.fragment_bacs_direct_debit_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static BacsDirectDebitComponentBinding bind(@NonNull View rootView) {
        // id holds the last resource id looked up, so when a lookup returns null the exception
        // below names exactly that view. Lookups stop at the first missing one.
        int id = ViewIds.header;
        TextView header = (TextView)rootView.findViewById(id);
        if (header != null) {
            id = ViewIds.payButton;
            AppCompatButton payButton = (AppCompatButton)rootView.findViewById(id);
            if (payButton != null) {
                id = ViewIds.progressBar;
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)rootView.findViewById(id);
                if (progressBar != null) {
                    id = ViewIds.viewContainer;
                    FrameLayout viewContainer = (FrameLayout)rootView.findViewById(id);
                    if (viewContainer != null) {
                        // The root is cast to LinearLayout, so a root of any other type fails with
                        // ClassCastException.
                        return new BacsDirectDebitComponentBinding((LinearLayout) rootView, header, payButton, progressBar, viewContainer);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
