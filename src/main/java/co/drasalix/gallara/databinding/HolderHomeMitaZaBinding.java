/*
 * Shows one tutor. setTutor stores the tutor, marks the binding dirty and asks for a rebind.
 * executeBindings later copies the display name, highlighted subjects and reply speed into the
 * text views and hands the profile picture to BindingUtils.setCircledImageUrl for the avatar.
 * mDirty is the only pending-state flag, shared by setTutor, invalidateAll, executeBindings and
 * hasPendingBindings. The position is stored beside the tutor but plays no part in binding.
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
import co.drasalix.gallara.util.BindingUtils;
import co.gallara.datamodel.model.account.MitaZa;

/**
 * Binding of holder_home_mita_za, a recommended-tutor card of the home tutor row: the tutor's
 * picture, name, subjects and reply speed.
 */
public class HolderHomeMitaZaBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView subjects;
  @NonNull
  public final TextView replySpeed;

  @Nullable
  protected MitaZa mTutor;
  protected int mPosition;
  /** Whether a set tutor waits to be bound (ViewDataBinding binds only when there is). */
  private boolean mDirty = true;

  /**
   * mDirty starts true, but this constructor requests no rebind. The views therefore stay as
   * inflated until setTutor, invalidateAll or an explicit executePendingBindings runs a bind.
   */
  protected HolderHomeMitaZaBinding(@NonNull View root) {
    super(null, root, 0);
    this.rootView = root.findViewById(R.id.root_view);
    this.avatar = root.findViewById(R.id.avatar);
    this.name = root.findViewById(R.id.name);
    this.subjects = root.findViewById(R.id.subjects);
    this.replySpeed = root.findViewById(R.id.reply_speed);
  }

  @NonNull
  public static HolderHomeMitaZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new HolderHomeMitaZaBinding(inflater.inflate(R.layout.holder_home_mita_za, root, attachToRoot));
  }

  /**
   * Null is accepted; the next bind then empties the three text views and passes null for the
   * avatar.
   */
  public void setTutor(@Nullable MitaZa tutor) {
    mTutor = tutor;
    mDirty = true;
    requestRebind();
  }

  @Nullable
  public MitaZa getTutor() {
    return mTutor;
  }

  /**
   * Only records the value; it marks nothing dirty and schedules no rebind.
   */
  public void setPosition(int position) {
    mPosition = position;
  }

  public int getPosition() {
    return mPosition;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The tutor is read once, so all four views in this pass come from the same value. Clearing
    // mDirty before the writes means a later setTutor or invalidateAll marks the binding pending
    // again.
    MitaZa tutor = mTutor;
    mDirty = false;
    name.setText(tutor == null ? null : tutor.getDisplayName());
    subjects.setText(tutor == null ? null : tutor.getHighlightSubjects());
    replySpeed.setText(tutor == null ? null : tutor.getReplySpeed());
    BindingUtils.setCircledImageUrl(avatar, tutor == null ? null : tutor.getProfilePic());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }
}
