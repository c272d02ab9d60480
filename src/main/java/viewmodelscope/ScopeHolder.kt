package viewmodelscope

import scope.Scope

/**
 * Holds a replaceable Scope; requireScope returns the instance currently backing it.
 */
interface ScopeHolder {

    var scope: Scope

    /**
     * Return the backing [Scope] instance.
     */
    fun requireScope(): Scope
}
