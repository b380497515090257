package app.ads2

import android.content.Context
import app.media.MediaWorker
import app.media.handleAdsResult
import app.media.loadProfileValue
import com.skyline.ads.helper.Core
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ad-config load that AdsManager.loadCoreAsync launches on an IO scope.
 *
 * The app profile (assets/app-profile.json) holds the config link, encrypted for [core]. The link
 * is fetched (MediaWorker kind 8, which also derives the review API address into core.a), up to
 * core.maxRetries times, and the answer is kept in [configRef]. Whatever happens, the load ends on
 * the main thread with handleAdsResult, which the splash screen waits for: [updateRequired] goes
 * to [callback] (true = an update is required).
 *
 * How the answer maps onto the placements and ad unit ids is not known (Core's decryption is a
 * stand-in here), so nothing fills AdsManager.allowedKeys and every placement stays refused.
 */
class AdsInitializer(
    private val core: Core,
    private val context: Context?,
    private val configRef: Ref.ObjectRef<Any>,
    private val updateRequired: Ref.BooleanRef,
    private val callback: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = context
        if (ctx != null) {
            val link = try {
                ctx.loadProfileValue(ctx.packageName, core)
            } catch (_: Exception) {
                ""
            }
            if (link.isNotBlank()) {
                var answer: String? = null
                var attempt = 0
                while (answer == null && attempt < maxOf(1, core.maxRetries)) {
                    answer = MediaWorker(link, core, null, 8).invoke(null) as String?
                    attempt++
                }
                if (answer != null) configRef.element = answer
            }
        }
        withContext(Dispatchers.Main) {
            if (ctx != null) {
                handleAdsResult(ctx, updateRequired) { callback(it) }
            } else {
                callback(updateRequired.element)
            }
        }
    }
}
