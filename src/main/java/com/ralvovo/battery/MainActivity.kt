/*
 * Lets the user pick an hour-and-minute duration, schedules `BlackScreenWorker` through
 * WorkManager to run after that many minutes, and shows a live countdown until then. The chosen
 * end time is saved in epoch milliseconds under the preference key "input", so `onCreate` can
 * rebuild the countdown when the activity is recreated. Picking a time only fills `totalMinute`
 * and `pickedEndTime`; pressing Save needs the overlay permission, writes "input", and calls
 * `setWork`, which starts the countdown through `setTimer` and then loads an interstitial ad. The
 * field `remaining` is 0 when no timer is set and decides whether Save sets a timer or removes it.
 * Ads start only after the consent flow allows them, and ad events go to Firebase Analytics.
 */
package com.ralvovo.battery

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ralvovo.battery.databinding.ActivityMainBinding
import com.ralvovo.battery.dialog.CustomLanguageDialog
import com.ralvovo.battery.dialog.CustomRateApp
import com.ralvovo.battery.dialog.MonthYearPickerDialog
import com.ralvovo.battery.dialog.PermissionSettingsDialog
import com.ralvovo.battery.modules.BlackScreenWorker
import com.ralvovo.battery.modules.Constant
import com.ralvovo.battery.modules.CustomPreference
import com.ralvovo.battery.modules.LanguageHelper
import com.ralvovo.battery.modules.MCountdownTimer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles clicks for the five views wired in onCreate; onClick picks the branch by comparing the
 * clicked view with the binding's views.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * End time in epoch milliseconds, measured from the moment the picker closes rather than from
     * when Save is pressed; it is written to "input" only on Save.
     */
    private var pickedEndTime: Long = 0
    lateinit var popupMenu: PopupMenu
    private var timePickerDialog: MonthYearPickerDialog? = null
    /**
     * Stays -1 until a time is picked; Save accepts only values above 0, so picking 00:00 gives 0
     * and shows the "proper time" toast.
     */
    private var totalMinute = -1
    /**
     * Copy of the stored end time; 0 means no timer is active, which lets tvSetTime open the
     * picker and makes btnSave set a timer instead of removing one.
     */
    private var remaining: Long = 0
    private lateinit var timer: MCountdownTimer
    private var settingDialog: PermissionSettingsDialog? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var consentInformation: ConsentInformation
    private lateinit var mAdView: AdView
    lateinit var adRequest: AdRequest
    lateinit var binding: ActivityMainBinding
    /**
     * Runs when the user returns from the overlay settings screen; it only checks the permission
     * again and shows a toast if it is still missing, so the user must press Save again.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (!isPermissionGranted()) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.msgWhenNotGivePermission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first inflation already uses the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Started before any ad code, because ads are only initialized from inside the consent
        // flow.
        requestConsentForm()

        firebaseAnalytics = Firebase.analytics

        with(binding)
        {
            btnSave.setOnClickListener(this@MainActivity)
            tvSetTime.setOnClickListener(this@MainActivity)
            ivMore.setOnClickListener(this@MainActivity)
            tvHelp.setOnClickListener(this@MainActivity)
            tvPrivacy.setOnClickListener(this@MainActivity)
        }
        //Menu
        popupMenu = PopupMenu(this@MainActivity, binding.ivMore)
        popupMenu.menuInflater.inflate(R.menu.compose, popupMenu.menu)

        // Returning true marks the item as handled; unknown ids return false so the menu can pass
        // them on.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.language -> {
                    openLanguageDialog()
                    true
                }

                R.id.priview -> {
                    startActivity(Intent(this@MainActivity, BatteryThemeActivity::class.java))
                    true
                }

                else -> false
            }
        }

        //Rating Dialog
        if (!AppClass.pref.getBoolean("ratting", false) && !Constant.isRatting()) {
            if (AppClass.pref.getInt("openApp", 0) >= 2)
                openRatingDialog()
            CustomPreference.set(AppClass.pref, "openApp", AppClass.pref.getInt("openApp", 0) + 1)
        }
        // A stored value of 0 means no timer was saved, so no countdown is started.
        val endTime = AppClass.pref.getLong("input", 0)
        if (endTime > 0) {
            setTimer(endTime)
        }
        remaining = endTime

        binding.btnPreview.setOnClickListener {
            startActivity(Intent(this@MainActivity, BatteryThemeActivity::class.java))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The next instance starts its own countdown from the saved end time in onCreate.
        if (::timer.isInitialized) timer.cancel()
    }

    /**
     * Turns the absolute end time into milliseconds left; an end time 90000 ms ahead, for example,
     * gives a 90-second countdown that ticks every 1000 ms. The tick lambda shows the text that
     * MCountdownTimer passes in.
     */
    private fun setTimer(endTime: Long) {
        val remainingMillis = endTime - System.currentTimeMillis()
        binding.btnSave.text = getString(R.string.txt_remove_timer)
        binding.tvTimer.visibility = View.VISIBLE
        binding.tvSetTime.visibility = View.GONE
        binding.ivArrow.visibility = View.GONE

        // The finish lambda resets the screen to the no-timer state and clears "input" to 0L, so
        // the next onCreate does not restore a countdown that has ended.
        timer = MCountdownTimer(remainingMillis, 1000, {
            binding.tvTimer.text = it
        },
            {
                binding.tvSetTime.text = getString(R.string.txt_time_here)
                remaining = 0
                CustomPreference.set(AppClass.pref, "input", 0L)

                binding.btnSave.text = "Set"
                binding.tvTimer.visibility = View.GONE
                binding.tvSetTime.visibility = View.VISIBLE
                binding.ivArrow.visibility = View.VISIBLE
                timer.cancel()
            })
        timer.start()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvSetTime -> {
                if (remaining == 0L)
                    openTimePickerDialog()
            }
            binding.btnSave -> {
                if (isPermissionGranted()) {
                    // A timer is active, so this branch removes it. cancelAllWork cancels every
                    // WorkManager request this app has queued, not only the black-screen one.
                    if (remaining > 0) {
                        remaining = 0
                        CustomPreference.set(AppClass.pref, "input", 0L)

                        binding.tvSetTime.text = getString(R.string.txt_time_here)
                        WorkManager.getInstance(this).cancelAllWork()
                        timer.cancel()

                        binding.btnSave.text = "Set"
                        binding.tvTimer.visibility = View.GONE
                        binding.tvSetTime.visibility = View.VISIBLE
                        binding.ivArrow.visibility = View.VISIBLE

                    } else {
                        // "input" must be written before setWork, because setWork reads it back to
                        // start the countdown; if the order were swapped, it would read 0 and show
                        // no countdown.
                        if (totalMinute > 0) {
                            CustomPreference.set(AppClass.pref, "input", pickedEndTime)
                            setWork()
                            binding.btnSave.text = getString(R.string.txt_remove_timer)
                            binding.tvTimer.visibility = View.VISIBLE
                            binding.tvSetTime.visibility = View.GONE
                            binding.ivArrow.visibility = View.GONE
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.msgProperTime),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    // Without overlay permission, neither setting nor removing a timer happens;
                    // the user is sent to the settings dialog.
                    openSettingDialog()
                }
            }
            binding.ivMore -> {
                popupMenu.show()
            }
            // Help and privacy both open WebViewActivity with a URL and a title, but only when an
            // internet-capable network is active.
            binding.tvHelp -> {
                if (isNetworkConnected()) {
                    val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                    intent.putExtra("URL", "https://docs.example/how-to-use")
                    intent.putExtra("TITLE", getString(R.string.msg_help))
                    startActivity(intent)
                } else
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.msgTurnInternet),
                        Toast.LENGTH_SHORT
                    ).show()
            }
            binding.tvPrivacy -> {
                if (isNetworkConnected()) {
                    val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                    intent.putExtra("URL", "https://docs.example/home")
                    intent.putExtra("TITLE", getString(R.string.msg_privacy))
                    startActivity(intent)
                } else
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.msgTurnInternet),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    private fun openTimePickerDialog() {
        // Only the hour and minute arguments are used. For example, 1 and 30 give totalMinute 90,
        // the text "01:30:00", and pickedEndTime = now + 5,400,000 + 2000 ms.
        timePickerDialog = MonthYearPickerDialog(this@MainActivity) { _, hour, minute, _ ->
            totalMinute = hour * 60 + minute
            val hourText = String.format("%02d", hour)
            val minuteText = String.format("%02d", minute)
            binding.tvSetTime.text = "$hourText:$minuteText:00"
            pickedEndTime = (TimeUnit.HOURS.toMillis(hour.toLong())
                    + TimeUnit.MINUTES.toMillis(minute.toLong())
                    + System.currentTimeMillis() + 2000)
        }
        timePickerDialog?.show(supportFragmentManager, null)
    }

    private fun requestOverlayPermission() {
        // The "package:" URI opens the overlay-permission page for this app. Launching it through
        // activityResultLauncher makes its result callback run when the user returns.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(
                "package:" + this.packageName
            )
        )
        activityResultLauncher.launch(intent)
    }


    private fun isPermissionGranted(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    /**
     * The work delay uses whole minutes from totalMinute, while the countdown uses the stored end
     * time, which already includes the extra 2000 ms.
     */
    fun setWork() {
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(BlackScreenWorker::class.java)
            .setInitialDelay(totalMinute.toLong(), TimeUnit.MINUTES).build()
        WorkManager.getInstance(this).enqueue(request)
        val endTime = AppClass.pref.getLong("input", 0)
        if (endTime > 0) {
            setTimer(endTime)
        }
        remaining = endTime
        admobInterstitialAd()
    }

    /**
     * The consent update runs asynchronously. After the form closes, or if no form is needed, ads
     * start when consent allows them.
     */
    private fun requestConsentForm() {
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                val msg = String.format(
                    "%s: %s",
                    requestConsentError.errorCode,
                    requestConsentError.message
                )
                // Errors are only logged. The synchronous check below can still start ads based on
                // consent saved in an earlier session.
                Log.w("Error", msg)
            })

        // This check lets a user who already gave consent see ads at once, without waiting for the
        // asynchronous update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    /**
     * Both consent paths can call initializeMobileAdsSdk; getAndSet lets only the first call
     * through.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        MobileAds.initialize(this)
        mAdView = findViewById(R.id.adView)
        // The same adRequest is reused for interstitials. admobInterstitialAd checks that it is
        // initialized, so no interstitial loads before ads are allowed.
        adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                logAdClick("Banner Ads", "BannerAdView", "Admob")
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                // Failed banner loads are logged as ad_impression events, with the error message
                // in the error_message field.
                logAdImpression("Banner Ads", "BannerAdView", "Admob", p0.message)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                logAdImpression("Banner Ads", "BannerAdView", "Admob")
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClosed() {
                super.onAdClosed()
            }
        }
    }


    /**
     * Returns false when there is no active network, because getNetworkCapabilities then gives
     * null, or when the active network lacks the INTERNET capability.
     */
    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The isShowing check stops a second dialog from opening over one that is already visible. Its
     * callback opens the overlay settings screen.
     */
    fun openSettingDialog() {
        if (settingDialog != null && settingDialog!!.isShowing) {
            return
        }
        settingDialog = PermissionSettingsDialog(this@MainActivity) {
            requestOverlayPermission()
        }
        settingDialog!!.show()
    }


    /**
     * Saves the chosen code, then finishes and restarts this activity without animation, so
     * attachBaseContext runs again and applies the new locale.
     */
    fun openLanguageDialog() {
        CustomLanguageDialog(this@MainActivity) {
            finish()
            CustomPreference.set(AppClass.pref, "app_language", it)
            val intent = Intent(this@MainActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }.show()
    }

    /**
     * Wraps the base context with the saved language, "en" by default, before super, so every
     * resource lookup in the activity uses that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LanguageHelper.wrapper(
            newBase, AppClass.pref.getString(
                "app_language",
                "en"
            ).toString()
        )
        super.attachBaseContext(context)
    }

    /**
     * The first callback saves "ratting" in preferences and opens the store rating. The second
     * sets only the Constant flag, which onCreate also checks to skip the prompt.
     */
    fun openRatingDialog() {
        CustomRateApp(this, {
            CustomPreference.set(AppClass.pref, "ratting", true)
            CustomPreference.opengooglerating(this)
        }, {
            Constant.setRatting(true)
        }).show()
    }


    /**
     * Called after each successful Save. The ad is shown as soon as it loads; if it fails to load,
     * nothing is shown and no success toast appears.
     */
    private fun admobInterstitialAd() {
        if (::adRequest.isInitialized) {
            InterstitialAd.load(
                this,
                resources.getString(R.string.GOOGLE_ANDROID_INTERSTITIAL_ADUNIT_KEY),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {

                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd.show(this@MainActivity)
                        // The success toast comes after the ad is dismissed or after it fails to
                        // show, so the user sees the confirmation either way.
                        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.time_set_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.time_set_successfully),
                                    Toast.LENGTH_SHORT
                                ).show()
                                logAdImpression(
                                    "Interstitial Ads",
                                    "MainActivity",
                                    "Admob",
                                    p0.message
                                )
                            }

                            override fun onAdShowedFullScreenContent() {
                                logAdImpression("Interstitial Ads", "MainActivity", "Admob")
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                logAdClick("Interstitial Ads", "MainActivity", "Admob")
                            }
                        }
                    }
                })
        }
    }


    /**
     * Builds the event parameters; errorMessage defaults to empty, so successful impressions send
     * an empty error_message.
     */
    internal fun logAdImpression(
        adFormat: String,
        adUnitName: String,
        adSource: String,
        errorMessage: String = ""
    ) {
        val bundle = ParametersBuilder().apply {
            param("ad_platform", "Android")
            param("currency", "₪")
            param("ad_format", adFormat)
            param("ad_unit_name", adUnitName)
            param("ad_source", adSource)
            param("error_message", errorMessage)
        }
        firebaseAnalytics.logEvent("ad_impression", bundle.bundle)
    }


    /**
     * Sends the same parameter set as logAdImpression, under the "ad_click" event with an empty
     * error_message.
     */
    internal fun logAdClick(
        adFormat: String,
        adUnitName: String,
        adSource: String
    ) {
        val bundle = ParametersBuilder().apply {
            param("ad_platform", "Admob")
            param("currency", "₪")
            param("ad_format", adFormat)
            param("ad_unit_name", adUnitName)
            param("ad_source", adSource)
            param("error_message", "")
        }
        firebaseAnalytics.logEvent("ad_click", bundle.bundle)
    }

}
