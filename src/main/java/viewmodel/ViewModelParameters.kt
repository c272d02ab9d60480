/*
 * Carries what is needed to build a view model: its class, its owners, an optional qualifier, and
 * lazy state and parameter suppliers.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.parameter.ParametersHolder
import app.qualifier.QualifierValue
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
  val clazz: KClass<T>,
  val qualifier: QualifierValue? = null,
  val state: (() -> Bundle)? = null,
  val parameters: (() -> ParametersHolder)? = null,
  val viewModelStoreOwner: ViewModelStoreOwner,
  val registryOwner: SavedStateRegistryOwner? = null
)
