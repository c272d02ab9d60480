/*
 * Generic immutable setting for a selectable field: its optional initial value, whether it can be
 * edited, and whether it is shown.
 */
package app.asking

data class SelectConfig<T>(
        val initValue: T?,
        val writable: Boolean,
        val visible: Boolean
)
