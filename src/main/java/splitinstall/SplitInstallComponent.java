/*
 * Wires the split-install objects from one ComponentScope. Each Source is built from ones assigned
 * earlier, so the order of assignments in the constructor follows the dependencies between them.
 * Every source except the context source is wrapped in CachedSource. Callers reach these objects
 * only through getSession and getModuleFile.
 */
package splitinstall;

import android.content.Context;

import core.CachedSource;
import core.Source;

import dispatch.Dispatcher;
import dispatch.DispatcherFactory;

import java.io.File;

import launch.LauncherFactory;

public final class SplitInstallComponent implements InstallComponent {

  private Source<Context> contextProvider;
  private Source<SplitInstallClient> storeProvider;
  private Source<InstallManager> managerProvider;
  private Source<Launcher> launcherProvider;
  private Source<DeferredUninstallStore> preferencesStoreProvider;
  private Source<StateStore> stateProvider;
  private Source<File> filesDirProvider;
  private Source<Dispatcher> dispatcherProvider;
  private Source<StateManager> stateManagerProvider;
  private Source<SplitInstallSession> sessionProvider;

  SplitInstallComponent(ComponentScope component) {
    contextProvider = new ContextProvider(component);
    storeProvider = CachedSource.of(new StoreFactory(contextProvider, null));
    managerProvider = CachedSource.of(new ManagerProvider(component));
    launcherProvider = CachedSource.of(LauncherFactory.create(contextProvider));
    preferencesStoreProvider = CachedSource.of(new StoreFactory(contextProvider));
    stateProvider = CachedSource.of(new StateFactory(storeProvider, managerProvider, launcherProvider, preferencesStoreProvider));
    // The value from ModuleProvider serves as the files directory for the dispatcher and the state
    // manager.
    filesDirProvider = CachedSource.of(new ModuleProvider(contextProvider));
    dispatcherProvider = CachedSource.of(new DispatcherFactory(contextProvider, filesDirProvider, launcherProvider));
    stateManagerProvider = CachedSource.of(new StateManagerFactory(stateProvider, dispatcherProvider, filesDirProvider));
    // StateManagerProvider returns the StateManager itself, so the session is the same object that
    // stateManagerProvider supplies.
    sessionProvider = CachedSource.of(new StateManagerProvider(component, stateManagerProvider));
  }

  @Override
  public final SplitInstallSession getSession() {
    return sessionProvider.get();
  }

  @Override
  public final File getModuleFile() {
    return filesDirProvider.get();
  }
}
