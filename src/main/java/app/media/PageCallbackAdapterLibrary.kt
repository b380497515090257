/*
 * Library code that R8 merged into PageCallbackAdapter; it needs classes no registry serves, so it stays
 * out of the build: ViewPager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer
 * (b_2.b(false) = updateFragmentMaxLifecycle(false)) on page selection and scroll-state change.
 */
package app.media

import androidx.viewpager2.adapter.b_2

class PageCallbackAdapterLibrary(val target: Any, val type: Int) {

    fun onPageSelected(position: Int) {
        when (type) {
            else -> (target as b_2).b(false)
        }
    }

    fun onPageScrollStateChanged(state: Int) {
        when (type) {
            8 -> (target as b_2).b(false)
        }
    }
}
