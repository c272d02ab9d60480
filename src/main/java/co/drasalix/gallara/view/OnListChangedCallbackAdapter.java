/*
 * Gives an empty body to every ObservableList change callback, so a subclass can override only the
 * events it needs, e.g. just onItemRangeInserted to react to additions.
 */
package co.drasalix.gallara.view;

import androidx.databinding.ObservableList;

public class OnListChangedCallbackAdapter<T>
    extends ObservableList.OnListChangedCallback<ObservableList<T>> {

  @Override public void onChanged(ObservableList<T> sender) {
  }

  @Override public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
  }

  @Override public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
  }

  @Override public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
  }

  @Override public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
  }
}
