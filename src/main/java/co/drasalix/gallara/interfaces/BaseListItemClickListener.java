/*
 * Callback that receives the integer position of a clicked list item.
 */
package co.drasalix.gallara.interfaces;

public interface BaseListItemClickListener {

    void onItemClick(int position);
}
