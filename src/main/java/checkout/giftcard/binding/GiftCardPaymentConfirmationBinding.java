/*
 * Binds the fragment_gift_card_payment_confirmation layout, a LinearLayout holding a bottom-sheet
 * indicator, two buttons, a progress bar, a RecyclerView and a remaining-balance text view. The
 * inflate overloads create the view tree and pass its root to bind, which finds each child by ID
 * and returns one holder with final fields. A missing child stops binding with a
 * NullPointerException naming its ID. The indicator is held as its own BottomSheetIndicatorBinding
 * instead of a raw view, so its parts are reached through that nested object.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import checkout.R;

public final class GiftCardPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BottomSheetIndicatorBinding bottomSheetIndicator;

  @NonNull
  public final AppCompatButton changePaymentMethodButton;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewGiftCards;

  @NonNull
  public final AppCompatTextView textViewRemainingBalance;

  private GiftCardPaymentConfirmationBinding(@NonNull LinearLayout rootLayout,
      @NonNull BottomSheetIndicatorBinding bottomSheetIndicator,
      @NonNull AppCompatButton changePaymentMethodButton, @NonNull AppCompatButton payButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerViewGiftCards,
      @NonNull AppCompatTextView textViewRemainingBalance) {
    this.rootLayout = rootLayout;
    this.bottomSheetIndicator = bottomSheetIndicator;
    this.changePaymentMethodButton = changePaymentMethodButton;
    this.payButton = payButton;
    this.progressBar = progressBar;
    this.recyclerViewGiftCards = recyclerViewGiftCards;
    this.textViewRemainingBalance = textViewRemainingBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftCardPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value (with true the parent would
    // come back), and parent is used only for layout params. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_gift_card_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardPaymentConfirmationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before calling findViewById, which searches rootView and its
    // descendants, so a break always reports the view that failed. Views after the first missing
    // one are never looked up.
    missingId: {
      id = R.id.bottom_sheet_indicator;
      View bottomSheetIndicator = rootView.findViewById(id);
      if (bottomSheetIndicator == null) {
        break missingId;
      }
      // Reached only once the indicator view exists, and given that view rather than rootView.
      BottomSheetIndicatorBinding bindingBottomSheetIndicator = BottomSheetIndicatorBinding.bind(bottomSheetIndicator);

      id = R.id.change_payment_method_button;
      AppCompatButton changePaymentMethodButton = rootView.findViewById(id);
      if (changePaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.payButton;
      AppCompatButton payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_giftCards;
      RecyclerView recyclerViewGiftCards = rootView.findViewById(id);
      if (recyclerViewGiftCards == null) {
        break missingId;
      }

      id = R.id.textView_remainingBalance;
      AppCompatTextView textViewRemainingBalance = rootView.findViewById(id);
      if (textViewRemainingBalance == null) {
        break missingId;
      }

      return new GiftCardPaymentConfirmationBinding((LinearLayout) rootView,
          bindingBottomSheetIndicator, changePaymentMethodButton, payButton, progressBar,
          recyclerViewGiftCards, textViewRemainingBalance);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/payButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
