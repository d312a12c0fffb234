/*
 * Shows the battery pictures in a two-column grid and stores the chosen position under KEY in the
 * app preferences, where BlackScreenActivity reads it back; a preview also opens that screen at
 * once.
 */
package com.ralvovo.battery

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvovo.battery.adapter.BatteryUiAdapter
import com.ralvovo.battery.modules.CustomPreference

/** Lists the battery pictures; the one tapped or previewed is saved for the black screen. */
class BatteryThemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_theme)
        val list = findViewById<RecyclerView>(R.id.rvBattery)
        list.layoutManager = GridLayoutManager(this, 2)
        // The saved position, 0 when none is stored, marks the current picture; both callbacks
        // store the given position first, so the second one opens the black screen with it already
        // saved.
        list.adapter = BatteryUiAdapter(this, AppClass.pref.getInt(KEY, 0), {
            CustomPreference.set(AppClass.pref, KEY, it)
        }, {
            CustomPreference.set(AppClass.pref, KEY, it)
            startActivity(Intent(this, BlackScreenActivity::class.java))
        })
    }

    companion object {
        /** The saved position in battery_ui_drawables. */
        const val KEY = "battery_ui"
    }
}
