package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * Wraps an activity's base context so its resources use the app language chosen on the Language
 * screen (pref "locale"), whatever the system language is.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            config.setLocales(LocaleList(locale))
            config.setLayoutDirection(locale)
            return LocaleContextWrapper(context.createConfigurationContext(config))
        }
    }
}
