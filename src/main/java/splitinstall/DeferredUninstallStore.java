/*
 * Keeps a set of module names marked for deferred uninstall in a private SharedPreferences file.
 * Both methods are synchronized on the instance, so the read-modify-write in the add method does
 * not interleave with another call on the same object. Exceptions are swallowed: a failed read
 * yields an empty set and a failed write leaves the stored set as it was.
 */
package splitinstall;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

final class DeferredUninstallStore {
  private final Context context;

  DeferredUninstallStore(@NonNull Context context) {
    this.context = context;
  }

  private final SharedPreferences getPreferences() {
    return context.getSharedPreferences("playcore_split_install_internal", Context.MODE_PRIVATE);
  }

  final synchronized Set<String> getDeferredUninstallModules() {

    try {
      // Both the default and the null check give an empty set when no list is stored.
      Set<String> set = getPreferences().getStringSet("deferred_uninstall_module_list", new HashSet<>());
      if (set == null) {
        set = new HashSet<>();
      }
      return set;
    } catch (Exception exception) {
      return new HashSet<>();
    }

  }

  final synchronized void addDeferredUninstallModules(Collection<String> collection) {
    // Copy, since the set returned by SharedPreferences must not be modified in place.
    Set<String> set = new HashSet<>(getDeferredUninstallModules());
    // Records whether any name was new; an empty collection, or one with only stored names, skips
    // the write. E.g. stored {a}, adding [a, b] sets it through b.
    boolean z = false;

    for (String str : collection) {
      z |= set.add(str);
    }

    if (z) {
      try {
        // apply writes in the background, so the file may not be updated when this returns.
        getPreferences().edit().putStringSet("deferred_uninstall_module_list", set).apply();
      } catch (Exception exception) {
        return;
      }
    }
  }
}
