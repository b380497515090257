/*
 * Wraps one untyped target that the constructors fill with a shown loading dialog, a plain object,
 * a caller-given value or nothing, and whose methods cast it back to the type they need. The
 * dialog constructor builds, themes and shows the dialog at once, and dismissDialog hides it and
 * clears target. getChannel expects target to be a File, and the companion reports how well an
 * image format can be decoded on the running API level.
 */
package ads.scar


import android.content.Context
import android.os.Build
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView





import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

import androidx.media3.common.util.Util

import app.databinding.CardProgressBinding
import com.video.compress.and.convert.R

import androidx.appcompat.app.AppCompatDialog


import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.TimeUnit

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes


import androidx.media3.exoplayer.RendererCapabilities
import androidx.viewbinding.ViewBindings



import theme.ThemeUtils

class LoadingDialog {

	@JvmField
	var target: Any? = null

	constructor(target: Any?) {
		this.target = target
	}

	constructor(context: Context, @StringRes messageId: Int) {
		target = AppCompatDialog(context, 0)
		// Inflates the card layout and looks up its progress indicator and message views.
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false)
		// missingId starts at the indicator and moves to the title only once the indicator is
		// found, so the exception names the first required view the layout lacks.
		var missingId = R.id.progress_indicator
		val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
		var tvMessage: AppCompatTextView? = null
		if (progressBar != null) {
			missingId = R.id.tv_title
			tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
		}
		if (progressBar == null || tvMessage == null) {
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
		val root = view as MaterialCardView
		CardProgressBinding(root, progressBar, tvMessage)
		with(target as AppCompatDialog) {
			setContentView(root)
			// The window can be null, in which case theming and the transparent background are
			// skipped.
			window?.run {
				ThemeUtils.applyTo(decorView)
				setBackgroundDrawableResource(android.R.color.transparent)
			}
		}
		tvMessage.setTextColor(ThemeUtils.accentColor)
		tvMessage.text = context.getString(messageId)
		progressBar.setIndicatorColor(ThemeUtils.accentColor)
		(target as AppCompatDialog).setCancelable(false)
		(target as AppCompatDialog).show()
	}

	/**
	 * kind 8 gives a plain Object as target; any other value leaves target null (the other kinds
	 * are in LoadingDialogLibrary, out of the build).
	 */
	constructor(kind: Int) {
		when (kind) {
			8 -> target = Any()
		}
	}

	constructor()

	/**
	 * Only a showing dialog is dismissed, and nulling target makes later calls do nothing.
	 */
	fun dismissDialog() {
		val dialog = target as AppCompatDialog?
		if (dialog != null && dialog.isShowing) dialog.dismiss()
		target = null
	}

	/**
	 * Each call opens a new stream on the target file, and the caller owns the returned channel
	 * and must close it.
	 */
	@Throws(FileNotFoundException::class)
	fun getChannel(): FileChannel = FileInputStream(target as File).channel

	companion object {
		@JvmStatic
		fun getFormatSupport(format: Format): Int {
			val mimeType = format.sampleMimeType
			if (mimeType != null && MimeTypes.isImage(mimeType)) {
				when (mimeType) {
					"image/avif" -> if (Build.VERSION.SDK_INT >= 34) return RendererCapabilities.create(4, 0, 0, 0)
					"image/heic", "image/heif" -> if (Build.VERSION.SDK_INT >= 26) return RendererCapabilities.create(4, 0, 0, 0)
					"image/jpeg", "image/webp", "image/bmp", "image/png" -> return RendererCapabilities.create(4, 0, 0, 0)
				}
				return RendererCapabilities.create(1, 0, 0, 0)
			}
			return RendererCapabilities.create(0, 0, 0, 0)
		}
	}
}
