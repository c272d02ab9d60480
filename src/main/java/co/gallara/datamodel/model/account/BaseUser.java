package co.gallara.datamodel.model.account;

import json.ApiField;

/**
 * Jwt and external id are filled only from JSON; the parcel format inherited from User writes
 * neither field.
 */
public class BaseUser extends User {
    @ApiField("jwt")
    private String mJwt;

    @ApiField("external_id")
    private String mExternalId;

    public String getExternalId() {
        return mExternalId;
    }

    public String getJwt() {
        return mJwt;
    }
}
