package co.gallara.datamodel.model.transaction.tutor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Unlike BankInfo, this is not Parcelable, and bankInfo is non-null, so it must always be present.
 */
data class CashoutProfile(
    @ApiField("is_tax_declared")
    val isTaxDeclared: Boolean,

    @ApiField("bank")
    val bankInfo: BankInfo
)
