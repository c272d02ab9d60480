/*
 * Makes one startInstall call on the remote service for a SplitInstallClient. Module and language
 * entries are merged into one request list, and service replies go to a ManagerCallback that wraps
 * callback.
 */
package splitinstall;

import android.os.RemoteException;

import core.RemoteTask;

import java.util.Collection;
import java.util.List;

import tasks.TaskSource;

final class StartInstallTask extends RemoteTask {
  final SplitInstallClient owner;
  final Collection moduleNames;
  final Collection languages;
  final TaskSource callback;

  StartInstallTask(SplitInstallClient owner, TaskSource taskSource, Collection moduleNames, Collection languages, TaskSource callback) {
    super(taskSource);
    this.owner = owner;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.callback = callback;
  }

  @Override
  protected final void execute() {
    // Language entries are appended after module entries in the same list.
    List list = SplitInstallClient.buildModuleList(moduleNames);
    list.addAll(SplitInstallClient.buildLanguageList(languages));

    try {
      owner.service.getRemote().startInstall(owner.packageName, list, SplitInstallClient.buildInstallOptions(), new ManagerCallback(owner, callback));
    } catch (RemoteException remoteException) {
      SplitInstallClient.logger.error(remoteException, "startInstall(%s,%s)", moduleNames, languages);
      // A RemoteException is logged with the requested modules and languages, then wrapped in a
      // RuntimeException and reported through callback.
      callback.setException(new RuntimeException(remoteException));
    }
  }
}
