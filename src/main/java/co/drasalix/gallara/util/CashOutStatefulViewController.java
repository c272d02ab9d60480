/*
 * Shows one state view out of a group of tagged views, hiding the rest. The Builder tags each view
 * with a state tag, collects them in order, and create hides them all before building the
 * controller. Each show method then makes visible every view whose tag's string equals the
 * requested tag and sets all others to GONE.
 */
package co.drasalix.gallara.util;

import android.view.View;

import java.util.ArrayList;

public class CashOutStatefulViewController {

    ArrayList<View> mViews;

    public static class Builder {
        ArrayList<View> views = new ArrayList<>();

        public Builder setIdealView(View view) {
            view.setTag(TAG_IDEAL);
            views.add(view);
            return this;
        }

        public Builder setEmptyView(View view) {
            view.setTag(TAG_EMPTY);
            views.add(view);
            return this;
        }

        public Builder setNoInternetView(View view) {
            view.setTag(TAG_NO_INTERNET);
            views.add(view);
            return this;
        }

        public Builder setCustomView(View view, String tag) {
            view.setTag(tag);
            views.add(view);
            return this;
        }

        /**
         * Every view starts GONE, so nothing is visible until one of the show methods is called.
         */
        public CashOutStatefulViewController create() {
            for (View v : views) {
                v.setVisibility(View.GONE);
            }
            return new CashOutStatefulViewController(views);
        }
    }

    public CashOutStatefulViewController(ArrayList<View> views) {
        this.mViews = new ArrayList<>(views);
    }

    private static final String TAG_IDEAL = "TAG_IDEAL";

    private static final String TAG_EMPTY = "TAG_EMPTY";

    private static final String TAG_NO_INTERNET = "TAG_NO_INTERNET";


    public void showIdealView() {
        show(TAG_IDEAL);
    }

    public void showEmptyView() {
        show(TAG_EMPTY);
    }

    public void showNoInternetView() {
        show(TAG_NO_INTERNET);
    }

    public void showCustomView(String tag) {
        show(tag);
    }

    public void hideAllViews() {
        for (View view : mViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Views with a null tag are always hidden, and if two views share a tag both become visible.
     */
    private void show(String tag) {
        for (View view : mViews) {
            if (view.getTag() != null && view.getTag().toString().equals(tag)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
