package com.ralvovo.battery.modules

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

object LanguageHelper {

    /** Wraps the context so that its resources are those of the given language code. */
    fun wrapper(context: Context, language: String): ContextWrapper {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = android.content.res.Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
