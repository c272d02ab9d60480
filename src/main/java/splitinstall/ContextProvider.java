/*
 * Supplies the Context held by a ComponentScope as a Source, passing each value through
 * SourceChecks.checkProvided before returning it.
 */
package splitinstall;

import android.content.Context;

import core.Source;
import core.SourceChecks;

public final class ContextProvider implements Source<Context> {
  private final ComponentScope component;

  public ContextProvider(ComponentScope component) {
    this.component = component;
  }

  @Override
  public final Context get() {
    Context context = component.provideContext();
    SourceChecks.checkProvided(context);
    return context;
  }
}
