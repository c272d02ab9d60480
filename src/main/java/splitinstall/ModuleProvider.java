/*
 * Returns ComponentScope.provideModule for the Context from its source; the result may be null.
 * SplitInstallComponent uses it as the module File.
 */
package splitinstall;

import android.content.Context;

import androidx.annotation.Nullable;

import core.Source;

public final class ModuleProvider implements Source {

  private final Source<Context> contextProvider;

  public ModuleProvider(Source<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    // The cast means the source must be a ContextProvider; any other Source fails here with
    // ClassCastException.
    return ComponentScope.provideModule(((ContextProvider) contextProvider).get());
  }
}
