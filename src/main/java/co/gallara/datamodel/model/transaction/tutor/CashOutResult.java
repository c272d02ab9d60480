/*
 * Holds one tutor cash-out transaction: id, amount and status, plus an update time kept as an
 * unparsed string.
 */
package co.gallara.datamodel.model.transaction.tutor;

public class CashOutResult {

    private long id;

    private String amount;

    private String updated_at;

    private String status;

    public long getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public String getStatus() {
        return status;
    }
}
