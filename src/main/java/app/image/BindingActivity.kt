package app.image

import Q.B0_2
import Q.C0_2
import Q.D0_2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.F_2
import androidx.activity.p_2
import androidx.activity.q_2
import androidx.activity.r_2
import androidx.activity.s_2
import androidx.activity.t_2
import androidx.activity.u_2
import androidx.fragment.app.A_2

import app.job.AppState
import app.core.LocaleContextWrapper
import app.prefs.AppPrefs

import com.video.compress.and.convert.ui.HomeActivity

import java.util.Locale

import h.g_2
import h.h_2

/**
 * Subclasses supply the inflater. binding exists from onCreate until onDestroy, and initViews runs
 * right after setContentView.
 */
abstract class BindingActivity(val inflate: (LayoutInflater) -> M1.a_2) : h_2() {

    var binding: M1.a_2? = null
    val backCallback: A_2

    init {
        savedStateRegistry.c("androidx:appcompat", E1.a_2(this))
        addOnContextAvailableListener(g_2(this))
        backCallback = A_2(this)
    }

    /**
     * The locale comes from the "locale" preference. It falls back to "en" when the preferences
     * are not loaded yet or the key is missing.
     */
    override fun attachBaseContext(base: Context) {
        var lang = "en"
        val prefs = AppPrefs.preferences
        if (prefs != null) {
            lang = prefs.getString("locale", "en").toString()
        }
        super.attachBaseContext(LocaleContextWrapper.wrap(base, Locale.forLanguageTag(lang)))
    }

    abstract fun initViews()

    /**
     * The clear-task flags leave Home as the only activity in the task. This one then finishes.
     */
    fun openHome() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind the system bars
        val colorScheme = F_2.e
        val style = colorScheme.auto(0, 0)
        val navStyle = colorScheme.auto(p_2.a, p_2.b)

        val decor = window.decorView
        val statusDark = style.d.invoke(decor.getResources()) as Boolean
        val navDark = navStyle.d.invoke(decor.getResources()) as Boolean

        // Checks run from the newest API level down, so each device gets the highest matching
        // handler.
        val handler = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> u_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> t_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> s_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> r_2()
            else -> q_2()
        }

        handler.z(style, navStyle, window, decor, statusDark, navDark)
        handler.a(window)

        super.onCreate(savedInstanceState)
        binding = inflate(getLayoutInflater())
        setContentView(binding!!.root)

        if (isAtLeastR()) {
            applySystemBars()
        } else {
            window.decorView.also {
                it.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                it.setOnSystemUiVisibilityChangeListener(BannerHelper(it))
            }
        }
        initViews()
    }

    abstract fun initData()

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        // Every callback in backCallback.b is cancelled on pause. onResume registers backCallback
        // with the dispatcher again on every resume.
        backCallback.b.forEach { it.cancel() }
        super.onPause()
    }

    override fun onResume() {
        // System bars are re-applied on resume only while AppState.hasQueue is set.
        if (AppState.hasQueue && isAtLeastR()) {
            applySystemBars()
        }
        onBackPressedDispatcher.a(this, backCallback)
        super.onResume()
    }

    val isActivityDead: Boolean get() = isFinishing || isDestroyed

    /**
     * Does nothing once the activity is finishing. Extras are added only when bundle is non-null.
     */
    fun startActivityNow(clazz: Class<*>, finish: Boolean = false, bundle: Bundle? = null) {
        if (!isFinishing) {
            startActivity(Intent(this, clazz).apply { bundle?.let { putExtras(it) } })
            if (finish) finish()
        }
    }

    fun applySystemBars() {
        com.bumptech.glide.d_2.C(window, false)
        val ctrl = p2.c_2(binding!!.root)
        val controller = when {
            // API levels 35, 30 and 26 pick different controllers. Below 26 the code falls back to
            // B0_2 with 0.
            Build.VERSION.SDK_INT >= 35 -> D0_2(window, ctrl, 1)
            Build.VERSION.SDK_INT >= 30 -> B0_2(window, ctrl, 1)
            Build.VERSION.SDK_INT >= 26 -> C0_2(window, ctrl, 0)
            else -> B0_2(window, ctrl, 0)
        }
        controller.l(519)
        controller.y()
    }
}
