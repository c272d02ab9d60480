package payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;

/**
 * Holds the redirect URL read from a payment resource or an agreement setup.
 */
public class PayPalApproval
{
	//region Getters

	public String getRedirectUrl()
	{
		return redirectUrl;
	}

	//endregion
	//region Fields

	private String redirectUrl;

	//endregion
	//region Setters

	/**
	 * Parses the given JSON text; the redirect URL is taken from "paymentResource" when present,
	 * otherwise the approval URL from "agreementSetup".
	 */
	public static PayPalApproval fromJson(String jsonString) throws JSONException
	{
		// Malformed text throws JSONException here, before any approval object is built.
		JSONObject json = new JSONObject(jsonString);
		PayPalApproval pa = new PayPalApproval();
		// paymentResource wins whenever it is an object. agreementSetup is then never read, even
		// if redirectUrl is absent and an empty string results.
		JSONObject link = json.optJSONObject("paymentResource");
		if (link != null) {
			pa.redirectUrl(JsonUtils.optString(link, "redirectUrl", ""));
		} else {
			link = json.optJSONObject("agreementSetup");
			pa.redirectUrl(JsonUtils.optString(link, "approvalUrl", ""));
		}
		return pa;
	}

	public PayPalApproval redirectUrl(String redirectUrl)
	{
		this.redirectUrl = redirectUrl;
		return this;
	}

	//endregion
}
