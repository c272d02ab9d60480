/*
 * Holds typed references to the views of the fragment_giftcard_component layout: a root
 * LinearLayout with a FrameLayout container, a header TextView, a ContentLoadingProgressBar and a
 * redeem button. Callers either inflate the layout through one of the inflate overloads, which
 * always end in bind, or call bind on a view they already inflated. bind looks each child up once
 * and stops at the first one that is absent.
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

import checkout.R;

public final class GiftCardComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout componentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatButton redeemButton;

  private GiftCardComponentBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout componentContainer, @NonNull TextView header,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatButton redeemButton) {
    this.rootLayout = rootLayout;
    this.componentContainer = componentContainer;
    this.header = header;
    this.progressBar = progressBar;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftCardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root; parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_giftcard_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardComponentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and the first absent view breaks out with id still set to it.
    // For example, if both header and redeemButton are missing, the message names header and reads
    // like "Missing required view with ID: <package>:id/header".
    missingId: {
      id = R.id.componentContainer;
      FrameLayout componentContainer = rootView.findViewById(id);
      if (componentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      AppCompatButton redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new GiftCardComponentBinding((LinearLayout) rootView, componentContainer, header,
          progressBar, redeemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
