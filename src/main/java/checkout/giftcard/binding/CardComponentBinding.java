/*
 * View binding for the card payment layout over a LinearLayout root. It exposes the card view,
 * header, pay button, progress bar and a RecyclerView for a list of cards as typed fields. inflate
 * builds the view tree from the layout resource and hands it to bind. bind finds each child by id
 * in a fixed order and either returns a complete binding or throws.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.adyen.checkout.card.CardView;

import checkout.LayoutIds;
import checkout.ViewIds;

public final class CardComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView header;
    @NonNull
    public final AppCompatButton payButton;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewCardList;

    private CardComponentBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull TextView header,
            @NonNull AppCompatButton payButton, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull RecyclerView recyclerViewCardList) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.header = header;
        this.payButton = payButton;
        this.progressBar = progressBar;
        this.recyclerViewCardList = recyclerViewCardList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CardComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater only takes layout params from parent. The
        // view is added to parent afterwards only when attachToParent is set, and parent must then
        // be non-null.
        View root = inflater.inflate(LayoutIds.fragment_card_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CardComponentBinding bind(@NonNull View rootView) {
        // Lookups run cardView, header, payButton, progressBar, recyclerView_cardList. Each step
        // runs only if the previous view was found. id is overwritten before each step, so it
        // always names the view that failed.
        int id = ViewIds.cardView;
        CardView cardView = (CardView)rootView.findViewById(id);
        if (cardView != null) {
            id = ViewIds.header;
            TextView header = (TextView)rootView.findViewById(id);
            if (header != null) {
                id = ViewIds.payButton;
                AppCompatButton payButton = (AppCompatButton)rootView.findViewById(id);
                if (payButton != null) {
                    id = ViewIds.progressBar;
                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)rootView.findViewById(id);
                    if (progressBar != null) {
                        id = ViewIds.recyclerView_cardList;
                        RecyclerView recyclerViewCardList = (RecyclerView)rootView.findViewById(id);
                        if (recyclerViewCardList != null) {
                            // Reached only when all five children are non-null. The root must be a
                            // LinearLayout, or the cast throws ClassCastException.
                            return new CardComponentBinding((LinearLayout) rootView, cardView, header, payButton, progressBar, recyclerViewCardList);
                        }
                    }
                }
            }
        }

        // Example: if the header is missing, id still equals ViewIds.header, so the message
        // carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
