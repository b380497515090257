/*
 * Runs one action on a single target object, chosen by kind, across media playback, networking,
 * task and widget code. Most kinds cast the target and make one call. Kind 3 resets a bandwidth
 * meter on a network type change, kind 14 loops evicting idle pooled connections until none
 * remain, and kind 15 counts down a shared counter through countDown. The secondary constructor
 * keeps only the player message and fixes the kind at 10, and a target that does not match its
 * kind makes run() throw ClassCastException.
 */
package app.runner

// Library code that R8 merged into DispatchRunnable (media3, OkHttp, datatransport, Material and
// GMA internals, kinds 0-5, 7-12, 14, 15 and 17). It needs classes that no registry serves, so it
// stays out of the build (build/left-out.txt).

import analytics.AnalyticsCollector
import analytics.EventAction
import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import audio.AudioRenderer
import audio.AudioSink
import bandwidth.BandwidthListener
import com.google.android.gms.internal.ads.Ve
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import common.HandlerWrapper
import common.Logger
import common.NetworkTypeObserver
import common.PostRunnable
import common.Util
import java.util.ArrayDeque
import java.util.Locale
import jobs.TaskHolder
import net.Closeables
import player.PlaybackException
import player.PlaybackReceiver
import player.PlayerImpl
import player.PlayerMessage
import player.Sender
import pool.Connection
import pool.ConnectionPool
import receivers.ReceiverRegistration
import system.AudioManagers
import taskclient.TaskClient
import taskclientimpl.TaskClientImpl
import tasks.executor.TaskCallbackAdapter
import text.Strings
import widget.DelayedStartRunnable
import widget.FloatView

class DispatchRunnableLibrary(@JvmField val target: Any?, @JvmField val kind: Int) {

    /**
     * The sender argument is not stored; only the message becomes the target.
     */
    constructor(sender: Sender, message: PlayerMessage) : this(message, 10)

    /**
     * Works on the counter m while holding the monitor of latch.b, and does nothing once latch.n
     * is set. Each call takes one off: a result above zero just returns, exactly zero calls
     * latch.a(), and below zero stores an IllegalStateException in latch.o. For example, with m at
     * 2 the first call leaves 1, the second reaches 0 and calls a(), and a third gives -1 and
     * records the error.
     */
    private fun countDown() {
        val latch = target as Ve
        synchronized(latch.b) {
            if (!latch.n) {
                val remaining = --latch.m
                if (remaining > 0L) {
                    return
                }
                if (remaining < 0L) {
                    val error = IllegalStateException()
                    // Locking latch.b again here does not block, because the thread already holds
                    // that monitor and Java monitors are reentrant.
                    synchronized(latch.b) {
                        latch.o = error
                    }
                    return
                }
                latch.a()
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun run() {
        when (kind) {
            0 -> MaterialButton.a(target as MaterialButton)

            // Wraps the holder in a TaskCallbackAdapter of kind 7 and enqueues it on the holder's
            // client, which must be a TaskClientImpl for the cast to pass.
            1 -> {
                val holder = target as TaskHolder
                val taskClient = holder.client as TaskClient
                val callback = TaskCallbackAdapter(holder, 7)
                (taskClient as TaskClientImpl).enqueue(callback)
            }

            2 -> (target as CarouselLayoutManager).o0()

            3 -> {
                val observer = target as NetworkTypeObserver
                val listener = observer.listenerRef.get() as BandwidthListener?
                if (listener != null) {
                    val newNetworkType = observer.detector.getNetworkType()
                    val meter = listener.meter
                    synchronized(meter) {
                        val previousType = meter.networkType
                        // The meter changes only if its previous type is 0 or it resets on every
                        // change, and also the type differs or no country code is known yet. For
                        // example, previous 0 and new 0 with a country code already set skips
                        // everything, while previous 0 and new 2 goes on.
                        if ((previousType == 0 || meter.resetOnNetworkChange) &&
                            (previousType != newNetworkType || meter.countryCode == null)
                        ) {
                            meter.networkType = newNetworkType
                            // New types 0, 1 and 8 are recorded but skip the estimate, sample and
                            // window reset below.
                            if (newNetworkType != 1 && newNetworkType != 0 && newNetworkType != 8) {
                                if (meter.countryCode == null) {
                                    val context = meter.context
                                    Util.DEVICE_INFO
                                    val tm = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = tm?.networkCountryIso
                                    // The country code is filled only once. It comes from the
                                    // telephony network country when that is non-empty, otherwise
                                    // from the default locale, and is upper-cased either way.
                                    meter.countryCode =
                                        if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                                            Strings.toUpperCase(networkCountryIso)
                                        } else {
                                            Strings.toUpperCase(Locale.getDefault().country)
                                        }
                                }

                                meter.bitrateEstimate = meter.initialBitrateEstimate(newNetworkType)
                                meter.clock.javaClass
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // The elapsed time is reported only while streamCount is above
                                // zero, otherwise 0 is sent. It goes out with the bytes so far and
                                // the new estimate, before the counters are cleared.
                                meter.reportSample(
                                    if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTime).toInt() else 0,
                                    meter.sampleBytes,
                                    meter.bitrateEstimate
                                )
                                meter.sampleStartTime = elapsedRealtime
                                meter.sampleBytes = 0L
                                meter.totalBytes = 0L
                                meter.totalElapsedTime = 0L
                                // The sample window is emptied and its order, index and weight
                                // reset, so the next estimate starts from no samples.
                                val window = meter.sampleWindow

                                with(window) {
                                    samples.clear()
                                    sortOrder = -1
                                    nextIndex = 0
                                    totalWeight = 0
                                }
                            }
                        }
                    }
                }
            }

            4 -> (target as FloatView).setActive(false)

            5 -> (target as DelayedStartRunnable).start()

            7 -> {
                val registration = target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as PlaybackReceiver)
            }

            8 -> {
                val receiver = target as PlaybackReceiver
                if (receiver.state.enabled) {
                    receiver.listener.player.setPlaying(3, false)
                }
            }

            // Stores a freshly generated audio session id on the holder and posts its notification
            // only if the holder handler's looper thread is still alive. With a dead thread, the
            // id is stored but nothing is posted.
            9 -> {
                val playerImpl = target as PlayerImpl
                val sessionHolder = playerImpl.sessionHolder
                val context = playerImpl.context
                Util.DEVICE_INFO
                val audioSessionId = AudioManagers.get(context).generateAudioSessionId()
                sessionHolder.f = audioSessionId
                val task = PostRunnable(sessionHolder, audioSessionId, 0)
                val handlerWrapper = sessionHolder.c as HandlerWrapper
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(task)
                }
            }

            // Delivers the message to its recipient, and the finally block marks it processed even
            // when handleMessage throws. A PlaybackException is logged and rethrown wrapped in
            // RuntimeException.
            10 -> {
                val message = target as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        message.recipient.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    Logger.warn("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            11 -> {
                val collector = target as AnalyticsCollector
                // The event is sent before the listener set is released, so the listeners still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, EventAction(23))
                collector.listeners.release()
            }

            12 -> {
                val sink = target as AudioSink
                // Once the accumulated time reaches 300_000, the renderer flag is set and the
                // count restarts at zero; at 299_999 nothing changes.
                if (sink.accumulatedTime >= 300_000L) {
                    (sink.listener.renderer as AudioRenderer).timeThresholdReached = true
                    sink.accumulatedTime = 0L
                }
            }

            // Loops until the pool has no connections. On each pass it works under the pool lock,
            // counting in-use and idle connections and finding the longest idle one, then evicts
            // it, waits, or stops.
            14 -> {
                val connectionPool = target as ConnectionPool
                while (true) {
                    val now = System.nanoTime()
                    var waitNanos = 0L
                    var longestIdle: Connection? = null
                    var evict = false
                    synchronized(connectionPool) {
                        // Count idle and in-use connections and track the longest idle one.
                        var longestIdleNanos = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        for (connection in connectionPool.connections as ArrayDeque<Connection>) {
                            if (connectionPool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseCount++
                                continue
                            }

                            idleCount++

                            val idleNanos = now - connection.idleAtNanos
                            if (idleNanos > longestIdleNanos) {
                                longestIdle = connection
                                longestIdleNanos = idleNanos
                            }
                        }

                        waitNanos = connectionPool.keepAliveDurationNs
                        // All connections are kept if the longest idle time is under the
                        // keep-alive and the idle count is within the limit. The wait then lasts
                        // until the longest idle one expires, so a 300 s keep-alive minus 120 s
                        // idle gives a 180 s wait. With only in-use connections the wait is the
                        // full keep-alive, and with none at all cleanup is marked stopped and -1
                        // signals exit. Otherwise the longest idle connection is evicted.
                        if (longestIdleNanos < waitNanos && idleCount <= connectionPool.maxIdleConnections) {
                            if (idleCount > 0) {
                                // A connection will be ready to evict soon.
                                waitNanos -= longestIdleNanos
                            } else if (inUseCount == 0) {
                                // No connections, idle or in use.
                                connectionPool.cleanupRunning = false
                                waitNanos = -1L
                            }
                        } else {
                            // Remove the connection to evict from the list; it is closed outside of the lock.
                            connectionPool.connections.remove(longestIdle)
                            evict = true
                        }
                    }

                    if (evict) {
                        // The socket is closed outside the lock, and a zero wait makes the loop
                        // scan again at once.
                        Closeables.closeQuietly(longestIdle!!.socket)
                        waitNanos = 0L
                    }
                    if (waitNanos == -1L) {
                        return
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus leftover nanoseconds, so 1_500_000
                        // ns becomes 1 ms and 500_000 ns.
                        val waitMillis = waitNanos / 1000000L
                        val remainderNanos = waitNanos - 1000000L * waitMillis
                        synchronized(connectionPool) {
                            // The wait releases the pool monitor while sleeping and can return
                            // early on notify. An interrupt is swallowed, and either way the loop
                            // scans again.
                            try {
                                (connectionPool as java.lang.Object).wait(waitMillis, remainderNanos.toInt())
                            } catch (_: InterruptedException) {}
                        }
                    }
                }
            }

            15 -> countDown()

            17 -> EmojiRatingBar.animateRating(target as EmojiRatingBar)
        }
    }
}
