/*
 * Shows one curriculum's answer count and a SubjectRatingsView for it, reading the
 * RatingsCurriculum from the fragment arguments once the view exists. Callers can later look a
 * page up with getInstance. They can then call updateCurriculumExpanded to rebuild its ratings
 * view in the expanded or collapsed state.
 */
package co.drasalix.gallara.fragment.tutor;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.drasalix.gallara.R;
import co.drasalix.gallara.view.SubjectRatingsView;
import co.gallara.datamodel.model.question.RatingsCurriculum;

import java.util.ArrayList;
import java.util.List;

/**
 * One rating page per curriculum in a pager. Created instances are kept in a static list until
 * they are destroyed, so getInstance can find them later.
 */
public class ProfileCurriculumPagerFragment extends Fragment {

    private static List<ProfileCurriculumPagerFragment> sInstanceList = new ArrayList<>();
    private RatingsCurriculum mCurriculum;
    private SubjectRatingsView mRatingsView;
    private View mView;
    /**
     * Flag handed to the ratings view; pages start collapsed.
     */
    private Boolean isExpanded = false;

    public static ProfileCurriculumPagerFragment newInstance(RatingsCurriculum curriculum) {
        Bundle args = new Bundle();
        ProfileCurriculumPagerFragment fragment = new ProfileCurriculumPagerFragment();
        args.putParcelable("DATA_PARCELABLE", curriculum);
        fragment.setArguments(args);

        if (!sInstanceList.contains(fragment)) {
            sInstanceList.add(fragment);
        }
        return fragment;
    }

    public static ProfileCurriculumPagerFragment getInstance(RatingsCurriculum curriculum) {

        for (int i = 0; i < sInstanceList.size(); i++) {
            // Compares with ==, so only the identical object held in mCurriculum matches.
            // mCurriculum is null until onViewCreated runs readBundle, so a page cannot be found
            // before then.
            if (sInstanceList.get(i).mCurriculum == curriculum) {
                return sInstanceList.get(i);
            }
        }
        // Null when no listed page holds that curriculum object.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_profile_curriclum_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mView = view;
        // readBundle must run before the two setup steps, which do nothing while mCurriculum is
        // null.
        readBundle();
        setQuestionsAnswered(view);
        setupRatingsView(view);
    }

    @Override
    public void onDestroy() {
        // Dropping the page here keeps destroyed fragments out of getInstance lookups.
        sInstanceList.remove(this);
        super.onDestroy();
    }

    private void readBundle() {
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable("DATA_PARCELABLE");
            if (parcelable instanceof RatingsCurriculum) {
                mCurriculum = (RatingsCurriculum) parcelable;
            }
        }
    }

    private void setQuestionsAnswered(View view) {
        if (mCurriculum != null) {
            TextView questionsAnswered = (TextView) view.findViewById(R.id.questions_answered);

            int answerCount = mCurriculum.getAnswerCount();

            // An answer count of exactly 1 picks the singular string; 0 and 2 or more use the
            // plural. For example, 3 fills the plural text with "3" and the curriculum name.
            questionsAnswered.setText(
                    answerCount == 1 ?
                            getString(R.string.tutor_public_solve_question_curriculum_singular, String.valueOf(answerCount), mCurriculum.getName()) :
                            getString(R.string.tutor_public_solve_question_curriculum_plural, String.valueOf(answerCount), mCurriculum.getName())
            );
        }
    }

    private void setupRatingsView(View view) {
        if (mCurriculum != null) {
            mRatingsView = (SubjectRatingsView) view.findViewById(R.id.recycler_curriculum);
            mRatingsView.initView(mCurriculum);
            // initView runs on every call, including each updateCurriculumExpanded, so the view is
            // reinitialized before addView receives the flag.
            mRatingsView.addView(isExpanded);
        }
    }

    public void updateCurriculumExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        // Reuses the view saved in onViewCreated; while mCurriculum is null, this call only stores
        // the flag.
        setupRatingsView(mView);
    }
}
