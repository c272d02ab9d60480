/*
 * Mirrors the view model's observable message list into a RecyclerView and adds two rows after the
 * messages, a typing bubble and then a footer. The list-change callback copies one or two inserted
 * messages at a time and reloads everything for any other count. getItemViewType maps each
 * message's type, action and sender to a view type, which onCreateViewHolder uses to build holders
 * and onBindViewHolder uses to bind them. String payloads drive partial rebinds, so time and seen
 * markers, the typing bubble and audio state change without a full bind. Two stored positions
 * record which row shows its time detail and which shows the seen marker.
 */
package co.drasalix.gallara.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.activity.QuestionRoomViewModel;
import co.drasalix.gallara.feature.chatroom.ChatroomActivity;
import co.drasalix.gallara.feature.chatroom.TaggingMessageViewHolder;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.view.OnListChangedCallbackAdapter;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.chat.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final String TAG = "ConversationAdapter";

    private static final int TYPING_VIEW_SIZE = 1;
    private static final int FOOTER_SIZE = 1;
    /**
     * The two extra rows are counted only while at least one message exists; see getItemCount.
     */
    public static final int BOTTOM_VIEW_SIZE = TYPING_VIEW_SIZE + FOOTER_SIZE;

    public static final int VIEW_TYPE_TEXT_RECEIVED = 1;
    public static final int VIEW_TYPE_TEXT_SENT = 2;
    public static final int VIEW_TYPE_IMAGE_RECEIVED = 3;
    public static final int VIEW_TYPE_IMAGE_SENT = 4;
    public static final int VIEW_TYPE_AUDIO_RECEIVED = 5;
    public static final int VIEW_TYPE_AUDIO_SENT = 6;
    public static final int VIEW_TYPE_SYSTEM_MESSAGE = 7;
    public static final int VIEW_TYPE_TYPING_BUBBLE = 8;
    public static final int VIEW_TYPE_TIME = 9;
    public static final int VIEW_TYPE_FOOTER = 10;
    public static final int VIEW_TYPE_EMOJI_RECEIVED = 11;
    public static final int VIEW_TYPE_EMOJI_SENT = 12;
    public static final int VIEW_TYPE_TAGGING = 13;
    /**
     * getItemViewType returns -1 for a position past the footer, and no case here matches -1.
     */
    public static final int VIEW_TYPE_UNRESOLVED = 14;

    private QuestionRoomViewModel mViewModel;

    /**
     * Local copy of the messages. Positions 0..size-1 are messages, position size is the typing
     * bubble and size+1 is the footer.
     */
    private List<Message> mMessages = new ArrayList<>();
    /**
     * Changed only through compareAndSet in toggleTypingView, so a redundant toggle sends no
     * notification.
     */
    private AtomicBoolean mShowTypingBubble = new AtomicBoolean(false);

    /**
     * Row whose timestamp detail is open, or NO_POSITION (-1) when none is open.
     */
    private int mDetailShowingPosition = RecyclerView.NO_POSITION;
    /**
     * Row that carries the seen marker, or NO_POSITION (-1) when none does.
     */
    private int mSeenShowingPosition = RecyclerView.NO_POSITION;

    public ConversationAdapter(QuestionRoomViewModel viewModel) {
        mViewModel = viewModel;
        mViewModel.observeData(new OnListChangedCallbackAdapter<Message>() {

            @Override
            public void onItemRangeInserted(ObservableList<Message> list, int positionStart, int itemCount) {
                // A single insert is appended to the end of the local copy and notified at the
                // source list's start position.
                if (itemCount == 1) {
                    mMessages.add(list.get(positionStart));
                    notifyItemInserted(positionStart);

                    // An arriving message hides the typing bubble. The bubble row shifts down one
                    // position along with the new message.
                    if (mShowTypingBubble.get()) {
                        toggleTypingView(false);
                    }
                } else if (itemCount == 2) {
                    mMessages.add(list.get(positionStart));
                    mMessages.add(list.get(positionStart + 1));
                    notifyItemRangeInserted(positionStart, itemCount);

                    if (mShowTypingBubble.get()) {
                        toggleTypingView(false);
                    }
                } else {
                    // Any other count (zero, or three or more) replaces the whole copy and redraws
                    // every row.
                    mMessages.clear();
                    mMessages.addAll(list);
                    notifyDataSetChanged();
                }
            }
        });
    }

    private int typingViewPosition() {
        // For 5 messages this returns 5, and footerPosition returns 6.
        return mMessages.size();
    }

    private int footerPosition() {
        return mMessages.size() + TYPING_VIEW_SIZE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type that matches no case, such as -1.
        RecyclerViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_TEXT_SENT:
                // The two booleans are isSelfUser and isEmojiOnly. The view model serves as both
                // the click listener and the long-click listener.
                holder = ConversationViewHolder.TextViewHolder.newInstance(parent, true, false, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_TEXT_RECEIVED:
                holder = ConversationViewHolder.TextViewHolder.newInstance(parent, false, false, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_IMAGE_SENT:
                holder = ConversationViewHolder.ImageViewHolder.newInstance(parent, true, mViewModel);
                break;
            case VIEW_TYPE_IMAGE_RECEIVED:
                holder = ConversationViewHolder.ImageViewHolder.newInstance(parent, false, mViewModel);
                break;
            case VIEW_TYPE_AUDIO_SENT:
                holder = AudioMessageViewHolder.newInstance(parent, true, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_AUDIO_RECEIVED:
                holder = AudioMessageViewHolder.newInstance(parent, false, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_SYSTEM_MESSAGE:
                holder = SystemConversationViewHolder.newInstance(parent, mViewModel);
                break;
            case VIEW_TYPE_TYPING_BUBBLE:
                holder = TypingBubbleViewHolder.newInstance(parent);
                break;
            case VIEW_TYPE_TIME:
                holder = ChatTimeViewHolder.newInstance(parent);
                break;
            case VIEW_TYPE_FOOTER:
                holder = ChatFooterViewHolder.newInstance(parent);
                break;
            case VIEW_TYPE_EMOJI_SENT:
                holder = ConversationViewHolder.TextViewHolder.newInstance(parent, true, true, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_EMOJI_RECEIVED:
                holder = ConversationViewHolder.TextViewHolder.newInstance(parent, false, true, mViewModel, mViewModel);
                break;
            case VIEW_TYPE_TAGGING:
                holder = TaggingMessageViewHolder.newInstance(parent, mViewModel);
                break;
            case VIEW_TYPE_UNRESOLVED:
                holder = UnresolvedMessageViewHolder.newInstance(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_TEXT_SENT:
            case VIEW_TYPE_TEXT_RECEIVED:
            case VIEW_TYPE_EMOJI_SENT:
            case VIEW_TYPE_EMOJI_RECEIVED:
                if (holder instanceof ConversationViewHolder.TextViewHolder) {
                    ConversationViewHolder.TextViewHolder viewHolder = (ConversationViewHolder.TextViewHolder) holder;
                    Message message = getMessageForPosition(position);
                    boolean detailShowing = position == mDetailShowingPosition;
                    // The seen text also shows on the detail row when it lies before the seen row.
                    // For example, with the detail row at 3 and the seen row at 7, row 3 shows its
                    // seen text.
                    boolean seenShowing = (position == mSeenShowingPosition)
                            || (mDetailShowingPosition == position && position < mSeenShowingPosition);

                    viewHolder.bindData(message, detailShowing, seenShowing);
                }
                break;
            case VIEW_TYPE_IMAGE_SENT:
            case VIEW_TYPE_IMAGE_RECEIVED:
                if (holder instanceof ConversationViewHolder.ImageViewHolder) {
                    ConversationViewHolder.ImageViewHolder viewHolder = (ConversationViewHolder.ImageViewHolder) holder;
                    boolean seenShowing = (position == mSeenShowingPosition);
                    viewHolder.bindData(getMessageForPosition(position), seenShowing);
                }
                break;
            case VIEW_TYPE_AUDIO_RECEIVED:
            case VIEW_TYPE_AUDIO_SENT:
                if (holder instanceof AudioMessageViewHolder) {
                    AudioMessageViewHolder viewHolder = (AudioMessageViewHolder) holder;
                    boolean seenShowing = (position == mSeenShowingPosition);
                    viewHolder.bindData(getMessageForPosition(position), seenShowing);
                }
                break;
            case VIEW_TYPE_TYPING_BUBBLE:
                if (holder instanceof TypingBubbleViewHolder) {
                    ((TypingBubbleViewHolder) holder).bindData(mShowTypingBubble.get());
                }
                break;
            case VIEW_TYPE_TIME:
                if (holder instanceof ChatTimeViewHolder) {
                    ((ChatTimeViewHolder) holder).bindData(getMessageForPosition(position));
                }
                break;
            case VIEW_TYPE_FOOTER:
                break;
            case VIEW_TYPE_TAGGING:
                if (holder instanceof TaggingMessageViewHolder) {
                    // Tagging rows bind the view model's question rather than the message, and
                    // they are left unbound while that question is null.
                    if (mViewModel.getQuestion() != null) {
                        ((TaggingMessageViewHolder) holder).bindData(mViewModel.getQuestion());
                    }
                }
                break;
            case VIEW_TYPE_UNRESOLVED:
                break;
            default:
                if (holder instanceof ConversationViewHolder) {
                    ((ConversationViewHolder) holder).bindData(getMessageForPosition(position));
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Typing and audio holders are routed by their class whether or not payloads exist. Other
        // holders do a full bind when no payload is queued.
        if (holder instanceof TypingBubbleViewHolder) {
            partiallyBindTypingViewHolder((TypingBubbleViewHolder) holder, position, payloads);
        } else if (holder instanceof AudioMessageViewHolder) {
            partiallyBindAudioHolder((AudioMessageViewHolder) holder, position, payloads);
        } else {
            if (!payloads.isEmpty()) {
                partiallyBindTextViewHolder((ConversationViewHolder) holder, position, payloads);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    private void partiallyBindTextViewHolder(@NonNull ConversationViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first match in this order is applied. If SHOW_BOTH and HIDE_TIME_ONLY are both
        // queued, SHOW_BOTH wins.
        if (payloads.contains(ConversationViewHolder.SHOW_BOTH)) {
            holder.showTime(true);
            holder.showSeen(true);
        } else if (payloads.contains(ConversationViewHolder.HIDE_BOTH)) {
            holder.showTime(false);
            holder.showSeen(false);
        } else if (payloads.contains(ConversationViewHolder.SHOW_TIME_ONLY)) {
            holder.showTime(true);
        } else if (payloads.contains(ConversationViewHolder.HIDE_TIME_ONLY)) {
            holder.showTime(false);
        } else if (payloads.contains(ConversationViewHolder.SHOW_SEEN_ONLY)) {
            holder.showSeen(true);
        } else if (payloads.contains(ConversationViewHolder.HIDE_SEEN_ONLY)) {
            holder.showSeen(false);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private void partiallyBindAudioHolder(@NonNull AudioMessageViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Audio payloads look up the message directly in the local copy by adapter position.
        if (payloads.contains("AUDIO_PREPARED")) {
            holder.onAudioPrepared(mMessages.get(position));
        } else if (payloads.contains("AUDIO_PAUSED")) {
            holder.onAudioPaused(mMessages.get(position));
        } else if (payloads.contains("AUDIO_PLAYING")) {
            holder.onAudioPlaying(mMessages.get(position));
        } else if (payloads.contains("AUDIO_COMPLETED")) {
            holder.onAudioCompleted(mMessages.get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private void partiallyBindTypingViewHolder(@NonNull TypingBubbleViewHolder holder, int position, @NonNull List<Object> payloads) {
        // If typing payloads are queued, the bubble follows the current typing state.
        if (payloads.contains("HIDE_TYPING")) {
            holder.bindData(mShowTypingBubble.get());
        } else if (payloads.contains("SHOW_TYPING")) {
            holder.bindData(mShowTypingBubble.get());
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows with no typing bubble or footer. Five messages yield 7 rows.
        return mMessages.isEmpty() ? 0 : mMessages.size() + BOTTOM_VIEW_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        // Null for any position past the messages, which is how the two bottom rows are detected.
        Message message = getMessageForPosition(position);
        int viewType;

        if (message != null) {
            // A message counts as sent when its sender id equals the user id stored in
            // preferences.
            boolean sent = isSelf(message.getGallaraId());
            String type = message.getType();

            // A null or empty type cannot be classified.
            if (TextUtils.isEmpty(type)) {
                return VIEW_TYPE_UNRESOLVED;
            }

            switch (type) {
                case "text":
                    // Text messages split by action. "content" becomes an emoji or text bubble,
                    // "tagging" becomes the tagging row, and any other non-empty action becomes a
                    // system message.
                    String messageAction = message.getMessageAction();
                    if (TextUtils.isEmpty(messageAction)) {
                        return VIEW_TYPE_UNRESOLVED;
                    }

                    switch (messageAction) {
                        case "content":
                            if (message.isEmojiOnly()) {
                                viewType = sent ? VIEW_TYPE_EMOJI_SENT : VIEW_TYPE_EMOJI_RECEIVED;
                            } else {
                                viewType = sent ? VIEW_TYPE_TEXT_SENT : VIEW_TYPE_TEXT_RECEIVED;
                            }
                            break;
                        case "tagging":
                            viewType = VIEW_TYPE_TAGGING;
                            break;
                        default:
                            viewType = VIEW_TYPE_SYSTEM_MESSAGE;
                            break;
                    }
                    break;
                case "image":
                    viewType = sent ? VIEW_TYPE_IMAGE_SENT : VIEW_TYPE_IMAGE_RECEIVED;
                    break;
                case "audio":
                    viewType = sent ? VIEW_TYPE_AUDIO_SENT : VIEW_TYPE_AUDIO_RECEIVED;
                    break;
                case "time":
                    viewType = VIEW_TYPE_TIME;
                    break;
                default:
                    viewType = VIEW_TYPE_UNRESOLVED;
                    break;
            }
        } else {
            // No message exists here, so the position must be one of the two bottom rows.
            if (position == typingViewPosition()) {
                viewType = VIEW_TYPE_TYPING_BUBBLE;
            } else if (position == footerPosition()) {
                viewType = VIEW_TYPE_FOOTER;
            } else {
                Log.d(TAG, "somethings wrong");
                // -1 is returned for any position outside messages, typing row and footer.
                viewType = -1;
            }
        }

        return viewType;
    }

    /**
     * Forces a full rebind, with no payload, of every row whose action is "tagging". The match
     * here ignores case.
     */
    public void updateTaggingMessage() {
        for (int i = 0; i < mMessages.size(); i++) {
            String messageAction = mMessages.get(i).getMessageAction();
            if (!TextUtils.isEmpty(messageAction) && messageAction.equalsIgnoreCase("tagging")) {
                notifyItemChanged(i);
            }
        }
    }

    private Message getMessageForPosition(int position) {
        // An out-of-range position gives null instead of throwing.
        return (mMessages != null && mMessages.size() > position) ? mMessages.get(position) : null;
    }

    public void toggleTypingView(boolean visible) {
        // Succeeds only when the stored flag differs from the requested value. Calling
        // toggleTypingView(true) twice notifies once.
        boolean successfulToggle = mShowTypingBubble.compareAndSet(!visible, visible);
        if (successfulToggle) {
            // The payload routes the rebind through partiallyBindTypingViewHolder, which reads the
            // flag that was just set.
            notifyItemChanged(typingViewPosition(), visible ? "SHOW_TYPING" : "HIDE_TYPING");
        }
    }

    private boolean isSelf(int userId) {
        return (userId == PrefManager.getId(App.getContext()));
    }

    /**
     * Tapping the open row closes it, tapping another row moves the detail there, and tapping with
     * nothing open opens it. For example, with the seen row at 5 and the detail at 2, tapping 2
     * sends HIDE_BOTH because 2 ≠ 5, and tapping 7 sends SHOW_TIME_ONLY because 7 > 5. With no
     * seen row (-1), every row position is greater than it, so opening always sends
     * SHOW_TIME_ONLY.
     */
    public void toggleTextViewDetails(int position) {
        if (mDetailShowingPosition != RecyclerView.NO_POSITION) {
            if (position == mDetailShowingPosition) {
                notifyItemChanged(position, position != mSeenShowingPosition ? ConversationViewHolder.HIDE_BOTH : ConversationViewHolder.HIDE_TIME_ONLY);
                mDetailShowingPosition = RecyclerView.NO_POSITION;
            } else {
                notifyItemChanged(mDetailShowingPosition, mDetailShowingPosition != mSeenShowingPosition ? ConversationViewHolder.HIDE_BOTH : ConversationViewHolder.HIDE_TIME_ONLY);
                notifyItemChanged(position, position > mSeenShowingPosition ? ConversationViewHolder.SHOW_TIME_ONLY : ConversationViewHolder.SHOW_BOTH);

                mDetailShowingPosition = position;
            }
        } else {
            notifyItemChanged(position, position > mSeenShowingPosition ? ConversationViewHolder.SHOW_TIME_ONLY : ConversationViewHolder.SHOW_BOTH);
            mDetailShowingPosition = position;
        }
    }

    /**
     * Walks the messages and remembers the latest own non-system message. When the message with
     * this id is reached, the seen marker moves to that remembered row. For example, with own
     * messages at 1 and 4 and the seen id at 6, the marker goes to row 4. The loop does not stop
     * at a match.
     */
    public void seenMessage(int messageId) {
        // The id is compared against NO_POSITION (-1), so ids of -1 and below are ignored, while 0
        // is accepted.
        if (messageId <= RecyclerView.NO_POSITION) return;

        int currentPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < mMessages.size(); i++) {
            Message message = mMessages.get(i);
            if (message != null) {
                if (isSelf(message.getGallaraId()) && !ChatroomActivity.isSystemMessage(message)) {
                    currentPosition = i;
                }
                if (message.getId() == messageId && currentPosition > RecyclerView.NO_POSITION) {
                    showSeenMessage(currentPosition);
                }
            }
        }
    }

    private void showSeenMessage(int position) {
        // The old seen row is hidden only when it is not also the detail row. The new row gets
        // SHOW_BOTH if it is the detail row, and SHOW_SEEN_ONLY otherwise.
        if (mSeenShowingPosition != RecyclerView.NO_POSITION) {
            if (mSeenShowingPosition != mDetailShowingPosition) {
                notifyItemChanged(mSeenShowingPosition, ConversationViewHolder.HIDE_SEEN_ONLY);
            }
            notifyItemChanged(position, position != mDetailShowingPosition ? ConversationViewHolder.SHOW_SEEN_ONLY : ConversationViewHolder.SHOW_BOTH);
        } else {
            notifyItemChanged(position, position != mDetailShowingPosition ? ConversationViewHolder.SHOW_SEEN_ONLY : ConversationViewHolder.SHOW_BOTH);
        }
        mSeenShowingPosition = position;
    }

    /**
     * True when the footer is the last visible row, meaning the list is scrolled to its end. With
     * no messages the layout reports NO_POSITION while the footer position is 1, so the result is
     * false.
     */
    public boolean showTypingView(LinearLayoutManager layoutManager) {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return lastVisiblePosition == footerPosition();
    }
}
