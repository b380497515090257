// Library code that R8 merged into app/image/BindingActivity.kt: AppCompatActivity's delegate set-up,
// EdgeToEdge.enable (SystemBarStyle, EdgeToEdgeApi* handlers) and WindowInsetsControllerCompat internals.
// The app file now calls AppCompatActivity, enableEdgeToEdge() and WindowCompat.getInsetsController.
// It needs classes no registry serves, so it stays out of the build.
package app.image


import Q.B0_2
import Q.C0_2
import Q.D0_2
import androidx.activity.F_2
import androidx.activity.p_2
import androidx.activity.q_2
import androidx.activity.r_2
import androidx.activity.s_2
import androidx.activity.t_2
import androidx.activity.u_2
import h.g_2
import h.h_2


abstract class BindingActivityLibrary : h_2() {

    init {
        savedStateRegistry.c("androidx:appcompat", E1.a_2(this))
        addOnContextAvailableListener(g_2(this))
    }

    fun enableEdgeToEdge() {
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
