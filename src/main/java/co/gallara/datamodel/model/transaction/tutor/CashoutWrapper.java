/*
 * Wraps a single CashOutResult found under a "transaction" field.
 */
package co.gallara.datamodel.model.transaction.tutor;

public class CashoutWrapper {
    private CashOutResult transaction;

    public CashOutResult getTransaction() {
        return transaction;
    }
}
