/*
 * Picks a scope for any ComponentCallbacks by testing its type in order, with a fallback for all
 * other types.
 */
package app.koin

import android.content.ComponentCallbacks

fun ComponentCallbacks.getKoinScope(): vw.a {
    return when (this) {
        is fw.a -> this.requireScope()
        is lw.b -> this.scope
        is lw.a -> this.koin.scopeRegistry.rootScope
        else -> mw.b.get().scopeRegistry.rootScope
    }
}
