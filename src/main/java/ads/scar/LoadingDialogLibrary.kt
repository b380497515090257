// Library code that R8 merged into LoadingDialog (Unity SCAR load/reward listeners, OkHttp's
// ConnectionPool, Media3's audio-sink listener, a Cronet channel provider, an unknown source
// factory); it needs classes no registry serves, so it stays out of the build.
package ads.scar

import adload.AdLoadCallback
import adload.AdRequestInfo
import audio.AudioRenderer
import audio.EventRunnable
import base.Options
import callbacks.ResultCallback
import chunks.Chunk
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.internal.ads.U9
import com.google.android.gms.internal.ads.zzbwk
import common.Logger
import common.Util
import handlers.AdHandler
import handlers.RewardedAdHandler
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.chromium.net.c_2
import pool.ConnectionPool
import source.SourceFactory

/**
 * Implements four callback interfaces over one target field. Each callback casts target to a
 * different type, so a call works only when target holds the type that callback expects.
 */
class LoadingDialogLibrary : AdLoadCallback, ResultCallback, OnUserEarnedRewardListener, c_2 {

	@JvmField
	var target: Any? = null

	/**
	 * Every kind takes the same branch, so target always starts as a new ConnectionPool; the other
	 * callbacks need target reassigned through the public field first.
	 */
	constructor(kind: Int) {
		when (kind) {
			else -> {
				TimeUnit.MINUTES
				target = ConnectionPool()
			}
		}
	}

	/**
	 * The error is always logged. It is posted as event code 5 only when the dispatcher has a
	 * handler; with none, it goes no further than the log.
	 */
	fun reportSinkError(audioSinkError: Exception) {
		Logger.warn("Audio sink error", audioSinkError)
		val eventDispatcher = (target as AudioRenderer).eventDispatcher
		eventDispatcher.handler?.post(EventRunnable(eventDispatcher, audioSinkError, 5))
	}

	/**
	 * Each call opens a new stream on the target file, and a missing file throws
	 * FileNotFoundException. Closing the returned channel also closes that stream.
	 */
	@Throws(FileNotFoundException::class)
	override fun getChannel(): FileChannel = FileInputStream(target as File).channel

	/**
	 * The reward item is ignored; only the handler's rewardCallback is notified.
	 */
	override fun j(rewardItem: zzbwk) {
		(target as RewardedAdHandler).rewardCallback.onUserEarnedReward()
	}

	/**
	 * Registers the handler under its request id, so a second load with the same id replaces the
	 * first.
	 */
	override fun onAdLoaded() {
		(target as U9).let { request ->
			(request.d as ScarAdManager).handlers[(request.c as AdRequestInfo).id] =
				request.b as AdHandler
		}
	}

	companion object {
		@JvmStatic
		fun create(options: Options): SourceFactory {
			Chunk(24)
			HashMap<Any, Any>()
			throw NullPointerException()
		}

		init {
				Util.DEVICE_INFO
		}
	}
}
