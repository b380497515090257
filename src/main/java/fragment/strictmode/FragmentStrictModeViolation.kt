/*
 * Base unchecked exception for strict-mode violations, carrying the offending fragment.
 */
package fragment.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentStrictModeViolation(fragment: Fragment, message: String?) :
    RuntimeException(message) {

    val fragment = fragment
}
