/*
 * Shows a language chooser over a fixed list of nine locales and marks the locale saved in Prefs
 * as selected. Whether this is a first run is decided once, from whether a locale is already
 * saved. That choice changes the title, the native ad container and the extra post on the save
 * button. After the views are set up, a consent information request is submitted on the
 * requester's executor, with LanguageAdRunnable given to both its success and failure listeners.
 */
package com.video.compress.and.convert.ui

import app.ads.AdsManager
import base.BaseActivity
import base.edgeNoOverscroll
import base.onSingleClick
import app.media.MediaSelectAction
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.video.compress.and.convert.R
import com.google.android.ump.UserMessagingPlatform
import databinding.LanguageBinding
import java.util.concurrent.Executor
import app.ui.binding.LanguageAdRunnable
import app.ui.binding.LanguageAdapter
import app.ui.binding.LanguageBindingInflater
import app.ui.binding.LanguageLambda
import app.ui.binding.LanguageNextLambda
import kotlin.Triple as LanguageItem
import prefs.PrefsHolder
import util.ViewUtils

class LanguageActivity : BaseActivity<LanguageBinding>(LanguageBindingInflater) {

    var selectedIndex = 0
    var nativeAd: NativeAd? = null
    var languageAdapter: LanguageAdapter? = null

    // No saved locale yet means the language screen is shown on first launch
    val isFirstRun: Boolean = run {
        // Evaluated once when the activity object is constructed, so saving a locale later does
        // not change it. If PrefsHolder.preferences is still null at that point, the locale stays empty
        // and this counts as a first run.
        var locale = ""
        val preferences = PrefsHolder.preferences
        if (preferences != null) {
            locale = preferences.getString("locale", "").toString()
        }
        locale.length == 0
    }

    val languages = listOf(
        LanguageItem("English", "English", "en"),
        LanguageItem("हिन्दी", "Hindi", "hi"),
        LanguageItem("Deutsch", "German", "de"),
        LanguageItem("Español", "Spanish", "es"),
        LanguageItem("Français", "French", "fr"),
        LanguageItem("Русский", "Russian", "ru"),
        LanguageItem("日本語", "Japanese", "ja"),
        LanguageItem("한국인", "Korean", "ko"),
        LanguageItem("Tiếng Việt", "Vietnamese", "vi")
    )

    /**
     * Holds nine entries, the same count as languages.
     */
    val colors = listOf(
        "#2a1b1a",
        "#332a1a",
        "#1a3321",
        "#2a1e3a",
        "#3a2414",
        "#1a3a3e",
        "#3a1e2d",
        "#2c2f31",
        "#1e1e2e"
    )

    override fun initData() {
        // On a first run the screen just closes. Otherwise the "interBackLanguage" ad is shown
        // first, with LanguageLambda index 0 as its follow-up.
        if (isFirstRun) {
            finish()
            return
        }
        AdsManager.showAd(this, "interBackLanguage", LanguageNextLambda(this, 0))
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        languageAdapter = null
        super.onDestroy()
    }

    override fun initViews() {
        val title = getString(R.string.save)
        binding!!.btnNext.setTitle(title)
        if (!isFirstRun) {
            // The post runs only when a locale is already saved.
            binding!!.btnNext.post(LanguageAdRunnable(this, 0))
        }
        val toolbar = binding!!.toolbar
        toolbar.ivBack.onSingleClick(LanguageNextLambda(this, 1))
        toolbar.tvTitle.text = getString(if (isFirstRun) R.string.save else R.string.language)

        // Defaults to "en". An unsaved or unlisted code leaves selectedIndex at 0, which is
        // English. For example, a saved "de" matches at index 2.
        var currentLocale = "en"
        val preferences = PrefsHolder.preferences
        if (preferences != null) {
            currentLocale = preferences.getString("locale", "en").toString()
        }
        for ((index, item) in languages.withIndex()) {
            if (item.third == currentLocale) {
                selectedIndex = index
                break
            }
        }

        val languageBinding = binding!!
        // The adapter is created only once and is released in onDestroy.
        if (languageAdapter == null) languageAdapter = LanguageAdapter(this)
        binding!!.rvLanguage.edgeNoOverscroll(false, MediaSelectAction(11, languageBinding, this))

        binding!!.btnNext.onSingleClick(LanguageNextLambda(this, 2))

        if (isFirstRun) {
            // The native ad container is set up only on a first run.
            ViewUtils.setupContainer(binding!!.nativeAdLayout.root)
        }

        // Request consent information before ads are loaded
        val onConsent = LanguageLambda(this, 0)
        // The same onConsent runnable is passed to both the success listener and the failure
        // listener.
        val requestParameters = ConsentRequestParameters.Builder().build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val successListener = ConsentInformation.OnConsentInfoUpdateSuccessListener {
            // Consent is settled: pass it on to the mediation networks, then load the native ad.
            AdsManager.applyConsent(this, onConsent, consentInformation)
        }
        // Without consent information the ad is still requested (non-personalised by the SDK).
        val failureListener = ConsentInformation.OnConsentInfoUpdateFailureListener { onConsent(null) }
        // The request task bundles the activity, the parameters and both listeners, and runs on
        // the requester's executor rather than on the calling thread.
        consentInformation.requestConsentInfoUpdate(this, requestParameters, successListener, failureListener)
    }
}
