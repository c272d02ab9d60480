/*
 * Binds the payment_methods_list_header layout, a LinearLayout with an action TextView and a title
 * TextView. inflate produces the tree and hands its root to bind, which returns the holder or
 * throws a NullPointerException naming the first missing child. StoredPaymentMethodBinding also
 * calls bind on a header view nested in its own layout.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import checkout.R;

public final class PaymentMethodsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView paymentMethodHeaderAction;

  @NonNull
  public final TextView paymentMethodHeaderTitle;

  private PaymentMethodsListHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView paymentMethodHeaderAction, @NonNull TextView paymentMethodHeaderTitle) {
    this.rootLayout = rootLayout;
    this.paymentMethodHeaderAction = paymentMethodHeaderAction;
    this.paymentMethodHeaderTitle = paymentMethodHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PaymentMethodsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root itself; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.payment_methods_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The action view is checked before the title, so if both are missing only
    // payment_method_header_action is named.
    missingId: {
      id = R.id.payment_method_header_action;
      TextView paymentMethodHeaderAction = rootView.findViewById(id);
      if (paymentMethodHeaderAction == null) {
        break missingId;
      }

      id = R.id.payment_method_header_title;
      TextView paymentMethodHeaderTitle = rootView.findViewById(id);
      if (paymentMethodHeaderTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException, which also applies
      // when this binding is reached from a parent layout's bind.
      return new PaymentMethodsListHeaderBinding((LinearLayout) rootView,
          paymentMethodHeaderAction, paymentMethodHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
