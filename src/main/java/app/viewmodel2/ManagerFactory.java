/*
 * Builds a new Manager on each request from nine injected suppliers, each a TaskResult whose get()
 * yields one constructor argument. The suppliers are captured at construction, directly or through
 * create, and are read only when get() runs. newInstance is the shared step that turns
 * already-resolved values into a Manager, so it can also be called directly with plain values.
 */
package app.viewmodel2;

import android.app.Application;

import app.provider.TaskResult;

import java.util.Map;

import app.messages.VideoPlayer;

import app.factory.BaseFragment2;

import app.core.CourseInfoViewHolder;
import app.core.FilterSheet;
import app.core.AudioMessageViewHolder;
import app.core.ConfigStore;
import app.core.HandlerSource;
import app.core.ClockSource;

public final class ManagerFactory implements BaseFragment2<Manager> {
  /**
   * All nine fields are set once in the constructor and never reassigned. None is checked for
   * null, so a null supplier fails with a NullPointerException only when get() dereferences it.
   */
  private final TaskResult<VideoPlayer> sessionProvider;

  /**
   * Only the outer supplier is resolved in get(); the map's values stay TaskResult suppliers and
   * are handed to Manager unresolved.
   */
  private final TaskResult<Map<String, TaskResult<CourseInfoViewHolder>>> mapProvider;

  private final TaskResult<AudioMessageViewHolder> settingsProvider;

  /**
   * Both FilterSheet suppliers share one type, so only argument position tells the primary from
   * the secondary, and swapping them compiles without error.
   */
  private final TaskResult<FilterSheet> primaryRepoProvider;

  private final TaskResult<FilterSheet> secondaryRepoProvider;

  private final TaskResult<ConfigStore> configProvider;

  private final TaskResult<Application> applicationProvider;

  private final TaskResult<HandlerSource> handlerProvider;

  private final TaskResult<ClockSource> clockProvider;

  public ManagerFactory(TaskResult<VideoPlayer> sessionProvider,
      TaskResult<Map<String, TaskResult<CourseInfoViewHolder>>> mapProvider,
      TaskResult<AudioMessageViewHolder> settingsProvider,
      TaskResult<FilterSheet> primaryRepoProvider,
      TaskResult<FilterSheet> secondaryRepoProvider,
      TaskResult<ConfigStore> configProvider,
      TaskResult<Application> applicationProvider,
      TaskResult<HandlerSource> handlerProvider,
      TaskResult<ClockSource> clockProvider) {
    this.sessionProvider = sessionProvider;
    this.mapProvider = mapProvider;
    this.settingsProvider = settingsProvider;
    this.primaryRepoProvider = primaryRepoProvider;
    this.secondaryRepoProvider = secondaryRepoProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Equivalent to calling the constructor; it adds no checks or caching.
   */
  public static ManagerFactory create(TaskResult<VideoPlayer> sessionProvider,
      TaskResult<Map<String, TaskResult<CourseInfoViewHolder>>> mapProvider,
      TaskResult<AudioMessageViewHolder> settingsProvider,
      TaskResult<FilterSheet> primaryRepoProvider,
      TaskResult<FilterSheet> secondaryRepoProvider,
      TaskResult<ConfigStore> configProvider,
      TaskResult<Application> applicationProvider,
      TaskResult<HandlerSource> handlerProvider,
      TaskResult<ClockSource> clockProvider) {
    return new ManagerFactory(sessionProvider, mapProvider, settingsProvider, primaryRepoProvider, secondaryRepoProvider, configProvider, applicationProvider, handlerProvider, clockProvider);
  }

  public static Manager newInstance(VideoPlayer session,
      Map<String, TaskResult<CourseInfoViewHolder>> map, AudioMessageViewHolder settings,
      FilterSheet primaryRepo, FilterSheet secondaryRepo, ConfigStore config, Application application,
      HandlerSource handler, ClockSource clock) {
    return new Manager(session, map, settings, primaryRepo, secondaryRepo, config, application, handler, clock);
  }

  @Override
  public Manager get() {
    // Arguments are evaluated left to right, so suppliers are queried in field order. If one
    // throws, the later ones are not queried and no Manager is built. Each call builds a fresh
    // Manager.
    return newInstance(sessionProvider.get(), mapProvider.get(), settingsProvider.get(), primaryRepoProvider.get(), secondaryRepoProvider.get(), configProvider.get(), applicationProvider.get(), handlerProvider.get(), clockProvider.get());
  }
}
