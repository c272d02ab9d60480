/*
 * Holds six int identifiers: four are compile-time constants copied into callers, while
 * amp_label_copied and amp_label_not_avail are set by the static block.
 */
package analytics.ui;

public final class LabelIds
{
	public static final int amp_label_copied;
	public static final int amp_label_copy = 2131951883;
	public static final int amp_label_device_id = 2131951884;
	public static final int amp_label_not_avail;
	public static final int amp_label_user_id = 2131951886;
	public static final int amp_label_user_info = 2131951887;

	static
	{
		amp_label_copied = 2131951882;
		amp_label_not_avail = 2131951885;
	}

}
