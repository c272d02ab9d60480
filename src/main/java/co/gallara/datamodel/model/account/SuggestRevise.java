/*
 * Serializable name/value pair read from the suggest_to_revise list of the login payload.
 */
package co.gallara.datamodel.model.account;

import java.io.Serializable;

public class SuggestRevise implements Serializable {
    String revise_item;
    String value;

    public String getReviseItem() {
        return revise_item;
    }

    public String getValue() {
        return value;
    }
}
