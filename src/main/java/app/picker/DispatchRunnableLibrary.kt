// Library code that R8 merged into app/picker/DispatchRunnable.kt (kinds 2 and 6-27: firebase-messaging
// EnhancedIntentService, GMA init, InMobi, emoji2, androidx.fragment special effects, Unity Ads, media3
// SurfaceSyncGroup and analytics; plus the inlined Glide request of kind 4). It needs classes no registry
// serves, so it stays out of the build.
package app.picker

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.emoji2.text.s_2
import androidx.fragment.app.W_2
import androidx.lifecycle.J_2
import app.analytics.PlaybackCollector
import app.base.AnimationClickListener
import app.base.AnimationHost
import app.cache.CachePolicy
import app.checks.Conditions
import app.collect.FrozenList
import app.collect.ListBuilder
import app.compat.SurfaceSyncCompat
import app.config.ConfigHolder
import app.effects.EffectFactory
import app.emoji.EmojiLoaderTask
import app.emojisupport.EmojiConfigFactory
import app.emojisupport.EmojiLoadCallback
import app.engine.EventRelay
import app.engine.PlaybackEngine
import app.flags.InitExecutors
import app.flags.InitFlags
import app.handlers.ComponentContainer
import app.handlers.IntentHandler
import app.media.DispatchTask
import app.player.PeriodInfo
import app.reload.ReloadRunnable
import app.startup.StartupGuard
import app.surface.SurfaceSyncHolder
import app.tasks.ActionRunnable
import app.tasks.ScreenCallback
import app.tasks.PeriodId
import app.tasks.TaskCallback
import app.transition.TransitionSpec
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.internal.ads.K9
import com.google.android.gms.internal.ads.ne
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A2_2
import com.inmobi.media.Ab
import com.inmobi.media.Bf
import com.inmobi.media.D8
import com.inmobi.media.Fa
import com.inmobi.media.J8
import com.inmobi.media.Pd
import com.inmobi.media.S0_2
import com.inmobi.media.Td
import com.inmobi.media.a7_2
import com.inmobi.media.ec
import com.inmobi.media.l2_2
import com.inmobi.media.m6_2
import com.inmobi.media.pf
import com.inmobi.media.r2_2
import com.inmobi.media.v6
import com.inmobi.media.we
import com.inmobi.media.za
import com.inmobi.media.ze
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import org.json.JSONObject
import java.util.concurrent.ThreadPoolExecutor
import app.databinding.ProgressBinding
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.ProgressActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Runs one of several small actions, chosen by kind, on the three values given at construction.
 * Each handler casts first, second and third to the types it needs, so the values must be built to
 * match the kind. A mismatched value fails with ClassCastException when run() is called, not when
 * the object is made. Kinds without a branch here (for example 0, 1, 3, 4, 5, or anything above
 * 27) make run() do nothing.
 */
class DispatchRunnableLibrary(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            2 -> appPicker2(first , second , third)
            6 -> appTasks6(first , second , third)
            7 -> appTasks7(first , second , third)
            8 -> appTasks8(first , second , third)
            9 -> appTasks9(first , second , third)
            10 -> appTasks10(first , second , third)
            11 -> appTasks11(first , second , third)
            12 -> appTasks12(first , second , third)
            13 -> appTasks13(first , second , third)
            14 -> appTasks14(first , second , third)
            15 -> appTasks15(first , second , third)
            16 -> appTasks16(first , second , third)
            17 -> appTasks17(first , second , third)
            18 -> appTasks18(first , second , third)
            19 -> appTasks19(first , second , third)
            20 -> appTasks20(first , second , third)
            21 -> appTasks21(first , second , third)
            22 -> appTasks22(first , second , third)
            23 -> appTasks23(first , second , third)
            24 -> appTasks24(first , second , third)
            25 -> appTasks25(first , second , third)
            26 -> appTasks26(first , second , third)
            27 -> appTasks27(first , second , third)
        }
    }

    /**
     * Hands the intent to the handler, then completes the task with a null result in the finally
     * block. Anything waiting on the task is therefore released whether handleIntent returns or
     * throws, and an exception from handleIntent still propagates after the task is completed.
     */
    fun appPicker2(it: Any?, intent: Any?, task: Any?) {
        val it = it as IntentHandler?
        val intent = intent as Intent?
        @Suppress("UNCHECKED_CAST")
        val task = task as TaskCompletionSource<Any?>?
        try{
            it!!.handleIntent(intent)
        } finally {
            task!!.b(null)
        }
    }

    // Kind 4 as R8 inlined it (the app file now builds the same request with Glide's public API).
    private fun appTasks4Glide(activity: ProgressActivity, thumbnail: Bitmap?, task: Task?) {
        val requestManager = com.bumptech.glide.b_2.a(activity).e.d(activity)
        ((com.bumptech.glide.m_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .D(thumbnail ?: task!!.media.path)
            .e(CachePolicy.thumbnail) as com.bumptech.glide.m_2<Drawable>)
            .f() as com.bumptech.glide.m_2<Drawable>)
            .E(TransitionSpec().apply { factory = EffectFactory(14) })
            .A((activity.binding as ProgressBinding).thumbnailView)
    }

    /**
     * Makes sure startup has run, then takes one of two paths chosen by the async-init flag. With
     * the flag on, the config holder and a ScreenCallback wrapping the listener go to the
     * background executor, and nothing else happens here. With it off, the work runs on the
     * calling thread and the listener is reached through a DispatchTask posted to the main looper.
     */
    private fun appTasks6(it: Any?, listener: Any?, context: Any?) {
        val configHolder = it as ConfigHolder?
        val listener = listener as B3_2?
        val context = context as Context?
        StartupGuard.ensureStarted()
        if (InitFlags.asyncInit.isEnabled()) {
            InitExecutors.background.submit(configHolder,
                ScreenCallback(listener, 11)
            )
        } else {
            if (configHolder!!.fetchUserAgent) {
                // Only the call is made; the returned user-agent string is not kept by this
                // method.
                WebSettings.getDefaultUserAgent(context!!.applicationContext)
            }
            // Posting to the main looper makes the listener-side task run on the main thread after
            // this method returns, whatever thread called run().
            Handler(Looper.getMainLooper()).post(
                DispatchTask(
                    listener, 18
                )
            )
        }
    }

    /**
     * Kinds 7 through 18 and 22 through 24 only cast their three values and pass them, in the same
     * order, to a method called on a library type. A null value passes through its cast as null
     * and is handed on unchanged.
     */
    private fun appTasks7(it: Any?, container: Any?, frame: Any?) {
        A2_2.a(
            it as A2_2?,
            container as ViewGroup?,
            frame as Bf?
        )
    }

    private fun appTasks8(it: Any?, error: Any?, message: Any?) {
        Ab.a(
            it as Ab?,
            error as a7_2?,
            message as JSONObject?
        )
    }

    private fun appTasks9(it: Any?, placement: Any?, container: Any?) {
        D8.a(
            it as D8?,
            placement as J8?,
            container as ViewGroup?
        )
    }

    /**
     * The cast to a function type checks only that the value is a one-argument function. Its
     * parameter type is not checked, so a wrong lambda fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appTasks10(callback: Any?, owner: Any?, response: Any?) {
        Fa.a(
            callback as ((Any?) -> Unit)?,
            owner as Fa?,
            response as za?
        )
    }

    /**
     * Only the Map type is checked by this cast; keys or values that are not strings fail later,
     * where they are read as strings.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appTasks11(it: Any?, configuration: Any?, inMobiConfig: Any?) {
        Pd.c(
            it as String?,
            configuration as Map<String, String>?,
            inMobiConfig as Td?
        )
    }

    /**
     * As in kind 10, the lambda casts check only arity: a no-argument function for onSuccess and a
     * one-argument function for onFailure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appTasks12(it: Any?, onSuccess: Any?, onFailure: Any?) {
        S0_2.a(
            it as S0_2?,
            onSuccess as (() -> Unit)?,
            onFailure as ((Any?) -> Unit)?
        )
    }

    private fun appTasks13(it: Any?, unifiedId: Any?, context: Any?) {
        m6_2.a(
            it as m6_2?,
            unifiedId as ec?,
            context as Context?
        )
    }

    private fun appTasks14(it: Any?, listener: Any?, context: Any?) {
        pf.a(
            it as AdConfig.WebAssetCacheConfig?,
            listener as pf?,
            context as Context?
        )
    }

    private fun appTasks15(it: Any?, unifiedId: Any?, listener: Any?) {
        r2_2.a(
            it as l2_2?,
            unifiedId as r2_2?,
            listener as Handler?
        )
    }

    private fun appTasks16(it: Any?, unifiedId: Any?, context: Any?) {
       v6.a(
           it as ec?,
           unifiedId as v6?,
           context as String?
       )
    }

    private fun appTasks17(it: Any?, error: Any?, message: Any?) {
        we.a(
            it as S0_2?,
            error as we?,
            message as InMobiAdRequestStatus?
        )
    }

    private fun appTasks18(it: Any?, response: Any?, error: Any?) {
        ze.b(
            it as InMobiUnifiedIdInterface?,
            response as JSONObject?,
            error as Error?
        )
    }

    /**
     * Builds the emoji configuration from the loader's context and starts loading, passing
     * callback and executor on to the load step. Any Throwable along the way is caught, including
     * the RuntimeException for a missing font provider and a failed cast of config.b. In that case
     * the callback gets onFailed and the executor is shut down, so it takes no new tasks.
     */
    private fun appTasks19(it: Any?, callback: Any?, executor: Any?) {
        val loader = it as EmojiLoaderTask?
        val callback = callback as EmojiLoadCallback?
        val executor = executor as ThreadPoolExecutor?
        try {
            val config = EmojiConfigFactory.create(loader!!.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val metadataLoader = config.b as s_2
            // The executor is stored while holding the monitor of metadataLoader.d, so the write
            // is ordered with any other code that locks that same object.
            synchronized(metadataLoader.d) {
                metadataLoader.f = executor
            }
            (config.b as androidx.emoji2.text.k_2).b(
                androidx.emoji2.text.m_2(callback, executor)
            )
        } catch (t: Throwable) {
            callback!!.onFailed(t)
            executor!!.shutdown()
        }
    }

    /**
     * Removes the operation from the awaiting list only if it is still there, then calls
     * operation.a.a with the value read from operation.c. A second run for the same operation
     * finds it gone and does nothing.
     */
    private fun appTasks20(it: Any?, operation: Any?, controller: Any?) {
        @Suppress("UNCHECKED_CAST")
        val awaitingContainerChanges = it as ArrayList<Any?>
        val operation = operation as W_2
        val manager = controller as androidx.fragment.app.h_2
        if (awaitingContainerChanges.contains(operation)) {
            awaitingContainerChanges.remove(operation)
            val c = operation.c.H_3
            operation.a.a(c)
        }
    }

    /**
     * Ends the view transition on controller.a before transition.e() is called, so that call runs
     * after the view has left the transition state.
     */
    private fun appTasks21(it: Any?, view: Any?, transition: Any?) {
        val controller = it as androidx.fragment.app.h_2
        val view = view as View?
        val transition = transition as androidx.fragment.app.d_2
        controller.a.endViewTransition(view)
        transition.e()
    }

    private fun appTasks22(it: Any?, message: Any?, placementId: Any?) {
        LoadOperationState.b(
            it as LoadOperationState?,
            message as UnityAds.UnityAdsLoadError?,
            placementId as String?
        )
    }

    private fun appTasks23(it: Any?, error: Any?, s: Any?) {
        SdkProperties.a(
            it as IUnityAdsInitializationListener?,
            error as UnityAds.UnityAdsInitializationError?,
            s as String?
        )
    }

    /**
     * ValueCallback is generic, so this cast checks only ValueCallback; its String type argument
     * is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appTasks24(it: Any?, script: Any?, response: Any?) {
        WebView.b(
            it as WebView?,
            script as String?,
            response as ValueCallback<String>?
        )
    }

    /**
     * Returns before any sync group is made, and without running the action, when the surface view
     * has no root surface control, as when it is not attached to a window. Otherwise the new group
     * is kept on the holder and the surface control is added to it, an add that Conditions.ensure
     * requires to succeed. The action then runs, and only after it is K9.s called with the surface
     * control.
     */
    private fun appTasks25(it: Any?, surfaceView: Any?, runnable: Any?) {
        val it = it as SurfaceSyncHolder
        val surfaceView = surfaceView as SurfaceView
        val actionRunnable = runnable as app.runner.DispatchRunnable?
        val surfaceControl = surfaceView.rootSurfaceControl ?: return
        val syncGroup = SurfaceSyncCompat.newSyncGroup()
        it.syncGroup = syncGroup
        Conditions.ensure(syncGroup.add(surfaceControl, ReloadRunnable(18)))
        actionRunnable!!.run()
        K9.s(surfaceControl, J_2.g())
    }

    /**
     * Replaces the tracker's list with an immutable copy of the built list. A non-empty list also
     * moves head to its first element and latest to firstPath, which must then be non-null; an
     * empty list leaves both as they were. If no current entry is set, one is looked up from the
     * source, the new list, head and periodInfo, and the tracker is then always refreshed with an
     * engine snapshot. For example, data [p1, p2] with firstPath p2 gives head = p1 and latest =
     * p2.
     */
    private fun appTasks26(it: Any?, data: Any?, firstPath: Any?) {
        val context = it as ne
        val provider = (context.j as PlaybackCollector)
        val data = (data as ListBuilder).build()
        val firstPath = (firstPath as PeriodId?)
        with(provider.tracker.apply {
            items = FrozenList.copyOf(data)
            if (data.isNotEmpty()) {
                head = data[0] as PeriodId?
                latest = firstPath!!
            }
        }) {
            if ((current as PeriodId?) == null) {
                current = ComponentContainer.findCurrent(provider.source, items as FrozenList?, head as PeriodId?, periodInfo as PeriodInfo?)
            }
            refresh((provider.source as PlaybackEngine).snapshot())
        }
    }

    /**
     * The android.util.Pair carries the int and the period id, which are passed with the callback
     * to the collector reached through the relay's owner.
     */
    private fun appTasks27(it: Any?, data: Any?, callback: Any?) {
        val pair = data as Pair<*, *>
        ((it as EventRelay).owner.collector as PlaybackCollector).dispatch(
            pair.first as Int?,
            pair.second as PeriodId?,
            callback as TaskCallback?
        )
    }

}
