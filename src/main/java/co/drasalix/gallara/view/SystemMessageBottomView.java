/*
 * Shows a menu of canned system messages and a preview panel above an anchor view, inside the
 * nearest ConstraintLayout ancestor of the given root, sliding each panel in and out. The view
 * model drives the swap: when its selected message changes, the menu slides out and, when that
 * animation ends, the preview slides in showing the selected body. Menu row clicks and the
 * preview's buttons are forwarded to the view model. mIsViewShown and mShowingView together track
 * what is on screen, and onDestroy releases the bindings and the view model.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.BR;
import co.drasalix.gallara.R;
import co.drasalix.gallara.adapter.BaseDataAdapter;
import co.drasalix.gallara.databinding.ViewSystemMessagePreviewBinding;
import co.drasalix.gallara.databinding.ViewSystemMsgMenuBinding;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.viewmodel.SystemMsgViewModel;
import co.gallara.datamodel.model.question.chat.SystemMessage;

import java.util.List;

public class SystemMessageBottomView {
	private Context mContext;
	private ConstraintLayout mRootView;
	private SystemMsgViewModel mViewModel;
	private ViewSystemMsgMenuBinding mMenuBinding;
	private ViewSystemMessagePreviewBinding mPreviewViewBinding;

	/**
	 * Boxed so addViewToRoot can test it for null; the constructor always sets it from an int.
	 */
	@IdRes
	private Integer mAnchorId;
	/**
	 * The panel slid in most recently, menu or preview; hiding slides out this one.
	 */
	private View mShowingView;
	private boolean mIsViewShown;
	private SystemMsgViewModel.messageListener mSystemMessageListener;
	/**
	 * Shared row-click listener, created by the first MessageView and reused by every later one.
	 */
	private View.OnClickListener mOnclickListener;
	/**
	 * Listener for the preview's send and remove buttons; it passes the clicked view itself to the
	 * view model.
	 */
	private View.OnClickListener mOnClickListener  = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mViewModel != null) {
				mViewModel.onClick(v);
			}
		}
	};

	public SystemMessageBottomView(Context context, View rootView,
	                               @IdRes int anchorId, final int roomId, SystemMsgViewModel.messageListener listener) {
		mContext = context;
		// Null when no ConstraintLayout is found going up; addViewToRoot then adds nothing, so no
		// panel appears.
		mRootView = findSuitableParent(rootView);
		mAnchorId = anchorId;
		mSystemMessageListener = listener;
		// The view model must exist before initView, because the menu binding is wired to it.
		initViewModel(roomId);
		initView();
	}

	private void initViewModel(final int roomId) {
		mViewModel = new SystemMsgViewModel(this, roomId);
		mViewModel.onActivityCreate();
		mViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Only a change of the selected message swaps menu for preview; other property
				// changes are ignored.
				if(propertyId == BR.selectedMessage){
					onCannedMessageSelected();
				}
			}
		});
	}

	private void onCannedMessageSelected() {
		slideOutViewAndShowPreview();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mMenuBinding = ViewSystemMsgMenuBinding.inflate(inflater, null, false);
		mMenuBinding.setViewModel(mViewModel);
		mMenuBinding.recyclerView.setAdapter(new MessageListAdapter());
		mMenuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mMenuBinding.recyclerView.addItemDecoration(new BaseMarginItemDecoration(0,0,0, (int) UIUtils.convertDpToPx(16)));
		// Both bindings are inflated without a parent, so they stay detached until addViewToRoot
		// attaches them.
		mPreviewViewBinding = ViewSystemMessagePreviewBinding.inflate(inflater,null, false);
	}

	public void onPostMessageSent(){
		// Only the preview is slid out; clearing mIsViewShown lets the next showOrHideMenu call
		// open the menu again.
		slideOutView(mPreviewViewBinding.getRoot(), null);
		if(mSystemMessageListener != null){
			mSystemMessageListener.onPostMessageSent();
		}
		mIsViewShown = false;
	}
	/**
	 * Toggles and returns the new state, for example true on the first call and false on the
	 * second; the hide branch slides out whichever panel is showing, so it closes an open preview
	 * too.
	 */
	public boolean showOrHideMenu(){
		if(!mIsViewShown){
			addViewToRoot(mMenuBinding.getRoot());
			slideInView(mMenuBinding.getRoot());
			mIsViewShown = true;
		}else{
			slideOutView(mShowingView, null);
			mIsViewShown = false;
		}
		return mIsViewShown;
	}

	private void showPreviewView() {
		addViewToRoot(mPreviewViewBinding.getRoot());
		// Without a selected message the preview still slides in, but its text and button
		// listeners stay unset.
		SystemMessage cannedMessage = mViewModel.getSelectedMessage();
		if(cannedMessage != null){
			mPreviewViewBinding.preview.setText(cannedMessage.getMessageBody());
			mPreviewViewBinding.sendBtn.setOnClickListener(mOnClickListener);
			mPreviewViewBinding.remove.setOnClickListener(mOnClickListener);
		}
		slideInView(mPreviewViewBinding.getRoot());
	}

	private void addViewToRoot(View view){
		// The parent check stops a second add of an attached view, which would throw; the
		// ConstraintSet is cloned from the layout so its existing constraints are kept.
		if(view.getParent() == null && mRootView != null && mAnchorId != null){
			mRootView.addView(view);
			ConstraintSet cs = new ConstraintSet();
			cs.clone(mRootView);
			// place the container's bottom on top of the anchor view
			cs.connect(R.id.container, ConstraintSet.BOTTOM, mAnchorId, ConstraintSet.TOP, 0);
			cs.applyTo(mRootView);
		}
	}
	private void slideInView(View view){
		if(view != null){
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_in);
			animation.setFillAfter(true);
			view.startAnimation(animation);
			mShowingView = view;
		}
	}

	private void slideOutView(View view, Animation.AnimationListener listener){
		if(view != null){
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_out);
			animation.setFillAfter(true);
			if(listener != null){
				animation.setAnimationListener(listener);
			}
			view.startAnimation(animation);
			// The view is detached right after its out animation starts, so a later addViewToRoot
			// finds no parent and can attach it again.
			if(mRootView != null){
				mRootView.removeView(view);
			}
		}
	}

	/**
	 * The preview is shown from onAnimationEnd so it appears only after the menu's slide-out
	 * finishes.
	 */
	private void slideOutViewAndShowPreview(){
		slideOutView(mMenuBinding.getRoot(), new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showPreviewView();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Checks the given view itself first, then each ancestor; returns null once a parent is not a
	 * View, such as the view root.
	 */
	private ConstraintLayout findSuitableParent(View view) {
		do {
			if (view instanceof ConstraintLayout) {
				return (ConstraintLayout) view;
			}
			if (view != null) {
				ViewParent parent = view.getParent();
				view = parent instanceof View ? (View) parent : null;
			}
		} while (view != null);
		return null;
	}

	private class MessageListAdapter extends BaseDataAdapter<MessageView, List<SystemMessage>> {
		private List<SystemMessage> mData;

		@Override
		public void setData(List<SystemMessage> messages) {
			mData = messages;
			notifyDataSetChanged();
		}

		@Override
		public MessageView onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View view = inflater.inflate(R.layout.holder_canned_message_menu, parent, false);
			return new MessageView(view);
		}

		@Override
		public void onBindViewHolder(MessageView holder, int position) {
			final SystemMessage cannedMessage = getCannedMessageForPosition(position);
			if(cannedMessage != null){
				holder.mTextView.setText(cannedMessage.getMessageTip());
			}
		}

		@Override
		public int getItemCount() {
			// Zero rows until setData supplies a list.
			return mData != null ? mData.size() : 0;
		}

		private SystemMessage getCannedMessageForPosition(final int position){
			return mData != null? mData.get(position) : null;
		}
	}

	private class MessageView extends RecyclerView.ViewHolder {
		private TextView mTextView;

		MessageView(View itemView) {
			super(itemView);
			// initListener must run before initText, which attaches mOnclickListener; reversed,
			// the first row would get a null listener.
			initListener();
			initText();
		}

		private void initText() {
			mTextView = itemView.findViewById(R.id.text);
			mTextView.setOnClickListener(mOnclickListener);
		}

		private void initListener() {
			if (mOnclickListener == null) {
				mOnclickListener = v -> {
					final RecyclerView.ViewHolder clickedHolder = mMenuBinding.recyclerView.findContainingViewHolder(v);
					// A click whose holder has no adapter position, such as one being removed, is
					// dropped.
					final int adapterPosition = clickedHolder != null ? clickedHolder.getAdapterPosition() : RecyclerView.NO_POSITION;
					if (adapterPosition != RecyclerView.NO_POSITION && mViewModel != null) {
						mViewModel.onItemClick(0, v, adapterPosition);
					}
				};
			}
		}
	}

	/**
	 * Clears the context and root, so this instance cannot show panels after this call.
	 */
	public void onDestroy() {
		mRootView = null;
		mShowingView = null;
		mMenuBinding.unbind();
		mPreviewViewBinding.unbind();
		mViewModel.onActivityDestroy();
		mContext = null;
	}
}
