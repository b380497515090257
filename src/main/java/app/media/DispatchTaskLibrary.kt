/*
 * Library code that R8 merged into DispatchTask; it needs classes no registry serves, so it stays out
 * of the build. Kinds 1 (androidx.core ActivityCompat.recreate with ActivityRecreator inlined), 2 (Material
 * SideSheetBehavior settle), 3/4 (unidentified), 5 (Material Slider thumb reset), 6 (media3
 * SphericalGLSurfaceView release), 7 (Firebase Messaging SharedPreferencesQueue.syncState), 8 (Firebase
 * WithinAppServiceConnection timeout), 9/10 (Material dropdown end icon), 18 (GMS) and 19-28/else (InMobi).
 */
package app.media

import app.playback.ControllerHolder
import app.playback.ReferenceCounter
import app.prefs.PrefsWriter
import app.recreate.ActivityRecreator
import app.recreate.RecreateCallbacks
import app.service.ActionHandler
import app.sheet.SheetHolder
import app.tasks.PostedTask
import app.ui.listeners.AutoCompleteHolder
import app.ui.listeners.PopupController
import app.video.VideoSurfaceHolder
import heartbeat.HeartbeatCallback
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.internal.ads.dc
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0_2
import com.inmobi.media.A7_2
import com.inmobi.media.B0_2
import com.inmobi.media.E1_2
import com.inmobi.media.F_2
import com.inmobi.media.G1_2
import com.inmobi.media.I_2
import com.inmobi.media.J4_2
import com.inmobi.media.M2_2
import com.inmobi.media.O4_2
import com.inmobi.media.Oe
import com.inmobi.media.W9

/**
 * Runs one action chosen by `action` on `target`, which must already have the type that action
 * casts it to. A mismatched pair fails at run time with a ClassCastException.
 */
class DispatchTaskLibrary(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            1 -> {
                // After this cast, `target` is treated as an Activity for the rest of the branch.
                // An activity that is already finishing is left alone.
                target as Activity
                if (!target.isFinishing) {
                    val handler = ActivityRecreator.mainHandler
                    val method = ActivityRecreator.relaunchMethod
                    val apiLevel = Build.VERSION.SDK_INT

                    if (apiLevel >= 28) {
                        target.recreate()
                    } else {
                        // Older releases relaunch through the activity thread; any failure falls back to recreate()
                        var handled = false
                        // On API 26 and 27 the relaunch method must have been found. On every
                        // level below 28, at least one of the two stop methods must also exist. If
                        // either check fails, the branch is skipped and plain recreate() runs at
                        // the end.
                        if ((!(apiLevel == 26 || apiLevel == 27) || method != null) &&
                            (ActivityRecreator.stopMethod != null || ActivityRecreator.stopMethodCompat != null)
                        ) {
                            try {
                                val key = ActivityRecreator.tokenField.get(target)
                                // The thread value is read only when the token is non-null, so a
                                // missing token skips both reflective reads.
                                val stoppedState = key?.let { ActivityRecreator.threadField.get(target) }

                                if (key != null && stoppedState != null) {
                                    val app = target.application
                                    val callbacks = RecreateCallbacks(target)
                                    // The callbacks are registered on the application before the
                                    // relaunch. A task built from them and the token is posted to
                                    // the main handler first.
                                    app.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(dc(4, callbacks, key))

                                    try {
                                        if (apiLevel == 26 || apiLevel == 27) {
                                            // method!! cannot be null here, because the guard
                                            // above requires it on API 26 and 27.
                                            method!!.invoke(stoppedState, key, null, null, 0, false, null, null, false, false)
                                        } else {
                                            target.recreate()
                                        }
                                    } finally {
                                        // Because this post sits in finally, the second task is
                                        // queued even when the relaunch call throws.
                                        handler.post(PostedTask(5, app, callbacks))
                                    }
                                    // This is reached only if nothing threw. Any Throwable leaves
                                    // handled false, so recreate() runs as well.
                                    handled = true
                                }
                            } catch (ignored: Throwable) {
                            }
                        }

                        if (!handled) {
                            target.recreate()
                        }
                    }
                }
            }

            2 -> { // finish settling the side sheet
                with(target as SheetHolder) {
                    // The flag is cleared before the settle check.
                    isInteracting = false
                    val sideSheet = behavior as SideSheetBehavior<*>
                    // A null i_2 counts as "not true". In that case r is called only when h equals
                    // 2.
                    if (sideSheet.i_2?.f() == true) {
                        continueSettling(sheet)
                    } else if (sideSheet.h == 2) {
                        sideSheet.r(sheet)
                    }
                }
            }

            3 -> (target as ControllerHolder).controller.update()
            // There is no lower bound, so repeated runs can drive the count below zero.
            4 -> (target as ReferenceCounter).count--

            5 -> (target as Slider).run {
                // -1 means no thumb is active; invalidate() redraws the slider without a
                // highlight.
                activeThumbIndex = -1
                invalidate()
            }

            6 -> { // release surface
                val page = target as VideoSurfaceHolder
                val output = page.surface
                // Listeners are detached from the surface only when one exists. Both fields are
                // nulled afterwards, so a second run releases nothing again.
                if (output != null) {
                    page.listeners.forEach { cb -> cb.player.setOutputSurface(null) }
                }
                page.surfaceTexture?.release()
                output?.release()
                page.surfaceTexture = null
                page.surface = null
            }

            7 -> { // store the queue as one joined string
                target as PrefsWriter
                // The queue is locked while it is read, so it cannot change mid-join. Each entry
                // is followed by the separator: ["a","b"] with "," is stored as "a,b,". commit()
                // writes synchronously.
                synchronized(target.queue as ArrayDeque<*>) {
                    (target.preferences as SharedPreferences).edit()
                        .putString(
                            target.key as String,
                            StringBuilder().apply {
                                (target.queue as ArrayDeque<*>).forEach { value ->
                                    append(value as String).append(target.separator as String)
                                }
                            }.toString()
                        ).commit()
                }
            }

            8 -> {
                target as ActionHandler
                // The action string is read and discarded; the completion is always completed with
                // null.
                target.intent.getAction()
                target.completion.complete(null)
            }

            9 -> (target as PopupController).updateState(true)

            10 -> {
                target as AutoCompleteHolder
                // The popup state is read once, so the end icon and the stored flag always agree.
                val opened = target.autoCompleteView.isPopupShowing
                target.updateEndIcon(opened)
                target.dropdownShown = opened
            }

            18 -> (target as B3_2).a(HeartbeatCallback(17))
            19 -> InMobiAudio.a(target as InMobiAudio)
            20 -> A0_2.a(target as B0_2)
            21 -> A7_2.a(target as A7_2)
            22 -> E1_2.a(target as E1_2)
            23 -> F_2.a(target as I_2)
            24 -> G1_2.a(target as G1_2)
            25 -> J4_2.a(target as J4_2)
            26 -> M2_2.a(target as ArrayList<*>)
            27 -> O4_2.a(target as O4_2)
            // Any action not listed, including 11 to 17, falls through to the W9 branch.
            28 -> Oe.a(target as Oe)
            else -> W9.a(target as W9)
        }
    }
}
