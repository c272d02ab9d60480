/*
 * Lists the bank-detail fields, each with a display title taken from string resources.
 * PASSBOOK_PIC and TAX_DECLARATION keep the empty default title. Two lookups turn text into
 * constants: fromName matches the enum name exactly, while fromStringList maps lower snake-case
 * keys.
 */
package app.bank

import app.resources.StringResourceIds
import app.ui3.getString

/**
 * Each title is read once, when the enum class is first loaded, because getString runs in each
 * constant's constructor argument.
 */
enum class BankColumn(val title: String = "") {
    BANK_NAME(getString(StringResourceIds.bank_details_bank_name)),
    BRANCH_NAME(getString(StringResourceIds.bank_details_branch_name)),
    ACCOUNT_TYPE(getString(StringResourceIds.bank_details_account_type)),
    ACCOUNT_NUMBER(getString(StringResourceIds.bank_details_account_number)),
    ACCOUNT_HOLDER_NAME(getString(StringResourceIds.bank_details_account_name)),
    PHONE_NUMBER(getString(StringResourceIds.bank_details_phonenum)),
    PASSBOOK_PIC(),
    RESIDENT_NUMBER(getString(StringResourceIds.tutor_profile_bank_resident_id)),
    TAX_DECLARATION();

    companion object {
        /**
         * Only the exact uppercase constant name matches, so "BANK_NAME" gives BANK_NAME while
         * "bank_name" gives null.
         */
        fun fromName(name: String): BankColumn? {
            return when (name) {
                BANK_NAME.name -> BANK_NAME
                BRANCH_NAME.name -> BRANCH_NAME
                ACCOUNT_TYPE.name -> ACCOUNT_TYPE
                ACCOUNT_NUMBER.name -> ACCOUNT_NUMBER
                ACCOUNT_HOLDER_NAME.name -> ACCOUNT_HOLDER_NAME
                PHONE_NUMBER.name -> PHONE_NUMBER
                PASSBOOK_PIC.name -> PASSBOOK_PIC
                RESIDENT_NUMBER.name -> RESIDENT_NUMBER
                TAX_DECLARATION.name -> TAX_DECLARATION
                else -> null
            }
        }

        /**
         * Keeps input order, drops unknown keys and keeps duplicates, e.g. ["account_number",
         * "foo", "bank_name", "bank_name"] gives [ACCOUNT_NUMBER, BANK_NAME, BANK_NAME]; note
         * "resident_registration_number" maps to RESIDENT_NUMBER.
         */
        fun fromStringList(columns: List<String>): List<BankColumn> {
            val bankColumnList = mutableListOf<BankColumn>()
            columns.forEach {
                val bankColumn = when (it) {
                    "bank_name" -> BANK_NAME
                    "passbook_pic" -> PASSBOOK_PIC
                    "branch_name" -> BRANCH_NAME
                    "phone_number" -> PHONE_NUMBER
                    "resident_registration_number" -> RESIDENT_NUMBER
                    "account_number" -> ACCOUNT_NUMBER
                    "account_holder_name" -> ACCOUNT_HOLDER_NAME
                    "account_type" -> ACCOUNT_TYPE
                    "tax_declaration" -> TAX_DECLARATION
                    else -> null
                }

                bankColumn?.let { bankColumn ->
                    bankColumnList.add(bankColumn)
                }
            }
            return bankColumnList
        }
    }
}
