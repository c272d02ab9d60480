/*
 * Holds the Leanplum A/B-test variables and uses their current values to choose which subscription
 * plans and marketing banners the API returns. A single instance is created lazily, and it
 * registers the class's annotated fields with the Leanplum parser. `forceContentUpdate` asks
 * Leanplum for fresh values, then marks them as updated and notifies the registered listeners.
 * Removing a listener only queues it, and the queue is pruned at the next notification, so removal
 * never touches the list being iterated.
 */
package co.drasalix.gallara.testing;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.Explore;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.coredata.PrefManager;

import com.leanplum.Leanplum;
import com.leanplum.Var;
import com.leanplum.annotations.Parser;
import com.leanplum.annotations.Variable;
import com.leanplum.callbacks.VariablesChangedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeanplumVariables {

  /**
   * Reads as "A" until Leanplum delivers another value for "inAppBanner".
   */
  public static Var<String> mInAppBanner = Var.define("inAppBanner", "A");
  /**
   * Filled in by `Parser.parseVariables`, and keeps "default" until Leanplum syncs a value.
   */
  @Variable public static String iapTesting = "default";
  private static final String CONTROL_GROUP = "A";

  public interface ChangeListener {
    void onChanged();
  }

  private static LeanplumVariables sInstance;

  private String TAG = LeanplumVariables.class.getSimpleName();
  private boolean mIsVariableUpdated;
  private List<ChangeListener> mListeners = new ArrayList<>();
  /**
   * Listeners queued for removal, dropped from `mListeners` only when `notifyListeners` next runs.
   */
  private List<ChangeListener> mVictims = new ArrayList<>();

  private LeanplumVariables() {
    // Runs once, because only the singleton ever calls this constructor.
    Parser.parseVariables(this);
  }

  /**
   * Uses double-checked locking, so only the first concurrent callers take the class lock.
   */
  public static LeanplumVariables getInstance() {
    if (sInstance == null) {
      synchronized (LeanplumVariables.class) {
        if (sInstance == null) {
          sInstance = new LeanplumVariables();
        }
      }
    }
    return sInstance;
  }

  /**
   * With no listeners, queued removals stay pending until a later notification that has listeners.
   */
  private void notifyListeners() {
    if (mListeners != null && !mListeners.isEmpty()) {
      if (mVictims != null && !mVictims.isEmpty()) {
        mListeners.removeAll(mVictims);
        mVictims.clear();
      }

      for (ChangeListener listener : mListeners) {
        listener.onChanged();
      }
    }
  }

  public void addVariableChangeListener(ChangeListener listener) {
    // Re-adding a listener that is pending removal cancels the removal and avoids a duplicate. For
    // example, add L, then remove L (queued), then add L: `wasPending` and `contains` are both
    // true, so L stays in the list once.
    boolean wasPending = mVictims != null && mVictims.removeAll(Collections.singleton(listener));
    if (mListeners != null && !(wasPending && mListeners.contains(listener))) {
      mListeners.add(listener);
    }
  }

  public void removeVariableChangeListener(ChangeListener listener) {
    if (mVictims != null) {
      mVictims.add(listener);
    }
  }

  public void forceContentUpdate() {
    // Cleared first, so `isVariableUpdated` reads false until Leanplum's callback arrives.
    mIsVariableUpdated = false;
    Leanplum.forceContentUpdate(new VariablesChangedCallback() {
      @Override
      public void variablesChanged() {
        mIsVariableUpdated = true;
        notifyListeners();
      }
    });
  }

  private ApiCaller getApiCaller() {
    return ApiCaller.getInstance(App.getContext());
  }

  public boolean isVariableUpdated() {
    return mIsVariableUpdated;
  }

  public void forceUpdated() {
    mIsVariableUpdated = true;
  }

  public void getAvailableSubscriptionsWithABTesting(ApiResponseCallback callback) {
    // Explore mode also sends the stored region as a string.
    if (Explore.isExploreModeOn()) {
      getApiCaller().getPlansExploreMode(iapTesting, PrefManager.getRegion(App.getContext()).toString(), callback);
    } else {
      getApiCaller().getAvailableSubscriptions(iapTesting, callback);
    }
  }

  public void getBannerWithABTesting(ApiResponseCallback callback) {
    if (Explore.isExploreModeOn()) {
      getApiCaller().getMarketingBannersExploreMode(mInAppBanner.value(), PrefManager.getRegion(App.getContext()).toString(), callback);
    } else {
      getApiCaller().getMarketingBanners(mInAppBanner.value(), callback);
    }
  }

}
