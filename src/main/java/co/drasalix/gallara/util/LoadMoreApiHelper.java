/*
 * Keeps a one-based page cursor: refresh restarts at page 1, loadNextPage advances it, and both
 * pass it with the fixed size to load.
 */
package co.drasalix.gallara.util;

public abstract class LoadMoreApiHelper {

    int currentPageNum = 1;
    int pageSize;

    public LoadMoreApiHelper(int pageSize) {
        this.pageSize = pageSize;
    }

    public void refresh() {
        currentPageNum = 1;
        load(currentPageNum, pageSize);
    }

    public void loadNextPage() {
        currentPageNum += 1;
        load(currentPageNum, pageSize);
    }

    protected abstract void load(int page, int pageSize);

}
