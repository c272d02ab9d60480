/*
 * Holds chat message rows. A base class carries the seen label and the payload keys the adapter
 * sends, and two nested holders render image bubbles and text or emoji bubbles. The seen label
 * changes visibility only for student users whose layout contains a seen view. The image holder
 * loads the picture URL with Picasso into a rounded-corner view. The text holder sets the
 * description and a formatted timestamp and toggles the timestamp with showTime. Both forward taps
 * with their adapter position to a listener, and their one-argument bindData does nothing because
 * the adapter calls the overloads that take visibility flags.
 */
package co.drasalix.gallara.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.interfaces.RecyclerViewListLongClickListener;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.RoundedCornersTransformation;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.chat.Message;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class ConversationViewHolder extends RecyclerViewHolder<Message> {
    /**
     * Payload keys, matched in the adapter with List.contains, which compares strings by equals.
     */
    public static final String SHOW_TIME_ONLY = "SHOW_TIME_ONLY";
    public static final String SHOW_BOTH = "SHOW_BOTH";
    public static final String HIDE_TIME_ONLY = "HIDE_TIME_ONLY";
    public static final String HIDE_BOTH = "HIDE_BOTH";
    public static final String HIDE_SEEN_ONLY = "HIDE_SEEN_ONLY";
    public static final String SHOW_SEEN_ONLY = "SHOW_SEEN_ONLY";

    /**
     * Assigned by subclasses in their constructors. It may be null when a layout has no seen_text
     * view.
     */
    protected TextView mSeenText;

    abstract public void bindData(Message message);

    /**
     * Formats the message's raw millisecond timestamp through UIUtils.
     */
    static String getFormattedTimestamp(Message message) {
        return UIUtils.formatTimeBasedOnSystem(message.getRawTimestampInMilliSecs());
    }

    public ConversationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * No-op in the base class. Only TextViewHolder overrides it, so time payloads have no effect
     * on other holders.
     */
    public void showTime(boolean visible) {

    }

    public void showSeen(boolean visible) {
        if (seenEnabled()) {
            // GONE rather than INVISIBLE, so a hidden label takes up no space.
            int visibility = visible ? View.VISIBLE : View.GONE;
            mSeenText.setVisibility(visibility);
        }
    }

    private boolean seenEnabled() {
        // Both the student check and a non-null label are required. Otherwise showSeen leaves the
        // label untouched.
        return PrefManager.isStudent(App.getContext()) && mSeenText != null;
    }

    public static class ImageViewHolder extends ConversationViewHolder {
        private ImageView mImageView;
        private RecyclerViewListListener mRecyclerViewListListener;

        private View.OnClickListener mOnclickListener = v -> {
            // Taps are ignored while the position is NO_POSITION or no listener is set. The
            // listener receives the constant 4, the tapped view and the position.
            int position = getAdapterPosition();
            if (mRecyclerViewListListener != null && position != RecyclerView.NO_POSITION) {
                mRecyclerViewListListener.onItemClick(4, v, position);
            }
        };

        public static ConversationViewHolder.ImageViewHolder newInstance(ViewGroup parent, boolean isSelfUser, RecyclerViewListListener recyclerViewListListener) {
            // The sent or received layout is chosen by isSelfUser, and the image view id below
            // depends on the same flag.
            View view = LayoutInflater.from(parent.getContext()).inflate(isSelfUser ? R.layout.sent_image : R.layout.received_image, parent, false);
            ConversationViewHolder.ImageViewHolder viewHolder = new ConversationViewHolder.ImageViewHolder(view, isSelfUser);
            viewHolder.mRecyclerViewListListener = recyclerViewListListener;

            return viewHolder;
        }

        public ImageViewHolder(View itemView, boolean isSelfUser) {
            super(itemView);
            mImageView = itemView.findViewById(isSelfUser ? R.id.image_sent : R.id.image_received);
            mImageView.setOnClickListener(mOnclickListener);
            mSeenText = itemView.findViewById(R.id.seen_text);
        }

        @Override
        public void bindData(Message message) {
            // Nothing
        }

        public void bindData(Message message, boolean shouldShowSeenText) {
            // Returns early without touching the seen label.
            if(message == null || mImageView == null || mImageView.getContext() == null) {
                return;
            }

            // With an empty URL no request is made, and the image view is left as it is.
            if (!TextUtils.isEmpty(message.getPictureUrl())) {
                final RequestCreator requestCreator = Picasso.get().load(message.getPictureUrl());

                // The placeholder is set only on API level 21 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requestCreator.placeholder(R.drawable.ic_logo_mono_placeholder);
                }

                // The image is resized to the view's bounds, center-cropped and given corners of 8
                // dp converted to pixels.
                requestCreator
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransformation((int) UIUtils.convertDpToPx(8), 0))
                        .into(mImageView);
            }

            showSeen(shouldShowSeenText);
        }
    }

    public static class TextViewHolder extends ConversationViewHolder {
        private RecyclerViewListListener mRecyclerViewListListener;
        private RecyclerViewListLongClickListener mListLongClickListener;
        private TextView mTextView;
        private TextView mTimestampView;

        public static ConversationViewHolder.TextViewHolder newInstance(ViewGroup parent, boolean isSelfUser, boolean isEmojiOnly, RecyclerViewListListener recyclerViewListListener, RecyclerViewListLongClickListener itemLongClickListener) {
            int layout;
            // Two flags pick one of four layouts: sent or received, each in an emoji or plain text
            // form.
            if (isEmojiOnly) {
                layout = isSelfUser ? R.layout.sent_emoji : R.layout.received_emoji;
            } else {
                layout = isSelfUser ? R.layout.sent_text : R.layout.received_text;
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            ConversationViewHolder.TextViewHolder viewHolder = new ConversationViewHolder.TextViewHolder(view, isSelfUser);
            viewHolder.mRecyclerViewListListener = recyclerViewListListener;
            viewHolder.mListLongClickListener = itemLongClickListener;

            return viewHolder;
        }

        public TextViewHolder(View itemView, boolean isSelfUser) {
            super(itemView);

            mTimestampView = itemView.findViewById(isSelfUser ? R.id.sent_time : R.id.received_time);
            mTextView = itemView.findViewById(isSelfUser ? R.id.text_sent : R.id.text_received);
            mSeenText = itemView.findViewById(R.id.seen_text);

            // These listener fields are declared below the constructor, but Java runs field
            // initializers right after super(), so they are already set here.
            mTextView.setOnClickListener(mOnClickListener);
            mTextView.setOnLongClickListener(mLongClickListener);
        }

        private View.OnClickListener mOnClickListener = v -> {
            int position = getAdapterPosition();
            if (mRecyclerViewListListener != null && position != RecyclerView.NO_POSITION){
                mRecyclerViewListListener.onItemClick(2, v, position);
            }
        };

        private View.OnLongClickListener mLongClickListener = v -> {
            int position = getAdapterPosition();
            // Reports the constant 2, the view and the position when a listener is set and the
            // position is valid.
            if (mListLongClickListener != null && position != RecyclerView.NO_POSITION) {
                mListLongClickListener.onItemLongClick(2, v, position);
            }
            // Returning true consumes the long press.
            return true;
        };

        @Override
        public void bindData(Message message) {
            // Nothing here
        }

        public void bindData(Message message, boolean shouldShowTime, boolean shouldShowSeenText) {
            bindMessage(message, shouldShowTime, shouldShowSeenText);
        }

        private void bindMessage(Message message, boolean shouldShowTime, boolean shouldShowSeenText) {
            // A null message leaves the row's previous content in place.
            if (message != null) {
                mTextView.setText(message.getDescription());
                mTimestampView.setText(getFormattedTimestamp(message));

                showTime(shouldShowTime);
                showSeen(shouldShowSeenText);
            }
        }

        @Override
        public void showTime(boolean visible) {
            // The text view's activated state mirrors the timestamp's visibility.
            mTextView.setActivated(visible);
            mTimestampView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
