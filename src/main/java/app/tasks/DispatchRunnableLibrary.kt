/*
 * Runs one deferred call picked by kind, with target as the receiver and argument as the one value
 * it gets. Each branch casts both to the types its kind expects, so a mismatched pair throws
 * ClassCastException. Kinds 0, 1, 4 and 9 pass argument straight to a listener. Kinds 5 to 8
 * update player, surface or analytics state before notifying anyone. Kind 10 completes a task
 * source. Kinds 17 on forward to static or member calls.
 */
package app.tasks

// Library code that R8 merged into DispatchRunnable (media3, GMA, InMobi, Firebase messaging and
// Play services internals: kinds 0, 1, 4-10 and 17 on). It needs classes that no registry serves,
// so it stays out of the build (build/left-out.txt).

import app.ads.LoadedAd
import app.bridge.ControllerRef
import app.callbacks.ListenerEvent
import app.common.ResultConsumer
import app.font.TypefaceListener
import app.format.FormatHolder
import app.media.VideoSize
import app.messaging.ActivityLifecycleCallbacks
import app.messaging.TaskResultSource
import app.playback.DecoderStats
import app.playback.VideoSizeChangedEvent
import app.player.ControllerHolder
import app.player.PlayerReloader
import app.video.VideoSurfaceHolder
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D9
import com.inmobi.media.E1_2
import com.inmobi.media.E6_2
import com.inmobi.media.F6_2
import com.inmobi.media.H7_2
import com.inmobi.media.Hd
import com.inmobi.media.Ia
import com.inmobi.media.J0_2
import com.inmobi.media.J6_2
import com.inmobi.media.Ma
import com.inmobi.media.Q8
import com.inmobi.media.S0_2
import com.inmobi.media.T8
import com.inmobi.media.Yd
import com.inmobi.media.d2_2
import com.inmobi.media.f2
import com.inmobi.media.p8
import com.inmobi.media.za

class DispatchRunnableLibrary(val kind: Int, val target: Any?, val argument: Any?) {
    fun run() {
        when (kind) {
            0 -> (target as ResultConsumer).accept(argument)
            1 -> (target as FormatListener).onFormat(argument as FormatHolder)
            4 -> (target as TypefaceListener).onTypeface(argument as Typeface)
            5 -> {
                val ref = target as ControllerRef
                // The size goes to the videoListener of the controller that ref holds, so
                // ref.controller must be a ControllerHolder.
                val size = argument as VideoSize
                (ref.controller as ControllerHolder).videoListener.onVideoSizeChanged(size)
            }
            6 -> {
                val reloader = target as PlayerReloader
                val size = argument as VideoSize
                val player = reloader.listener.player
                // The size is stored on the player before the event goes out, so a listener that
                // reads player.videoSize while handling event 25 already sees the new size.
                player.videoSize = size
                player.listeners.sendEvent(25, VideoSizeChangedEvent(size))
            }
            7 -> {
                val reloader = target as PlayerReloader
                val counters = argument as DecoderStats
                // Taking the lock makes updates written by other threads visible.
                synchronized(counters) {}
                val analytics = reloader.listener.player.analytics
                // The event time is built for the period the analytics queue is reading now, and
                // readingPeriod must be a PeriodId.
                val eventTime = analytics.createEventTime(analytics.periodQueue.readingPeriod as PeriodId)
                analytics.sendEvent(eventTime, 1020, ListenerEvent(eventTime, counters, 18))
            }
            8 -> {
                val holder = target as VideoSurfaceHolder
                val texture = argument as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) {
                    listener.player.setVideoSurface(surface)
                }
                // The old texture and surface are released only after every listener's player has
                // the new surface, so no player is left attached to a released one.
                oldTexture?.release()
                oldSurface?.release()
            }
            9 -> (target as ActivityLifecycleCallbacks).onIntent(argument as Intent)
            10 -> {
                val source = target as TaskResultSource
                val completion = argument as TaskCompletionSource<Any?>
                try {
                    // The value from loadResult goes to completion.b. Any Exception thrown by
                    // loadResult or by that call goes to completion.a instead.
                    completion.b(source.loadResult())
                } catch (e: Exception) {
                    completion.a(e)
                }
            }
            // Kinds 17 to 28 pass target and argument straight on, each cast to the types its call
            // takes.
            17 -> (target as B3_2).a(argument as LoadedAd)
            18 -> InMobiBanner.a(target as InMobiBanner, argument as () -> Unit)
            19 -> D9.a(target as Q8, argument as T8)
            20 -> E1_2.a(target as E1_2, argument as RelativeLayout)
            21 -> E6_2.a(target as E6_2, argument as f2)
            22 -> H7_2.a(target as d2_2, argument as H7_2)
            23 -> Hd.a(target as Intent, argument as Context)
            24 -> Ia.a(target as Ia, argument as String)
            25 -> J0_2.a(target as p8, argument as S0_2)
            26 -> J6_2.a(target as LinkedHashMap<*, *>, argument as F6_2)
            27 -> Ma.a(target as Ma, argument as za)
            // This branch catches every kind not matched above: 2, 3, 11 to 16 and anything above
            // 28. All of them need target to be an S0_2 and argument a JSONObject.
            28 -> S0_2.a(target as S0_2, argument as Yd)
            else -> S0_2.a(target as S0_2, argument as JSONObject)
        }
    }
}
