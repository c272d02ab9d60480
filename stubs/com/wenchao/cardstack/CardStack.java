// Stand-in for com.wenchao.cardstack.CardStack (card stack view library, not served): shows the adapter's current card; discarding moves to the next.
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

/** A plain stack: the top card is the adapter's view at the current index; a tap on it is reported. */
public class CardStack extends FrameLayout {

    /** The events the app listens to. */
    public interface CardEventListener {
        void discarded(int index, int direction);

        void topCardTapped();
    }

    private ArrayAdapter adapter;
    private CardEventListener listener;
    private int index;
    private int visibleCardNum = 4;

    public CardStack(Context context) {
        super(context);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        index = 0;
        // Cards that the adapter gets later show as they come.
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                showTop();
            }
        });
        showTop();
    }

    public ArrayAdapter getAdapter() {
        return adapter;
    }

    public void setListener(CardEventListener listener) {
        this.listener = listener;
    }

    public void setVisibleCardNum(int visibleCardNum) {
        this.visibleCardNum = visibleCardNum;
        showTop();
    }

    /** Throws the top card away towards direction and shows the next one. */
    public void discardTop(int direction) {
        index++;
        showTop();
        if (listener != null) listener.discarded(index, direction);
    }

    private void showTop() {
        removeAllViews();
        if (adapter == null || visibleCardNum <= 0 || index >= adapter.getCount()) return;
        android.view.View card = adapter.getView(index, null, this);
        card.setOnClickListener(v -> {
            if (listener != null) listener.topCardTapped();
        });
        addView(card);
    }
}
