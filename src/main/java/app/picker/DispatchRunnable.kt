package app.picker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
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
import androidx.lifecycle.lifecycleScope
import app.analytics.PlaybackCollector
import app.base.AnimationClickListener
import app.base.AnimationHost
import app.cache.CachePolicy
import app.checks.Conditions
import app.collect.FrozenList
import app.collect.ListBuilder
import app.compat.SurfaceSyncCompat
import app.config.ConfigHolder
import app.databinding.ProgressBinding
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
import app.job.AppState
import app.media.BackgroundTaskCoroutine
import app.media.DispatchTask
import app.player.PeriodInfo
import app.reload.ReloadRunnable
import app.startup.StartupGuard
import app.surface.SurfaceSyncHolder
import app.tasks.ActionRunnable
import app.tasks.AdLoaderListener
import app.tasks.PeriodId
import app.tasks.TaskCallback
import app.transition.TransitionSpec
import com.airbnb.lottie.LottieAnimationView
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
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.ProgressActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ThreadPoolExecutor

/**
 * kind picks the handler and first, second and third are cast to that handler's types, so callers
 * must pass arguments in the order the chosen branch expects; a mismatch throws ClassCastException
 * only when run. Any kind outside 0 to 27 runs appUi28.
 */
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    override fun run() {
        when(kind) {
            0 -> appPicker0(first , second , third)
            1 -> appPicker1(first , second , third)
            2 -> appPicker2(first , second , third)
            3 -> appTasks3(first , second , third)
            4 -> appTasks4(first , second , third)
            5 -> appTasks5(first , second , third)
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
            else -> appUi28(first , second , third)
        }
    }

    fun appPicker0(it: Any?, list: Any?, fragment: Any?) {
        val media = it as Media?
        val list = list as List<*>?
        val fragment = fragment as DeleteCompleteCallback?
        // Only refresh the single row while the selection is small
        if (media == null || list!!.size > 10) return
        // With a null adapter the whole call is skipped, including the indexOf lookup inside its
        // argument.
        fragment!!.adapter?.notifyItemChanged(fragment.adapter!!.d.f.indexOf(media))
    }

    fun appPicker1(it: Any?, list: Any?, fragment: Any?) {
        val media = it as Media?
        val list = list as List<*>?
        val fragment = fragment as PickerFragment?
        if (media == null || list!!.size > 10) return
        // Unlike kind 0, a null adapter here throws instead of skipping.
        fragment!!.adapter!!.notifyItemChanged(fragment.adapter!!.d.f.indexOf(media))
    }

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

    fun appTasks3(it: Any?, ll: Any?, runnable: Any?) {
        val activity = it as HomeActivity
        @Suppress("UNCHECKED_CAST")
        val ll = ll as Array<String>?
        val runnable = runnable as Function0<*>?
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch(
            block = BackgroundTaskCoroutine(activity, ll, runnable, null, 2) as (suspend CoroutineScope.() -> Unit)
        )
        // launch returns without waiting for the block, so isPaused is cleared while the
        // background work may still be running.
        AppState.isPaused = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun appTasks4(it: Any?, thumbnail: Any?, task: Any?) {
        val activity = it as ProgressActivity
        val thumbnail = thumbnail as Bitmap?
        val task = task as Task?
        if (activity.isActivityDead()) return
        // The bitmap wins when present; the media path is used only when thumbnail is null, and
        // then task must be non-null.
        val requestManager = com.bumptech.glide.b_2.a(activity).e.d(activity)
        ((com.bumptech.glide.m_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .D(thumbnail ?: task!!.media.path)
            .e(CachePolicy.thumbnail) as com.bumptech.glide.m_2<Drawable>)
            .f() as com.bumptech.glide.m_2<Drawable>)
            .E(TransitionSpec().apply { factory = EffectFactory(14) })
            .A((activity.binding as ProgressBinding).thumbnailView)
    }

    /**
     * Sets the title and fades it to full alpha; ActionRunnable(14, activity, runnable) runs only
     * when that fade ends.
     */
    private fun appTasks5(it: Any?, title: Any?, runnable: Any?) {
        val activity = it as ProgressActivity
        val title = title as String?
        val runnable = runnable as Function0<*>?
        if (activity.isActivityDead()) return
        (activity.binding as ProgressBinding).titleView.text = title
        (activity.binding as ProgressBinding).titleView.animate()
            .alpha(1f)
            .withEndAction(
                ActionRunnable(14, activity, runnable)
            )
            .start()
    }

    private fun appTasks6(it: Any?, listener: Any?, context: Any?) {
        val configHolder = it as ConfigHolder?
        val listener = listener as B3_2?
        val context = context as Context?
        StartupGuard.ensureStarted()
        // When asyncInit is enabled, the work and the listener notice go to the background
        // executor; otherwise they run on the calling thread and the listener is notified on the
        // main looper.
        if (InitFlags.asyncInit.isEnabled()) {
            InitExecutors.background.submit(configHolder,
                AdLoaderListener(listener, 11)
            )
        } else {
            // configHolder must be non-null on this path. The lookup uses the application context,
            // not the passed context.
            if (configHolder!!.fetchUserAgent) {
                WebSettings.getDefaultUserAgent(context!!.applicationContext)
            }
            Handler(Looper.getMainLooper()).post(
                DispatchTask(
                    listener, 18
                )
            )
        }
    }

    /**
     * Kinds 7 to 18 and 22 to 24 only cast their three arguments and forward them to a static
     * helper, so argument order must match that helper's parameters.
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

    @Suppress("UNCHECKED_CAST")
    private fun appTasks10(callback: Any?, owner: Any?, response: Any?) {
        Fa.a(
            callback as ((Any?) -> Unit)?,
            owner as Fa?,
            response as za?
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun appTasks11(it: Any?, configuration: Any?, inMobiConfig: Any?) {
        Pd.c(
            it as String?,
            configuration as Map<String, String>?,
            inMobiConfig as Td?
        )
    }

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

    private fun appTasks19(it: Any?, callback: Any?, executor: Any?) {
        val loader = it as EmojiLoaderTask?
        val callback = callback as EmojiLoadCallback?
        val executor = executor as ThreadPoolExecutor?
        try {
            // A missing config is thrown here so it reaches the same catch as any other failure.
            val config = EmojiConfigFactory.create(loader!!.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val metadataLoader = config.b as s_2
            synchronized(metadataLoader.d) {
                metadataLoader.f = executor
            }
            (config.b as androidx.emoji2.text.k_2).b(
                androidx.emoji2.text.m_2(callback, executor)
            )
        } catch (t: Throwable) {
            // Any Throwable, including the missing-config one, is reported to the callback and the
            // executor is shut down, so it is never reused after a failure.
            callback!!.onFailed(t)
            executor!!.shutdown()
        }
    }

    private fun appTasks20(it: Any?, operation: Any?, controller: Any?) {
        @Suppress("UNCHECKED_CAST")
        val awaitingContainerChanges = it as ArrayList<Any?>
        val operation = operation as W_2
        val manager = controller as androidx.fragment.app.h_2
        // Acts only while the operation is still waiting; it is removed before a.a(c) runs, so a
        // second run for the same operation does nothing.
        if (awaitingContainerChanges.contains(operation)) {
            awaitingContainerChanges.remove(operation)
            val c = operation.c.H_3
            operation.a.a(c)
        }
    }

    private fun appTasks21(it: Any?, view: Any?, transition: Any?) {
        val controller = it as androidx.fragment.app.h_2
        val view = view as View?
        val transition = transition as androidx.fragment.app.d_2
        // The view transition on the container ends before transition.e() is called.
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

    @Suppress("UNCHECKED_CAST")
    private fun appTasks24(it: Any?, script: Any?, response: Any?) {
        WebView.b(
            it as WebView?,
            script as String?,
            response as ValueCallback<String>?
        )
    }

    private fun appTasks25(it: Any?, surfaceView: Any?, runnable: Any?) {
        val it = it as SurfaceSyncHolder
        val surfaceView = surfaceView as SurfaceView
        val actionRunnable = runnable as app.runner.DispatchRunnable?
        val surfaceControl = surfaceView.rootSurfaceControl ?: return
        val syncGroup = SurfaceSyncCompat.newSyncGroup()
        // The group is stored on the holder before the surface is added, and the runnable runs
        // only after the add has passed Conditions.ensure.
        it.syncGroup = syncGroup
        Conditions.ensure(syncGroup.add(surfaceControl, ReloadRunnable(18)))
        actionRunnable!!.run()
        K9.s(surfaceControl, J_2.g())
    }

    private fun appTasks26(it: Any?, data: Any?, firstPath: Any?) {
        val context = it as ne
        val provider = (context.j as PlaybackCollector)
        val data = (data as ListBuilder).build()
        val firstPath = (firstPath as PeriodId?)
        with(provider.tracker.apply {
            // items is always replaced with a copy of the built list.
            items = FrozenList.copyOf(data)
            // An empty list leaves head and latest as they were; a non-empty one needs a non-null
            // firstPath.
            if (data.isNotEmpty()) {
                head = data[0] as PeriodId?
                latest = firstPath!!
            }
        }) {
            // current is looked up only when unset; refresh runs on every call either way.
            if ((current as PeriodId?) == null) {
                current = ComponentContainer.findCurrent(provider.source, items as FrozenList?, head as PeriodId?, periodInfo as PeriodInfo?)
            }
            refresh((provider.source as PlaybackEngine).snapshot())
        }
    }

    private fun appTasks27(it: Any?, data: Any?, callback: Any?) {
        // The pair carries an Int first and a PeriodId second, in that order.
        val pair = data as Pair<*, *>
        ((it as EventRelay).owner.collector as PlaybackCollector).dispatch(
            pair.first as Int?,
            pair.second as PeriodId?,
            callback as TaskCallback?
        )
    }

    private fun appUi28(it: Any?, firstView: Any?, secondView: Any?) {
        val host = it as AnimationHost
        val firstView = firstView as LottieAnimationView
        val secondView = secondView as LottieAnimationView
        // Both views are stored on the host before frames and the listener are set.
        host.firstAnimation = firstView
        host.secondAnimation = secondView
        firstView.setMinFrame(14)
        secondView.setMinFrame(14)
        // Only the second animation gets a click listener.
        secondView.setOnClickListener(AnimationClickListener(host, 1))
    }

}
