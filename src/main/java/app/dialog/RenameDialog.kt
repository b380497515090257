package app.dialog

import app.ui.binding.ActionDispatcher
import app.picker.MediaGroupAdapter
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import base.ActivityDialog
import callbacks.DelayedRunnable
import com.bumptech.glide.e_2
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
import com.video.compress.and.convert.common.ui.NextButton
import com.video.compress.and.convert.model.Media
import tasks.executor.TaskExecutors
import config.SessionOptions
import core.SessionDependency
import di.InstanceHolder
import di.ValueProvider
import inject.DependencyProvider
import keys.AssignmentList
import keys.KeyValueStore
import keys.MetadataStore
import app.databinding.ListItemBinding
import app.media.MediaUtils
import metadata.KeysHolder
import selection.IoBlock
import store.SessionStore
import app.review.ConvertFilesTask
import tasks.DismissCallback
import app.image.UiUtils
import work.WorkItem
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Seven untyped fields are shared by three constructors, and each one gives them different
 * meanings. Every method casts them to the types its own constructor stored, so a method only
 * works on an instance built the matching way.
 */
class RenameDialog : zzdhc, ValueProvider {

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
     * Builds the dialog and shows it at once. Throws if the inflated layout lacks any required
     * child.
     */
    constructor(context: Context, title: String, ext: String, onDismiss: Function0<*>, update: Function1<*, *>) {
        this.baseDir = context
        this.title = title
        this.ext = ext
        this.onDismiss = onDismiss
        this.update = update
        ogNames = ArrayList<Any?>()
        dialog = ActivityDialog(context, 0)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(2131558469, null, false)
        // Bind the required child views; the id that is missing ends up in the exception below
        var missingId = 2131361951
        val btnNext = e_2.r(view, 2131361951) as NextButton?
        if (btnNext != null) {
            missingId = 2131361968
            val cbAll = e_2.r(view, 2131361968) as AppCompatCheckBox?
            if (cbAll != null) {
                missingId = 2131362206
                val ivClose = e_2.r(view, 2131362206) as AppCompatImageView?
                if (ivClose != null) {
                    missingId = 2131362454
                    val rvName = e_2.r(view, 2131362454) as RecyclerView?
                    if (rvName != null) {
                        missingId = 2131362645
                        if ((e_2.r(view, 2131362645) as AppCompatTextView?) != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            val binding = ListItemBinding(root, btnNext, cbAll, ivClose, rvName)
                            (dialog as ActivityDialog).requestWindowFeature(1)
                            (dialog as ActivityDialog).setContentView(root)
                            val window = (dialog as ActivityDialog).window
                            if (window != null) {
                                UiUtils.prepareDecorView(window.decorView)
                                window.setBackgroundDrawableResource(2131099677)
                                // -1 is MATCH_PARENT, so the window fills the screen in both
                                // directions.
                                window.setLayout(-1, -1)
                            }
                            val selected = IoBlock.selectedMedia
                            // With nothing selected, no adapter is attached and ogNames stays
                            // empty.
                            if (!selected.isEmpty()) {
                                val names = ogNames as ArrayList<Any?>
                                // ogNames gets one formatted name per selected media item, in
                                // selection order.
                                names.addAll(selected.map { media: Media -> MediaUtils.formatName(media.name, false) })
                                val adapter = MediaGroupAdapter(this, ConvertFilesTask(binding, this))
                                rvName.adapter = adapter
                                UiUtils.swapList(rvName, true, ActionDispatcher(adapter, 7))
                            }
                            btnNext.setTitle(this.title as String)
                            UiUtils.click(binding.ivClose, ActionDispatcher(this, 8))
                            btnNext.post(DelayedRunnable(binding, 18))
                            UiUtils.click(btnNext, ConvertFilesTask(this, binding))
                            (dialog as ActivityDialog).setOnDismissListener(DismissCallback(this, 2))
                            (dialog as ActivityDialog).show()
                            // Returning here is the only path that skips the missing-view
                            // exception.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message names the last id that was
        // looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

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
     * Resolved under baseDir. Nothing happens if the entry does not exist.
     */
    fun deleteDirectory(name: String) {
        val file = File(baseDir as File, name)
        if (file.exists() && deleteRecursive(file)) {
            file.path
        }
    }

    /**
     * Can be called again after dismissal: a null dialog is skipped, and the name list is emptied
     * every time.
     */
    fun dismiss() {
        val current = dialog as ActivityDialog?
        if (current != null && current.isShowing) {
            (dialog as ActivityDialog).dismiss()
        }
        dialog = null
        (ogNames as ArrayList<*>).clear()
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
     * Creates the directory under onDismiss if needed. An existing directory is fine, and the
     * returned file itself is not created.
     */
    fun getFile(dirName: String, fileName: String): File {
        val dir = File(onDismiss as File, dirName)
        dir.mkdirs()
        return File(dir, fileName)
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

    companion object {
        @JvmStatic
        @Synchronized
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                file.toString()
                file.delete()
            }
            if (!file.mkdirs()) {
                file.toString()
            }
        }

        @JvmStatic
        fun deleteRecursive(file: File): Boolean {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    deleteRecursive(child)
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun asList(items: Array<Any?>?): List<*> {
            if (items == null) {
                return Collections.EMPTY_LIST
            }
            return items.asList()
        }
    }
}
