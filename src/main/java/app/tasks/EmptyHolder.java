/*
 * Declares a package-private final class with no members or behaviour.
 */
package app.tasks;

final class EmptyHolder {
}
