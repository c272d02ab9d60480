package payment.model;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import util.JsonUtils;
import util.VenmoUtils;

public class VenmoConfiguration
{
	//region Getters

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getEnvironment()
	{
		return environment;
	}

	public String getMerchantId()
	{
		return merchantId;
	}

	/**
	 * This only checks that the token is non-empty, not that it will be accepted.
	 */
	public boolean isAccessTokenValid()
	{
		return !TextUtils.isEmpty(accessToken);
	}

	/**
	 * This is true only with a non-empty token and the app installed. The token check runs first,
	 * so the install lookup is skipped when the token is empty.
	 */
	public boolean isEnabled(Context context)
	{
		return isAccessTokenValid() && VenmoUtils.isVenmoInstalled(context);
	}

	//endregion
	//region Fields

	private String accessToken;
	private String environment;
	private String merchantId;

	//endregion
	//region Static methods

	/**
	 * Parses the given configuration object; a null object yields empty values.
	 *
	 * @return a VenmoConfiguration object
	 */
	static VenmoConfiguration fromJson(JSONObject json)
	{
		if (json == null) {
			json = new JSONObject();
		}

		VenmoConfiguration venmo = new VenmoConfiguration();
		venmo.accessToken = JsonUtils.optString(json, "accessToken", "");
		venmo.environment = JsonUtils.optString(json, "environment", "");
		venmo.merchantId = JsonUtils.optString(json, "merchantId", "");

		return venmo;
	}

	//endregion
}
