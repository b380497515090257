/*
 * Maps one argument to one result per mode, casting the argument to the type its branch expects,
 * so an argument of the wrong type throws ClassCastException.
 */
package app.ui.binding

import android.content.res.Resources
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl

/**
 * A single-argument function that handles several unrelated branches
 * selected by the [mode] index.
 */
class SwitchFunction(val mode: Int) : Function1<Any?, Any?> {
    /**
     * Building from an r5.a_2 ignores that argument and selects mode 12, which falls into the else
     * branch.
     */
    constructor(@Suppress("UNUSED_PARAMETER") source: r5.a_2) : this(mode = 12)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                p1 as NativeAd
                P6.s_2.a
            }
            1 -> androidx.activity.E_2.c(p1 as Resources)
            2 -> androidx.activity.E_2.b(p1 as Resources)
            3 -> androidx.activity.E_2.a(p1 as Resources)
            4 -> com.google.firebase.sessions.s_2.c(p1 as Y.b_2)
            // Example: "Video" gives "v" as a String, while an empty string throws
            // NoSuchElementException.
            5 -> (p1 as String).first().lowercase()
            // Example: byte 10 gives "0a" and byte -1 gives "ff", because the byte is formatted as
            // unsigned and padded to two digits.
            6 -> java.lang.String.format("%02x", p1 as Byte)
            7 -> {
                p1 as Boolean
                Z1.f_2.c
                P6.s_2.a
            }
            8 -> p1 == null
            9 -> CoroutineDispatcher.Key.a(p1 as U6.k_2)
            10 -> ExecutorCoroutineDispatcher.Key.a(p1 as U6.k_2)
            11 -> DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
            else -> {
                p1 as Y.b_2
                r5.a_2::class.simpleName
                android.os.Process.myPid()
                c0.b_2(true)
            }
        }
    }
}
