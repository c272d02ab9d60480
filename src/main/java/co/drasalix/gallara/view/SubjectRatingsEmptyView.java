/*
 * Shows a profile empty state. It inflates a layout holding a SubjectRatingsView and a text line,
 * then gives the ratings view a curriculum built from three fixed subjects. setName picks the
 * message by comparing the given name with the username stored in preferences. This lets the same
 * view serve both the user's own profile and another user's profile.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.RatingsCurriculum;
import co.gallara.datamodel.model.question.subject.RatingsSubject;

public class SubjectRatingsEmptyView extends LinearLayout {

    /**
     * The four arrays below are read by the same index and must each hold at least this many
     * entries.
     */
    private final int FAKE_VIEW_NUM = 3;
    private final String[] FAKE_NAMES = {"MATHEMATICS", "HISTORY", "GEOGRAPHY"};
    private final double[] FAKE_RATES = {4.3, 4.1, 4.2};
    private final int[] FAKE_COUNTS = {5, 2, 3};
    private final String[] FAKE_IMAGES = {
            "https://cdn.example/subjects/icon_pics/000/000/016/medium/16_math.png?1484902736",
            "https://cdn.example/subjects/icon_pics/000/000/018/medium/18_chemistry.png?1484902939",
            "https://cdn.example/subjects/icon_pics/000/000/019/medium/19_biology.png?1484902972"
    };

    private String mUserName;
    private Context mContext;
    private SubjectRatingsView mSubjectRatingsView;
    private TextView mText;

    public SubjectRatingsEmptyView(Context context) {
        this(context, null);
    }

    public SubjectRatingsEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectRatingsEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        View layoutView = inflate(mContext, R.layout.tutor_profile_empty_view, this);
        mSubjectRatingsView = layoutView.findViewById(R.id.ratings_view);
        mText = layoutView.findViewById(R.id.text);

        addViewToRatings();
    }

    private void addViewToRatings() {
        // Starts from a model built with 0 and null, then fills in the total count and the
        // subjects.
        RatingsCurriculum model = new RatingsCurriculum(0, null);

        RatingsSubject[] subjects = new RatingsSubject[FAKE_VIEW_NUM];
        int count = 0;

        for (int i = 0; i < subjects.length; i++) {
            RatingsSubject cSubject = new RatingsSubject();
            cSubject.setName(FAKE_NAMES[i]);
            cSubject.setAverageRate((float) FAKE_RATES[i]);
            cSubject.setAnswerCount(FAKE_COUNTS[i]);
            cSubject.setIconPicUrl(FAKE_IMAGES[i]);
            subjects[i] = cSubject;
            // The total answer count is the sum of the per-subject counts: 5 + 2 + 3 = 10.
            count += FAKE_COUNTS[i];
        }

        model.setAnswerCount(count);
        model.setSubjects(subjects);

        // initView only stores the model; rows appear once addView is called on the ratings view.
        mSubjectRatingsView.initView(model);
    }

    public void setName(String name) {
        mUserName = name;

        setText();
    }

    private void setText() {
        String ownUserName = PrefManager.getUsername(App.getContext());

        boolean isNotEmpty = !TextUtils.isEmpty(mUserName);
        // Private only when the name is non-empty and equals the stored username.
        boolean isPrivate = isNotEmpty && mUserName.equals(ownUserName);

        // Determine which empty view is used. If this is the user himself, we show "private" one, otherwise "public."
        if (isNotEmpty && !isPrivate) {
            // The public message is formatted with the given name; a null or empty name falls
            // through to the private message instead.
            mText.setText(App.getContext().getString(R.string.tutor_public_profile_empty, mUserName));
        } else {
            mText.setText(App.getContext().getString(R.string.tutor_private_profile_empty));
        }
    }
}
