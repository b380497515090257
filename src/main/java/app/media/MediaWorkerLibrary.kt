/*
 * Library code that R8 merged into MediaWorker; it needs classes no registry serves, so it stays out
 * of the build. Kinds 9 (DataStore MutablePreferences edit block), 7/6 (GMS protobuf-lite map put/remove),
 * 4 (lifecycle LifecycleCoroutineScopeImpl.register, internal), 3 (DataStore Data version check) and
 * 5 (SharedPreferencesMigration shouldMigrate).
 */
package app.media

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.migration.MigrationKeys
import app.prefs.PrefsEditor
import app.store.LoadedState
import app.store.StateObserver
import com.google.android.gms.internal.ads.zzfrv
import com.google.android.gms.internal.ads.zzfrx
import com.google.android.gms.internal.ads.zzfrz
import com.google.android.gms.internal.ads.zzhll

/**
 * Runs the branch chosen by `kind`. Branches that do not return a value yield Unit at the end.
 */
class MediaWorkerLibrary(var receiver: Any?, val captured: Any?, val kind: Int) {
    fun invokeSuspend(input: Any?): Any? {
        when (kind) {
            9 -> {
                val edit = receiver as PrefsEditor
                val block = captured as (PrefsEditor) -> Unit
                // The block edits the editor in place; its result is not used.
                block(edit)
            }
            7 -> {
                val me = receiver as zzfrz
                val b = me.x() as zzfrx
                val currentMap =
                    Collections.unmodifiableMap((b.b as zzfrz).F())
                zzhll(currentMap)

                val zzfrvInstance = captured as zzfrv
                val typeUrl: String = zzfrvInstance.H()
                // n() is called before the map is mutated, and p() then returns the built object.
                // Setting the key H() replaces any entry already stored under the same type URL.
                b.n()
                (b.b as zzfrz).I()[typeUrl] = zzfrvInstance

                return b.p() as zzfrz
            }
            6 -> {
                val me = receiver as zzfrz
                val b = me.x() as zzfrx
                val currentMap =
                    Collections.unmodifiableMap((b.b as zzfrz).F())
                zzhll(currentMap)

                captured as String
                b.n()
                (b.b as zzfrz).I().remove(captured)

                return b.p() as zzfrz
            }
            4 -> {
                val b = receiver as CoroutineScope
                val source = captured as LifecycleCoroutineScopeImpl

                // States are ordered DESTROYED before INITIALIZED. Only a destroyed lifecycle
                // therefore cancels the scope; any other state registers the observer.
                if (source.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    source.lifecycle.addObserver(source)
                } else {
                    b.coroutineContext.cancel()
                }
            }
            3 -> {
                val me = receiver as StateObserver

                if (me is LoadedState) {
                    val targetIndex = captured as StateObserver
                    // The result is true when the receiver's version is not newer: version 3
                    // against 5 gives true. A receiver that is not a LoadedState always gives
                    // false.
                    return me.version <= targetIndex.version
                }
                return false
            }
            5 -> {
                val prefsMap = (receiver as PrefsEditor).asMap()
                val keys = prefsMap.keys
                val keyNames = ArrayList<String>(keys.size)
                val keysIt = keys.iterator()

                while (keysIt.hasNext()) {
                    keyNames.add(keysIt.next().name)
                }

                // Migration is needed when all keys are requested or one of them is missing
                if (captured === MigrationKeys.MIGRATE_ALL) {
                    return true
                } else {
                    val values = captured as Set<String>
                    // An empty requested set never triggers migration.
                    if (values.isEmpty()) return false

                    for (value in values) {
                        value as String
                        // With requested {"a","b"} and stored keys {"a"}, "b" is missing, so the
                        // result is true.
                        if (!keyNames.contains(value)) {
                            return true
                        }
                    }
                }
                // This is reached when every requested key is already stored.
                return false
            }
        }
        return Unit
    }
}
