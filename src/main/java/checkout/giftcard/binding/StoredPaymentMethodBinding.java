/*
 * Binds the fragment_stored_payment_method layout, a LinearLayout that combines two buttons and a
 * progress bar with three included sub-layouts: a bottom-sheet indicator, a payment-methods list
 * header and a single removable payment-method item. bind finds each of those by ID and wraps it
 * in its own binding, so callers reach nested views through fields such as
 * paymentMethodsListHeader.paymentMethodHeaderTitle. The inflate overloads create the tree and
 * delegate to bind. A missing view stops binding with a NullPointerException.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import checkout.R;

public final class StoredPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BottomSheetIndicatorBinding bottomSheetIndicator;

  @NonNull
  public final AppCompatButton changePaymentMethodButton;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final PaymentMethodsListHeaderBinding paymentMethodsListHeader;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Nested holder whose getRoot is the AdyenSwipeToRevealLayout found under
   * stored_payment_method_item.
   */
  @NonNull
  public final RemovablePaymentMethodsListItemBinding storedPaymentMethodItem;

  private StoredPaymentMethodBinding(@NonNull LinearLayout rootLayout,
      @NonNull BottomSheetIndicatorBinding bottomSheetIndicator,
      @NonNull AppCompatButton changePaymentMethodButton, @NonNull AppCompatButton payButton,
      @NonNull PaymentMethodsListHeaderBinding paymentMethodsListHeader,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RemovablePaymentMethodsListItemBinding storedPaymentMethodItem) {
    this.rootLayout = rootLayout;
    this.bottomSheetIndicator = bottomSheetIndicator;
    this.changePaymentMethodButton = changePaymentMethodButton;
    this.payButton = payButton;
    this.paymentMethodsListHeader = paymentMethodsListHeader;
    this.progressBar = progressBar;
    this.storedPaymentMethodItem = storedPaymentMethodItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoredPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stored_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredPaymentMethodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Top-level lookups run in a fixed order and set id first, so the outer message names the
    // first missing top-level view. A child missing inside the header or item sub-layout is
    // reported instead by that sub-layout's own bind, before later top-level views are checked.
    missingId: {
      id = R.id.bottom_sheet_indicator;
      View bottomSheetIndicator = rootView.findViewById(id);
      if (bottomSheetIndicator == null) {
        break missingId;
      }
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

      id = R.id.payment_methods_list_header;
      View paymentMethodsListHeader = rootView.findViewById(id);
      if (paymentMethodsListHeader == null) {
        break missingId;
      }
      // PaymentMethodsListHeaderBinding.bind requires this view to be a LinearLayout containing
      // payment_method_header_action and payment_method_header_title; otherwise it throws before
      // progressBar is looked up.
      PaymentMethodsListHeaderBinding bindingPaymentMethodsListHeader = PaymentMethodsListHeaderBinding.bind(paymentMethodsListHeader);

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stored_payment_method_item;
      View storedPaymentMethodItem = rootView.findViewById(id);
      if (storedPaymentMethodItem == null) {
        break missingId;
      }
      // RemovablePaymentMethodsListItemBinding.bind casts this view to AdyenSwipeToRevealLayout
      // and needs its five children, so a mismatch here fails even though every top-level view was
      // found.
      RemovablePaymentMethodsListItemBinding bindingStoredPaymentMethodItem = RemovablePaymentMethodsListItemBinding.bind(storedPaymentMethodItem);

      return new StoredPaymentMethodBinding((LinearLayout) rootView, bindingBottomSheetIndicator,
          changePaymentMethodButton, payButton, bindingPaymentMethodsListHeader, progressBar,
          bindingStoredPaymentMethodItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
