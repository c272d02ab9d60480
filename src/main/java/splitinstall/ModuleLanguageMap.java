/*
 * Holds an outer key for each module, each mapped to an inner map from key to value, and filters
 * it. For each outer key, it collects the values whose inner keys appear in a given collection.
 * ModuleLanguageMapBuilder creates it with unmodifiable copies of the maps.
 */
package splitinstall;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class ModuleLanguageMap {
  private final Map<String, Map<String, String>> languageMap;

  ModuleLanguageMap(Map map) {
    languageMap = map;
  }

  /**
   * Every outer key appears in the result even when nothing matches, and then maps to an empty
   * set. E.g. {m: {en: x, fr: y}} with [en] gives {m: {x}}. Equal values from different inner keys
   * collapse into one set entry.
   */
  public final Map<String, Set<String>> getModuleValues(Collection<String> collection) {
    Map hashMap = new HashMap();
    Iterator iterator = languageMap.keySet().iterator();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      Set emptySet;
      if (!languageMap.containsKey(key)) {
        emptySet = Collections.emptySet();
      } else {
        Set hashSet = new HashSet();
        Iterator iterator2 = ((Map) languageMap.get(key)).entrySet().iterator();
        while (iterator2.hasNext()) {
          Entry entry = (Entry) iterator2.next();
          if (collection.contains(entry.getKey())) {
            hashSet.add(entry.getValue());
          }
        }
        emptySet = Collections.unmodifiableSet(hashSet);
      }
      hashMap.put(key, emptySet);
    }
    return hashMap;
  }
}
