/*
 * Holds direct references to the root view, image, hash-tag text and title of one course tile,
 * found by id once in the constructor so an adapter can fill them without repeated lookups. Every
 * data-binding hook does nothing: setVariable rejects all ids, hasPendingBindings always returns
 * false and executeBindings writes nothing, so the views show only what the caller sets on them.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.R;

/**
 * Binding of holder_home_course, a course tile of the home course row. It binds no variables; the
 * adapter sets the views itself.
 */
public class HolderHomeCourseBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView hashTag;
  @NonNull
  public final TextView title;

  /**
   * Passes a null binding component and zero observed fields to the base class, then resolves each
   * view reference from the given root by its id.
   */
  protected HolderHomeCourseBinding(@NonNull View root) {
    super(null, root, 0);
    this.rootView = root.findViewById(R.id.root_view);
    this.image = root.findViewById(R.id.image);
    this.hashTag = root.findViewById(R.id.hash_tag);
    this.title = root.findViewById(R.id.title);
  }

  @NonNull
  public static HolderHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new HolderHomeCourseBinding(inflater.inflate(R.layout.holder_home_course, root, attachToRoot));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, since this binding declares no variables.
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
