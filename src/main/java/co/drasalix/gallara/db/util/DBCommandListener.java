/*
 * Serializable callback for reporting a database command's success or failure text.
 */
package co.drasalix.gallara.db.util;

import java.io.Serializable;

public interface DBCommandListener extends Serializable {
    void onDBCommandSuccess(String successMsg);

    void onDBCommandFailed(String errorMsg);
}
