/*
 * Shows one web page picked by the "content" intent extra and titles the toolbar to match.
 * initData acts as back handling: it steps back in the WebView's history when it can, and
 * otherwise calls AdsManager.showAd with a ViewerBackHandler. onDestroy stops, empties and
 * destroys the WebView before the superclass call.
 */
package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import android.webkit.WebSettings
import androidx.appcompat.widget.AppCompatTextView
import app.ads.AdsManager
import app.databinding.ActivityViewerBinding
import app.image.BindingActivity
import app.image.UiUtils
import app.ui.binding.ViewerBackHandler
import app.ui.binding.ViewerBindingInflater
import app.ui.binding.ViewerWebViewClient

class ViewerActivity : BindingActivity<ActivityViewerBinding>(ViewerBindingInflater) {
    var url = ""
    var contentType = 0

    override fun initData() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            AdsManager.showAd(this, "interBackBrowser", ViewerBackHandler(this, 0))
        }
    }

    override fun onDestroy() {
        binding.webView.run {
            stopLoading()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun initViews() {
        // A missing extra defaults to 0, which selects the privacy policy page.
        contentType = intent.getIntExtra("content", 0)

        UiUtils.setOnClickAction(binding.toolbar.icon, ViewerBackHandler(this, 1))

        // The requested content picks both the page to load and the toolbar title
        (binding.toolbar.badge as AppCompatTextView).text = when (contentType) {
            0 -> {
                url = "https://developer.example/privacy/video-comp-conv.html"
                getString(R.string.privacy_policy)
            }
            1 -> {
                url = "https://developer.example/terms/video-comp-conv.html"
                getString(R.string.terms_of_use)
            }
            2 -> {
                url = "https://developer.example/faqs/video-comp-conv.html"
                getString(R.string.faq)
            }
            else -> ""
        }

        binding.indicator.setIndicatorColor(UiUtils.secondaryColor)

        // Any other content value leaves url empty, so nothing is loaded and initData runs; with
        // no history, that is the showAd path.
        if (url.isEmpty()) {
            initData()
            return
        }

        binding.webView.run {
            // The client is set before loadUrl so that it already handles the first page load.
            webViewClient = ViewerWebViewClient(this@ViewerActivity, 0)

            // Only JavaScript is enabled; file and content-provider access are turned off, and the
            // cache follows the default policy.
            settings.apply {
                allowFileAccess = false
                javaScriptEnabled = true
                allowContentAccess = false
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            loadUrl(this@ViewerActivity.url)
        }
    }
}
