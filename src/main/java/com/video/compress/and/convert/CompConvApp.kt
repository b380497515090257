package com.video.compress.and.convert

import app.ui.binding.ActionDispatcher
import app.ads.AdsManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import kotlin.concurrent.thread
import prefs.PrefsHolder
import app.core.AppHolder
import app.image.UiUtils
import java.lang.ref.WeakReference

class CompConvApp : Application() {

    override fun onCreate() {
        super.onCreate()
        val appHolder = AppHolder(this)
        AdsManager.nativeAds.smallLayoutRes = R.layout.widget_native_small_albo
        AdsManager.nativeAds.largeLayoutRes = R.layout.widget_native_large_albo
        AdsManager.appOpenAds.excludedActivities = listOf("OnBoardingActivity")
        AdsManager.core.maxRetries = 4
        AdsManager.dialogLayoutRes = R.layout.part_dialog_neon
        // Prefs are created once, under a lock on the SharedPreferences class, and reused if
        // already set. Mode 0 is MODE_PRIVATE.
        if (PrefsHolder.prefs == null) {
            synchronized(SharedPreferences::class.java) {
                PrefsHolder.prefs = getSharedPreferences(packageName, 0)
            }
        }
        // Held weakly so that AdsManager does not keep the context alive on its own.
        AdsManager.contextRef = WeakReference(this)
        thread { ActionDispatcher(appHolder, 5).invoke() }
        // Register for connectivity changes
        val networkMonitor = AdsManager.networkMonitor
        if (networkMonitor.connectivityManager == null) {
            networkMonitor.connectivityManager = getSystemService(ConnectivityManager::class.java)
        }
        // The manager is looked up once and cached on the monitor. If the lookup returned null,
        // the !! below throws.
        val connectivityManager = networkMonitor.connectivityManager
        connectivityManager!!.registerDefaultNetworkCallback(networkMonitor.networkCallback)
        AdsManager.appOpenAds.register(this)
        AdsManager.adsLoading = true

        // This runs after prefs are set so that stored colors are read. If prefs were still null,
        // the hard-coded hex defaults would be used instead of the resource colors.
        updateTheme(this)
    }

    companion object {
        fun updateTheme(context: Context) {
            // If the stored value is null, it becomes the text "null" and parseColor throws, so
            // the resource color is used.
            UiUtils.primaryColor = try {
                var value = "#5DFC76"
                val prefs = PrefsHolder.prefs
                if (prefs != null) {
                    value = prefs.getString("primary", "#5DFC76").toString()
                }
                Color.parseColor(value)
            } catch (ex: Exception) {
                UiUtils.resolveColor(context, R.color.theme_primary_color)
            }
            UiUtils.secondaryColor = try {
                var value = "#0066FF"
                val prefs = PrefsHolder.prefs
                if (prefs != null) {
                    value = prefs.getString("secondary", "#0066FF").toString()
                }
                Color.parseColor(value)
            } catch (ex: Exception) {
                UiUtils.resolveColor(context, R.color.theme_secondary_color)
            }
        }
    }
}
