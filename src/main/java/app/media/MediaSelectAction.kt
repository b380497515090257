/*
 * Bundles many small UI actions into one no-argument callback chosen by an integer branch, with
 * receiver and payload carrying the objects each branch needs. Several branches open the player
 * for a Media from different screens. Others re-sort the picker tabs, or fill the audio or video
 * format list and the convert button title. Others create a rename dialog at most once per
 * activity, attach the language adapter or leave the language screen, share the current output
 * with a fallback target, end the splash animation, or check a trim range before renaming. Many
 * branches read AppState.taskQueue, so their results follow the current queue.
 */
package app.media

import com.video.compress.and.convert.R
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityLanguageBinding
import app.databinding.AudioBinding
import app.databinding.EditorBinding
import app.databinding.MainScreenBinding
import app.databinding.PickerBinding
import app.databinding.PlayerScreenBinding
import app.dialog.RenameDialog
import app.ui.ExtensionAdapter
import app.image.BindingActivity
import app.image.UiUtils
import app.job.AppState
import app.picker.VideoViewHolder
import app.ui.binding.AudioCleanupLambda
import app.ui.binding.AudioLambda
import app.ui.binding.ConverterCallback
import app.ui.binding.ConverterIntAction
import app.ui.binding.CropActivityAction
import app.ui.binding.CropActivityCallback
import app.ui.binding.TrimActivityAction
import app.ui.binding.TrimActivityCallback
import util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Output
import com.video.compress.and.convert.ui.AudioActivity
import com.video.compress.and.convert.ui.CompressActivity
import com.video.compress.and.convert.ui.ConverterActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.LanguageActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.PlayActivity
import com.video.compress.and.convert.ui.SplashActivity
import com.video.compress.and.convert.ui.TrimActivity
import kotlinx.coroutines.launch

/**
 * Dispatches on branch. Each branch casts receiver and payload to its own types, so a mismatched
 * pairing throws ClassCastException when invoked. Only the last branch returns a value; the others
 * return Unit.
 * (That last, kotlinx-serialization branch is kept in MediaSelectActionLibrary, out of the build, so
 * every branch here returns Unit.)
 */
class MediaSelectAction(
    private val branch: Int,
    private val receiver: Any?,
    private val payload: Any?
) : () -> Unit {

    /**
     * A branch number outside 0 to 16 matches no case, and the call then does nothing.
     */
    override fun invoke() {
        when (branch) {
            // Branches 0, 4, 6, 8 and 13 differ only in the activity type they cast to; each
            // passes PlayActivity and a bundle of the item's path and duration to
            // startActivityNow.
            0 -> {
                (receiver as CreationActivity).apply {
                    val it = payload as Media
                    startActivityNow(
                        PlayActivity::class.java, false,
                        ViewUtils.toBundle("path" to it.path, "duration" to it.duration)
                    )
                }
            }
            1 -> {
                val binding = receiver as PickerBinding
                val activity = payload as PickerActivity
                // Flips the sort order and reloads both picker tabs
                if (PickerActivity.sort == 0) {
                    binding.arrow.animate().setDuration(400L).rotationX(0f).start()
                } else {
                    binding.arrow.animate().setDuration(400L).rotationX(180f).start()
                }
                // The flip happens after the rotation is chosen, so a sort of 0 turns the arrow to
                // 0 degrees and then becomes 1.
                PickerActivity.sort = if (PickerActivity.sort == 0) 1 else 0
                // The DispatchTask is posted 500 ms later, after the 400 ms rotation ends, while
                // the sort button stays disabled from the line below.
                binding.arrow.postDelayed(DispatchTask(binding, 0), 500L)
                ViewUtils.show(activity.binding.progress)
                binding.ivSort.isEnabled = false
                val videoFragment = activity.getVideoFragment()
                // Each tab is re-sorted only when its fragment and adapter both exist. The sort
                // runs in that fragment's lifecycleScope, so it is cancelled with the fragment,
                // and it carries a PickerActions of branch 2 or 3.
                if (videoFragment != null) {
                    val dispatchTask = PickerActions(activity, 2)
                    if (videoFragment.mediaAdapter != null) {
                        videoFragment.lifecycleScope.launch(block = SortMediaTask(videoFragment, dispatchTask, null, 4))
                    }
                }
                val imageFragment = activity.getImageFragment()
                if (imageFragment != null) {
                    val dispatchTask = PickerActions(activity, 3)
                    if (imageFragment.adapter != null) {
                        imageFragment.lifecycleScope.launch(block = SortMediaTask(imageFragment, dispatchTask, null, 3))
                    }
                }
            }
            2 -> {
                (receiver as VideoViewHolder).select(payload as Media, true)
            }
            3 -> {
                val adapter = receiver as ExtensionAdapter
                val activity = payload as AudioActivity
                // AudioLambda with branch 1 decides which of the eight formats to drop, and the
                // first one left becomes the default, so at least one must survive for index 0 to
                // be read.
                val defaultFormats = arrayListOf(R.string.mp3, R.string.m4a, R.string.wav, R.string.flac, R.string.aac, R.string.ogg, R.string.wma, R.string.aiff)
                defaultFormats.removeIf { AudioLambda(activity, 1)(it) as Boolean }
                val formatLabel = defaultFormats[0]
                val binding = activity.binding
                // The chosen format's text is kept in header.tag, which branch 5 later reads as
                // the rename dialog's extension.
                binding.header.tag = activity.getString(formatLabel)
                val nextButton = binding.nextButton
                // A queue of exactly one item picks convert_to and any other count picks
                // convert_all_to, each filled with the default format's text.
                val title = activity.getString(if (AppState.taskQueue.size == 1) R.string.convert_to else R.string.convert_all_to, *arrayOf<Any>(activity.getString(defaultFormats[0])))
                nextButton.setTitle(title)
                adapter.submitList(defaultFormats as List<Any>)
            }
            4 -> {
                (receiver as AudioActivity).apply {
                    val it = payload as Media
                    startActivityNow(
                        PlayActivity::class.java, false,
                        ViewUtils.toBundle("path" to it.path, "duration" to it.duration)
                    )
                }
            }
            5 -> {
                val activity = receiver as AudioActivity
                val binding = payload as AudioBinding
                // The dialog is built only when the activity holds none, as in branches 9, 10 and
                // 16, so repeated calls create no second dialog.
                if (activity.renameDialog == null) {
                    val nextButton = binding.nextButton
                    val extension = binding.header.tag.toString()
                    val lambda = AudioCleanupLambda(activity, 0)
                    activity.renameDialog = RenameDialog(activity, nextButton.title, extension, lambda, AudioLambda(activity, 2))
                }
            }
            6 -> {
                (receiver as CompressActivity).apply {
                    val it = payload as Media
                    startActivityNow(
                        PlayActivity::class.java, false,
                        ViewUtils.toBundle("path" to it.path, "duration" to it.duration)
                    )
                }
            }
            7 -> {
                val adapter = receiver as ExtensionAdapter
                val activity = payload as ConverterActivity
                val isGif = activity.isGif
                val mediaQueue = AppState.taskQueue
                // With an empty queue, neither the list nor the button title is changed.
                if (mediaQueue.isNotEmpty()) {
                    val formats = arrayListOf(R.string.original, R.string.mp4, R.string.mkv, R.string.mov, R.string.avi, R.string.flv, R.string.webm, R.string.mpeg, R.string.mpg, R.string.wmv)
                    // The first entry is offered only for a multi-item queue outside GIF mode.
                    if (isGif || mediaQueue.size == 1) {
                        formats.removeAt(0)
                    }
                    // The first queued file's extension picks the source format. An extension not
                    // listed maps to an empty string, which indexOf never finds among the Int ids,
                    // so nothing is removed.
                    val fileExtension = MediaUtils.getExtension(mediaQueue[0].path)
                    val sourceLabel: Any = when (fileExtension.lowercase()) {
                        "avi" -> R.string.avi
                        "flv" -> R.string.flv
                        "mkv" -> R.string.mkv
                        "mp4" -> R.string.mp4
                        "mov" -> R.string.mov
                        "mpg" -> R.string.mpg
                        "wmv" -> R.string.wmv
                        "mpeg" -> R.string.mpeg
                        "webm" -> R.string.webm
                        else -> ""
                    }
                    // The source format is only dropped when every input shares it
                    if (mediaQueue.size == 1 || mediaQueue.isEmpty() || mediaQueue.all { MediaUtils.getExtension(it.path).equals(fileExtension, ignoreCase = true) }) {
                        val index = formats.indexOf(sourceLabel)
                        if (index != -1) {
                            formats.removeAt(index)
                            // After the source format is removed, a multi-item queue outside GIF
                            // mode also loses its leading original entry. Two mp4 inputs therefore
                            // start at mkv, while an mp4 mixed with an avi keeps original first.
                            if (AppState.taskQueue.size != 1 && !isGif) {
                                formats.removeAt(0)
                            }
                        }
                    }
                    adapter.submitList(formats as List<Any>)
                    // The first entry becomes the default target; it is stored in titleText.tag,
                    // which branch 9 reads as the rename dialog's extension.
                    val firstLabel = adapter.currentList[0] as Int
                    val binding = activity.binding
                    binding.titleText.tag = activity.getString(firstLabel)
                    val nextButton = binding.nextButton
                    // In GIF mode the button names a fixed format instead of the first list
                    // entry.
                    val title = activity.getString(if (AppState.taskQueue.size == 1) R.string.convert_to else R.string.convert_all_to, *arrayOf<Any>(activity.getString(if (isGif) R.string.mp4 else firstLabel)))
                    nextButton.setTitle(title)
                }
            }
            8 -> {
                (receiver as ConverterActivity).apply {
                    val it = payload as Media
                    startActivityNow(
                        PlayActivity::class.java, false,
                        ViewUtils.toBundle("path" to it.path, "duration" to it.duration)
                    )
                }
            }
            9 -> {
                val activity = receiver as ConverterActivity
                val binding = payload as MainScreenBinding
                if (activity.renameDialog == null) {
                    val nextButton = binding.nextButton
                    val tag = binding.titleText.tag
                    // A null tag gives the dialog an empty extension.
                    val extension = tag?.toString() ?: ""
                    val lambda = ConverterIntAction(activity, 2)
                    activity.renameDialog = RenameDialog(activity, nextButton.title, extension, lambda, ConverterCallback(activity, 2))
                }
            }
            10 -> {
                val activity = receiver as CropActivity
                val binding = payload as EditorBinding
                // An empty queue only dismisses the loading dialog. Otherwise the dialog takes its
                // extension from the path of CropActivity.sMedia.
                if (AppState.taskQueue.isEmpty()) {
                    activity.dismissLoadingDialog()
                } else if (activity.renameDialog == null) {
                    val nextButton = binding.nextButton
                    val fileExtension = MediaUtils.getExtension(CropActivity.sMedia.path)
                    val action = CropActivityAction(activity, 2)
                    val lambda = CropActivityCallback(activity, 1)
                    activity.renameDialog = RenameDialog(activity, nextButton.title, fileExtension, action, lambda)
                }
            }
            11 -> {
                (receiver as ActivityLanguageBinding).apply {
                    list.adapter = (payload as LanguageActivity).languageAdapter
                }
            }
            12 -> {
                // A null target class skips the launch, but the language screen still finishes.
                val target = receiver as Class<*>?
                val activity = payload as LanguageActivity
                if (target != null) {
                    BindingActivity.startActivityWithMask(activity, target, 6)
                }
                activity.finish()
            }
            13 -> {
                (receiver as OutputActivity).apply {
                    val it = payload as Media
                    startActivityNow(
                        PlayActivity::class.java, false,
                        ViewUtils.toBundle("path" to it.path, "duration" to it.duration)
                    )
                }
            }
            14 -> {
                val activity = receiver as OutputActivity
                // The triple carries a label string id first and a package name third; the second
                // value is not read here.
                val shareData = payload as Triple<*, *, *>
                val targetPackage = shareData.third as String
                val intent = Intent(Intent.ACTION_SEND)
                // The item shared is the output on the pager's current page. It is sent by its
                // content URI, with read permission granted to the receiving app.
                val item = activity.itemList[activity.binding.pager.currentItem] as Output
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_title))
                val uri = Uri.parse(item.output.contentUri)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message) + " \nhttps://play.google.com/store/apps/details?id=com.video.compress.and.convert")
                // The MIME type is chosen by checking audio first, then GIF, and otherwise video.
                intent.type = if (item.isAudio()) "audio/*" else if (item.isGif()) "image/*" else "video/*"
                val appLabel = shareData.first
                // An empty package name leaves the intent open to any matching app; a non-empty
                // one limits it to that package.
                if (targetPackage.length > 0) {
                    intent.setPackage(targetPackage)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // If the first launch throws, two specific label ids map to an alternate
                    // package, which is tried once. Any other label, or a second failure, shows
                    // error_share with the app name, the item type's text and the audio, gif or
                    // video word.
                    val appName = appLabel as Number
                    // Falls back to the lite app of the chosen target
                    var packageName = ""
                    if (appName.toInt() == R.string.facebook) {
                        packageName = "com.facebook.lite"
                    } else if (appName.toInt() == R.string.instagram) {
                        packageName = "com.instagram.lite"
                    }
                    if (packageName.length > 0) {
                        try {
                            intent.setPackage(packageName)
                            activity.startActivity(intent)
                        } catch (unused: Exception) {
                            val name = activity.getString(appName.toInt())
                            val extension = activity.getString(item.type.ed)
                            val format = if (item.isAudio()) R.string.audio else if (item.isGif()) R.string.gif else R.string.video
                            UiUtils.showToast(activity, R.string.error_share, name, extension, activity.getString(format))
                        }
                    } else {
                        val name = activity.getString(appName.toInt())
                        val extension = activity.getString(item.type.ed)
                        val format = if (item.isAudio()) R.string.audio else if (item.isGif()) R.string.gif else R.string.video
                        UiUtils.showToast(activity, R.string.error_share, name, extension, activity.getString(format))
                    }
                }
            }
            15 -> {
                val view = receiver as LottieAnimationView
                (payload as SplashActivity).apply {
                    view.cancelAnimation()
                    // The animation is cancelled before scheduleNavigation runs on the splash
                    // activity.
                    scheduleNavigation()
                }
            }
            16 -> {
                val activity = receiver as TrimActivity
                val binding = payload as PlayerScreenBinding
                if (AppState.taskQueue.isEmpty()) {
                    activity.dismissLoadingDialog()
                } else {
                    val minValue = binding.controls.minValue
                    // The range must span at least 2200 in the controls' units. A min of 1000 and
                    // a max of 3000 give 2000, so the too_short toast shows instead of the dialog.
                    if (binding.controls.maxValue - minValue >= 2200.0f) {
                        if (activity.renameDialog == null) {
                            // GIF mode takes the extension of the literal "gif" rather than of the
                            // first media's path.
                            val fileExtension = MediaUtils.getExtension(if (activity.isGifMode) "gif" else TrimActivity.getFirstMedia().path)
                            val action = TrimActivityAction(activity, 2)
                            val callback = TrimActivityCallback(activity, 2)
                            activity.renameDialog = RenameDialog(activity, binding.nextButton.title, fileExtension, action, callback)
                        }
                    } else {
                        UiUtils.showToast(activity, R.string.error_too_short, activity.getString(R.string.trim))
                    }
                }
            }
        }
        return Unit
    }
}
