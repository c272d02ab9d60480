/*
 * A User that also carries a public token, which Gson fills from the "public_token" JSON key.
 */
package co.gallara.datamodel.model.account;

import com.google.gson.annotations.SerializedName;

public class AccountKitUser extends User {

    @SerializedName("public_token")
    private String mPublicToken;

    public String getPublicToken() {
        return mPublicToken;
    }
}
