/*
 * Pairs a tax-declaration flag with BankInfo, read from the JSON keys "is_tax_declared" and
 * "bank".
 */
package co.gallara.datamodel.model.transaction.tutor

import com.google.gson.annotations.SerializedName

data class CashoutProfile(
    @SerializedName("is_tax_declared")
    val isTaxDeclared: Boolean,

    @SerializedName("bank")
    val bankInfo: BankInfo
)
