/*
 * Wraps one-step fragment transactions for a host activity: each method null-checks the manager
 * and fragment, opens a transaction, adds or replaces the fragment in the given container under
 * the tag, and commits it.
 */
package co.drasalix.gallara.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;

public class ActivityUtils {

	public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
											 @NonNull Fragment fragment, int frameId, String tag) {
		Preconditions.checkNotNull(fragmentManager);
		Preconditions.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(frameId, fragment, tag);
		transaction.commit();
	}

	public static void replaceFragmentFromActivity(@NonNull FragmentManager fragmentManager,
												   @NonNull Fragment fragment, int frameId, String tag) {
		Preconditions.checkNotNull(fragmentManager);
		Preconditions.checkNotNull(fragment);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes every fragment already added to frameId before adding this one, whereas
		// add leaves existing fragments in place.
		transaction.replace(frameId, fragment, tag);
		transaction.commit();
	}
}
