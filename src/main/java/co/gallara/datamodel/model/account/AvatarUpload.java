/*
 * Holds a single avatar URL and exposes it read-only through a getter.
 */
package co.gallara.datamodel.model.account;

public class AvatarUpload {
    private String avatar_url;


    public String getAvatar_url() {
        return avatar_url;
    }
}
