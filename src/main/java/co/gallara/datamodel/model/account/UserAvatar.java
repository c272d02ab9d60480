/*
 * Holds an avatar URL from the payload and a full URL that the app can set and read later.
 */
package co.gallara.datamodel.model.account;

public class UserAvatar {
    private String avatar_url;
    private String full_url;

    public String getAvatarUrl() {
        return avatar_url;
    }

    public void setFullUrl(String url) {
        this.full_url = url;
    }

    public String getFullUrl() {
        return this.full_url;
    }
}
