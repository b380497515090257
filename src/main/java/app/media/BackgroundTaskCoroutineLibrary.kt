/*
 * Library code that R8 merged into BackgroundTaskCoroutine; it needs classes no registry serves, so it
 * stays out of the build. Cases 3 (WorkManager CoroutineWorker.getForegroundInfoAsync), 4-6 (DataStore:
 * the data flow, updateData, the MulticastFileObserver watch), 7 (Firebase sessions settings
 * dataStore.edit) and else (privacy-sandbox MeasurementManager registerSource).
 */
package app.media

import androidx.work.CoroutineWorker
import app.filters.ConditionLambda
import app.futures.ResultFuture
import app.measurement.AdsMeasurement
import app.prefs.EditBlock
import app.prefs.PreferenceKey
import app.settings.SettingsStore
import app.job.ActivityJobCoroutine
import app.store.CacheHandle
import app.store.ClosedState
import app.store.CompletionHandler
import app.store.FileChangeCallback
import app.store.FileWatch
import app.store.HandleDisposer
import app.store.ReadFailure
import app.store.StateValueFlow
import app.store.StoreState
import app.store.UninitializedState
import app.store.UpdateMessage
import app.work.WorkFuture

/**
 * Suspend body whose work is chosen by caseId. stateValue, inputValue and extraValue hold that
 * case's arguments, and each case casts them to its own types. The one constructor sets up case 5,
 * so the other cases work only if these fields are reassigned with matching values before invoke.
 */
class BackgroundTaskCoroutineLibrary {
    var caseId: Int = 0
    var stateValue: Any? = null
    var inputValue: Any? = null
    var extraValue: Any? = null

    // Builds the DataStore update job (case 5) of BackgroundTaskCoroutine.
    constructor(store: ActivityJobCoroutine, transform: suspend (Any?) -> Any?) {
        this.caseId = 5
        this.inputValue = store
        this.extraValue = transform
    }

    /**
     * receiver depends on the case: a FlowCollector for 4, a CoroutineScope for 5 and a
     * ProducerScope for 6. Cases 3 and 7 and the else branch ignore it.
     */
    suspend fun invoke(receiver: Any?): Any? {
        when (this.caseId) {
            3 -> {
                val future = this.inputValue as WorkFuture
                val worker = this.extraValue as CoroutineWorker
                // If getForegroundInfo throws, the exception propagates and the future is never
                // completed.
                val foregroundInfo = worker.getForegroundInfo()
                (future.result as ResultFuture).complete(foregroundInfo)
                return Unit
            }
            4 -> {
                // Emits the current value, then follows later changes of the store's state.
                val activityJobCoroutine = this.extraValue as ActivityJobCoroutine
                val collector = receiver as FlowCollector<Any?>
                // Reads the store's state on the store's own scope context before anything is
                // emitted. That outcome decides the path: a cached value is emitted and then
                // followed, an uninitialized state throws, a read failure rethrows its stored
                // error, and a closed store returns without emitting.
                val state = withContext(activityJobCoroutine.scope.coroutineContext, AppState(activityJobCoroutine, null, 2)) as StoreState
                if (state is CacheHandle) {
                    collector.emit(state.value)
                } else if (state is UninitializedState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (state is ReadFailure) {
                    throw state.error
                } else if (state is ClosedState) {
                    return Unit
                }
                // Later states come from the holder's flow. The state read above is handed to the
                // dropWhile step, and a completion handler is attached to the stream passed to
                // emitAll.
                val flow = (activityJobCoroutine.stateHolder.flow as MutableStateFlow<Any?>)
                    .onStart(AppState(activityJobCoroutine, null, 0))
                    .takeWhile(ConditionLambda(2, null, 1))
                    .dropWhile(CacheLoader(state, null, 3))
                collector.emitAll(StateValueFlow(flow).onCompletion(CompletionHandler(activityJobCoroutine, null)))
                return Unit
            }
            5 -> {
                // Queues an update message and waits for its result.
                val job = this.inputValue as ActivityJobCoroutine
                val coroutineScope = receiver as CoroutineScope
                val completableDeferred = CompletableDeferred<Any?>()
                val state = job.stateHolder.current()
                val message = UpdateMessage(this.extraValue as suspend (Any?) -> Any?, completableDeferred, state, coroutineScope.coroutineContext)
                val queue = job.queue
                // trySend never suspends. A closed channel throws its close cause, or
                // ClosedSendChannelException when it closed without one, and any other failure is
                // stopped by the check below.
                val result = queue.channel.trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(result.isSuccess)
                // getAndIncrement returns the previous count, so a consumer is launched only when
                // this message finds zero pending. For example, three quick updates read 0, 1 and
                // 2 and launch once.
                if ((queue.pending.counter as AtomicInteger).getAndIncrement() == 0) {
                    queue.scope.launch(block = CoroutineBlock(queue, null, 12))
                }
                // Suspends until whoever processes the message completes this deferred with a
                // value or an exception.
                return completableDeferred.await()
            }
            6 -> {
                val file = this.extraValue as File
                val producer = receiver as ProducerScope<Unit>
                val callback = FileChangeCallback(0, file, producer)
                val observer = FileWatch.observer
                // A file with no parent directory, such as a bare relative name, throws
                // NullPointerException here.
                val parentFile = file.parentFile!!
                val handle: DisposableHandle = observer.observe(parentFile, callback)
                // Sends one signal at once, so a collector gets an initial event before any change
                // is seen.
                producer.send(Unit)
                // Suspends until the producer is closed, then disposes the observer handle.
                producer.awaitClose(HandleDisposer(handle, 1))
                return Unit
            }
            7 -> {
                val dataStore = (this.stateValue as SettingsStore).dataStore
                val block = ImageCallback(this.inputValue as PreferenceKey, this.extraValue as Long, null)
                // Edits the settings DataStore with the preference key and the Long value, and
                // returns the result of the update.
                return dataStore.update(EditBlock(block, null, 1))
            }
            else -> {
                // Every caseId other than 3 to 7 ends here and registers the Uri source, with an
                // input event that may be null.
                val registrar = (this.stateValue as AdsMeasurement).registrar
                registrar.register(this.inputValue as Uri, this.extraValue as InputEvent?)
                return Unit
            }
        }
    }
}
