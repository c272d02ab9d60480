/*
 * Declares a single operation that fetches a DeleteAccountStatus and delivers it through a
 * LoadDataCallback.
 */
package co.drasalix.gallara.feature.deleteAccount.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus

interface DeleteAccountDataSource {
	fun checkAccountStatus(callback: LoadDataCallback<in DeleteAccountStatus>)
}
