/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package co.gallara.datamodel.model.basic;

public class Developers {

}
