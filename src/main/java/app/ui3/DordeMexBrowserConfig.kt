/*
 * Holds a required URL, an optional dialog id and a premium flag.
 */
package app.ui3

data class DordeMexBrowserConfig(val studyDialogId: Int? = null,
                                    val url: String,
                                    val isPremium: Boolean = false)
