/*
 * Handles two actions on the creation screen, chosen by index. Index 0 toggles select-all through
 * the select animation, and any other index deletes the items in AppState.taskQueue. Both return
 * early while their animation is playing or before the activity has an adapter. On Android R and
 * up, deletion is one system-confirmed request. On older versions, files are deleted directly with
 * a content-resolver fallback, removed paths are rescanned, and a completion callback runs only
 * when nothing remains pending.
 */
package app.media

import android.app.RecoverableSecurityException
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.image.UiUtils
import app.job.AppState
import androidx.activity.result.IntentSenderRequest
import util.ViewUtils
import com.video.compress.and.convert.R
import com.video.compress.and.convert.databinding.ActivityCreationBinding
import app.databinding.ProgressScreenBinding
import com.video.compress.and.convert.media.CreationActivity
import java.io.File

class DeleteMediaAction(
    val binding: ProgressScreenBinding,
    val activity: CreationActivity,
    val index : Int
) : () -> Unit {

    override fun invoke() {
        when(index){
            0 -> {
                binding.animSelect.let {anim ->
                    if (anim.isAnimating || activity.adapter == null) return@let

                    // The first tap only marks the view; later taps reverse the animation direction
                    anim.tag?.let{
                        anim.speed = if (anim.speed == 1f) -1f else 1f
                    }?: run {
                        anim.tag = ""
                    }

                    // Lottie's default speed of 1 makes the first tap select all, the second tap
                    // switches to -1 and deselects, and the third switches back and selects again.
                    activity.setAllSelected(anim.speed == 1.0f,true)
                    anim.playAnimation()
                }
            }
            else ->{
                binding.animDelete.let {anim ->
                    if (anim.isAnimating || activity.adapter == null) return@let

                    // A hidden select animation on the activity blocks the delete: this screen's
                    // select animation is shown, the adapter's playing flag is set and an error
                    // toast appears.
                    if ((activity.binding!! as ActivityCreationBinding).animSelect.visibility != View.VISIBLE) {
                        ViewUtils.setVisible(binding.animSelect, true)
                        activity.adapter!!.playing = true
                        UiUtils.showToast(activity, R.string.error)
                        return@let
                    }

                    with(AppState.taskQueue) {
                        // An empty queue leaves nothing to delete, so only the error toast is
                        // shown.
                        if (isEmpty()) {
                            UiUtils.showToast(activity, R.string.error)
                            return@let
                        }

                        val launcher = activity.resultLauncher
                        val onDeleted = CreationCallback(activity, 2)
                        // Nothing is deleted here, and the result comes back through
                        // resultLauncher, so onDeleted is never called on this path.
                        if (UiUtils.isAtLeastR()) {
                            // Ask the user to confirm deleting all selected items at once
                            val intent = MediaStore.createDeleteRequest(
                                activity.contentResolver,
                                map { Uri.parse(it.contentUri) })
                            launcher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
                        } else {
                            val deletedPaths = ArrayList<String>()
                            val pending = ArrayList<Pair<String, Uri>>()
                            for (media in this) {
                                if (File(media.path).delete()) {
                                    deletedPaths.add(media.path)
                                    continue
                                }
                                pending.add(Pair(media.path, Uri.parse(media.contentUri)))
                            }
                            // Files that could not be removed directly go through the content resolver
                            if (pending.isNotEmpty()) {
                                val contentResolver = activity.contentResolver
                                val iterator = pending.iterator()
                                while (iterator.hasNext()) {
                                    val entry = iterator.next()
                                    try {
                                        // A delete counts only when the resolver reports exactly
                                        // one row removed. Any other count leaves the entry
                                        // pending.
                                        if (contentResolver.delete(entry.second, null, null) == 1) {
                                            deletedPaths.add(entry.first)
                                            iterator.remove()
                                        }
                                    } catch (e: SecurityException) {
                                        // A recoverable exception on Q and up carries a prompt
                                        // that is launched for the user. Other SecurityExceptions
                                        // are caught and leave the entry pending.
                                        if (UiUtils.isAtLeastQ() && e is RecoverableSecurityException) {
                                            val intentSender = e.userAction.actionIntent.intentSender
                                            launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                                        }
                                    }
                                }
                            }
                            if (deletedPaths.isNotEmpty()) {
                                // Only removed paths are rescanned so the media store reflects
                                // them, and MediaScanListener gets the scan results.
                                MediaScannerConnection.scanFile(activity, deletedPaths.toTypedArray(), null,
                                    MediaScanListener())
                            }
                            // Any item still pending, including one waiting on a user prompt,
                            // keeps onDeleted from running here.
                            if (pending.isEmpty()) {
                                onDeleted.invoke()
                            }
                        }
                    }

                }
            }
        }

    }

}
