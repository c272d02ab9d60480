/*
 * Binds the removable_payment_methods_list_item layout, whose root is an AdyenSwipeToRevealLayout
 * holding a RoundCornerImageView logo, a FrameLayout underlay button and three AppCompatTextViews.
 * Unlike the other holders here, getRoot returns that swipe layout type, so callers get it without
 * casting. inflate creates the tree and forwards the root to bind, and bind resolves five children
 * in order, throwing a NullPointerException that names the first one absent.
 * StoredPaymentMethodBinding uses bind to wrap one such item embedded in its layout.
 */
package checkout.giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout;
import com.adyen.checkout.components.ui.view.RoundCornerImageView;

import checkout.R;

public final class RemovablePaymentMethodsListItemBinding implements ViewBinding {
  @NonNull
  private final AdyenSwipeToRevealLayout rootLayout;

  @NonNull
  public final RoundCornerImageView imageViewLogo;

  @NonNull
  public final FrameLayout paymentMethodItemUnderlayButton;

  @NonNull
  public final AppCompatTextView textViewDetail;

  @NonNull
  public final AppCompatTextView textViewEndText;

  @NonNull
  public final AppCompatTextView textViewText;

  private RemovablePaymentMethodsListItemBinding(@NonNull AdyenSwipeToRevealLayout rootLayout,
      @NonNull RoundCornerImageView imageViewLogo,
      @NonNull FrameLayout paymentMethodItemUnderlayButton,
      @NonNull AppCompatTextView textViewDetail, @NonNull AppCompatTextView textViewEndText,
      @NonNull AppCompatTextView textViewText) {
    this.rootLayout = rootLayout;
    this.imageViewLogo = imageViewLogo;
    this.paymentMethodItemUnderlayButton = paymentMethodItemUnderlayButton;
    this.textViewDetail = textViewDetail;
    this.textViewEndText = textViewEndText;
    this.textViewText = textViewText;
  }

  /**
   * Covariant return: the ViewBinding contract returns View, and this override narrows it to the
   * root's actual class.
   */
  @Override
  @NonNull
  public AdyenSwipeToRevealLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RemovablePaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovablePaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the swipe layout itself is returned for bind; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.removable_payment_methods_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovablePaymentMethodsListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Checked in order imageView_logo, payment_method_item_underlay_button, textView_detail,
    // textView_endText, textView_text. If the detail and text views were both missing, only
    // textView_detail would be reported, because the break happens on the first null.
    missingId: {
      id = R.id.imageView_logo;
      RoundCornerImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.payment_method_item_underlay_button;
      FrameLayout paymentMethodItemUnderlayButton = rootView.findViewById(id);
      if (paymentMethodItemUnderlayButton == null) {
        break missingId;
      }

      id = R.id.textView_detail;
      AppCompatTextView textViewDetail = rootView.findViewById(id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textView_endText;
      AppCompatTextView textViewEndText = rootView.findViewById(id);
      if (textViewEndText == null) {
        break missingId;
      }

      id = R.id.textView_text;
      AppCompatTextView textViewText = rootView.findViewById(id);
      if (textViewText == null) {
        break missingId;
      }

      // rootView must be an AdyenSwipeToRevealLayout, otherwise this cast throws
      // ClassCastException after all five lookups have already succeeded.
      return new RemovablePaymentMethodsListItemBinding((AdyenSwipeToRevealLayout) rootView,
          imageViewLogo, paymentMethodItemUnderlayButton, textViewDetail, textViewEndText,
          textViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
