/*
 * Fills a screen that closes on a tap with the picture at the saved position of
 * battery_ui_drawables and the battery charge in percent from BatteryManager.
 */
package com.ralvovo.battery

import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The black screen: the battery picture chosen in BatteryThemeActivity and the charge in percent. */
class BlackScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_screen)
        val pictures = resources.obtainTypedArray(R.array.battery_ui_drawables)
        // An unset position reads as 0, the first picture of the array.
        findViewById<ImageView>(R.id.ivBattery)
            .setImageResource(pictures.getResourceId(AppClass.pref.getInt(BatteryThemeActivity.KEY, 0), 0))
        // Recycled only after the id has been read, since a recycled TypedArray must not be read
        // again.
        pictures.recycle()
        val charge = getSystemService(BatteryManager::class.java).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        findViewById<TextView>(R.id.tvCharge).text = "$charge%"
        findViewById<View>(R.id.blackScreen).setOnClickListener { finish() }
    }
}
