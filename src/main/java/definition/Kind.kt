/*
 * Lists three definition kinds; Singleton is the default in _createDefinition.
 */
package definition

enum class Kind {
  Singleton,
  Factory,
  Scoped
}
