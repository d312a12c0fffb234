/*
 * Checks the battery picture screen end to end under Robolectric: reaching it from the main
 * screen, marking and keeping a tapped picture, and showing a previewed one on the black screen.
 * Each screen is built from the intent the previous one started, so the saved preference is what
 * carries the choice.
 */
package com.ralvovo.battery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvovo.battery.adapter.BatteryUiAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryThemeTest {

    private fun openTheme(): BatteryThemeActivity {
        val main = startMain()
        menu(main, R.id.priview)
        // The menu's preview item and the main preview button must open the same screen; the first
        // intent is the one used.
        val intent = shadowOf(main).nextStartedActivity
        main.view<View>(R.id.btnPreview).performClick()
        assertEquals(intent.component, shadowOf(main).nextStartedActivity.component)
        return Robolectric.buildActivity(BatteryThemeActivity::class.java, intent).setup().get()
    }

    private fun BatteryThemeActivity.row(position: Int): BatteryUiAdapter.ViewHolder {
        val list = view<RecyclerView>(R.id.rvBattery)
        // Measuring and laying out the list makes it create view holders; 4000 px of height fits
        // every row of the two-column grid.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position) as BatteryUiAdapter.ViewHolder
    }

    @Test
    fun tappingAPictureMarksAndKeepsIt() {
        val theme = openTheme()
        assertEquals(4, theme.view<RecyclerView>(R.id.rvBattery).adapter!!.itemCount)
        assertEquals(View.VISIBLE, theme.row(0).binding.ivSelect.visibility)

        theme.row(2).binding.ivBattery.performClick()
        assertEquals(View.GONE, theme.row(0).binding.ivSelect.visibility)
        assertEquals(View.VISIBLE, theme.row(2).binding.ivSelect.visibility)
        // A fresh screen still marks position 2, so the tap was stored, not only drawn.
        assertEquals(View.VISIBLE, openTheme().row(2).binding.ivSelect.visibility)
    }

    @Test
    fun previewShowsThatPictureOnTheBlackScreen() {
        val theme = openTheme()
        theme.row(3).binding.btnPreview.performClick()
        val intent = shadowOf(theme).nextStartedActivity
        val black = Robolectric.buildActivity(BlackScreenActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.battery_purple, shadowOf(black.view<ImageView>(R.id.ivBattery).drawable).createdFromResId)
        assertEquals(View.VISIBLE, theme.row(3).binding.ivSelect.visibility)
    }
}
