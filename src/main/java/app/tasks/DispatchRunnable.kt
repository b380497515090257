package app.tasks

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Surface
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LoadedAd
import app.bridge.ControllerRef
import app.callbacks.ListenerEvent
import app.common.ResultConsumer
import app.font.TypefaceListener
import app.format.FormatHolder
import app.media.VideoSize
import app.messaging.ActivityLifecycleCallbacks
import app.messaging.TaskResultSource
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import app.playback.DecoderStats
import app.playback.VideoSizeChangedEvent
import app.player.ControllerHolder
import app.player.PlayerReloader
import app.ui.binding.CarouselSmoothScroller
import app.image.UiUtils
import app.video.VideoSurfaceHolder
import app.views.ViewUtils
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D9
import com.inmobi.media.E1_2
import com.inmobi.media.E6_2
import com.inmobi.media.F6_2
import com.inmobi.media.H7_2
import com.inmobi.media.Hd
import com.inmobi.media.Ia
import com.inmobi.media.J0_2
import com.inmobi.media.J6_2
import com.inmobi.media.Ma
import com.inmobi.media.Q8
import com.inmobi.media.S0_2
import com.inmobi.media.T8
import com.inmobi.media.Yd
import com.inmobi.media.d2_2
import com.inmobi.media.f2
import com.inmobi.media.p8
import com.inmobi.media.za
import com.video.compress.and.convert.R
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.HomeActivity
import com.video.compress.and.convert.ui.ProgressActivity
import com.video.compress.and.convert.ui.SettingActivity
import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Each kind expects a specific pair of types for target and argument; a mismatched pair throws
     * ClassCastException here.
     */
    override fun run() {
        when (kind) {
            0 -> (target as ResultConsumer).accept(argument)
            1 -> (target as FormatListener).onFormat(argument as FormatHolder)
            2 -> {
                val fragment = target as MediaFolderFragment
                val items = argument as List<*>
                // The adapter is detached and the held one dropped before showMedia, so showMedia
                // starts with no adapter from the previous list.
                fragment.binding.recyclerView.adapter = null
                fragment.mediaAdapter = null
                fragment.showMedia(items)
            }
            3 -> {
                val fragment = target as PickerFragment
                val items = argument as List<*>
                // Same reset as kind 2: showMedia starts with no adapter from the previous list.
                fragment.binding.recyclerView.adapter = null
                fragment.mediaAdapter = null
                fragment.showMedia(items)
            }
            4 -> (target as TypefaceListener).onTypeface(argument as Typeface)
            5 -> {
                val ref = target as ControllerRef
                val size = argument as VideoSize
                (ref.controller as ControllerHolder).videoListener.onVideoSizeChanged(size)
            }
            6 -> {
                val reloader = target as PlayerReloader
                val size = argument as VideoSize
                val player = reloader.listener.player
                // The player's stored size is set before event 25 goes out, so listeners that read
                // it see the new value.
                player.videoSize = size
                player.listeners.sendEvent(25, VideoSizeChangedEvent(size))
            }
            7 -> {
                val reloader = target as PlayerReloader
                val counters = argument as DecoderStats
                // Taking the lock makes updates written by other threads visible.
                synchronized(counters) {}
                val analytics = reloader.listener.player.analytics
                val eventTime = analytics.createEventTime(analytics.periodQueue.readingPeriod as PeriodId)
                analytics.sendEvent(eventTime, 1020, ListenerEvent(eventTime, counters, 18))
            }
            8 -> {
                val holder = target as VideoSurfaceHolder
                val texture = argument as SurfaceTexture
                // The old texture and surface are kept so they can be released after the swap.
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) {
                    listener.player.setVideoSurface(surface)
                }
                // Release happens only after every listener's player has been given the new
                // surface, so no player is left holding a released surface.
                oldTexture?.release()
                oldSurface?.release()
            }
            9 -> (target as ActivityLifecycleCallbacks).onIntent(argument as Intent)
            10 -> {
                val source = target as TaskResultSource
                val completion = argument as TaskCompletionSource<Any?>
                // Any Exception from loadResult goes to the completion source instead of escaping
                // run. Errors that are not Exceptions still propagate.
                try {
                    completion.b(source.loadResult())
                } catch (e: Exception) {
                    completion.a(e)
                }
            }
            11 -> {
                val activity = target as CompressActivity
                val item = argument as CheckBox
                ViewUtils.show(activity.binding.sliderCustom)
                // If the checked box is the first one, the view scrolls to the top; any other box
                // scrolls it to the bottom.
                activity.binding.scrollView.fullScroll(if (activity.binding.firstCheckBox.id == item.id) View.FOCUS_UP else View.FOCUS_DOWN)
            }
            12 -> {
                val drawable = target as Drawable?
                val activity = argument as CropActivity
                // A null drawable takes the failure path: the preview is cleared and an
                // invalid-format message is shown.
                if (drawable != null) {
                    activity.binding.cropView.setImage(drawable)
                } else {
                    CropActivity.clearPreview(activity)
                    UiUtils.showToast(activity, R.string.msg_invalid_video_format)
                }
                // Loading is hidden on both paths.
                activity.hideLoading()
            }
            13 -> {
                val activity = target as HomeActivity
                val intent = argument as Intent
                // This and the later isClosing checks skip UI work once the activity is closing,
                // because the post may run after that.
                if (!activity.isClosing()) {
                    // A missing extra maps to "default", which matches no branch, so nothing is
                    // clicked. Lowercasing makes the match case-insensitive, so "Compress" also
                    // opens the compress tool.
                    when (intent.getStringExtra("CloudMessaging")?.lowercase() ?: "default") {
                        "convert_audio" -> {
                            activity.binding.toolLayout4.callOnClick()
                        }

                        "compress" -> {
                            activity.binding.toolLayout1.callOnClick()
                        }

                        "crop" -> {
                            activity.binding.toolPanel1.callOnClick()
                        }

                        "trim" -> {
                            activity.binding.toolPanel4.callOnClick()
                        }

                        "video_to_gif" -> {
                            activity.binding.toolPanel5.callOnClick()
                        }

                        "flip_rotate" -> {
                            activity.binding.toolPanel2.callOnClick()
                        }

                        "gif_to_video" -> {
                            activity.binding.toolRow1.callOnClick()
                        }

                        "convert" -> {
                            activity.binding.toolLayout2.callOnClick()
                        }

                        "video_to_audio" -> {
                            // This is the same view that "convert_audio" clicks.
                            activity.binding.toolLayout4.callOnClick()
                        }
                    }
                }
            }
            14 -> {
                val activity = target as ProgressActivity
                val callback = argument as () -> Unit
                if (!activity.isClosing()) {
                    callback()
                }
            }
            15 -> {
                val activity = target as SettingActivity
                val positions = argument as List<*>
                if (!activity.isClosing()) {
                    val layoutManager =
                        activity.binding.list.layoutManager as? LinearLayoutManager
                    // If the list has no LinearLayoutManager, no scroll starts, but the follow-up
                    // is still posted with a null manager, which kind 16 ignores.
                    if (layoutManager != null) {
                        val scroller = CarouselSmoothScroller(activity.binding.list.context, 0)
                        scroller.targetPosition = positions.size
                        layoutManager.startSmoothScroll(scroller)
                    }
                    // After 1200 ms, kind 16 scrolls the list back to position 0.
                    activity.binding.list.postDelayed(
                        DispatchRunnable(16, activity, layoutManager),
                        1200L
                    )
                }
            }
            16 -> {
                val activity = target as SettingActivity
                val layoutManager = argument as LinearLayoutManager?
                if (!activity.isClosing() && layoutManager != null) {
                    val scroller = CarouselSmoothScroller(activity.binding.list.context, 0)
                    scroller.targetPosition = 0
                    layoutManager.startSmoothScroll(scroller)
                }
            }
            17 -> (target as B3_2).a(argument as LoadedAd)
            18 -> InMobiBanner.a(target as InMobiBanner, argument as () -> Unit)
            19 -> D9.a(target as Q8, argument as T8)
            20 -> E1_2.a(target as E1_2, argument as RelativeLayout)
            21 -> E6_2.a(target as E6_2, argument as f2)
            22 -> H7_2.a(target as d2_2, argument as H7_2)
            23 -> Hd.a(target as Intent, argument as Context)
            24 -> Ia.a(target as Ia, argument as String)
            25 -> J0_2.a(target as p8, argument as S0_2)
            26 -> J6_2.a(target as LinkedHashMap<*, *>, argument as F6_2)
            27 -> Ma.a(target as Ma, argument as za)
            28 -> S0_2.a(target as S0_2, argument as Yd)
            else -> S0_2.a(target as S0_2, argument as JSONObject)
        }
    }

}
