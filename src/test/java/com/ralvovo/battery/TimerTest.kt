/*
 * Tests the timer flow of MainActivity against a synchronous test WorkManager: picking a time,
 * setting and removing the timer, restoring it from the saved end time, the overlay permission
 * path, and the queued work opening the black screen. The saved end time under the input key and
 * the work tagged with BlackScreenWorker's class name are checked alongside the screen. The
 * top-level helpers here are shared by the other test classes of the package.
 */
package com.ralvovo.battery

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.NumberPicker
import android.widget.PopupMenu
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralvovo.battery.dialog.PermissionSettingsDialog
import com.ralvovo.battery.modules.BlackScreenWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the main looper tasks due within the given time; the default of zero runs only those
 * already due, without moving the clock.
 */
fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

/**
 * Builds MainActivity and takes it through create, start and resume.
 */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun <T : View> Activity.view(id: Int): T = findViewById(id)

/**
 * Opens the overflow popup from ivMore and calls its item listener with the item of the given id,
 * as a tap on that item would.
 */
fun menu(main: MainActivity, item: Int) {
    main.view<View>(R.id.ivMore).performClick()
    val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
}

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The synchronous executor runs enqueued work on the calling thread, so work states can be
        // read right after each step.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Overlay permission is granted by default; the permission test turns it off.
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun pickTime(main: MainActivity, hours: Int, minutes: Int) {
        main.view<TextView>(R.id.tvSetTime).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.hoursPicker).value = hours
        // Minutes past the picker's top value pick the top value.
        dialog.findViewById<NumberPicker>(R.id.minutePicker).run { value = minOf(minutes, maxValue) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun setTimer(main: MainActivity, hours: Int, minutes: Int) {
        pickTime(main, hours, minutes)
        main.view<TextView>(R.id.btnSave).performClick()
        idle()
    }

    /**
     * WorkManager tags each request with its worker's class name, so this finds every black screen
     * work whatever other tags it has.
     */
    private fun works() = WorkManager.getInstance(app).getWorkInfosByTag(BlackScreenWorker::class.java.name).get()

    @Test
    fun pickingATimeWritesItAndCancelCloses() {
        val main = startMain()
        pickTime(main, 1, 30)
        assertEquals("01:30:00", main.view<TextView>(R.id.tvSetTime).text)
        pickTime(main, 0, 60)
        // Asking for 60 minutes ends as 00:59:00, so the minute picker tops out at 59.
        assertEquals("00:59:00", main.view<TextView>(R.id.tvSetTime).text)

        main.view<TextView>(R.id.tvSetTime).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun settingATimerSavesEnqueuesAndCountsDown() {
        val main = startMain()
        val before = System.currentTimeMillis()
        setTimer(main, 1, 30)

        // 1 h 30 min is 5,400,000 ms; the saved end lies a further 2,000 ms past a moment between
        // before and now.
        assertTrue(AppClass.pref.getLong("input", 0) - 5_402_000 in before..System.currentTimeMillis())
        val work = works().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The work waits exactly the picked 90 minutes, without those 2 s.
        assertEquals(Duration.ofMinutes(90).toMillis(), work.initialDelayMillis)
        assertEquals(main.getString(R.string.txt_remove_timer), main.view<TextView>(R.id.btnSave).text)
        assertEquals(View.GONE, main.view<View>(R.id.tvSetTime).visibility)
        idle(Duration.ofSeconds(2))
        // The end time is taken at the pick, so the milliseconds until the tap decide the last digit.
        assertTrue(main.view<TextView>(R.id.tvTimer).text.matches(Regex("01:(29:59|30:00)")))
        assertEquals(main.getString(R.string.time_set_successfully), ShadowToast.getTextOfLatestToast())
        // Setting a timer also shows an interstitial, seen through its impression event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg.startsWith("ad_impression {ad_format=Interstitial Ads"))
        // Once a timer runs, no other time can be picked.
        val shown = ShadowDialog.getShownDialogs().size
        main.view<TextView>(R.id.tvSetTime).performClick()
        idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aRotationClosesThePickerAndKeepsOneTimer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().view<TextView>(R.id.tvSetTime).performClick()
        idle()
        controller.recreate()
        idle()
        // A recreation with the picker open must not leave it showing on the new instance.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        setTimer(controller.get(), 0, 5)
        val old = controller.get().view<TextView>(R.id.tvTimer)
        controller.recreate()
        idle(Duration.ofSeconds(1))
        val shown = old.text
        // The old screen's text stays still, so its countdown stopped with it.
        idle(Duration.ofSeconds(2))
        assertEquals(shown, old.text)
        // 5 min plus the 2 s margin is 302 s; about 3 s of idling leaves some 299 s, hence 04:59,
        // or 04:58 at a tick boundary.
        assertTrue(controller.get().view<TextView>(R.id.tvTimer).text.matches(Regex("00:04:5[89]")))
    }

    @Test
    fun savingWithoutAPickedTimeOnlyWarns() {
        val main = startMain()
        main.view<TextView>(R.id.btnSave).performClick()
        assertEquals(main.getString(R.string.msgProperTime), ShadowToast.getTextOfLatestToast())
        assertTrue(works().isEmpty())
        assertEquals(0L, AppClass.pref.getLong("input", 0))
    }

    @Test
    fun removingTheTimerCancelsItAndResetsTheScreen() {
        val main = startMain()
        setTimer(main, 0, 5)
        main.view<TextView>(R.id.btnSave).performClick()
        idle(Duration.ofSeconds(2))

        assertEquals(WorkInfo.State.CANCELLED, works().single().state)
        // Reading with a default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0L, AppClass.pref.getLong("input", -1))
        assertEquals("Set", main.view<TextView>(R.id.btnSave).text)
        assertEquals(View.VISIBLE, main.view<View>(R.id.tvSetTime).visibility)
        assertEquals(main.getString(R.string.txt_time_here), main.view<TextView>(R.id.tvSetTime).text)
        assertEquals(View.GONE, main.view<View>(R.id.tvTimer).visibility)
    }

    @Test
    fun withoutThePermissionTheSettingsDialogLeadsToTheSystemScreen() {
        ShadowSettings.setCanDrawOverlays(false)
        val main = startMain()
        main.view<TextView>(R.id.btnSave).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PermissionSettingsDialog
        dialog.binding.btnLater.performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)

        main.view<TextView>(R.id.btnSave).performClick()
        (ShadowDialog.getLatestDialog() as PermissionSettingsDialog).binding.btnSetting.performClick()
        // The settings screen is opened for a result, with this package's URI.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:com.ralvovo.battery", request.intent.dataString)
        // A cancelled result with the permission still off ends in a toast and no queued work.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(main.getString(R.string.msgWhenNotGivePermission), ShadowToast.getTextOfLatestToast())
        assertTrue(works().isEmpty())
    }

    @Test
    fun aSavedTimerResumesOnRestartAndEnds() {
        // An end time 11 s ahead stands for a timer that was set before this start.
        AppClass.pref.edit().putLong("input", System.currentTimeMillis() + 11_000).apply()
        val main = startMain()
        idle(Duration.ofSeconds(1))
        // After 1 s about 10 s are left, shown as 00:00:10 or 00:00:09.
        assertTrue(main.view<TextView>(R.id.tvTimer).text.matches(Regex("00:00:(09|10)")))
        idle(Duration.ofSeconds(10))
        // Once the countdown ends, the end time is cleared and the button reads Set again.
        assertEquals(0L, AppClass.pref.getLong("input", -1))
        assertEquals("Set", main.view<TextView>(R.id.btnSave).text)

        // An end time that passed while the app was closed ends at once.
        AppClass.pref.edit().putLong("input", System.currentTimeMillis() - 1000).apply()
        val again = startMain()
        // An end time already past is cleared during start, with no countdown shown.
        assertEquals(0L, AppClass.pref.getLong("input", -1))
        assertEquals(View.GONE, again.view<View>(R.id.tvTimer).visibility)
    }

    @Test
    fun theEnqueuedWorkOpensTheBlackScreen() {
        val main = startMain()
        setTimer(main, 0, 5)
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        // Marks the initial delay as met, which runs the worker at once on the synchronous
        // executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(works().single().id)

        assertEquals(WorkInfo.State.SUCCEEDED, works().single().state)
        // The worker starts the activity through the application context, so the intent is read
        // from the application.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(BlackScreenActivity::class.java.name, intent.component!!.className)
        val black = Robolectric.buildActivity(BlackScreenActivity::class.java, intent).setup().get()
        assertEquals("57%", black.view<TextView>(R.id.tvCharge).text)
        // No saved position means position 0, the green picture.
        assertEquals(R.drawable.battery_green, shadowOf(black.view<android.widget.ImageView>(R.id.ivBattery).drawable).createdFromResId)
        black.view<View>(R.id.blackScreen).performClick()
        assertTrue(black.isFinishing)
    }
}
