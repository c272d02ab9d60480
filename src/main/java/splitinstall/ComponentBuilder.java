/*
 * Holds a ComponentScope and builds a SplitInstallComponent from it, after build passes the scope
 * to SourceChecks.checkRequirement.
 */
package splitinstall;

import core.SourceChecks;

public final class ComponentBuilder {
  private ComponentScope component;

  private ComponentBuilder() {};

  ComponentBuilder(byte[] bArr) {}

  public final InstallComponent build() {
    SourceChecks.checkRequirement(component, ComponentScope.class);
    return new SplitInstallComponent(component);
  }

  public final void setComponent(ComponentScope component) {
    this.component = component;
  }
}
