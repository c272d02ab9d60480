/*
 * Abstract base for the fragment_trophy binding. It holds the RecyclerView and two bindable
 * values, a TrophyViewModel and an isAnimationRunning flag, whose setters a subclass supplies. It
 * inflates the layout with the default binding component.
 */
package co.drasalix.gallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import co.drasalix.gallara.R;

/**
 * Binding for the fragment_trophy layout, as the binding compiler leaves it.
 */
public abstract class FragmentTrophyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only the subclass setter writes this field; no getter is declared here.
   */
  @Bindable
  protected co.drasalix.gallara.viewmodel.TrophyViewModel mViewModel;

  /**
   * This is false by Java's default until setIsAnimationRunning is called.
   */
  @Bindable
  protected boolean mIsAnimationRunning;

  protected FragmentTrophyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable co.drasalix.gallara.viewmodel.TrophyViewModel viewModel);

  public abstract void setIsAnimationRunning(boolean isAnimationRunning);

  @NonNull
  public static FragmentTrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTrophyBinding>inflateInternal(inflater, R.layout.fragment_trophy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
