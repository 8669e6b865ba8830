package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.os.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

// This class is created as a wrapper on Android framework's
// android.adservices.measurement.MeasurementManager class in order to make the
// kotlin coroutines available for it.
abstract class MeasurementApi {
    // Checks the current status of Measurement API.
    abstract suspend fun getApiStatus(): Int

    // Register Source using App's Uri.
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    // Register Trigger using App's Uri.
    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * API-level lint checks are suppressed, so this class does not check whether
     * MeasurementManager is available.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    private class MeasurementApiImpl(context: Context) : MeasurementApi() {
        // Resolved once per instance from the given context's system services.
        val measurementManager: MeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )

        // Checks the current status of Measurement API.
        override suspend fun getApiStatus(): Int {
            // Suspends until the receiver passed to the manager resumes cont.
            return suspendCancellableCoroutine { cont ->
                measurementManager.getMeasurementApiStatus(DirectExecutor(), ContinuationReceiver(cont))
            }
        }

        // Register Source using App's Uri.
        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // The resumed value is discarded; the call only waits for completion.
            suspendCancellableCoroutine<Any?> { cont ->
                measurementManager.registerSource(attributionSource, inputEvent, DirectExecutor(), ContinuationReceiver(cont))
            }
        }

        // Register Trigger using App's Uri.
        override suspend fun registerTrigger(trigger: Uri) {
            // Same suspend-and-resume pattern as registerSource, without an input event.
            suspendCancellableCoroutine<Any?> { cont ->
                measurementManager.registerTrigger(trigger, DirectExecutor(), ContinuationReceiver(cont))
            }
        }

        // Register Web Source.
        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any?> {
                WebSourceRequestHelper.createRequest()
                throw NullPointerException()
            }
        }

        // Register Web Trigger.
        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any?> {
                WebTriggerRequestHelper.createRequest()
                throw NullPointerException()
            }
        }

        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Any?> {
                DeletionRequestHelper.createRequest()
                throw NullPointerException()
            }
        }

    }
}
