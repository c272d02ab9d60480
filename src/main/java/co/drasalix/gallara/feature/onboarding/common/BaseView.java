/*
 * View side of the presenter pairing; it holds and returns its presenter.
 */
package co.drasalix.gallara.feature.onboarding.common;

/** Basic view. */
public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);

    T getPresenter();

}
