package app.image

import android.view.View

/**
 * Below Android 11: keeps a screen immersive. When a swipe brings the system bars back, they are
 * hidden again after a short delay.
 */
class ImmersiveModeRestorer(private val decorView: View) : View.OnSystemUiVisibilityChangeListener {

    @Suppress("DEPRECATION")
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            decorView.postDelayed({
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }, 2000L)
        }
    }
}
