/*
 * Delegates to ContextCompat.checkSelfPermission, which returns PackageManager.PERMISSION_DENIED
 * (-1) when the permission is not held.
 */
package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/** HomeActivity's permission probe: PackageManager.PERMISSION_GRANTED (0) when granted. */
object PermissionCheck {
    fun check(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
