/*
 * Adds the JWT, external id and role from JSON to User; User's writeToParcel, which this class
 * inherits unchanged, does not write these three fields.
 */
package co.gallara.datamodel.model.account;

import com.google.gson.annotations.SerializedName;

import co.gallara.datamodel.enumeration.Role;

public class BaseUser extends User {
    @SerializedName("jwt")
    private String mJwt;

    @SerializedName("external_id")
    private String mExternalId;

    @SerializedName("role")
    private Role mRole;

    public Role getRole() {
        return mRole;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public String getJwt() {
        return mJwt;
    }
}
