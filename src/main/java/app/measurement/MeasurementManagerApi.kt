/*
 * Turns the platform measurement manager's callback calls into suspend functions. Each public
 * override passes this instance to a private inline helper. For source, trigger and status calls,
 * the helper suspends with suspendCancellableCoroutine. It gives the manager a ResultCallback(2)
 * in the executor slot and a ContinuationCallback that wraps the continuation, and the coroutine
 * resumes when the manager reports an outcome. The web source, web trigger and deletion helpers
 * throw inside the suspend block. App-source registration runs a MediaWorker through
 * coroutineScope.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import app.concurrent.ResultCallback
import app.media.MediaWorker
import app.outcome.ContinuationCallback
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementManagerApi(
    val measurementManager: MeasurementManager
) : MeasurementApi() {

    private suspend inline fun registerSourceImpl(
        api: MeasurementManagerApi,
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // The caller stays suspended until the manager's outcome reaches ContinuationCallback. No
        // cancellation handler is registered, so cancelling the caller ends the wait but does not
        // withdraw a registration the manager already holds.
        suspendCancellableCoroutine<Unit> { continuation ->
            api.measurementManager.registerSource(
                attributionSource,
                inputEvent,
                ResultCallback(2),
                ContinuationCallback(continuation)
            )
        }
    }

    private suspend inline fun registerWebSourceImpl(
        api: MeasurementManagerApi,
        request: WebSourceRequest
    ) {
        // Always fails before anything reaches the manager.
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    private suspend inline fun registerTriggerImpl(
        api: MeasurementManagerApi,
        trigger: Uri
    ) {
        // Same suspend-and-resume pattern as registerSourceImpl, but the trigger call takes no
        // input event.
        suspendCancellableCoroutine<Unit> { continuation ->
            api.measurementManager.registerTrigger(
                trigger,
                ResultCallback(2),
                ContinuationCallback(continuation)
            )
        }
    }

    private suspend inline fun registerWebTriggerImpl(
        api: MeasurementManagerApi,
        request: WebTriggerRequest
    ) {
        // Always fails before anything reaches the manager.
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    private suspend inline fun deleteRegistrationsImpl(
        api: MeasurementManagerApi,
        request: DeletionRequest
    ) {
        // Always fails before anything reaches the manager.
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    /**
     * Resumes with the status integer the manager delivers. The result is typed Int? only to match
     * the override's signature.
     */
    private suspend inline fun getMeasurementApiStatusImpl(
        api: MeasurementManagerApi
    ): Int? = suspendCancellableCoroutine<Int> { continuation ->
        api.measurementManager.getMeasurementApiStatus(
            ResultCallback(2),
            ContinuationCallback(continuation)
        )
    }

    private suspend inline fun registerAppSourceImpl(
        api: MeasurementManagerApi,
        request: AppSourceRequest
    ) {
        // No manager call is made directly here. coroutineScope returns only after the MediaWorker
        // block and any children it starts have completed.
        coroutineScope(MediaWorker(api, null, 10))
    }

    /**
     * Each override passes this as api, which lets the private inline helpers reach
     * measurementManager.
     */
    override suspend fun registerSource(source: Uri, inputEvent: InputEvent?) =
        registerSourceImpl(this, source, inputEvent)

    override suspend fun registerWebSource(request: WebSourceRequest) =
        registerWebSourceImpl(this, request)

    override suspend fun registerTrigger(trigger: Uri) =
        registerTriggerImpl(this, trigger)

    override suspend fun registerWebTrigger(request: WebTriggerRequest) =
        registerWebTriggerImpl(this, request)


    override suspend fun deleteRegistrations(request: DeletionRequest) =
        deleteRegistrationsImpl(this, request)

    override suspend fun getMeasurementApiStatus(): Int? = getMeasurementApiStatusImpl(this)

    override suspend fun registerAppSource(request: AppSourceRequest) =
        registerAppSourceImpl(this, request)
}
