/*
 * Feeds the RecyclerView either the view model's video list or its article list, chosen by
 * isVideo, and shows filterNoResult only when the chosen list is empty. The setters and the three
 * list listeners OR low bits, 0x1 through 0x20, into mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits, then sets higher bits on its local copy only, to pick
 * which lists to read, register and test. A null isVideo is treated as false, and a null view
 * model leaves both lists null.
 */
package co.drasalix.gallara.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasalix.gallara.BR;

public class FragmentArticleBindingImpl extends FragmentArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views with no includes or extra ids: index 0 is the root
        // RelativeLayout, 1 is the RecyclerView and 2 is filterNoResult.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots: 0 for the video list, 1 for whichever list the
        // RecyclerView shows, and 2 for the article list.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.filterNoResult.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x20 so that the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both the 0x3f and 0x3d masks match 0x20, so a full invalidation recomputes the
                // data source and the visibility.
                mDirtyFlags = 0x20L;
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
        // An unknown id falls through to false, which tells the caller this layout has no such
        // variable.
        if (BR.isVideo == variableId) {
            setIsVideo((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVideo(@Nullable java.lang.Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            // Bit 0x8 is inside the 0x3d mask, so a new isVideo value recomputes both the list
            // choice and the visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVideo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any slot other than 0, 1 or 2 is ignored and reports no change.
                return onChangeViewModelVideoList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel>) object, fieldId);
            case 1 :
                return onChangeIsVideoViewModelVideoListViewModelArticleList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel>) object, fieldId);
            case 2 :
                return onChangeViewModelArticleList((androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> ViewModelVideoList, int fieldId) {
        // Only a change reported with BR._all sets the bit; any other field id returns false
        // without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVideoViewModelVideoListViewModelArticleList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> IsVideoViewModelVideoListViewModelArticleList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies outside the 0x3d mask, so a change reported only through this
                    // slot re-runs setDataSource but leaves the filterNoResult visibility alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArticleList(androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> ViewModelArticleList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock; bits 0x40 and above are added
            // only to this local copy and are never stored in mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVideo = false;
        java.lang.Boolean isVideo = mIsVideo;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> viewModelVideoList = null;
        boolean isVideoViewModelVideoListIsEmpty = false;
        co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel viewModel = mViewModel;
        int viewModelVideoListIsEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList = null;
        androidx.databinding.ObservableArrayList<co.drasalix.gallara.feature.quiz.simpleui.subtopic.VideoArticleModel> viewModelArticleList = null;
        boolean isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmptyViewModelArticleListIsEmpty = false;
        boolean viewModelArticleListIsEmpty = false;
        boolean isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmpty = false;



        // safeUnbox turns a null isVideo into false, so a missing flag selects the article list.
        if ((dirtyFlags & 0x3fL) != 0) {


            // read isVideo
            androidxDatabindingViewDataBindingSafeUnboxIsVideo = androidx.databinding.ViewDataBinding.safeUnbox(isVideo);
            // Bit 0x2000 or 0x1000 selects which list's emptiness feeds the visibility; 0x2 is
            // left out of this mask because a change to the chosen list alone does not recompute
            // visibility.
            if ((dirtyFlags & 0x3dL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsVideo) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Bit 0x8000 or 0x4000 selects which list is read for the RecyclerView.
            if ((dirtyFlags & 0x3fL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsVideo) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }


        if ((dirtyFlags & 0xe000L) != 0) {



                // The mask 0xa000 means isVideo is true for either purpose, so the video list is
                // read and registered in slot 0.
                if ((dirtyFlags & 0xa000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoList
                            androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList = viewModel.getVideoList();
                        }
                        updateRegistration(0, androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList);


                        // The emptiness test runs only when the visibility path is active, which
                        // is bit 0x2000.
                        if ((dirtyFlags & 0x2000L) != 0) {
                            if (androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList != null) {
                                // read viewModel.videoList.isEmpty()
                                isVideoViewModelVideoListIsEmpty = androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList.isEmpty();
                            }
                        }
                }
                // In the article case this read serves only the RecyclerView; the list's emptiness
                // is taken later, under bit 0x80.
                if ((dirtyFlags & 0x4000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.articleList
                            viewModelArticleList = viewModel.getArticleList();
                        }
                        updateRegistration(2, viewModelArticleList);
                }
        }

        // Here viewModelArticleListIsEmpty is still false, so this first test yields
        // videoList.isEmpty() for video and false otherwise; a false result sets 0x100, which
        // opens the article-list emptiness check below.
        if ((dirtyFlags & 0x3dL) != 0) {

                // read isVideo ? viewModel.videoList.isEmpty() : false
                isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmpty = ((androidxDatabindingViewDataBindingSafeUnboxIsVideo) ? (isVideoViewModelVideoListIsEmpty) : (viewModelArticleListIsEmpty));
                if ((dirtyFlags & 0x3dL) != 0) {
                    if (isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // This is the list handed to the RecyclerView; registering it in slot 1 makes a change to
        // it rebind the data source.
        if ((dirtyFlags & 0x3fL) != 0) {

                // read isVideo ? viewModel.videoList : viewModel.articleList
                viewModelVideoList = ((androidxDatabindingViewDataBindingSafeUnboxIsVideo) ? (androidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleList) : (viewModelArticleList));

                updateRegistration(1, viewModelVideoList);
        }


        // Bit 0x80 is set only when the first test was false and isVideo is false, so the article
        // list is read and tested again only for articles; a non-empty video list gets 0x40 and
        // skips that check.
        if ((dirtyFlags & 0x100L) != 0) {

                if ((dirtyFlags & 0x100L) != 0) {
                    if (!androidxDatabindingViewDataBindingSafeUnboxIsVideo) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }


        if ((dirtyFlags & 0x80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleList
                        viewModelArticleList = viewModel.getArticleList();
                    }
                    updateRegistration(2, viewModelArticleList);


                    // A null article list leaves the empty flag false, so filterNoResult stays
                    // hidden.
                    if (viewModelArticleList != null) {
                        // read viewModel.articleList.isEmpty()
                        viewModelArticleListIsEmpty = viewModelArticleList.isEmpty();
                    }
        }

        // Combines the two cases: the result is true when the video list is empty, and otherwise
        // it is the article-list result, which stays false in the video case because 0x80 was not
        // set. Example: a null isVideo and an empty article list give 0x1000, 0x4000, then 0x100
        // and 0x80, then isEmpty true, so filterNoResult becomes VISIBLE.
        if ((dirtyFlags & 0x3dL) != 0) {

                // read isVideo ? viewModel.videoList.isEmpty() : ((dirtyFlags & 0x100L) != 0 ? viewModel.articleList.isEmpty() : false)
                isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmptyViewModelArticleListIsEmpty = ((isVideoViewModelVideoListIsEmpty) ? (true) : (viewModelArticleListIsEmpty));
                if ((dirtyFlags & 0x3dL) != 0) {
                    if (isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmptyViewModelArticleListIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // Example: isVideo true with a non-empty video list gives 0x2000 and 0x8000, isEmpty
        // false, then 0x100 and 0x40, so the result is false and filterNoResult becomes GONE.
        if ((dirtyFlags & 0x3dL) != 0) {

                // read isVideo ? viewModel.videoList.isEmpty() : ((dirtyFlags & 0x100L) != 0 ? viewModel.articleList.isEmpty() : false) ? View.VISIBLE : View.GONE
                viewModelVideoListIsEmptyViewVISIBLEViewGONE = ((isVideoAndroidxDatabindingViewDataBindingSafeUnboxIsVideoViewModelVideoListViewModelArticleListIsEmptyViewModelArticleListIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // The value is applied under the same 0x3d mask that computed it above, so the default
            // value is never written here.
            this.filterNoResult.setVisibility(viewModelVideoListIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Receives null when the view model or the chosen list is null.
            co.drasalix.gallara.util.BindingUtils.setDataSource(this.recyclerView, viewModelVideoList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videoList
        flag 1 (0x2L): isVideo ? viewModel.videoList : viewModel.articleList
        flag 2 (0x4L): viewModel.articleList
        flag 3 (0x8L): isVideo
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !isVideo == false
        flag 7 (0x80L): !isVideo == true
        flag 8 (0x100L): isVideo ? viewModel.videoList.isEmpty() : false == false
        flag 9 (0x200L): isVideo ? viewModel.videoList.isEmpty() : false == true
        flag 10 (0x400L): filterNoResult is GONE
        flag 11 (0x800L): filterNoResult is VISIBLE
        flag 12 (0x1000L): isVideo == false, for filterNoResult
        flag 13 (0x2000L): isVideo == true, for filterNoResult
        flag 14 (0x4000L): isVideo == false, for recyclerView
        flag 15 (0x8000L): isVideo == true, for recyclerView
    flag mapping end*/
}
