/*
 * Lifecycle hooks a view model receives from its hosting activity: create, resume and destroy.
 */
package co.drasalix.gallara.viewmodel;

public interface BaseLifeCycleViewModel {
    void onActivityCreate();
    void onActivityDestroy();
    void onActivityResume();
}
