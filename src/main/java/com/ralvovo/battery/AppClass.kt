package com.ralvovo.battery

import android.app.Application
import android.content.SharedPreferences
import androidx.work.Configuration

/**
 * The Application. It opens the app's preferences before any activity is attached, and starts
 * WorkManager on demand as its configuration provider.
 */
class AppClass : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        pref = getSharedPreferences(packageName, MODE_PRIVATE)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        lateinit var pref: SharedPreferences
    }
}
