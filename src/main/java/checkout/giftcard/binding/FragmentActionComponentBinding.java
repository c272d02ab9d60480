/*
 * View binding for the action layout: a finish button, a component container and a header under a
 * LinearLayout root. inflate builds the tree from the layout resource without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind looks up the three children and
 * throws if any is absent.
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
import androidx.viewbinding.ViewBinding;

import checkout.LayoutIds;
import checkout.ViewIds;

public final class FragmentActionComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton buttonFinish;
    @NonNull
    public final FrameLayout componentContainer;
    @NonNull
    public final TextView header;

    private FragmentActionComponentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonFinish,
            @NonNull FrameLayout componentContainer, @NonNull TextView header) {
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.componentContainer = componentContainer;
        this.header = header;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentActionComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static FragmentActionComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. When attachToParent is true
        // the view is added by hand below, so parent must then be non-null.
        View root = inflater.inflate(LayoutIds.fragment_action_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentActionComponentBinding bind(@NonNull View rootView) {
        // Lookups go buttonFinish, componentContainer, header and stop at the first miss. id is
        // reassigned before each lookup, so the exception below reports the view that was missing.
        int id = ViewIds.button_finish;
        AppCompatButton buttonFinish = (AppCompatButton)rootView.findViewById(id);
        if (buttonFinish != null) {
            id = ViewIds.componentContainer;
            FrameLayout componentContainer = (FrameLayout)rootView.findViewById(id);
            if (componentContainer != null) {
                id = ViewIds.header;
                TextView header = (TextView)rootView.findViewById(id);
                if (header != null) {
                    // Needs the root to be a LinearLayout; any other root type makes this cast
                    // throw ClassCastException.
                    return new FragmentActionComponentBinding((LinearLayout) rootView, buttonFinish, componentContainer, header);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
