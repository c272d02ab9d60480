/*
 * Binds a PurchaseResultViewModel to the purchase result views. Setting the model marks a dirty
 * bit and requests a rebind. executeBindings later copies the model's description, package name,
 * price, purchase date, expiry date and payment method into text views, and hides label3 and
 * value3 for consumable purchases. mDirtyFlags is shared between the setters and executeBindings
 * and is only touched under the instance lock. No observable fields are registered, so the screen
 * updates only when setModel or invalidateAll runs again.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivityPurchaseResultBindingImpl extends ActivityPurchaseResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to binding slots 8 to 14 for views reached by id rather than by a binding
    // expression. Slots 0 to 7 hold the root ScrollView and the seven expression-bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_check, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.divider, 10);
    sViewsWithIds.put(R.id.label1, 11);
    sViewsWithIds.put(R.id.label2, 12);
    sViewsWithIds.put(R.id.label4, 13);
    sViewsWithIds.put(R.id.billing_history_btn, 14);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityPurchaseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the tree once and collects 15 views into an array indexed by slot, which the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Array order follows slot numbers, not parameter order. For example, desc comes from slot 1,
   * value1 from slot 3, label3 from slot 5 and billingHistoryBtn from slot 14.
   */
  private ActivityPurchaseResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tag that each expression-bound view carried so mapBindings could find it.
    this.desc.setTag(null);
    this.label3.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.packageName.setTag(null);
    this.value1.setTag(null);
    this.value2.setTag(null);
    this.value3.setTag(null);
    this.value4.setTag(null);
    // Tags the root with this binding so the binding can later be looked up from the root view.
    setRootTag(root);
    // Marks everything dirty, so the first pass fills every view even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing pending bits with the invalidate-all bit 0x2. The 0x3
        // mask in executeBindings still treats that bit as dirty.
        mDirtyFlags = 0x2L;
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
    // Returns false for any id other than model, so a caller setting variables generically learns
    // that this layout does not declare that variable.
    if (BR.model == variableId) {
      setModel((co.drasalix.gallara.feature.payment.common.PurchaseResultActivity.PurchaseResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable co.drasalix.gallara.feature.payment.common.PurchaseResultActivity.PurchaseResultViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 records a model change. It is ORed in so that a pending invalidate-all bit
      // survives.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the @Bindable model property. The rebind itself runs later, so several
    // setter calls can share one pass.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because zero local fields are registered and there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock. A setModel arriving during the pass then sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringModelGetDescription = null;
    java.lang.String javaLangStringModelGetPaymentMethod = null;
    java.lang.String javaLangStringModelGetPrice = null;
    java.lang.String javaLangStringModelGetPurchaseDate = null;
    co.drasalix.gallara.feature.payment.common.PurchaseResultActivity.PurchaseResultViewModel model = mModel;
    boolean android_databinding_adaptersCommonBooleanConvertBooleanToInt = false;
    java.lang.String javaLangStringModelGetPackageName = null;
    java.lang.String modelExpireDate = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null and isConsumable stays false. The
                // texts are then set to null, and label3 and value3 remain visible.
                if (model != null) {
                    // read model.description
                    javaLangStringModelGetDescription = model.getDescription();
                    // read model.paymentMethod
                    javaLangStringModelGetPaymentMethod = model.getPaymentMethod();
                    // read model.price
                    javaLangStringModelGetPrice = model.getPrice();
                    // read model.purchaseDate
                    javaLangStringModelGetPurchaseDate = model.getPurchaseDate();
                    // read model.packageName
                    javaLangStringModelGetPackageName = model.getPackageName();
                    // read model.expireDate
                    modelExpireDate = model.getExpireDate();
                    // read model.isConsumable()
                    android_databinding_adaptersCommonBooleanConvertBooleanToInt = model.isConsumable();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(android_databinding_adaptersCommonBooleanConvertBooleanToInt) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, javaLangStringModelGetDescription);
        // Consumable purchases hide both label3 and value3. With isConsumable true both become
        // GONE, and with false both are VISIBLE. value3 receives the expiry date either way.
        this.label3.setVisibility(android_databinding_adaptersCommonBooleanConvertBooleanToInt ? android.view.View.GONE : android.view.View.VISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, javaLangStringModelGetPackageName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value1, javaLangStringModelGetPrice);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value2, javaLangStringModelGetPurchaseDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value3, modelExpireDate);
        this.value3.setVisibility(android_databinding_adaptersCommonBooleanConvertBooleanToInt ? android.view.View.GONE : android.view.View.VISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value4, javaLangStringModelGetPaymentMethod);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.isConsumable() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): model.isConsumable() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
