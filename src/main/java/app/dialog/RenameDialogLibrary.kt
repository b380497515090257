// Library code that R8 merged into app/dialog/RenameDialog.kt: the Crashlytics UserMetadata constructor
// and its updateValue, the GMA dagger component builder (a-d, j), the firebase-sessions provider (get).
// It needs classes no registry serves, so it stays out of the build.
package app.dialog

import com.google.android.gms.internal.ads.H3
import com.google.android.gms.internal.ads.J3_2
import com.google.android.gms.internal.ads.zzcoh
import com.google.android.gms.internal.ads.zzcry
import com.google.android.gms.internal.ads.zzctz
import com.google.android.gms.internal.ads.zzcuy
import com.google.android.gms.internal.ads.zzcvb
import com.google.android.gms.internal.ads.zzdbs
import com.google.android.gms.internal.ads.zzdgy
import com.google.android.gms.internal.ads.zzdhc
import com.google.android.gms.internal.ads.zzdtb
import com.google.android.gms.internal.ads.zzeht
import com.google.android.gms.internal.ads.zzezj
import com.google.android.gms.internal.ads.zzfaf
import com.google.android.gms.internal.ads.zzfei
import com.google.android.gms.internal.ads.zzhqf
import com.google.firebase.sessions.F_2
import com.google.firebase.sessions.T_2
import com.google.firebase.sessions.Y_2
import com.google.firebase.sessions.i0_2
import com.google.firebase.sessions.m0_2
import tasks.executor.TaskExecutors
import config.SessionOptions
import core.SessionDependency
import di.InstanceHolder
import di.ValueProvider
import inject.DependencyProvider
import keys.AssignmentList
import keys.KeyValueStore
import keys.MetadataStore
import metadata.KeysHolder
import store.SessionStore
import work.WorkItem
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class RenameDialogLibrary : zzdhc, ValueProvider {

    @JvmField
    var baseDir: Any? = null
    @JvmField
    var title: Any? = null
    @JvmField
    var ext: Any? = null
    @JvmField
    var onDismiss: Any? = null
    @JvmField
    var update: Any? = null
    @JvmField
    var ogNames: Any? = null
    @JvmField
    var dialog: Any? = null

    /**
     * In this form the fields hold key-store state. ogNames starts as an empty, unmarked
     * reference.
     */
    constructor(id: String?, store: RenameDialog?, executors: TaskExecutors?) {
        onDismiss = KeysHolder(this, false)
        update = KeysHolder(this, true)
        dialog = AssignmentList()
        ogNames = AtomicMarkableReference<Any?>(null, false)
        title = id
        baseDir = MetadataStore(store)
        ext = executors
    }

    constructor()

    /**
     * These setters return this so calls can be chained. a and c both write baseDir, and b and d
     * both write ext.
     */
    override fun a(b: zzfaf): zzcuy {
        baseDir = b
        return this
    }

    override fun b(c: zzezj): zzcuy {
        ext = c
        return this
    }

    override fun c(b: zzfaf): RenameDialog {
        baseDir = b
        return this
    }

    override fun d(c: zzezj): RenameDialog {
        ext = c
        return this
    }

    override fun j(): H3 {
        zzhqf.b(onDismiss as zzdbs?, zzdbs::class.java)
        zzhqf.b(update as zzcvb?, zzcvb::class.java)
        zzhqf.b(dialog as zzdgy?, zzdgy::class.java)
        zzhqf.b(ogNames as zzcoh?, zzcoh::class.java)
        val coh = ogNames as zzcoh?
        val dgy = dialog as zzdgy?
        zzcry()
        zzfei()
        zzctz()
        val dtb = zzdtb()
        val dbs = onDismiss as zzdbs?
        val cvb = update as zzcvb?
        val eht = zzeht()
        val faf = baseDir as zzfaf?
        val ezj = ext as zzezj?
        val j3 = title as J3_2?
        return H3(j3, coh, dgy, dtb, dbs, cvb, eht, faf, ezj)
    }

    /**
     * Each field must hold a provider whose value has the type cast here, or a ClassCastException
     * is thrown.
     */
    override fun get(): Any {
        val dependency = (title as DependencyProvider).get() as SessionDependency
        val y = (baseDir as DependencyProvider).get() as Y_2
        val t = (ext as DependencyProvider).get() as T_2
        val m0 = (onDismiss as DependencyProvider).get() as m0_2
        val sessionStore = (update as DependencyProvider).get() as SessionStore
        val f = (dialog as InstanceHolder).get() as F_2
        val options = (ogNames as DependencyProvider).get() as SessionOptions
        return i0_2(dependency, y, t, m0, sessionStore, f, options)
    }

    /**
     * The reference is marked only when the store reports a change. An unchanged value returns
     * without queuing a write.
     */
    fun updateValue(value: String) {
        val holder = update as KeysHolder
        synchronized(holder) {
            if (!((holder.keysRef as AtomicMarkableReference<*>).reference as KeyValueStore).update(value)) {
                return
            }
            val keysRef = holder.keysRef as AtomicMarkableReference<KeyValueStore>
            keysRef.set(keysRef.reference, true)
        }
        // Queue a single write; stop once another write is already pending
        val task = WorkItem(holder, 29)
        val pending = holder.pendingTask as AtomicReference<Any?>
        // If the swap fails but the slot is empty again, retry. If another task is pending, stop.
        do {
            if (pending.compareAndSet(null, task)) {
                ((holder.owner as RenameDialog).ext as TaskExecutors).worker.submit(task)
                return
            }
        } while (pending.get() == null)
}
