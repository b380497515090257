package app.media

import android.view.inputmethod.InputMethodManager
import app.ads.AdsManager
import tasks.executor.ConfigProvider
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlin.random.Random

/**
 * Returns a value chosen by index; indices 0–4 and 8 yield Unit.
 */
class LazyValueFunction(val index : Int): () -> Any {

    override fun invoke(): Any = when(index){
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit

        4 -> Unit
        5 -> try {
            // Probe the hidden InputMethodManager fields; fall back when any of them is missing
            InputMethodManager::class.java.getDeclaredField("mServedView").isAccessible = true
            InputMethodManager::class.java.getDeclaredField("mNextServedView").isAccessible = true
            InputMethodManager::class.java.getDeclaredField("mH").isAccessible = true
            androidx.activity.x_2()
        } catch (e: NoSuchFieldException) {
            androidx.activity.x_2.a
        }
        // nextInt gives 0..2147418111, so results span 65536..2147483647 (Int.MAX_VALUE) and never
        // overflow.
        6 -> Random.nextInt(2147418112) + 65536
        7 -> AdsManager.isKeyAllowed("appOpenSplash")
        8 -> Unit

        9 -> ConfigProvider.getTest1()
        10 -> ConfigProvider.getTest2()
        11 -> ConfigProvider.getTest3()
        else -> DebugProbesImpl.a()
    }
}
