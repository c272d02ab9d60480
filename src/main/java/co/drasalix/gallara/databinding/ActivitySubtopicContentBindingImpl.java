/*
 * Binds the subtopic content screen's views to a SubtopicContentViewModel. It finds the views in
 * the inflated layout, watches seven observables on the model, and turns their values into text,
 * images, drawables and visibility. Setting the model, or any watched observable changing, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then snapshots those bits, re-reads
 * only the values whose masks are hit, re-registers observers and pushes the results to the views.
 * The loading, content and error panels come from combining the data-ready and error flags. Five
 * click listeners share one dispatcher that routes by source id to model actions and does nothing
 * while no model is set.
 */
package co.drasalix.gallara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;

public class ActivitySubtopicContentBindingImpl extends ActivitySubtopicContentBinding implements co.drasalix.gallara.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that has an id but no bound expression to its slot (12 to
     * 23) in the bindings array; slots 0 to 11 hold the views located through layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.assessment_test_layout, 15);
        sViewsWithIds.put(R.id.concept_progress_title, 16);
        sViewsWithIds.put(R.id.progressbar_layout, 17);
        sViewsWithIds.put(R.id.concept_progress_bar, 18);
        sViewsWithIds.put(R.id.progress_check_layout, 19);
        sViewsWithIds.put(R.id.progress_desc, 20);
        sViewsWithIds.put(R.id.arrow_img, 21);
        sViewsWithIds.put(R.id.subjects_tab, 22);
        sViewsWithIds.put(R.id.viewpager, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * The ProgressBar at slot 10 and the RelativeLayout at slot 2 have no field in the base class,
     * so they are held here. executeBindings switches them between the loading state and the
     * content state.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Each callback wraps this binding with a fixed source id set in the constructor (mCallback55
     * to 1, up to mCallback59 to 5), and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    // dirty flags: bits 0-6 observable fields, bit 7 viewModel, bit 8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 24-slot array, placing tagged views and the views listed
     * in sViewsWithIds at their indices.
     */
    public ActivitySubtopicContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySubtopicContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange. The casts place each array slot into the matching base-class field, so
        // the slot order must agree with sViewsWithIds and the layout tags.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (co.drasalix.gallara.view.GallaraCommonButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (co.drasalix.gallara.view.CircleProgressBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (co.drasalix.gallara.view.HeightMeasuredViewPager) bindings[23]
            );
        // Clears the tags that let mapBindings place these views; once the views are held in
        // fields the tags are no longer needed.
        this.assessmentBtn.setTag(null);
        this.assessmentDesc.setTag(null);
        this.assessmentImg.setTag(null);
        this.assessmentResultBtn.setTag(null);
        this.assessmentTitle.setTag(null);
        this.conceptProgressLayout.setTag(null);
        this.correctRate.setTag(null);
        this.filterIcon.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.noInternetLayout.setTag(null);
        this.rootView.setTag(null);
        // Associates this binding with the root view so the view can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback59 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 5);
        mCallback55 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 1);
        mCallback56 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 2);
        mCallback57 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 3);
        mCallback58 = new co.drasalix.gallara.generated.callback.OnClickListener(this, 4);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x100 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so the next pass recomputes
                // every value. It is also the only bit that attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a change that arrived after the last pass
            // took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; returning false tells the caller the
        // id was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every mask, so a new model, or null, makes the next pass re-read every
            // observable and move each registration onto the new model's objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true result
        // marks the binding dirty so a rebind follows; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsConceptFiltered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAssessmentCorrectRateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDataReady((co.drasalix.gallara.architecture.ObservableBooleanEx) object, fieldId);
            case 3 :
                return onChangeViewModelAssessmentImg((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelAssessmentQuizCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsAssessmentCompleted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsConceptFiltered(androidx.databinding.ObservableBoolean ViewModelIsConceptFiltered, int fieldId) {
        // The observable types watched here report changes under BR._all, so other field ids are
        // ignored. Each handler below sets only its own bit (0x1 to 0x40).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentCorrectRateText(androidx.databinding.ObservableField<java.lang.String> ViewModelAssessmentCorrectRateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDataReady(co.drasalix.gallara.architecture.ObservableBooleanEx ViewModelIsDataReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentImg(androidx.databinding.ObservableInt ViewModelAssessmentImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssessmentQuizCountText(androidx.databinding.ObservableField<java.lang.String> ViewModelAssessmentQuizCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.databinding.ObservableBoolean ViewModelIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAssessmentCompleted(androidx.databinding.ObservableBoolean ViewModelIsAssessmentCompleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAssessmentCorrectRateTextGet = null;
        int viewModelAssessmentImgGet = 0;
        boolean viewModelIsErrorGet = false;
        java.lang.String viewModelIsAssessmentCompletedAssessmentTitle = null;
        java.lang.String viewModelAssessmentQuizCountTextGet = null;
        co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIsConceptFilteredFilterIconDrawable = null;
        androidx.databinding.ObservableBoolean viewModelIsError = null;
        co.drasalix.gallara.architecture.ObservableBooleanEx viewModelIsDataReady = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssessmentCorrectRateText = null;
        androidx.databinding.ObservableInt viewModelAssessmentImg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssessmentQuizCountText = null;
        androidx.databinding.ObservableBoolean viewModelIsConceptFiltered = null;
        androidx.databinding.ObservableBoolean viewModelIsAssessmentCompleted = null;
        boolean viewModelIsConceptFilteredGet = false;
        boolean viewModelIsDataReadyGet = false;
        boolean notViewModelIsDataReadyGet = false;
        boolean viewModelIsAssessmentCompletedGet = false;
        int viewModelIsErrorViewVisibleViewGone = 0;
        int viewModelIsAssessmentCompletedViewGoneViewVisible = 0;
        int viewModelIsAssessmentCompletedViewVisibleViewGone = 0;
        boolean notViewModelIsErrorGet = false;
        boolean notViewModelIsDataReadyGetNotViewModelIsErrorGet = false;
        boolean viewModelIsDataReadyGetNotViewModelIsErrorGet = false;
        int progressBarVisibility = 0;
        int contentVisibility = 0;

        // 0x1ff covers bits 0 to 8, the seven observables, the model and full invalidation; with
        // none of them set, no value is re-read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is full invalidation, the model, or isConceptFiltered. For example, if only
            // assessmentImg changed (0x8), this block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isConceptFiltered()
                        viewModelIsConceptFiltered = viewModel.isConceptFiltered();
                    }
                    // With a null model this registers null in slot 0, dropping any listener left
                    // on a previous model's observable.
                    updateRegistration(0, viewModelIsConceptFiltered);


                    if (viewModelIsConceptFiltered != null) {
                        // read viewModel.isConceptFiltered().get()
                        viewModelIsConceptFilteredGet = viewModelIsConceptFiltered.get();
                    }
                // The high bits record which side of the condition was taken: 0x10000 when
                // filtered, 0x8000 when not.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsConceptFilteredGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isConceptFiltered().get() ? @drawable/ic_conceptfilter_active_28 : @drawable/ic_conceptfilter_normal_28
                    viewModelIsConceptFilteredFilterIconDrawable = ((viewModelIsConceptFilteredGet) ? (getDrawableFromResource(filterIcon, R.drawable.ic_conceptfilter_active_28)) : (getDrawableFromResource(filterIcon, R.drawable.ic_conceptfilter_normal_28)));
            }
            // 0x182 is full invalidation, the model, or the correct-rate text; the text stays null
            // when no model or observable exists.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.assessmentCorrectRateText
                        viewModelAssessmentCorrectRateText = viewModel.getAssessmentCorrectRateText();
                    }
                    updateRegistration(1, viewModelAssessmentCorrectRateText);


                    if (viewModelAssessmentCorrectRateText != null) {
                        // read viewModel.assessmentCorrectRateText.get()
                        viewModelAssessmentCorrectRateTextGet = viewModelAssessmentCorrectRateText.get();
                    }
            }
            // 0x1a4 also includes the isError bit 0x20, because the panel visibility computed
            // later depends on both flags. For example, an error change alone (0x20) still
            // re-reads isDataReady here.
            if ((dirtyFlags & 0x1a4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDataReady()
                        viewModelIsDataReady = viewModel.isDataReady();
                    }
                    updateRegistration(2, viewModelIsDataReady);


                    if (viewModelIsDataReady != null) {
                        // read viewModel.isDataReady().get()
                        viewModelIsDataReadyGet = viewModelIsDataReady.get();
                    }
                // 0x40000 marks ready and 0x20000 not ready; together with 0x1000 and 0x800 below,
                // these feed the 0x41000 test that follows.
                if((dirtyFlags & 0x1a4L) != 0) {
                    if(viewModelIsDataReadyGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read !viewModel.isDataReady().get()
                    notViewModelIsDataReadyGet = !viewModelIsDataReadyGet;
                if((dirtyFlags & 0x1a4L) != 0) {
                    if(notViewModelIsDataReadyGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // With no model the image id stays 0, and that value is still passed to
            // BindingUtils.setImageResource.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.assessmentImg
                        viewModelAssessmentImg = viewModel.getAssessmentImg();
                    }
                    updateRegistration(3, viewModelAssessmentImg);


                    if (viewModelAssessmentImg != null) {
                        // read viewModel.assessmentImg.get()
                        viewModelAssessmentImgGet = viewModelAssessmentImg.get();
                    }
            }
            // 0x190 covers the quiz-count text shown in assessmentDesc.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.assessmentQuizCountText
                        viewModelAssessmentQuizCountText = viewModel.getAssessmentQuizCountText();
                    }
                    updateRegistration(4, viewModelAssessmentQuizCountText);


                    if (viewModelAssessmentQuizCountText != null) {
                        // read viewModel.assessmentQuizCountText.get()
                        viewModelAssessmentQuizCountTextGet = viewModelAssessmentQuizCountText.get();
                    }
            }
            // The error flag read here drives noInternetLayout: VISIBLE when true, GONE when false
            // or when there is no model.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isError()
                        viewModelIsError = viewModel.isError();
                    }
                    updateRegistration(5, viewModelIsError);


                    if (viewModelIsError != null) {
                        // read viewModel.isError().get()
                        viewModelIsErrorGet = viewModelIsError.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelIsErrorGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.isError().get() ? View.VISIBLE : View.GONE
                    viewModelIsErrorViewVisibleViewGone = ((viewModelIsErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One flag drives five views. When completed, the test button and description hide
            // while the result button and correct rate show; the title swaps between the two
            // string resources.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAssessmentCompleted()
                        viewModelIsAssessmentCompleted = viewModel.isAssessmentCompleted();
                    }
                    updateRegistration(6, viewModelIsAssessmentCompleted);


                    if (viewModelIsAssessmentCompleted != null) {
                        // read viewModel.isAssessmentCompleted().get()
                        viewModelIsAssessmentCompletedGet = viewModelIsAssessmentCompleted.get();
                    }
                // Each outcome sets three branch bits at once, one for each of the three values
                // derived from the flag below.
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelIsAssessmentCompletedGet) {
                            dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.isAssessmentCompleted().get() ? View.GONE : View.VISIBLE
                    viewModelIsAssessmentCompletedViewGoneViewVisible = ((viewModelIsAssessmentCompletedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isAssessmentCompleted().get() ? assessmentTitle.getResources().getString(R.string.qz_assessment_result_title2) : assessmentTitle.getResources().getString(R.string.qz_assessment_test_title)
                    viewModelIsAssessmentCompletedAssessmentTitle = ((viewModelIsAssessmentCompletedGet) ? (assessmentTitle.getResources().getString(R.string.qz_assessment_result_title2)) : (assessmentTitle.getResources().getString(R.string.qz_assessment_test_title)));
                    // read viewModel.isAssessmentCompleted().get() ? View.VISIBLE : View.GONE
                    viewModelIsAssessmentCompletedViewVisibleViewGone = ((viewModelIsAssessmentCompletedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the error state is needed again to combine it with the data-ready state
        if ((dirtyFlags & 0x41000L) != 0) {

                // 0x41000 joins 0x40000 (ready) and 0x1000 (not ready). One of them is set
                // whenever the 0x1a4 block ran, so the error flag is read here for the combined
                // visibility even when the 0x1a0 block did not read it.
                if (viewModel != null) {
                    // read viewModel.isError()
                    viewModelIsError = viewModel.isError();
                }
                // Registering the same observable in slot 5 again keeps a single listener on it.
                updateRegistration(5, viewModelIsError);


                if (viewModelIsError != null) {
                    // read viewModel.isError().get()
                    viewModelIsErrorGet = viewModelIsError.get();
                }
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelIsErrorGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read !viewModel.isError().get()
                notViewModelIsErrorGet = !viewModelIsErrorGet;
        }

        // For example, ready=false and error=false give progress VISIBLE and content GONE.
        // Ready=true and error=false give progress GONE and content VISIBLE. Error=true hides both
        // panels while noInternetLayout shows.
        if ((dirtyFlags & 0x1a4L) != 0) {

                // read !viewModel.isDataReady().get() ? !viewModel.isError().get() : false
                notViewModelIsDataReadyGetNotViewModelIsErrorGet = ((notViewModelIsDataReadyGet) ? (notViewModelIsErrorGet) : (false));
                // read viewModel.isDataReady().get() ? !viewModel.isError().get() : false
                viewModelIsDataReadyGetNotViewModelIsErrorGet = ((viewModelIsDataReadyGet) ? (notViewModelIsErrorGet) : (false));
            if((dirtyFlags & 0x1a4L) != 0) {
                if(notViewModelIsDataReadyGetNotViewModelIsErrorGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x1a4L) != 0) {
                if(viewModelIsDataReadyGetNotViewModelIsErrorGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // progress bar while loading without error
                progressBarVisibility = ((notViewModelIsDataReadyGetNotViewModelIsErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // content once the data is ready without error
                contentVisibility = ((viewModelIsDataReadyGetNotViewModelIsErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as the computation, so the two panels are updated only when one of their
        // inputs could have changed.
        if ((dirtyFlags & 0x1a4L) != 0) {

            this.mboundView10.setVisibility(progressBarVisibility);
            this.mboundView2.setVisibility(contentVisibility);
        }
        // Passes the int from the model's assessmentImg observable to
        // BindingUtils.setImageResource.
        if ((dirtyFlags & 0x188L) != 0) {

            co.drasalix.gallara.util.BindingUtils.setImageResource(this.assessmentImg, viewModelAssessmentImgGet);
        }
        // The five views fed by the completed flag are updated together so they cannot disagree.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.assessmentBtn.setVisibility(viewModelIsAssessmentCompletedViewGoneViewVisible);
            this.assessmentDesc.setVisibility(viewModelIsAssessmentCompletedViewGoneViewVisible);
            this.assessmentResultBtn.setVisibility(viewModelIsAssessmentCompletedViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assessmentTitle, viewModelIsAssessmentCompletedAssessmentTitle);
            this.correctRate.setVisibility(viewModelIsAssessmentCompletedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assessmentDesc, viewModelAssessmentQuizCountTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.correctRate, viewModelAssessmentCorrectRateTextGet);
        }
        // Listeners go on only during a full invalidation; they reach the model through mViewModel
        // at click time, so a new model needs no re-attachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.assessmentBtn.setOnClickListener(mCallback56);
            this.assessmentResultBtn.setOnClickListener(mCallback57);
            this.conceptProgressLayout.setOnClickListener(mCallback58);
            this.filterIcon.setOnClickListener(mCallback55);
            this.noInternetLayout.setOnClickListener(mCallback59);
        }
        // The filter icon shows the active drawable while concepts are filtered and the normal one
        // otherwise.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.filterIcon, viewModelIsConceptFilteredFilterIconDrawable);
        }
        // Shows the retry panel, whose click calls reload, only while the model reports an error.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.noInternetLayout.setVisibility(viewModelIsErrorViewVisibleViewGone);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        co.drasalix.gallara.feature.quiz.simpleui.subtopic.SubtopicContentViewModel viewModel = mViewModel;



        // sourceId matches the id given to each callback in the constructor. A click made while
        // mViewModel is null is ignored.
        switch(sourceId) {
            // Source 1 is the filter icon.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickFilter()
                    viewModel.clickFilter();
                }
                break;
            }
            // Source 2 is the assessment button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onAssessmentBtnClick()
                    viewModel.onAssessmentBtnClick();
                }
                break;
            }
            // Source 3 is the assessment result button.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onAssessmentResultBtnClick()
                    viewModel.onAssessmentResultBtnClick();
                }
                break;
            }
            // Source 4 is the concept progress layout.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickAllConcept()
                    viewModel.clickAllConcept();
                }
                break;
            }
            // Source 5 is the no-internet layout, whose click retries the load.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.reload()
                    viewModel.reload();
                }
                break;
            }
        }
    }
}
