/*
 * Shows a full-screen dialog with a finished quiz's score, which is animated onto a progress bar,
 * and two buttons: one moves on and one goes back to review answers. The score and concept id come
 * in through the fragment arguments on first creation and through saved instance state after
 * recreation. Both paths use the same two keys, so initBundle can read either bundle. The layout
 * is given the fragment through setFragment, which is how button taps reach onClick.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.drasalix.gallara.R;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.databinding.FragmentQuizCompleteBinding;
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIGa;
import co.drasalix.gallara.fragment.BaseDialogFragment;

public class QuizCompleteDialogFragment extends BaseDialogFragment {

    private FragmentQuizCompleteBinding mBinding;
    private int mScore;
    private String mConceptId = "";

    public QuizCompleteDialogFragment() {
        //Require empty constructor
    }

    /**
     * Puts the values in the arguments bundle rather than in fields, because the framework
     * recreates the fragment through the empty constructor and hands back only the arguments.
     */
    public static QuizCompleteDialogFragment newInstance(int score, String conceptId) {

        QuizCompleteDialogFragment fragment = new QuizCompleteDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("DATA_INT", score);
        bundle.putString("STRING_CONCEPT_ID", conceptId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog_Fullscreen);

        // Saved state is preferred once it exists. The keys here must match those written in
        // newInstance and onSaveInstanceState, or the score falls back to 0.
        if (savedInstanceState != null) {
            initBundle(savedInstanceState);
        } else {
            initBundle(getArguments());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("DATA_INT", mScore);
        outState.putString("STRING_CONCEPT_ID", mConceptId);
    }

    /**
     * A null bundle leaves the defaults (score 0, concept id ""). A bundle without the id key sets
     * mConceptId to null, because Bundle.getString returns null for an absent key.
     */
    private void initBundle(Bundle bundle) {
        if (bundle != null) {
            mScore = bundle.getInt("DATA_INT");
            mConceptId = bundle.getString("STRING_CONCEPT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_complete, null, false);
        mBinding.setFragment(this);

        displayScoreWithAnimation();

        return mBinding.getRoot();
    }

    /**
     * The Handler uses the calling thread's looper. The broadcast runs one second later, after the
     * activity has already been told to finish.
     */
    private void sendRateDialogBroadcast() {
        new Handler().postDelayed(() ->
                BroadcastHandler.getInstance().sendShowRateOnTopicQuizCompletion(), 1000);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNextBtn:
                sendRateDialogBroadcast();
                SimpleUIGa.trackTryNewQuizEvent(mConceptId);
                // Finishing the host activity leaves the quiz screen. The redo branch only
                // dismisses the dialog, so the quiz beneath stays visible.
                getActivity().finish();
                break;
            case R.id.tvRedoBtn:
                SimpleUIGa.trackReviewAnswerEvent(mConceptId);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * View.postDelayed on a view that is not yet attached queues the action until it is attached.
     * This way the score text and the animated fill appear together about 100 ms after the view is
     * returned.
     */
    private void displayScoreWithAnimation() {
        mBinding.progressBar.postDelayed(() -> {
            mBinding.setScore(mScore);
            mBinding.progressBar.setProgressWithAnimation(mScore);
        }, 100);

    }


}
