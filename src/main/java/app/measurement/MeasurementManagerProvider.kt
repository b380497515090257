/*
 * Chooses a measurement implementation for the running device, or returns null. On API 33 and
 * above with extension version 5 or higher, it wraps the system MeasurementManager service. On API
 * 31 or 32 with extension version 9 or higher, it builds the wrapper through ManagerFactory kind
 * 0. Every other device gets null.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.adservices.Extensions31
import app.adservices.Extensions33

object MeasurementManagerProvider {

    @JvmStatic
    @SuppressLint("NewApi", "ClassVerificationFailure")
    fun obtain(context: Context): MeasurementApi? {
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Extensions33.extensionVersion()
        }
        return when {
            SDK_INT >= Build.VERSION_CODES.TIRAMISU && Extensions33.extensionVersion() >= 5 -> {
                MeasurementApiImpl(
                    context.getSystemService(MeasurementManager::class.java)
                )
            }

            (SDK_INT == Build.VERSION_CODES.S || SDK_INT == Build.VERSION_CODES.S_V2) &&
                    Extensions31.extensionVersion() >= 9 -> {
                try {
                    // A NoClassDefFoundError means a class is absent at runtime, and the catch
                    // turns that into null.
                    ManagerFactory(context, 0)(context) as MeasurementApi
                } catch (ignored: NoClassDefFoundError) {
                    if (SDK_INT == Build.VERSION_CODES.S || SDK_INT == Build.VERSION_CODES.S_V2)
                        Extensions31.extensionVersion()
                    null
                }
            }

            else -> null
        }
    }
}
