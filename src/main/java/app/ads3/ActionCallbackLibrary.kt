// Library code that R8 merged into ActionCallback (its kinds other than 0: Firebase heart-beat
// storage on DataStore); it needs classes no registry serves, so it stays out of the build.
package app.ads3

import androidx.datastore.preferences.protobuf.j0_2
import c0.JobScope
import c0.PrefsEditor
import heartbeat.HeartBeatStorage

/**
 * Updates the heartbeat record for today on the prefs editor passed to invoke. owner is the
 * storage, key is today's date, value is a version name, and extra is the key of the date set that
 * today joins.
 */
class ActionCallbackLibrary(val kind: Int, val owner: Any, val key: Any, val value: Any, val extra: Any) {
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?): Any? {
        // Every kind takes this branch, and the result is always null.
        when (kind) {
            else -> {
                val instance = owner as HeartBeatStorage
                val today = key as String
                val finalFlutterSdkVersion = value as String
                val keySet = extra as JobScope
                val prefs = p1 as PrefsEditor

                val lastUsedDate =
                    j0_2.m(prefs, HeartBeatStorage.lastUsedDateKey, "") as String
                // On a second call on the same day, today's date is moved only when it is
                // currently stored under a key whose name differs from value. It is removed there
                // and added to the keySet set, so the count does not change.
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
                    // On a new day the count is incremented and today is added. A missing count
                    // reads as 0.
                    var count =
                        j0_2.m(prefs, HeartBeatStorage.countKey, 0L) as Long

                    // At the storage limit the earliest stored date is dropped first
                    if (count + 1L == 30L) {
                        // With a stored count of 29, adding one would reach 30. The earliest date
                        // is therefore removed first, the count becomes 28, and the final put
                        // stores 29, so the count never reaches 30.
                        synchronized(instance) {
                            val curCount =
                                j0_2.m(prefs, HeartBeatStorage.countKey, 0L) as Long

                            var oldestDate = ""
                            var oldestDatesList: Set<String> = hashSetOf()
                            var earliestDate: String? = null

                            // Every set-valued entry is scanned. Earliest means lexicographically
                            // smallest, and on a tie the first date found is kept because the
                            // comparison is strict.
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

                            // The key to rewrite is built from oldestDate through f_2.A, and that
                            // key receives the set without the earliest date.
                            val dateKeyToRemove =
                                com.bumptech.glide.f_2.A(oldestDate)
                            prefs.putSet(dateKeyToRemove, updatedSet)
                            // The new count comes from curCount, which is re-read inside the lock,
                            // not from the value read before it.
                            count = curCount - 1
                            prefs.put(HeartBeatStorage.countKey, count)
                        }
                    }

                    // A new HashSet is built and written back instead of changing the set read
                    // from prefs.
                    val heartbeatSetCopy =
                        HashSet(j0_2.m(prefs, keySet, HashSet<String>()) as Collection<String>)
                    heartbeatSetCopy.add(today)

                    prefs.putSet(keySet, heartbeatSetCopy)
                    prefs.put(HeartBeatStorage.countKey, count + 1L)
                    // Storing today as the last-used date sends any later call on the same day
                    // down the same-day branch.
                    prefs.put(HeartBeatStorage.lastUsedDateKey, today)
                }

                return null
            }
        }
    }
}
