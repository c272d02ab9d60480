/*
 * Lambda-friendly LiveData map that delegates to Transformations.map.
 */
package app.architecture

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

fun <X, Y> LiveData<X>.map(body: (X) -> Y): LiveData<Y> {
	return Transformations.map(this) { x -> body(x) }
}
