/*
 * Renders one QuizTopic card. setTopic stores the topic, sets dirty bit 0x1 and requests a rebind;
 * later, executeBindings computes the card colour, completion text, name and visibilities and
 * writes them to the views in one block. The visibility rules form a small decision: the divider
 * shows only for a new topic, while the tag layout and the completed view share one value. That
 * value is VISIBLE only when the topic is not new and is completed. Besides the two input bits,
 * executeBindings sets branch bits 0x4 to 0x80 in its local copy to record which side of each
 * condition was taken, and bit 0x20 then decides whether topic.completed is read.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.util.Home;
import co.gallara.datamodel.model.garvanix.QuizTopic;

public class ItemQuizTopicBindingImpl extends ItemQuizTopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 7 is the one view located by its id rather than written to by an expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_content_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.view.View completedView;
    @NonNull
    private final android.view.View dividerView;

    public ItemQuizTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: 0 root layout, 1 card, 2 name text, 3 correct-rate text,
        // 4 tag layout, 5 completed view, 6 divider, 7 card content layout; the casts in the next
        // constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemQuizTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (co.drasalix.gallara.view.DesignerCardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Tags are cleared on every mapped view except the card content layout, which was located
        // by id.
        this.cardView.setTag(null);
        this.correctRateVal.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.completedView = (android.view.View) bindings[5];
        this.completedView.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every bit, and leaves only the
        // full-refresh bit 0x2 before the first scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.topic is accepted; other ids return false with no change, and a value of another
        // type fails the cast.
        if (BR.topic == variableId) {
            setTopic((QuizTopic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopic(@Nullable QuizTopic Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first; requestRebind then schedules executeBindings instead of
        // running it at once.
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setTopic made during this pass keeps its bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cardViewBackgroundColorInt = 0;
        boolean topicCompleted = false;
        QuizTopic topic = mTopic;
        int dividerViewVisibility = 0;
        java.lang.String correctRateValText = null;
        java.lang.String topicName = null;
        boolean topicNewTopic = false;
        boolean notNewTopic = false;
        int tagVisibility = 0;

        // Either input bit, 0x1 for a topic set or 0x2 for a full refresh, recomputes every view
        // value; there is no narrower path.
        if ((dirtyFlags & 0x3L) != 0) {

                // read Home.quizCompletionInfo(topic)
                correctRateValText = Home.quizCompletionInfo(topic);
                // read Home.getBackgroundColor(topic)
                cardViewBackgroundColorInt = Home.getBackgroundColor(topic);

                // With a null topic the name stays null and newTopic stays false, so the item is
                // treated as not new.
                if (topic != null) {
                    // read topic.name
                    topicName = topic.getName();
                    // read topic.newTopic
                    topicNewTopic = topic.isNewTopic();
                }
                // Records the newTopic branch in the local copy only: 0x80 for new, 0x40 for not
                // new.
                if((dirtyFlags & 0x3L) != 0) {
                    if(topicNewTopic) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read topic.newTopic ? View.VISIBLE : View.GONE
                dividerViewVisibility = ((topicNewTopic) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // For example, newTopic true gives the divider VISIBLE and notNewTopic false,
                // while newTopic false gives GONE and notNewTopic true.
                notNewTopic = !topicNewTopic;

                // 0x20 marks the not-new branch, the only case where completed must be read; 0x10
                // marks the new branch.
                if((dirtyFlags & 0x3L) != 0) {
                    if(notNewTopic) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // completed is fetched only on the not-new branch, and a null topic leaves it false.
        if (((dirtyFlags & 0x20L) != 0)) {

                if (topic != null) {
                    // read topic.completed
                    topicCompleted = topic.isCompleted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // a new topic never shows as completed
                if(!notNewTopic) {
                    topicCompleted = false;
                }
                // In the local copy only, 0x8 records a completed result and 0x4 a not-completed
                // one.
                if((dirtyFlags & 0x3L) != 0) {
                    if(topicCompleted) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // For example, not new and completed gives VISIBLE; new and completed was forced
                // to false above and gives GONE.
                tagVisibility = ((topicCompleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes happen together whenever either input bit was set, and completedView
            // and the tag layout always get the same visibility.
            this.cardView.setCardBackgroundColor(cardViewBackgroundColorInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.correctRateVal, correctRateValText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, topicName);
            this.completedView.setVisibility(tagVisibility);
            this.dividerView.setVisibility(dividerViewVisibility);
            this.tag.setVisibility(tagVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and a field change never triggers a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
        flag 2 (0x4L): !topic.newTopic && topic.completed ? View.VISIBLE : View.GONE
        flag 3 (0x8L): !topic.newTopic && topic.completed ? View.VISIBLE : View.GONE
        flag 4 (0x10L): !topic.newTopic ? topic.completed : false
        flag 5 (0x20L): !topic.newTopic ? topic.completed : false
        flag 6 (0x40L): topic.newTopic ? View.VISIBLE : View.GONE
        flag 7 (0x80L): topic.newTopic ? View.VISIBLE : View.GONE
    flag mapping end*/
}
