/*
 * Holds two int identifiers, both assigned by the static block during class initialization.
 */
package analytics.ui;

public final class ViewIds
{
	public static final int amp_activity_eventexplorer_info;
	public static final int amp_bubble_view;

	static
	{
		amp_activity_eventexplorer_info = 2131558548;
		amp_bubble_view = 2131558549;
	}

}
