/*
 * Chat row for a system message. It shows canned text chosen by whether the app user is a student,
 * falls back to the message description, and shows at most one action button. A button tap goes to
 * the list listener with the code 7, the tapped view and the holder's adapter position. The
 * button's action key is stored as a view tag, so the listener can read it from that view.
 */
package co.drasalix.gallara.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.interfaces.RecyclerViewListListener;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.model.question.chat.Message;

import java.util.Map;

public class SystemConversationViewHolder extends ConversationViewHolder {

    private TextView mTextView;
    private TextView mButton;
    private RecyclerViewListListener mRecyclerViewListListener;

    private SystemConversationViewHolder(View itemView) {
        super(itemView);
        mTextView = (TextView) itemView.findViewById(R.id.text_received);
        mButton = itemView.findViewById(R.id.button);
        // mOnclickListener is a field initializer, so it is already set when the constructor body
        // runs.
        mButton.setOnClickListener(mOnclickListener);

    }

    private View.OnClickListener mOnclickListener = view -> {
        onClick(view);
    };

    private void onClick(View view) {
        int position = getAdapterPosition();
        // Taps are dropped when no listener was given or the holder has no current adapter
        // position.
        if (mRecyclerViewListListener != null && position != RecyclerView.NO_POSITION) {
            mRecyclerViewListListener.onItemClick(7, view, position);
        }
    }

    public static SystemConversationViewHolder newInstance(ViewGroup parent, RecyclerViewListListener listListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_system_message, parent, false);
        SystemConversationViewHolder holder = new SystemConversationViewHolder(view);
        holder.mRecyclerViewListListener = listListener;
        return holder;
    }

    private void toggleButtonView(boolean isShow) {
        mButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindData(Message message) {
        if(message != null) {
            String text;

            // Example: a student user gets the student canned text; if that is null or empty, the
            // description is shown instead.
            if (PrefManager.isStudent(App.getContext())) {
                text = message.getCannedMessageForStudent();
            } else {
                text = message.getCannedMessageForTutor();
            }

            if (TextUtils.isEmpty(text)) {
                text = message.getDescription();
            }

            mTextView.setText(text);

            Map<String, String> buttons = message.getButtons();
            if (buttons != null && !buttons.isEmpty()) {
                // Only the first key the map's iterator yields is used, so which button appears
                // depends on the map's order; the key becomes the tag and its value the label.
                String key = buttons.keySet().iterator().next();
                mButton.setText(buttons.get(key));
                mButton.setTag(R.id.button_action, key);
                toggleButtonView(true);
            } else {
                // Hiding the button matters because holders are reused and may still show the
                // button of a previous message.
                toggleButtonView(false);
            }
        }
    }
}
