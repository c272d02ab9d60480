/*
 * Token response mapped by field name; only the access token and openid are exposed, the other
 * fields are never read.
 */
package co.gallara.datamodel.model.account;

public class WXAccessToken {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getOpenId() {
        return openid;
    }

    public String getAccessToken() {
        return access_token;
    }
}
