/*
 * Holds five int identifiers as blank finals, each assigned once in the static block, so callers
 * read them at run time instead of having them inlined.
 */
package analytics.ui;

public final class EeInfoIds
{
	public static final int amp_eeInfo_btn_copyDeviceId;
	public static final int amp_eeInfo_btn_copyUserId;
	public static final int amp_eeInfo_iv_close;
	public static final int amp_eeInfo_tv_deviceId;
	public static final int amp_eeInfo_tv_userId;

	static
	{
		amp_eeInfo_btn_copyDeviceId = 2131361932;
		amp_eeInfo_btn_copyUserId = 2131361933;
		amp_eeInfo_iv_close = 2131361934;
		amp_eeInfo_tv_deviceId = 2131361935;
		amp_eeInfo_tv_userId = 2131361936;
	}

}
