/*
 * Keeps the answers gathered across the account-deletion screens in one shared, lazily created
 * object, so that each screen writes its own piece and the final request reads them all back. It
 * holds two reason ids, custom reason text, a password, and third-party provider, user id and
 * token, each as a plain field with a getter and a setter. Until a setter runs, ids read as 0 and
 * strings read as null.
 */
package co.drasalix.gallara.feature.deleteAccount.data;

public class DeleteAccountCacheData {

    /**
     * The shared object is null before the first getInstance() call and again after clear().
     */
    private static DeleteAccountCacheData sInstance;
    private int deleteAccountReasonFirstId;
    /**
     * This id is written only on the detail page, so a reason with no details leaves it at 0 in a
     * fresh instance.
     */
    private int deleteAccountReasonDetailId;
    private String deleteAccountReasonCustom;
    private String deleteAccountPassword;
    private String thirdPartyProvider;
    private String thirdPartyUserId;
    private String thirdPartyToken;

    /**
     * Creates the object on the first call; every later call returns that same object until
     * clear() drops it.
     */
    public static DeleteAccountCacheData getInstance() {
        if (sInstance == null) {
            sInstance = new DeleteAccountCacheData();
        }
        return sInstance;
    }

    /**
     * Field values on the current object are not reset; only the static reference is dropped, so a
     * caller still holding the old object sees its old values, while the next getInstance()
     * returns a new object with ids 0 and strings null.
     */
    public void clear() {
        sInstance = null;
    }

    public int getDeleteAccountReasonFirstId() {
        return deleteAccountReasonFirstId;
    }

    public void setDeleteAccountReasonFirstId(int deleteAccountReasonFirstId) {
        this.deleteAccountReasonFirstId = deleteAccountReasonFirstId;
    }

    public int getDeleteAccountReasonDetailId() {
        return deleteAccountReasonDetailId;
    }

    public void setDeleteAccountReasonDetailId(int deleteAccountReasonDetailId) {
        this.deleteAccountReasonDetailId = deleteAccountReasonDetailId;
    }

    public String getDeleteAccountReasonCustom() {
        return deleteAccountReasonCustom;
    }

    public void setDeleteAccountReasonCustom(String deleteAccountReasonCustom) {
        this.deleteAccountReasonCustom = deleteAccountReasonCustom;
    }

    public String getDeleteAccountPassword() {
        return deleteAccountPassword;
    }

    public void setDeleteAccountPassword(String deleteAccountPassword) {
        this.deleteAccountPassword = deleteAccountPassword;
    }

    public String getThirdPartyProvider() {
        return thirdPartyProvider;
    }

    public void setThirdPartyProvider(String thirdPartyProvider) {
        this.thirdPartyProvider = thirdPartyProvider;
    }

    public String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public void setThirdPartyUserId(String thirdPartyUserId) {
        this.thirdPartyUserId = thirdPartyUserId;
    }

    public String getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }
}
