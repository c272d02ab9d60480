/*
 * Holds a country's ISO code, calling code and emoji as strings.
 */
package app.country

data class CountryInfo(val isoCode: String, val callingCode: String, val emoji: String)
