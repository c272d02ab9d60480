/*
 * A fragment base that requires subclasses to accept a lifecycle view model from outside.
 */
package co.drasalix.gallara.fragment;

import co.drasalix.gallara.viewmodel.BaseLifeCycleViewModel;

public abstract class BaseViewModelFragment extends BaseFragment {
    public abstract void setViewModel(BaseLifeCycleViewModel viewModel);
}
