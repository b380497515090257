/*
 * Reports fragment reuse as a strict-mode violation and resolves a fragment's policy by walking up
 * its parent fragments, ending with the shared DEFAULT instance from FragmentStrictMode.
 */
package fragment.strictmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.I_2

val defaultPolicy = FragmentStrictMode.DEFAULT

fun getStrictModePolicy(fragment: Fragment?): FragmentStrictMode {
    var declaringFragment = fragment
    // Walks up the parent chain; the default policy is always returned.
    while (declaringFragment != null) {
        if (declaringFragment.m()) {
            declaringFragment.parentFragmentManager
        }
        declaringFragment = declaringFragment.v
    }
    return defaultPolicy
}

fun handleViolation(violation: FragmentStrictModeViolation) {
    if (I_2.G(3)) {
        violation.fragment.javaClass
    }
}

/**
 * Builds the message from the fragment's string form and the previous id, passes the violation to
 * handleViolation, then looks up the policy.
 */
fun onFragmentReuse(fragment: Fragment, previousFragmentId: String) {
    handleViolation(
        FragmentReuseViolation(
            fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousFragmentId",
        ),
    )
    getStrictModePolicy(fragment).javaClass
}
