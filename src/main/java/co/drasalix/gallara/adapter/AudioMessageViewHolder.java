/*
 * Binds one audio chat bubble, sent or received, to playback state held in a shared AudioHelper
 * and looked up by adapter position. bindData asks the helper to prepare the clip, then shows
 * either a loading spinner or the clip's timer. Separate methods handle the prepared, playing,
 * paused and completed events. While a clip plays, the seek bar is set to the current percentage
 * and then animated to full over the remaining time. Pausing cancels that animation, and
 * completion ends it and resets the bar.
 */
package co.drasalix.gallara.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import co.drasalix.gallara.R;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.drasalix.gallara.util.AudioHelper;
import co.drasalix.gallara.util.AudioHelperOwner;
import co.drasalix.gallara.util.UIUtils;
import co.drasalix.gallara.view.ProgressTransition;
import co.gallara.datamodel.model.question.chat.AudioMessage;
import co.gallara.datamodel.model.question.chat.Message;

public class AudioMessageViewHolder extends ConversationViewHolder {

    private final ImageView mAudioButton;
    private final SeekBar mAudioBar;
    private TextView mAudioTimer;
    private ProgressBar mProgressBar;
    private ViewGroup mAudioBox;
    private AudioHelperOwner mAudioHelperOwner;
    private RecyclerViewListListener mListListener;
    private boolean mIsSelf;
    private final int mPlayDrawable = R.drawable.ic_audio_play_240;
    private final int mPauseDrawable = R.drawable.ic_audio_pause_240;
    private ProgressTransition mProgressTransition = new ProgressTransition();

    private AudioMessageViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        mAudioBox = (ViewGroup) itemView.findViewById(R.id.audiobox);
        mAudioButton = (ImageView) itemView.findViewById(R.id.play);
        // Sent and received layouts use different seek bar ids, so the id follows the same flag
        // that picked the layout in newInstance.
        mAudioBar = (SeekBar) itemView.findViewById(isSelf ? R.id.seekBarSent : R.id.seekBar);
        // With a max of 100, every progress value set on this bar is a percentage of the clip.
        mAudioBar.setMax(100);
        mAudioTimer = (TextView) itemView.findViewById(R.id.audio_timer);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        mSeenText = itemView.findViewById(R.id.seen_text);
    }


    public static AudioMessageViewHolder newInstance(@NonNull final ViewGroup parent, boolean isSelf, AudioHelperOwner audioHelperOwner, RecyclerViewListListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate((isSelf) ? R.layout.sent_audio : R.layout.received_audio, parent, false);
        AudioMessageViewHolder vh = new AudioMessageViewHolder(view, isSelf);
        vh.mAudioHelperOwner = audioHelperOwner;
        vh.mListListener = listener;
        vh.mIsSelf = isSelf;
        return vh;
    }

    private View.OnClickListener mOnClickListener = view -> {
        // The position is read at click time, and a holder no longer bound to a position reports
        // NO_POSITION, so the click is dropped. The listener gets a different first argument for
        // sent and received bubbles.
        int index = getAdapterPosition();
        if (mListListener != null && index != RecyclerView.NO_POSITION) {
            mListListener.onItemClick(mIsSelf? 6 : 5, view, index);
        }
    };


    public void bindData(Message message, boolean isSeen) {
        if (message instanceof AudioMessage) {
            AudioMessage audio = (AudioMessage) message;
            // Preparation is keyed by adapter position, so this bubble's duration, percent and
            // remaining time are later read with the same position.
            audioHelper().prepareAudio(getAdapterPosition(), audio);
            audioPreparedView(audio);
            mAudioBox.setOnClickListener(mOnClickListener);
            showSeen(isSeen);
        }
    }


    private AudioHelper audioHelper() {
        return mAudioHelperOwner.geAudioHelper();
    }

    void onAudioPrepared(Message message) {
        if (message instanceof AudioMessage) {
            audioPreparedView((AudioMessage) message);
        }
    }

    void onAudioPaused(Message message) {
        mAudioButton.setImageResource(mPlayDrawable);
        mProgressTransition.cancelTransition();
    }

    void onAudioPlaying(Message message) {
        mAudioButton.setImageResource(mPauseDrawable);

        // The play fraction is scaled by 100 to match the bar's max. For example, 0.4 puts the bar
        // at 40 before the animation toward 100 starts.
        mAudioBar.setProgress((int) (100 * audioHelper().getPlayPercent(getAdapterPosition())));
        startTransition(audioHelper().getRemainingDuration(getAdapterPosition()));
    }

    void onAudioCompleted(Message message) {
        // The running animation is ended before the bar is put back to 0 and the play icon is
        // restored.
        mProgressTransition.endTransition();
        mAudioButton.setImageResource(mPlayDrawable);
        mAudioBar.setProgress(0);
    }

    private void audioPreparedView(AudioMessage audioMessage) {
        boolean prepared = audioMessage.isPrepared();
        mProgressBar.setVisibility(prepared ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the timer's space in the layout while the spinner is
        // showing.
        mAudioTimer.setVisibility(prepared ? View.VISIBLE : View.INVISIBLE);
        mAudioTimer.setText(UIUtils.getTimerFromMillionSec(audioHelper().duration(getAdapterPosition())));
    }

    @Override
    public void bindData(Message item) {
        // do nothing
    }

    private void startTransition(int duration) {
        mProgressTransition.setDuration(duration);
        // Only the progress change made after beginDelayedTransition is animated, so setting 100
        // last makes the bar move from its current value to the end over the remaining
        // milliseconds.
        TransitionManager.beginDelayedTransition(mAudioBox, mProgressTransition);
        mAudioBar.setProgress(100);
    }

}
