/*
 * Runs one of several small UI actions, picked by `selector`, as a no-argument function. Each
 * action first casts the captured `owner` to the type that branch needs, so an owner of the wrong
 * type throws `ClassCastException`. Every branch returns `Unit` except selector 4, which returns a
 * new id string.
 */
package app.ui.binding

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatEditText
import app.ads.AdsInitListener
import app.core.AppHolder
import app.dialog.RenameDialog
import app.job.AppState
import app.crop.AspectRatio
import app.picker.MediaGroupAdapter
import prefs.PrefsHolder
import app.review.UpdateDialog
import app.ui.RatioAdapter
import com.google.android.gms.ads.MobileAds
import com.video.compress.and.convert.CompConvApp
import app.databinding.ThumbnailBinding
import com.video.compress.and.convert.ui.SplashActivity
import java.util.UUID
import com.video.compress.and.convert.R

/**
 * `selector` is fixed at construction, so one class stands in for many distinct lambdas, each with
 * its own `owner`.
 */
class ActionDispatcher(
    val owner: Any?,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Only 0 to 8 have their own branch; any other value, such as 9 or -1, falls through to
        // `focusInput`.
        return when (selector) {
            0 -> submitRatios()
            1 -> submitShareTargets()
            2 -> runCallback()
            3 -> finishSplash()
            4 -> newSessionId()
            5 -> initAds()
            6 -> openStoreLink()
            7 -> submitTaskQueue()
            8 -> dismissRename()
            else -> focusInput()
        }
    }

    private fun submitRatios(): Any? {
        // submitList submits the new item list to the list adapter
        (owner as RatioAdapter).submitList(
            listOf(
                AspectRatio.FREE,
                AspectRatio.SQUARE,
                AspectRatio.RATIO_16_9,
                AspectRatio.RATIO_9_16,
                AspectRatio.RATIO_21_9,
                AspectRatio.FIT_VIDEO,
                AspectRatio.RATIO_4_3,
                AspectRatio.RATIO_3_4,
                AspectRatio.RATIO_3_1
            )
        )
        // Returning `Unit` keeps the `Function0<Any?>` contract for callers that ignore the
        // result.
        return Unit
    }

    private fun submitShareTargets(): Any? {
        // entries are (label string, icon drawable, target package)
        (owner as ItemAdapter).submitList(
            listOf(
                Triple(R.string.share_more, R.drawable.ic_share, ""),
                Triple(R.string.gmail, R.drawable.ic_share_gmail, "com.google.android.gm"),
                Triple(R.string.whatsapp, R.drawable.ic_share_whatsapp, "com.whatsapp"),
                Triple(R.string.x_twitter, R.drawable.ic_share_x, "com.twitter.android"),
                Triple(R.string.facebook, R.drawable.ic_share_facebook, "com.facebook.katana"),
                Triple(R.string.instagram, R.drawable.ic_share_instagram, "com.instagram.android")
            )
        )
        return Unit
    }

    /**
     * The owner must itself be a `Function0`; its result is discarded.
     */
    private fun runCallback(): Any? {
        (owner as Function0<*>).invoke()
        return Unit
    }

    private fun finishSplash(): Any? {
        // The intent is handled first and navigation is scheduled after it, both on the same
        // activity.
        val activity = owner as SplashActivity
        activity.handleIntent()
        activity.scheduleNavigation()
        return Unit
    }

    private fun newSessionId(): Any? {
        // Each call yields a fresh random UUID string, and nothing is stored.
        return UUID.randomUUID().toString()
    }

    private fun initAds(): Any? {
        MobileAds.initialize(
            (owner as AppHolder).application as CompConvApp,
            AdsInitListener()
        )
        return Unit
    }

    private fun openStoreLink(): Any? {
        // The view intent is started from the dialog's own context.
        val context = (owner as android.app.Dialog).context
        val defaultLink = "https://play.google.com/store/apps/details?id=com.video.compress.and.convert"
        var link = defaultLink
        // The built-in link is used unless `PrefsHolder.instance` exists, in which case the
        // `app_link` preference replaces it, with the built-in link as its default.
        val prefsHolder = PrefsHolder.instance
        if (prefsHolder != null) {
            link = prefsHolder.getString("app_link", defaultLink).toString()
        }
        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
        return Unit
    }

    private fun submitTaskQueue(): Any? {
        (owner as MediaGroupAdapter).submitList(AppState.taskQueue.toList())
        return Unit
    }

    private fun dismissRename(): Any? {
        val dialog = owner as RenameDialog
        // The dialog is dismissed before its `onDismiss` callback runs.
        dialog.dismiss()
        (dialog.onDismiss as Function0<*>).invoke()
        return Unit
    }

    private fun focusInput(): Any? {
        ((owner as ThumbnailBinding).badge as AppCompatEditText).requestFocus()
        return Unit
    }
}
