/*
 * Generic click callback that passes along the clicked item of type T.
 */
package co.drasalix.gallara.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T model);
}
