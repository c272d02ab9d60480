/*
 * Lists subject ratings from a RatingsCurriculum as inflated rows showing name and answer count.
 * initView must come first to store the model. addView(boolean) then rebuilds the rows, showing
 * every subject or only the first three.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.drasalix.gallara.R;
import co.gallara.datamodel.model.question.RatingsCurriculum;
import co.gallara.datamodel.model.question.subject.RatingsSubject;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SubjectRatingsView extends LinearLayout {

    private Context mContext;
    private DecimalFormat mDecimalFormat;
    private RatingsCurriculum mCurriculum;

    public SubjectRatingsView(Context context) {
        this(context, null);
    }

    public SubjectRatingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectRatingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void initView(RatingsCurriculum model) {
        mCurriculum = model;
        // One-decimal formatter that rounds toward zero, so 4.39 becomes 4.3.
        mDecimalFormat = new DecimalFormat("#.0");
        mDecimalFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public void addView(boolean showAll) {
        // Earlier rows are cleared first, so repeated calls replace rather than append; a null
        // model or an empty subject list leaves the view empty.
        removeAllViews();

        if (mCurriculum == null) {
            return;
        }
        RatingsSubject[] subjects = mCurriculum.getSubjects();

        if (subjects == null || subjects.length <= 0) {
            return;
        }

        // Show at most 3 subjects unless all are requested.
        int subjectSize = (showAll || subjects.length < 3) ? subjects.length : 3;
        for (int i = 0; i < subjectSize; i++) {
            RatingsSubject subject = subjects[i];

            View layoutView = inflate(mContext, R.layout.rating_subject_item, null);
            TextView subjectName = layoutView.findViewById(R.id.subject_name);
            TextView subjectCount = layoutView.findViewById(R.id.subject_count);

            subjectName.setText(subject.getName());
            subjectCount.setText(String.valueOf(subject.getAnswerCount()));
            // This calls the ViewGroup addView(View) overload, not this method.
            addView(layoutView);
        }
    }
}
