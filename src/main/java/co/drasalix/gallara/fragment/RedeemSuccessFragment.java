/*
 * Shows the redeem success screen and, when its button is tapped, restarts MainActivity as the
 * only activity in a fresh task. The quota given to newInstance is kept in a field rather than in
 * fragment arguments, so it survives recreation only through the saved state written in
 * onSaveInstanceState and read back in onActivityCreated.
 */
package co.drasalix.gallara.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.activity.MainActivity;
import co.drasalix.gallara.databinding.FragmentRedeemSuccessBinding;

/**
 * Shown after a successful redeem
 */
public class RedeemSuccessFragment extends BaseFragment {

	private FragmentRedeemSuccessBinding mBinding;

	private int mQuota;

	public RedeemSuccessFragment() {
	}

	public static RedeemSuccessFragment newInstance(int quota) {
		RedeemSuccessFragment redeemSuccessFragment = new RedeemSuccessFragment();
		// Set directly on the field, so an instance recreated by the system holds 0 until
		// onActivityCreated restores the saved value.
		redeemSuccessFragment.mQuota = quota;
		return redeemSuccessFragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("DATA_INT", mQuota);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			mQuota = savedInstanceState.getInt("DATA_INT");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeem_success, container, false);

		mBinding.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				// NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
				// Back cannot return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});

		return mBinding.getRoot();
	}

}
