/*
 * Holds a tutor's unpaid earnings summary as filled by Gson. Fields without @SerializedName are
 * matched by their own names, so renaming them changes the expected JSON keys. The class also
 * carries flags for the bank account and resident registration checks.
 */
package co.gallara.datamodel.model.transaction.tutor;

import com.google.gson.annotations.SerializedName;

public class UncashedModel {

    float uncashed_money;
    int total_answered_questions_count;
    int uncashed_count;
    @SerializedName("is_bank_account_completed")
    public Boolean isBankAccountCompleted;
    String currency;

    public UncashedModel() {
    }

    public String getCurrency() {
        return currency;
    }

    public int getTotalAnsweredQuestionCount() {
        return total_answered_questions_count;
    }

    public int getUncashedCount() {
        return uncashed_count;
    }

    public float getUncashedMoney() {
        return uncashed_money;
    }

    /**
     * Declared below the getters, but Gson treats it like the fields above.
     */
    @SerializedName("need_resident_registration_number")
    boolean needResidentRegistrationNumber;
    @SerializedName("social_security_info")
    String socialSecurityInfo;

    public boolean isNeedResidentRegistrationNumber() {
        return needResidentRegistrationNumber;
    }

    public String getSocialSecurityInfo() {
        return socialSecurityInfo;
    }

}
