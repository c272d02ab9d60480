/*
 * Loads a class by name through the base class's loader. When that class has no loader, as with
 * bootstrap classes, it falls back to Class.forName inside a privileged block. It returns null
 * when the loader throws ClassNotFoundException or when the fallback hits any Exception.
 */
package app.reflect;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class ClassLoaderHelper {
  public static Class loadClass(Class baseClass, final String str) {
    Class cls = null;
    try {
      ClassLoader classLoader = baseClass.getClassLoader();
      if (classLoader != null) {
        cls = classLoader.loadClass(str);
      } else {
        return AccessController.doPrivileged(new PrivilegedAction<Class>() {
          public Class run() {
            try {
              return Class.forName(str);
            } catch (Exception e) {
              return null;
            }
          }
        });
      }
    } catch (ClassNotFoundException e) {
    }
    return cls;
  }
}
