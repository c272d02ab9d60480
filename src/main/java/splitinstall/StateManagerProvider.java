/*
 * Takes the StateManager from its source and checks it with SourceChecks.checkProvided, so it can
 * serve as SplitInstallComponent's session.
 */
package splitinstall;

import core.Source;
import core.SourceChecks;

public final class StateManagerProvider implements Source {

  private final ComponentScope component;
  private final Source<StateManager> stateManagerProvider;

  public StateManagerProvider(ComponentScope component, Source<StateManager> stateManagerProvider) {
    this.component = component;
    this.stateManagerProvider = stateManagerProvider;
  }

  @Override
  public final Object get() {
    StateManager stateManager = stateManagerProvider.get();
    SourceChecks.checkProvided(stateManager);
    return stateManager;
  }
}
