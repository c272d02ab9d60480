/*
 * Builds BeanDefinition values whose primary type is the reified T, and forms string index keys
 * from a class, an optional qualifier and a scope qualifier.
 */
package definition

import app.classname.ClassNameCache
import parameter.ParametersHolder
import app.qualifier.QualifierValue
import scope.Scope
import kotlin.reflect.KClass

/**
 * Inline with reified T so that T::class is known at each call site.
 */
inline fun <reified T : Any?> _createDefinition(
  kind: Kind = Kind.Singleton,
  qualifier: QualifierValue? = null,
  definition: (Scope, ParametersHolder) -> T,
  secondaryTypes: List<KClass<*>> = emptyList(),
  scopeQualifier: QualifierValue
): BeanDefinition<T> {
  return BeanDefinition(
    scopeQualifier = scopeQualifier,
    primaryType = T::class,
    qualifier = qualifier,
    definition = definition,
    kind = kind,
    secondaryTypes = secondaryTypes
  )
}

fun indexKey(
  clazz: KClass<*>,
  qualifier: QualifierValue?,
  scopeQualifier: QualifierValue
): String {
  // A null qualifier leaves the middle segment empty, giving "type::scope".
  val qualifierString = qualifier?.value.orEmpty()
  val typeString = ClassNameCache.getFullName(clazz)
  return "$typeString:$qualifierString:$scopeQualifier"
}
