/*
 * Keeps the account status cached in front of the remote data source, behind a process-wide
 * singleton. checkAccountStatus answers from the cache when it holds a value and is not marked
 * dirty. Otherwise it asks the data source and, on success, stores the result and clears the flag
 * before passing the result on. refreshAccountStatus only marks the cache dirty, so the next check
 * fetches again.
 */
package co.drasalix.gallara.feature.deleteAccount.common

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus

class DeleteAccountRepository private constructor() {

	private val dataSource: DeleteAccountRemoteDataSource = DeleteAccountRemoteDataSource()

	private var cacheDeleteAccountStatus: DeleteAccountStatus? = null

	/**
	 * Starts as true, so the first check always goes to the data source.
	 */
	private var deleteAccountStatusIsDirty: Boolean = true

	companion object {
		private var instance: DeleteAccountRepository? = null

		@JvmStatic
		fun getInstance(): DeleteAccountRepository =
			instance ?: synchronized(DeleteAccountRepository::class.java) {
				instance ?: DeleteAccountRepository().also { instance = it }
			}

		@JvmStatic
		fun destroyInstance() {
			instance = null
		}
	}

	fun checkAccountStatus(callback: LoadDataCallback<in DeleteAccountStatus>) {
		if (!deleteAccountStatusIsDirty) {
			if (cacheDeleteAccountStatus != null) {
				callback.onDataLoaded(cacheDeleteAccountStatus as DeleteAccountStatus)
				return
			}
		}
		dataSource.checkAccountStatus(object : LoadDataCallback<DeleteAccountStatus> {
			override fun onDataLoaded(data: DeleteAccountStatus) {
				cacheDeleteAccountStatus = data
				deleteAccountStatusIsDirty = false
				callback.onDataLoaded(data)
			}

			// Errors leave the cache and flag untouched, so any earlier value still counts as
			// dirty or clean as before.
			override fun onApiError(msg: String?) {
				callback.onApiError(msg)
			}

			override fun onNetworkError() {
				callback.onNetworkError()
			}
		})

	}

	fun refreshAccountStatus() {
		deleteAccountStatusIsDirty = true
	}
}
