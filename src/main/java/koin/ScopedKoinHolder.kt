/*
 * Makes implementers supply koin themselves, along with a scope and closeScope.
 */
package koin

import kw.a

interface ScopedKoinHolder : KoinHolder {

    override val koin: a

    val scope: vw.a

    fun closeScope()
}
