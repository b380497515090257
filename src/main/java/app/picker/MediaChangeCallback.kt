package app.picker

/**
 * Commit callback of a re-sorted list (`submitList(sorted, MediaChangeCallback(lastItem, oldList,
 * fragment, kind))`): kinds 0 (folder page) and 1 (all-media page) of DispatchRunnable rebind the
 * old last row so it drops its 200 px bottom margin.
 */
typealias MediaChangeCallback = DispatchRunnable
