/*
 * Builds one of two stores from a Context, picked by which constructor was used. get casts the
 * source to ContextProvider, so only that Source type works.
 */
package splitinstall;

import android.content.Context;

import core.Source;

public final class StoreFactory implements Source {

  private final Source contextProvider;
  // 0 builds the deferred uninstall store, any other value builds the client.
  private final int variant;

  public StoreFactory(Source<Context> contextProvider) {
    this.variant = 0;
    this.contextProvider = contextProvider;
  }

  /**
   * The byte[] only selects this overload and is never read.
   */
  public StoreFactory(Source<Context> contextProvider, byte[] unused) {
    this.variant = 1;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    int variant = this.variant;
    // The Context is fetched before the branch, so both variants need it to be provided.
    Context context = ((ContextProvider) contextProvider).get();

    if (variant != 0) {
      return new SplitInstallClient(context);
    } else {
      return new DeferredUninstallStore(context);
    }
  }
}
