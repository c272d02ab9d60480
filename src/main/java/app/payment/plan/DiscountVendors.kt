/*
 * Returns DISCOUNT first (from "default"), then one vendor per name: "lgu" gives LG, anything else
 * DISCOUNT.
 */
package app.payment.plan

fun getVendors(vendorNames: List<String>): List<PaymentVendor> {
    val vendors = mutableListOf(getVendor("default"))
    vendors.addAll(vendorNames.map { getVendor(it) })

    return vendors
}

private fun getVendor(name: String): PaymentVendor = when (name) {
    "lgu" -> PaymentVendor.LG
    else -> PaymentVendor.DISCOUNT
}
