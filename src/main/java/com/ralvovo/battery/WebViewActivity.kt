/*
 * Shows a web page inside the app. The page address and the heading come from the launching
 * intent's "URL" and "TITLE" extras, and a back icon leaves the screen.
 */
package com.ralvovo.battery

import android.os.Bundle
import android.webkit.CookieManager

import androidx.appcompat.app.AppCompatActivity

import com.ralvovo.battery.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebViewBinding
    var pageUrl = ""
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pageUrl = intent.getStringExtra("URL").toString()
        title = intent.getStringExtra("TITLE").toString()

        binding.tvTitle.text = title
        // DOM storage, script-opened windows and third-party cookies are turned on before loadUrl,
        // so they already apply to the first page request.
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true)
        binding.webview.loadUrl(pageUrl)

        binding.ivBack.setOnClickListener {

            onBackPressedDispatcher.onBackPressed()
        }
    }
}
