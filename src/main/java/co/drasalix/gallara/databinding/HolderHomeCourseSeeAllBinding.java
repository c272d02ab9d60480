/*
 * Keeps the root view and image of the see-all tile, looked up once by id when the binding is
 * built, so a caller can attach a click handler or picture to them. Every binding hook is a no-op:
 * setVariable rejects all ids, hasPendingBindings always returns false and executeBindings leaves
 * the views as the caller set them.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

/**
 * Binding of holder_home_course_see_all, the see-all tile that ends the home course row. It binds no
 * variables.
 */
public class HolderHomeCourseSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final ImageView image;

  protected HolderHomeCourseSeeAllBinding(@NonNull View root) {
    super(null, root, 0);
    this.rootView = root.findViewById(R.id.root_view);
    this.image = root.findViewById(R.id.image);
  }

  @NonNull
  public static HolderHomeCourseSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the tile, adding it to root only when attachToRoot is true, and wraps the resulting
    // view.
    return new HolderHomeCourseSeeAllBinding(inflater.inflate(R.layout.holder_home_course_see_all, root, attachToRoot));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
