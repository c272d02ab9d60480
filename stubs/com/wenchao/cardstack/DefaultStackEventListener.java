// Stand-in for com.wenchao.cardstack.DefaultStackEventListener (card stack view library, not served).
package com.wenchao.cardstack;

/** Does nothing on each event; the app overrides what it needs. */
public class DefaultStackEventListener implements CardStack.CardEventListener {
    private final int threshold;

    public DefaultStackEventListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void discarded(int index, int direction) {
    }

    @Override
    public void topCardTapped() {
    }
}
