/*
 * Supplies the InstallManager from a ComponentScope as an untyped Source, checking it with
 * SourceChecks.checkProvided before returning it.
 */
package splitinstall;

import core.Source;
import core.SourceChecks;

public final class ManagerProvider implements Source {
  private final ComponentScope component;

  public ManagerProvider(ComponentScope component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    InstallManager manager = component.provideInstallManager();
    SourceChecks.checkProvided(manager);
    return manager;
  }
}
