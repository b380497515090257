/*
 * Adapts one data object and an integer type code to several callback interfaces, so one class
 * serves as task continuation, completion listener, payload consumer, listener event, database
 * action and codec scorer. Each method casts data to the class its type codes expect, so pairing
 * data with the wrong type fails with ClassCastException only when the method runs. In consume, d,
 * ensureInitialized and invoke, type picks the branch, and the else branch takes every code not
 * listed; onComplete, attachCompleter and score ignore type.
 */
package tasks.executor

import app.captions.CaptionUpdate
import app.codec.CodecInfo
import app.codec.CodecScorer
import app.codec.CodecUtils
import app.delay.DelayConfig
import app.eventstore.IoBlock
import app.filters.StreamFilter
import app.futures.Completer
import app.futures.CompleterResolver
import app.listeners.ListenerEvent
import app.loader.FragmentLoadTask
import app.metrics.EventDropReason
import app.metrics.EventRejectReason
import app.payload.PayloadBuffer
import app.payload.PayloadConsumer
import app.player.EventSink
import app.player.MetadataUpdate
import app.player.PlaybackAttributes
import app.player.SizeUpdate
import app.player.StateUpdate
import app.player.TrackFormat
import app.scheduler.DelayScheduler
import app.crash.SessionCrashTask
import app.settings.SettingsProvider
import app.sink.ShareTargetSink
import app.stats.StatsBuilder
import app.surface.FrameCounters
import app.surface.SurfaceListener
import app.sync.SyncAction
import app.transport.TransportEntry
import app.view.ViewSession
import app.view.ViewState
import com.google.android.gms.internal.ads.n2_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

// One callback class for many uses; the type code picks the behaviour.
public class TaskCallbackAdapter(val data: Any?, val type: Int) :
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    SyncAction,
    ListenerEvent,
    PayloadConsumer,
    CompleterResolver,
    CodecScorer {

    override fun onComplete(task: Task<Any?>?) {
        TasksKt.b(this.data as CompletableDeferred<Any?>, task)
    }

    /**
     * Hooks the completer to the deferred's completion through a ShareTargetSink and returns a
     * fixed label string, not the deferred's result.
     */
    override fun attachCompleter(completer: Completer): Any {
        val deferred = this.data as Deferred<*>
        deferred.invokeOnCompletion(ShareTargetSink(1, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    override fun consume(timeUs: Long, buffer: PayloadBuffer?) {
        when (this.type) {
            // Type 8 hands the buffer to deliver and every other type to deliverAll, both with the
            // outputs of the DelayConfig.
            8 -> DelayScheduler.deliver(timeUs, buffer, (this.data as DelayConfig).outputs)
            else -> DelayScheduler.deliverAll(timeUs, buffer, (this.data as DelayConfig).outputs)
        }
    }

    /**
     * Type 0 returns the task produced by the SessionCrashTask call; any other type runs the
     * Runnable first, then returns the result of Tasks.e(null).
     */
    override fun d(task: Task<Any?>?): Any? {
        return when (this.type) {
            0 -> {
                val sessionCrashTask = this.data as SessionCrashTask
                sessionCrashTask.call() as Task<*>
            }
            else -> {
                val runnable = this.data as Runnable
                runnable.run()
                Tasks.e(null)
            }
        }
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative and the codec both supports and is compatible with the format; a matching type
     * whose isCompatible check fails still scores 0.
     */
    override fun score(item: Any?): Int {
        val format = this.data as TrackFormat
        val codecInfo = item as CodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType != format.sampleMimeType && mimeType != CodecUtils.alternativeMimeType(format)) {
            return 0
        }
        if (codecInfo.isFormatSupported(format, false) && codecInfo.isCompatible(format)) {
            return 1
        }
        return 0
    }

    /**
     * Types 4, 5 and 6 do their database work inside one transaction, marking it successful before
     * endTransaction runs in finally, so an exception anywhere rolls all of it back.
     */
    override fun ensureInitialized(): Any? {
        return when (this.type) {
            4 -> {
                val ioBlock = this.data as IoBlock
                val defaultCount = EventDropReason.DEFAULT_COUNT
                val statsBuilder = StatsBuilder(19)
                statsBuilder.source = null
                statsBuilder.target = ArrayList<Any?>()
                statsBuilder.extra = null
                statsBuilder.label = ""
                val map = HashMap<Any?, Any?>()
                val database = ioBlock.openDatabase()
                database.beginTransaction()
                try {
                    // readCursor gets the dropped-event rows plus a FragmentLoadTask holding the
                    // map and stats builder; its result is cast to EventDropReason and returned.
                    val report = IoBlock.readCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        FragmentLoadTask(ioBlock, map, statsBuilder, 8)
                    ) as EventDropReason
                    database.setTransactionSuccessful()
                    report
                } finally {
                    database.endTransaction()
                }
            }
            5 -> {
                val ioBlock2 = this.data as IoBlock
                // Rows older than now minus maxAgeMillis count as expired: with now 10000 and max
                // age 3000 the cutoff is 7000, so a row stamped 6999 goes and one stamped 7000
                // stays.
                val cutoff = ioBlock2.clock.now() - ioBlock2.config.maxAgeMillis
                val database = ioBlock2.openDatabase()
                database.beginTransaction()
                try {
                    val strArr = arrayOf(cutoff.toString())
                    val rawQuery = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        strArr
                    )
                    // Per-transport counts are recorded as MESSAGE_TOO_OLD before the delete with
                    // the same cutoff string, and the cursor is closed even if recording throws.
                    try {
                        while (rawQuery.moveToNext()) {
                            val intValue = rawQuery.getInt(0)
                            val string = rawQuery.getString(1)
                            ioBlock2.recordDroppedEvents(
                                intValue,
                                EventRejectReason.MESSAGE_TOO_OLD,
                                string
                            )
                        }
                    } finally {
                        rawQuery.close()
                    }
                    // The number of deleted rows becomes the branch result.
                    val deleted = database.delete("events", "timestamp_ms < ?", strArr)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            6 -> {
                val sqLiteDatabase = (this.data as SettingsProvider).store as IoBlock
                val database = sqLiteDatabase.openDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event records and stamping the upload time share one
                    // transaction, so neither applies without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + sqLiteDatabase.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val statsBuilder = this.data as StatsBuilder
                // Queries with StreamFilter(13) and passes each TransportEntry to the n2_2 target
                // held in the builder.
                val entries = (statsBuilder.source as IoBlock).runQuery(StreamFilter(13)) as Iterable<TransportEntry>
                for (entry in entries) {
                    (statsBuilder.target as n2_2).w(entry, 1, false)
                }
                null
            }
        }
    }

    /**
     * Types 10, 11, 12 and 14 forward their update to an EventSink; type 13 sends the player's
     * pending state as read at call time; type 17 sets ViewState attributes; every other type adds
     * frame counters to the view state's totals.
     */
    override fun invoke(listener: Any?) {
        when (this.type) {
            10 -> {
                val stateUpdate = this.data as StateUpdate
                (listener as EventSink).onStateUpdate(stateUpdate)
            }
            11 -> {
                val sizeUpdate = this.data as SizeUpdate
                (listener as EventSink).onSizeUpdate(sizeUpdate)
            }
            12 -> {
                val captionUpdate = this.data as CaptionUpdate
                (listener as EventSink).onCaptionUpdate(captionUpdate)
            }
            13 -> {
                val surfaceListener = this.data as SurfaceListener
                val finalDeviceConfig = listener as EventSink
                finalDeviceConfig.onStateUpdate(surfaceListener.player.pendingState)
            }
            14 -> {
                val nullKey = this.data as MetadataUpdate
                (listener as EventSink).onMetadataUpdate(nullKey)
            }
            17 -> {
                val attributes = this.data as PlaybackAttributes
                (listener as ViewState).attributes = attributes
            }
            else -> {
                val counters = this.data as FrameCounters
                val viewState = listener as ViewState
                // Totals accumulate over calls: totals 5 and 2 plus counters 3 and 1 become 8 and
                // 3.
                viewState.droppedTotal += counters.dropped
                viewState.skippedTotal += counters.skipped
            }
        }
    }

    /**
     * The session argument is dropped; only data and type are kept.
     */
    constructor(session: ViewSession?, data: Any?, type: Int) : this(data, type)
}
