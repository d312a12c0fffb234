/*
 * Writes single values of four types to a SharedPreferences file, one key per call, and opens the
 * app's store listing with a web page as fallback.
 */
package com.ralvovo.battery.modules

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

object CustomPreference {

    /**
     * apply changes the in-memory values at once and saves to disk in the background, so a read
     * right after sees the new value.
     */
    fun set(pref: SharedPreferences, key: String, value: Int) = pref.edit().putInt(key, value).apply()

    fun set(pref: SharedPreferences, key: String, value: Long) = pref.edit().putLong(key, value).apply()

    fun set(pref: SharedPreferences, key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

    fun set(pref: SharedPreferences, key: String, value: String) = pref.edit().putString(key, value).apply()

    /** Opens this app's page in the store app, or its web page where no store app is there. */
    fun opengooglerating(context: Context) {
        try {
            // Throws ActivityNotFoundException when nothing handles market: links, which sends
            // control to the catch.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
    }
}
