package payment.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;

public class UrlConfig
{
	//region Getters

	public String getUrl()
	{
		return url;
	}

	public boolean isEnabled()
	{
		return !TextUtils.isEmpty(url);
	}

	//endregion
	//region Fields

	private String url;

	//endregion
	//region Setters

	/**
	 * Reads the "url" value of the given object; a null object yields no URL.
	 */
	public static UrlConfig fromJson(JSONObject json)
	{
		if (json == null) {
			json = new JSONObject();
		}

		UrlConfig config = new UrlConfig();

		// The default is null rather than empty, so a missing key leaves isEnabled false.
		config.url = JsonUtils.optString(json, "url", null);

		return config;
	}

	//endregion
	//region Public Methods

	public JSONObject toJson()
	{
		try {
			// JSONObject.put with a null value removes the key, so an unset url yields an object
			// with no "url" entry.
			return new JSONObject()
					.put("url", url);
		}
		catch (JSONException e) {
			return new JSONObject();
		}
	}

	//endregion
}
