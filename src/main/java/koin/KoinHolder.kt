/*
 * Supplies a koin property that is fetched from the default context on every read.
 */
package koin

import kw.a
import zw.b

interface KoinHolder {
    val koin: a
        get() = b.defaultContext().get()
}
