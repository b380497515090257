/*
 * Shows the user's created media in a list with a select-and-delete mode, and gates leaving the
 * screen behind an ad. The shared AppState.taskQueue holds the current selection: setAllSelected
 * rebuilds it, and removeSelectedMedia removes each queued item from mediaItems and the adapter.
 * adapter.isPlaying serves as the selection-mode flag: exitSelectMode clears it, and initData
 * checks it to decide whether back leaves the selection or the screen. onDestroy empties the queue
 * and drops the list and adapter references.
 */
package com.video.compress.and.convert.media

import app.ads.AdsManager
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import app.databinding.ProgressScreenBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.image.BindingActivity
import app.image.UiUtils
import app.job.AppState
import kotlinx.coroutines.launch
import app.media.AnimationCallbackListener
import app.media.DeleteMediaAction
import app.media.MediaClickHandler
import media.NavigationAction
import app.media.SuspendTaskRunner
import app.picker.MediaAdapter
import app.tasks.ScreenCallback
import ui.setGone
import ui.setVisible

class CreationActivity : BindingActivity<ProgressScreenBinding>(
    ProgressScreenBinding::inflate
) {
    /**
     * Backing list for the adapter; an index here must equal the adapter position, because
     * removals are reported by that index.
     */
    val mediaItems = ArrayList<Media>()
    var adapter: MediaAdapter? = null
    var items: List<Media>? = null
    /** Output paths recorded by finished jobs; a tapped file found here opens its result screen. */
    var pendingTasks: List<String>? = null
    /**
     * Registered as a property initializer, because activity result launchers have to be
     * registered before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ScreenCallback(this, 2)::onActivityResult)
    var nativeAd: NativeAd? = null

    override fun onDestroy() {
        this.nativeAd?.destroy()
        // The queue is app-wide state that outlives this screen, so it is emptied here.
        AppState.taskQueue.clear()
        this.mediaItems.clear()
        this.adapter = null
        this.items = null
        super.onDestroy()
    }

    override fun initViews() {
        with(binding) {
            UiUtils.setOnClickAction(ivBack, NavigationAction(this@CreationActivity, 1))
            UiUtils.setOnClickAction(animSelect, DeleteMediaAction(binding, this@CreationActivity, 0))
            // Both animations start from a fixed frame, which exitSelectMode restores for the
            // select animation.
            animSelect.setMinFrame(17)
            animSelect.frame = 17
            UiUtils.setOnClickAction(animDelete, DeleteMediaAction(binding, this@CreationActivity, 1))
            animDelete.setMinFrame(25)
            animDelete.frame = 25
            lifecycleScope.launch(block = SuspendTaskRunner(this@CreationActivity, null, 0))

            AdsManager.loadNativeAdWithDefaults(
                this@CreationActivity,
                "nativeCreation",
                header.shimmer,
                header.container,
                MediaClickHandler(this@CreationActivity, 0),
            )
        }
    }

    fun updateDeleteState(isSelected: Boolean) {
        with(binding) {
            animSelect.setVisible(false)
            animDelete.setVisible(isSelected)
            tvNoData.setGone(false)
            animNoData.playAnimation()
            animNoData.setGone(false)
            tvNoData.text = getString(R.string.no_creations_found)
        }
    }


    fun removeSelectedMedia() {
        adapter?.let {
            for (mediaItem in AppState.taskQueue) {
                // The index is looked up again on each pass because earlier removals shift
                // positions: with [A, B, C] and A and C queued, A goes from 0, then C is found at
                // 1, not 2.
                val index = mediaItems.indexOfFirst { it.id == mediaItem.id }
                if (index != -1) {
                    mediaItems.removeAt(index)
                    it.notifyItemRemoved(index)
                }
            }
            with(binding) {
                // The listener is attached only once; the tag marks it as added
                if (animDelete.tag == null) {
                    animDelete.tag = ""
                    animDelete.addAnimatorListener(AnimationCallbackListener(this@CreationActivity, 0))
                }
                animDelete.playAnimation()
                // Notifications are skipped here because the selected rows have just been removed
                // from the list and the adapter.
                exitSelectMode()
                setAllSelected(false, false)
                UiUtils.showToast(this@CreationActivity, R.string.selected_submission_deleted)
            }
        }
    }


    fun exitSelectMode() {
        // Fails if called before an adapter is set.
        adapter!!.isPlaying = false
        binding.animSelect.apply {
            setVisible(false)
            // Negative speed plays the select animation backwards, and the frame is reset to its
            // minimum.
            setSpeed(-1.0f)
            frame = 17
        }
    }


    fun setAllSelected(isChecked: Boolean, notifyUI: Boolean) {
        // Cleared first, so the queue then holds every item when isChecked is true and nothing
        // when it is false.
        AppState.taskQueue.clear()

        if (isChecked) {
            mediaItems.forEachIndexed { i, mediaItem ->
                if (notifyUI && !mediaItem.isSelected) {
                    adapter!!.notifyItemChanged(i)
                }
                mediaItem.isSelected = true
                AppState.taskQueue.add(mediaItem)
            }
        } else {
            mediaItems.forEachIndexed { i, mediaItem ->
                if (notifyUI && mediaItem.isSelected) {
                    adapter!!.notifyItemChanged(i)
                }
                mediaItem.isSelected = false
            }
        }
    }


    override fun initData() {
        // In selection mode, going back only leaves the selection
        if (adapter?.isPlaying == true) {
            exitSelectMode()
            setAllSelected(false, true)
        } else {
            AdsManager.showAd(
                this,
                "interBackCreation",
                NavigationAction(this, 0)
            )
        }
    }

    override fun onPause() {
        adapter?.apply {
            // The row at selectedPosition is redrawn before stopPlayback; -1 means no row is
            // selected.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
            stopPlayback()
        }
        super.onPause()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
