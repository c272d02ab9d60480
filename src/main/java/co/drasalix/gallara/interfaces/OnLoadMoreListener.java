/*
 * Callback with no arguments, invoked to request more list content.
 */
package co.drasalix.gallara.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
