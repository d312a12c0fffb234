/*
 * Drives MainActivity through Robolectric and checks what users see and what the app stores: the
 * start screen and its banner events, switching the language, the rating prompt on the third
 * start, and the Help and Privacy pages. Each test reads back preferences, started intents,
 * dialogs, toasts and log lines rather than calling the activity's code directly; the shared
 * helpers startMain, menu and view are defined with TimerTest.
 */
package com.ralvovo.battery

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvovo.battery.adapter.LanguageAdapter
import com.ralvovo.battery.dialog.CustomLanguageDialog
import com.ralvovo.battery.dialog.CustomRateApp
import com.ralvovo.battery.modules.Constant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The put-off rating flag lives in an object rather than in the preferences, so a Later tapped
     * in one test is cleared here before the next.
     */
    @After
    fun tearDown() = Constant.setRatting(false)

    /**
     * Analytics events show up as log lines under this tag; only their messages are compared.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun startShowsTheMainScreenAndLogsTheBannerEvents() {
        val main = startMain()
        // Runs the tasks already queued on the main looper before anything is checked.
        idle()
        assertTrue(app is AppClass)
        assertEquals("00:00:00", main.view<TextView>(R.id.tvSetTime).text)
        assertEquals("Set", main.view<TextView>(R.id.btnSave).text)
        assertEquals(View.GONE, main.view<View>(R.id.tvTimer).visibility)
        // One start counts one opening, which the rating tests below build on.
        assertEquals(1, AppClass.pref.getInt("openApp", 0))
        assertTrue(events().single().startsWith("ad_impression {ad_format=Banner Ads"))

        main.view<View>(R.id.adView).performClick()
        assertTrue(events().last().startsWith("ad_click {ad_format=Banner Ads"))
    }

    @Test
    fun choosingALanguageReopensTheAppInIt() {
        val main = startMain()
        menu(main, R.id.language)
        val dialog = ShadowDialog.getLatestDialog() as CustomLanguageDialog
        val list = dialog.findViewById<RecyclerView>(R.id.reschangelang)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Local helper for the binding at a list position; it needs the layout above, or the
        // holder lookup returns null and the cast fails.
        fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as LanguageAdapter.ViewHolder).binding
        assertEquals(View.VISIBLE, row(0).imgcurrect.visibility)
        assertEquals(View.GONE, row(1).imgcurrect.visibility)

        // The language in use does nothing.
        row(0).tvlanname.performClick()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)

        // Choosing Spanish closes the dialog, stores its code and finishes the activity, handing
        // over a restart intent.
        row(1).tvlanname.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
        assertEquals("es", AppClass.pref.getString("app_language", null))
        val intent = shadowOf(main).nextStartedActivity
        // The restarted activity renders in Spanish, so the stored code takes effect on the next
        // creation.
        val reopened = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("Ayuda", reopened.view<TextView>(R.id.tvHelp).text)
        assertEquals("Fijar", reopened.view<TextView>(R.id.btnSave).text)

        menu(reopened, R.id.language)
        val again = ShadowDialog.getLatestDialog() as CustomLanguageDialog
        again.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun theThirdStartAsksForARatingThatOpensTheStore() {
        startMain()
        startMain()
        // Two starts give no prompt; the third does.
        assertNull(ShadowDialog.getLatestDialog())
        startMain()
        val dialog = ShadowDialog.getLatestDialog() as CustomRateApp
        dialog.btnRateApp.performClick()
        assertTrue(AppClass.pref.getBoolean("ratting", false))
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.ralvovo.battery", store.dataString)

        // Rated before: no more asking.
        ShadowDialog.reset()
        startMain()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun laterPutsTheRatingOffForThisRun() {
        // A stored count of 2 makes the next start the third, the one that prompts.
        AppClass.pref.edit().putInt("openApp", 2).apply()
        startMain()
        (ShadowDialog.getLatestDialog() as CustomRateApp).btnLater.performClick()
        ShadowDialog.reset()
        startMain()
        assertNull(ShadowDialog.getLatestDialog())
        // Later only silences the prompt for the running process and writes nothing to the
        // preferences.
        assertFalse(AppClass.pref.getBoolean("ratting", false))
    }

    @Test
    fun theStoresWebPageOpensWhereNoStoreAppIs() {
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the https listing is registered, so the market: attempt
        // fails and the web fallback runs.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.ralvovo.battery"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        AppClass.pref.edit().putInt("openApp", 2).apply()
        val main = startMain()
        (ShadowDialog.getLatestDialog() as CustomRateApp).btnRateApp.performClick()
        assertEquals(web.dataString, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun helpAndPrivacyOpenTheirPagesOnlyWithANetwork() {
        val main = startMain()
        main.view<View>(R.id.tvHelp).performClick()
        // Without an active internet network, Help only shows a toast and starts nothing.
        assertEquals(main.getString(R.string.msgTurnInternet), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability that the links check for.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        for ((link, title) in listOf(R.id.tvHelp to "Help", R.id.tvPrivacy to "Privacy")) {
            main.view<View>(link).performClick()
            val intent = shadowOf(main).nextStartedActivity
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(title, page.view<TextView>(R.id.tvTitle).text)
            // The page loads exactly the URL passed in the intent's URL extra.
            assertEquals(intent.getStringExtra("URL"), shadowOf(page.view<WebView>(R.id.webview)).lastLoadedUrl)
            page.view<View>(R.id.ivBack).performClick()
            assertTrue(page.isFinishing)
        }
    }
}
