/*
 * Click callback carrying the item position, the clicked View and an int tag.
 */
package co.drasalix.gallara.interfaces;

import android.view.View;

public interface RecyclerViewListListener {
    void onItemClick(int position, View v, int tag);
}
