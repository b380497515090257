package app.ads3

import app.ads.AdEvent
import app.ads.AdsManager
import android.app.Activity
import androidx.datastore.preferences.protobuf.j0_2
import c0.JobScope
import c0.PrefsEditor
import heartbeat.HeartBeatStorage

/**
 * One callback type serving two jobs, selected by kind: 0 handles an interstitial load result, and
 * any other value updates heartbeat preferences. Each branch casts owner, key, value and extra to
 * its own types, so a mismatched construction throws ClassCastException.
 */
class ActionCallback(
    val kind: Int,
    val owner: Any,
    val key: Any,
    val value: Any,
    val extra: Any
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val manager = owner as InterstitialManager
                val activity = key as Activity
                val adEvent = value as AdEvent
                val onComplete = extra as () -> Unit

                // A true result while loadedAd is still null means a request has only started,
                // because loadAd reports true before the result arrives, so the dialog is shown. A
                // later true shows the ad. False closes the dialog and completes at once.
                if (p1 as Boolean) {
                    if (manager.loadedAd == null) {
                        AdsManager.showDialog(activity)
                    } else {
                        manager.showAd(activity, adEvent, onComplete, 0L)
                    }
                } else {
                    AdsManager.dismissDialog()
                    onComplete()
                }
                return Unit
            }

            else -> {
                val instance = owner as HeartBeatStorage
                val today = key as String
                val finalFlutterSdkVersion = value as String
                val keySet = extra as JobScope
                val prefs = p1 as PrefsEditor

                val lastUsedDate =
                    j0_2.m(prefs, HeartBeatStorage.lastUsedDateKey, "") as String
                // On a repeat visit the same day, today is moved into keySet only when it is
                // currently stored under a key whose name differs from finalFlutterSdkVersion.
                if (lastUsedDate == today) {
                    val oldestValueKey = instance.findKeyForValue(prefs, today)
                    if (oldestValueKey != null && oldestValueKey.name != finalFlutterSdkVersion) {
                        synchronized(instance) {
                            instance.removeValue(prefs, today)
                            val keySetVals =
                                HashSet(j0_2.m(prefs, keySet, HashSet<String>()) as Collection<String>)
                            keySetVals.add(today)
                            prefs.putSet(keySet, keySetVals)
                        }
                    }
                } else {
                    // The count is read here without the lock and re-read as curCount inside it.
                    var count =
                        j0_2.m(prefs, HeartBeatStorage.countKey, 0L) as Long

                    // At the storage limit the earliest stored date is dropped first
                    if (count + 1L == 30L) {
                        synchronized(instance) {
                            val curCount =
                                j0_2.m(prefs, HeartBeatStorage.countKey, 0L) as Long

                            var oldestDate = ""
                            var oldestDatesList: Set<String> = hashSetOf()
                            var earliestDate: String? = null

                            // Dates are compared with String.compareTo, so "earliest" means
                            // lexicographically smallest across every set-valued entry.
                            for (entry in prefs.all().entries) {
                                val valuesObj = entry.value

                                if (valuesObj is Set<*>) {
                                    val datesList = valuesObj as Set<String>
                                    for (date in datesList) {
                                        if (earliestDate == null ||
                                            earliestDate.compareTo(date) > 0
                                        ) {
                                            oldestDate = (entry.key as JobScope).name
                                            earliestDate = date
                                            oldestDatesList = datesList
                                        }
                                    }
                                }
                            }

                            val updatedSet: MutableSet<String?> =
                                HashSet(oldestDatesList)
                            updatedSet.remove(earliestDate)

                            val dateKeyToRemove =
                                com.bumptech.glide.f_2.A(oldestDate)
                            prefs.putSet(dateKeyToRemove, updatedSet)
                            // With a stored count of 29, the drop writes 28 and the write below
                            // restores 29, so the count stays under 30.
                            count = curCount - 1
                            prefs.put(HeartBeatStorage.countKey, count)
                        }
                    }

                    // A new HashSet is built and written back, so the set read from prefs is never
                    // mutated.
                    val heartbeatSetCopy =
                        HashSet(j0_2.m(prefs, keySet, HashSet<String>()) as Collection<String>)
                    heartbeatSetCopy.add(today)

                    prefs.putSet(keySet, heartbeatSetCopy)
                    prefs.put(HeartBeatStorage.countKey, count + 1L)
                    prefs.put(HeartBeatStorage.lastUsedDateKey, today)
                }

                return null
            }
        }
    }
}
