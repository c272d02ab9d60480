/*
 * Declares a public class with no fields or methods.
 */
package co.drasalix.gallara.installed;

public class DataBindingInfo {}
