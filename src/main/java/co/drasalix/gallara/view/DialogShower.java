/*
 * Contract for showing a no-connection dialog or an error response dialog.
 */
package co.drasalix.gallara.view;

import co.gallara.datamodel.model.api.BaseResponse;

public interface DialogShower {

    void showNoInternetDialog();

    void showErrorDialog(BaseResponse errorResponse);
}
