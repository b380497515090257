/*
 * Creates an API wrapper when invoked. Kind 0 gives a measurement wrapper, kind 1 a topics wrapper
 * with flag 0, and any other kind one with flag 1.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import app.topics.TopicsApi

class ManagerFactory(
    val context: Context,
    val kind: Int
) : (Context) -> Any {
    /**
     * Uses the context stored at construction and ignores the context passed in.
     */
    override fun invoke(it: Context): Any = when (kind) {
        0 -> MeasurementApiImpl(MeasurementManager.get(context))
        1 -> TopicsApi(TopicsManager.get(context), 0)
        else -> TopicsApi(TopicsManager.get(context), 1)
    }
}
