package co.drasalix.gallara.view;

/**
 * Lets a page ask its host to switch to another page or close the activity.
 */
public interface FragmentNavigator<T> {
  void goToPage(T page);

  void finishActivity();
}
