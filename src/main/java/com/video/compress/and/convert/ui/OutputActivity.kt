package com.video.compress.and.convert.ui

import com.video.compress.and.convert.R
import app.ads.AdsManager
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BackClickCallback
import app.ui.binding.OutputBindingFactory
import app.image.BindingActivity
import app.image.UiUtils
import app.databinding.OutputBinding
import ads.scar.LoadingDialog
import kotlinx.coroutines.launch
import app.media.PageCallbackAdapter
import prefs.PrefsHolder
import app.job.SuspendAction

class OutputActivity : BindingActivity<OutputBinding>(OutputBindingFactory) {

    var loadingDialog: LoadingDialog? = null
    var position = -1
    var sessionId: Long = 0L
    var isNewCreation = false
    val itemList = ArrayList<Any>()
    var animator: ValueAnimator? = null
    // Listener to track ViewPager page changes
    val pageCallback = PageCallbackAdapter(this, 5)

    override fun initData() {
        AdsManager.showAd(this, "interBackOutput", BackClickCallback(this, 0))
    }

    override fun onDestroy() {
        // Cancel any running animations
        animator?.cancel()
        // Nulled after cancel and dismiss so the destroyed activity keeps no reference to them.
        animator = null
        // Dismiss the dialog to avoid memory leaks
        loadingDialog?.dismissDialog()
        loadingDialog = null
        // Remove ViewPager callback
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        super.onDestroy()
    }

    override fun initViews() {
        // Set themed background and secondary color
        val selectedTheme = PrefsHolder.prefs?.getInt("theme", -1) ?: -1
        // A missing theme preference reads as -1. Every value except a stored 0, including no
        // stored value, gets the dimmed, tinted background.
        if (selectedTheme != 0) {
            binding.ivBg.alpha = 0.8f
            UiUtils.tintSecondary(binding.ivBg)
        }
        // Create loading dialog
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        // Get intent data
        intent?.let {
            // Each field keeps its default (-1, 0L, false) when its extra is absent.
            if (it.hasExtra("pos")) position = it.getIntExtra("pos", -1)
            if (it.hasExtra("session")) sessionId = it.getLongExtra("session", 0L)
            if (it.hasExtra("creation")) isNewCreation = it.getBooleanExtra("creation", false)
        }
        // Run the screen's loading work in the lifecycle scope
        lifecycleScope.launch(block = SuspendAction(this, null, 6))
    }
}
