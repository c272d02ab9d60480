/*
 * Single-method callback with no arguments that asks the implementer to scroll to the top.
 */
package co.drasalix.gallara.interfaces;

public interface RecyclerViewScrollToTopHelper {
    void onScrollToTop();
}
