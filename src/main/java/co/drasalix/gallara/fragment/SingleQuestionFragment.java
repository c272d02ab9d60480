/*
 * Shows one question fetched by id, and lets its view model raise error dialogs through this
 * fragment. newInstance stores the id in arguments. onViewCreated creates the
 * SingleQuestionViewModel with this fragment as its DialogShower, binds it to the layout and asks
 * it to fetch the question. Resume and destroy events are forwarded to the view model once it
 * exists.
 */
package co.drasalix.gallara.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.databinding.FragmentSingleQuestionBinding;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.view.DialogShower;
import co.drasalix.gallara.viewmodel.SingleQuestionViewModel;
import co.gallara.datamodel.model.api.BaseResponse;

public class SingleQuestionFragment extends BaseFragment implements DialogShower {

	private FragmentSingleQuestionBinding mBinding;
	private SingleQuestionViewModel mViewModel;

	public static SingleQuestionFragment newInstance(int questionId) {
		Bundle args = new Bundle();
		args.putInt("DATA_INT", questionId);
		SingleQuestionFragment fragment = new SingleQuestionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = FragmentSingleQuestionBinding.inflate(inflater, container, false);
		// LinkMovementMethod makes links in the content text respond to taps.
		mBinding.content.setMovementMethod(LinkMovementMethod.getInstance());
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		mViewModel = new SingleQuestionViewModel(this);
		mBinding.setViewModel(mViewModel);
		fetchData();
	}

	private void fetchData() {
		final Bundle extra = getArguments();
		if (extra != null) {
			// A missing id is passed on as -1.
			int questionId = extra.getInt("DATA_INT", -1);
			mViewModel.fetchQuestionById(questionId);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mViewModel is set only in onViewCreated, so these lifecycle forwards skip it when no
		// view was created.
		if (mViewModel != null) {
			mViewModel.onActivityResume();
		}
	}

	@Override
	public void onDestroy() {
		if (mViewModel != null) {
			mViewModel.onActivityDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void showErrorDialog(BaseResponse errorResponse) {
		// Both dialogs are shown through DialogManager on behalf of the view model.
		DialogManager.showErrorDialog(getContext(), errorResponse);
	}

	@Override
	public void showNoInternetDialog() {
		DialogManager.showNoInternetDialog(getActivity(), null);
	}
}
