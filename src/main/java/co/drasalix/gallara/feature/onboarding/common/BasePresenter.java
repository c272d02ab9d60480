/*
 * Declares the start and stop pair for onboarding presenters.
 */
package co.drasalix.gallara.feature.onboarding.common;

public interface BasePresenter {

    void start();
    void stop();

}
