/*
 * Gathers entries grouped by module into nested maps and freezes them into a ModuleLanguageMap.
 */
package splitinstall;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class ModuleLanguageMapBuilder {

  private final Map<String, Map<String, String>> moduleLanguages = new HashMap<>();

  public final ModuleLanguageMap build() {
    Map m = new HashMap();
    Iterator iterator = moduleLanguages.entrySet().iterator();
    while (iterator.hasNext()) {
      Entry entry = (Entry) iterator.next();
      // Each inner map is copied and wrapped, so later addEntry calls do not change a map already
      // built.
      m.put((String) entry.getKey(), Collections.unmodifiableMap(new HashMap((Map) entry.getValue())));
    }
    return new ModuleLanguageMap(Collections.unmodifiableMap(m));
  }

  /**
   * A repeated key under one module replaces the earlier value: (k, m, a) then (k, m, b) leaves m
   * -> {k: b}.
   */
  public final void addEntry(String key, String module, String value) {
    if (!moduleLanguages.containsKey(module)) {
      moduleLanguages.put(module, new HashMap());
    }
    ((Map) moduleLanguages.get(module)).put(key, value);
  }
}
