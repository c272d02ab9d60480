package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.payment.common.PlanViewModel;
import co.drasalix.gallara.util.BindingUtils;

/**
 * The three lists are bound to the view model's lists with app:dataSource (slots 1 to 3); each
 * list is observed, so a change in it rebinds its RecyclerView. Flags: 0x1..0x4 the three lists,
 * 0x8 the view model, 0x10 full invalidation.
 */
public class FragmentPlanBindingImpl extends FragmentPlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 4);
    sViewsWithIds.put(R.id.tool_bar, 5);
    sViewsWithIds.put(R.id.toolbar_icon, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(R.id.price_desc, 9);
    sViewsWithIds.put(R.id.token_section, 10);
    sViewsWithIds.put(R.id.faq, 11);
    sViewsWithIds.put(R.id.terms, 12);
    sViewsWithIds.put(R.id.privacy, 13);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subscriptionList.setTag(null);
    this.tokenList.setTag(null);
    this.tokenTimeBaseList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((PlanViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable PlanViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 2) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= (1L << localFieldId);
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlanViewModel viewmodel = mViewmodel;
    ObservableArrayList<co.gallara.datamodel.model.transaction.student.Package> subscriptions = null;
    ObservableArrayList<co.gallara.datamodel.model.transaction.student.Package> tokens = null;
    ObservableArrayList<co.gallara.datamodel.model.transaction.student.Package> timeBased = null;

    if ((dirtyFlags & 0x18L) != 0) {
      if (viewmodel != null) {
        subscriptions = viewmodel.getAvailableSubscriptionList();
        tokens = viewmodel.getAvailableTokenList();
        timeBased = viewmodel.getAvailableTokenTimeBaseList();
      }
      updateRegistration(0, subscriptions);
      updateRegistration(1, tokens);
      updateRegistration(2, timeBased);
      dirtyFlags |= 0x7L;
    } else if (viewmodel != null) {
      subscriptions = viewmodel.getAvailableSubscriptionList();
      tokens = viewmodel.getAvailableTokenList();
      timeBased = viewmodel.getAvailableTokenTimeBaseList();
    }
    if ((dirtyFlags & 0x1L) != 0 && subscriptions != null) {
      BindingUtils.setDataSource(this.subscriptionList, subscriptions);
    }
    if ((dirtyFlags & 0x2L) != 0 && tokens != null) {
      BindingUtils.setDataSource(this.tokenList, tokens);
    }
    if ((dirtyFlags & 0x4L) != 0 && timeBased != null) {
      BindingUtils.setDataSource(this.tokenTimeBaseList, timeBased);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
