package app.image

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

import app.job.AppState
import app.core.LocaleContextWrapper
import prefs.PrefsHolder

import com.video.compress.and.convert.ui.HomeActivity

import java.util.Locale

/**
 * Subclasses supply the inflater. binding exists from onCreate until onDestroy, and initViews runs
 * right after setContentView.
 */
abstract class BindingActivity<B : ViewBinding>(val inflate: (LayoutInflater) -> B) : AppCompatActivity() {

    /** Set in onCreate before initViews; valid until the activity is destroyed. */
    lateinit var binding: B
    val backCallback: OnBackPressedCallback

    init {
        // Back (gesture, key or toolbar icon) always goes to the screen's initData().
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = initData()
        }
    }

    /**
     * The locale comes from the "locale" preference. It falls back to "en" when the preferences
     * are not loaded yet or the key is missing.
     */
    override fun attachBaseContext(base: Context) {
        var lang = "en"
        val prefs = PrefsHolder.preferences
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
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind the system bars
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        binding = inflate(getLayoutInflater())
        setContentView(binding.root)

        if (isAtLeastR()) {
            applySystemBars()
        } else {
            window.decorView.also {
                it.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                it.setOnSystemUiVisibilityChangeListener(ImmersiveModeRestorer(it))
            }
        }
        initViews()
    }

    abstract fun initData()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        // backCallback is removed from the dispatcher on pause. onResume registers it with the
        // dispatcher again on every resume.
        backCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        // System bars are re-applied on resume only while AppState.hasQueue is set.
        if (AppState.hasQueue && isAtLeastR()) {
            applySystemBars()
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        super.onResume()
    }

    @get:JvmName("activityDead")
    val isActivityDead: Boolean get() = isFinishing || isDestroyed

    fun isActivityDead(): Boolean = isActivityDead

    fun isClosing(): Boolean = isActivityDead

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
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The compat controller picks the right implementation for the API level.
        val controller = WindowCompat.getInsetsController(window, binding.root)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        /**
         * The static form of startActivityNow for the Java-style callers. [mask] is the default-arguments
         * mask those calls carry: 6 = class only (no finish, no extras); 4 = the finish value was
         * given (true: the caller is done, e.g. Splash routing).
         */
        @JvmStatic
        fun startActivityWithMask(activity: BindingActivity<*>, clazz: Class<*>, mask: Int) =
            activity.startActivityNow(clazz, mask and 2 == 0)
    }
}
