/*
 * Builds a Locale from a language and country, makes it the JVM default, and returns a context
 * whose configuration uses it. onAttach reapplies the current default locale; setLocale takes an
 * explicit one, with an empty country by default.
 */
package app.ui2

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Applies a language and country to a context's configuration
 */
object LocaleHelper {
  
  private fun applyLocale(context: Context, lang: String, country: String): Context {
    val locale = Locale(lang, country)
    Locale.setDefault(locale)
    
    val resources = context.resources
    val configuration = resources.configuration
    
    // From API 17 a new configuration context is returned, which also carries the layout
    // direction. Older versions change the resources in place and return the same context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      configuration.setLocale(locale)
      configuration.setLayoutDirection(locale)
      return context.createConfigurationContext(configuration)
    } else {
      configuration.locale = locale
      resources.updateConfiguration(configuration, resources.displayMetrics)
      return context
    }
  }
  
  fun onAttach(context: Context): Context {
    val language = Locale.getDefault().language
    val country = Locale.getDefault().country
    return setLocale(context, language, country)
  }
  
  fun setLocale(context: Context, lang: String, country: String = ""): Context {
    return applyLocale(context, lang, country)
  }
}
