/*
 * Restates StateListener's update method with a NonNull parameter annotation.
 */
package splitinstall;

import androidx.annotation.NonNull;

import listeners.StateListener;

public interface StateUpdateListener extends StateListener {
  @Override
  void onStateUpdate(@NonNull Object obj);
}
