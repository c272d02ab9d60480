/*
 * Concrete binding that fills the subtopic card from one Subtopic: its topic name, its own name,
 * and a completion summary built by Home.quizCompletionInfo from the statistics data and the
 * completed-user count. setSubtopic and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object's lock and rewrites all
 * three TextViews when either bit is set.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.Home;

public class ItemSubtopicCardNormalBindingImpl extends ItemSubtopicCardNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers the card's id at slot 4, so mapBindings finds it even though no expression
        // binds to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 4);
    }
    @NonNull
    private final android.widget.LinearLayout cardContent;
    /**
     * TextView in bindings slot 3 that shows the completion summary; no public field exposes it.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSubtopicCardNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 is topicTitle, 2 is subtopicTitle, 3 is the
        // summary view and 4 is the card found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubtopicCardNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cardContent = (android.widget.LinearLayout) bindings[0];
        this.cardContent.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.subtopicTitle.setTag(null);
        this.topicTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the texts are written even if setSubtopic is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Both masks in executeBindings are 0x3, so this bit
                // and the subtopic bit have the same effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.subtopic == variableId) {
            setSubtopic((co.gallara.datamodel.model.garvanix.Subtopic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtopic(@Nullable co.gallara.datamodel.model.garvanix.Subtopic Subtopic) {
        this.mSubtopic = Subtopic;
        synchronized(this) {
            // Setting a new or the same Subtopic triggers a full rewrite. Changes made inside one
            // Subtopic object are not observed, because onFieldChange returns false.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtopic);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subtopicCompletedUserCount = 0;
        java.lang.String subtopicTopicName = null;
        co.gallara.datamodel.model.garvanix.Subtopic subtopic = mSubtopic;
        java.lang.String subtopicName = null;
        java.lang.String quizCompletionInfo = null;
        co.gallara.datamodel.model.garvanix.QuizStatisticsData subtopicStatisticData = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null Subtopic leaves the count at 0 and the other three values null.
                // Home.quizCompletionInfo is still called with those defaults.
                if (subtopic != null) {
                    // read subtopic.completedUserCount
                    subtopicCompletedUserCount = subtopic.getCompletedUserCount();
                    // read subtopic.statisticData
                    subtopicStatisticData = subtopic.getStatisticData();
                    // read subtopic.topicName
                    subtopicTopicName = subtopic.getTopicName();
                    // read subtopic.name
                    subtopicName = subtopic.getName();
                }

                // read Home.quizCompletionInfo(subtopicStatisticData, subtopicCompletedUserCount)
                quizCompletionInfo = Home.quizCompletionInfo(subtopicStatisticData, subtopicCompletedUserCount);
        }
        // All three texts are written under the same mask that computed them, since each depends
        // only on the Subtopic.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, quizCompletionInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtopicTitle, subtopicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTitle, subtopicTopicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtopic
        flag 1 (0x2L): null
    flag mapping end*/
}
