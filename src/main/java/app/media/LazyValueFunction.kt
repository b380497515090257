package app.media

import android.view.inputmethod.InputMethodManager
import app.ads.AdsManager
import kotlin.random.Random

/**
 * Returns a value chosen by index; indices 0–4 and 8 yield Unit.
 * (Library indices 5 and 9-11 are kept in LazyValueFunctionLibrary, out of the build.)
 */
class LazyValueFunction(val index : Int): () -> Any {

    override fun invoke(): Any = when(index){
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit

        4 -> Unit
        // nextInt gives 0..2147418111, so results span 65536..2147483647 (Int.MAX_VALUE) and never
        // overflow.
        6 -> Random.nextInt(2147418112) + 65536
        7 -> AdsManager.isKeyAllowed("appOpenSplash")
        8 -> Unit

        else -> Unit
    }
}
