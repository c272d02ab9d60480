/*
 * Maps each plan change kind to its lowercase action string.
 */
package app.payment.plan

enum class PlanChangeType(val action: String) {
    Upgrade("upgrade"),
    Downgrade("downgrade"),
    Normal("normal")
}
