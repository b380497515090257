/*
 * Library code that R8 merged into LazyValueFunction; it needs classes no registry serves, so it stays
 * out of the build. Index 5 is androidx.activity's ImmLeaksCleaner cleaner set-up (x_2 = ValidCleaner /
 * FailedInitialization), 9-11 read an A/B config provider that no code defines, and the last branch is
 * kotlinx-coroutines' internal DebugProbesImpl.
 */
package app.media

import android.view.inputmethod.InputMethodManager
import tasks.executor.ConfigProvider
import kotlinx.coroutines.debug.internal.DebugProbesImpl

class LazyValueFunctionLibrary(val index : Int): () -> Any {

    override fun invoke(): Any = when(index){
        5 -> try {
            // Probe the hidden InputMethodManager fields; fall back when any of them is missing
            InputMethodManager::class.java.getDeclaredField("mServedView").isAccessible = true
            InputMethodManager::class.java.getDeclaredField("mNextServedView").isAccessible = true
            InputMethodManager::class.java.getDeclaredField("mH").isAccessible = true
            androidx.activity.x_2()
        } catch (e: NoSuchFieldException) {
            androidx.activity.x_2.a
        }
        9 -> ConfigProvider.getTest1()
        10 -> ConfigProvider.getTest2()
        11 -> ConfigProvider.getTest3()
        else -> DebugProbesImpl.a()
    }
}
