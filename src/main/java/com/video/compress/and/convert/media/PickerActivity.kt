/*
 * Runs the media picker screen, which shows a two-page pager whose fragments are found by the tags
 * "f0" and "f1". It adapts titles, icons and the next-button label to AppState.process. Picked
 * items live in AppState.taskQueue, which onMediaSelected reads to refresh the count text and the
 * button, while it keeps the selected flags of both pages' list adapters in step. For single-item
 * processes, AppState.currentMedia holds the earlier pick so that it can be cleared when another
 * item is picked. onDestroy empties the queue and resets the companion sort value, so the next
 * picker starts clean.
 */
package com.video.compress.and.convert.media

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.databinding.PickerBinding
import app.image.BindingActivity
import app.image.isPartialAccessSupported
import app.image.setOnClickAction
import app.image.tintPrimary
import app.image.tintSecondary
import app.image.tintViewWithColorResource
import app.job.AppState
import app.media.CallbackDispatcher
import app.media.MediaLoadCoroutine
import app.media.MediaUtils
import app.media.PageCallbackAdapter
import app.media.PickerActions
import app.media.PickerBindingInflater
import app.media.PickerPagerAdapter
import app.media.PickerTask
import app.media.MediaSelectAction
import app.media.TabClickAction
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import prefs.PrefsHolder
import app.tasks.ScreenCallback
import app.view.gone
import app.view.hide
import app.view.show
import com.google.android.gms.ads.nativead.NativeAd
import com.video.compress.and.convert.R
import com.video.compress.and.convert.model.Media
import com.video.compress.and.convert.model.Process
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import kotlinx.coroutines.launch

class PickerActivity : BindingActivity<PickerBinding>(PickerBindingInflater) {

    /**
     * Destroyed in onDestroy when non-null, to free the native ad's resources.
     */
    var nativeAd: NativeAd? = null

    /**
     * Both flags are read once, when the activity is built, so a later change to AppState.process
     * does not reach them.
     */
    val isGif = AppState.process == Process.Gif
    val isAudio = AppState.process == Process.Audio
    /**
     * Cleared in onDestroy with the rest of the screen's state.
     */
    val mediaList = arrayListOf<Any>()

    /**
     * It is registered as a field initializer, so registration happens before the activity starts,
     * as the Activity Result API requires. Permission results go to ScreenCallback with code 3.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScreenCallback(this, 3)::onActivityResult)

    companion object {
        // It lives in the companion, so every picker instance shares it, and onDestroy puts it
        // back to 1.
        internal var sort: Int = 1

        // Limit is based on selected process type
        val limit: Int
            get() {
                // Recomputed on every read. For example, Trim gives 1, so only one item can be
                // picked, while Compress gives Int.MAX_VALUE, which means no practical cap.
                return when (AppState.process) {
                    Process.Crop, Process.Trim, Process.FlipRotate, Process.ToGif, Process.Gif -> 1
                    else -> Int.MAX_VALUE
                }
            }
    }

    // region Init

    override fun initData() {
        // On page 1, the fragment there handles the back step first, and only if it does not
        // consume it does the pager return to page 0. On page 0, an interstitial is shown and
        // PickerActions with code 4 runs after it.
        if (binding.viewPager.currentItem == 1 && getVideoFragment() != null) {
            val currentVideoFragment = getVideoFragment()!!
            if (!currentVideoFragment.onBackPressed()) {
                binding.viewPager.setCurrentItem(0)
            }
            return
        }
        AdsManager.showAd(this, "interBackPicker", PickerActions(this, 4))
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        // The queue is shared app state, so clearing it here stops picks from leaking into the
        // next picker session.
        AppState.taskQueue.clear()
        mediaList.clear()
        PickerActivity.sort = 1
        super.onDestroy()
    }

    override fun initViews() {
        binding.rlVideos.setOnClickAction(TabClickAction(binding, 0))
        binding.rlFolder.setOnClickAction(TabClickAction(binding, 1))
        binding.btnNext.setOnClickAction(PickerActions(this, 0))
        updateSelectionText()
        val ivBack = binding.ivBack
        val ivSort = binding.ivSort
        val ivType = binding.ivType
        val tvTitle = binding.tvTitle
        val btn = binding.btnNext
        ivBack.setOnClickAction(PickerActions(this, 5))
        // Audio mode changes the title and the hint, and in GIF mode the title and type icon
        // change too. Every other process keeps the layout defaults.
        if (isAudio) {
            tvTitle.text = getString(R.string.str_audios)
            binding.tvCount.text = getString(R.string.hint_tap_audio)
            ivType.setImageResource(R.drawable.ic_audio)
        } else if (isGif) {
            tvTitle.text = getString(R.string.title_gif)
            ivType.setImageResource(R.drawable.ic_gifs)
        }
        // Audio hides the sort control, and the other modes route sort clicks through
        // MediaSelectAction with code 1.
        if (isAudio) {
            ivSort.hide(false)
        } else {
            ivSort.setOnClickAction(MediaSelectAction(1, binding, this))
        }
        if (!isAudio) {
            // The user shared only some of the media with the app
            val limitedAccess = if (isGif) {
                // Limited access means the user-selected grant is held while the full media
                // permission is denied. GIF checks images, everything else checks video.
                isPartialAccessSupported() &&
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_DENIED
            } else {
                isPartialAccessSupported() &&
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_DENIED
            }
            // With limited access, the refresh icon appears, and its click runs PickerActions with
            // code 6.
            if (limitedAccess) {
                binding.ivRefresh.show(false)
                binding.ivRefresh.setOnClickAction(PickerActions(this, 6))
                val prefs = PrefsHolder.prefs
                // A missing prefs holder counts as the hint not yet seen.
                val seenRefreshHint = prefs?.getBoolean("is_seen_refresh_hint", false) ?: false
                // Once the hint has been seen, refresh is clicked automatically, but only when the
                // other media kind is fully granted: video for GIF mode and images otherwise.
                if (seenRefreshHint) {
                    if (isPartialAccessSupported()) {
                        if (isGif) {
                            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) {
                                binding.ivRefresh.callOnClick()
                            }
                        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                            binding.ivRefresh.callOnClick()
                        }
                    }
                } else {
                    // Posting defers the hint task until the icon has gone through a layout pass.
                    binding.ivRefresh.post(PickerTask(this, 0))
                }
            }
        }

        // A when statement with no else branch, so any process not listed here keeps the button's
        // existing title.
        when (AppState.process) {
            Process.Compress -> btn.setTitle(getString(R.string.str_crush))
            Process.Convert, Process.ToAudio -> btn.setTitle(getString(R.string.str_export))
            Process.Crop -> btn.setTitle(getString(R.string.str_cut))
            Process.Trim -> btn.setTitle(getString(R.string.str_split))
            Process.FlipRotate -> btn.setTitle(getString(R.string.str_flip))
            Process.Audio -> btn.setTitle(getString(R.string.str_edit))
            Process.ToGif -> btn.setTitle(getString(R.string.str_gifs))
            Process.Gif -> btn.setTitle(getString(R.string.str_gif))
            Process.Creation -> btn.setTitle(getString(R.string.str_create))
        }

        tintPrimary(binding.bgIv1V1)
        tintSecondary(binding.bgIv1V2)
        tintViewWithColorResource(binding.bgIv2V1, R.color.picker_bg)
        tintViewWithColorResource(binding.bgIv2V2, R.color.picker_bg)

        // Cleared so that single-select deselection does not act on an item from an earlier
        // session.
        AppState.currentMedia = null
        // A limit of 2 keeps both pages alive, so neither page is released while the other one is
        // shown.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.adapter = PickerPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(PageCallbackAdapter(this, 0))
        // Media loading runs on the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = MediaLoadCoroutine(this, null, 0))
        AdsManager.loadNativeAdWithDefaults(
            this,
            "nativeFilePicker",
            binding.adLayout.shimmer,
            binding.adLayout.container,
            CallbackDispatcher(this, 0)
        )
        // If the queue already holds items at startup, the picker goes straight to the next step
        // through the button's click action.
        if (!AppState.taskQueue.isEmpty()) {
            binding.btnNext.callOnClick()
        }
    }

    // endregion

    // region Sorting & Helpers

    fun getVideoFragment(): MediaFolderFragment? =
        supportFragmentManager.findFragmentByTag("f1") as? MediaFolderFragment

    fun getImageFragment(): PickerFragment? =
        supportFragmentManager.findFragmentByTag("f0") as? PickerFragment

    /**
     * When there is data, the sort icon and the content come back and the content fades in over
     * 400 ms. When there is none, an empty-state animation plays and the content fades out. In
     * both cases a PickerTask is posted 200 ms in, while the fade is still running.
     */
    fun setEmptyVisible(hasData: Boolean) {
        if (hasData) {
            binding.ivSort.show(false)
            binding.tvNoData.gone()
            binding.animNoData.cancelAnimation()
            binding.animNoData.gone()
            binding.contentLayout.postDelayed(PickerTask(this, 2), 200L)
            binding.contentLayout.animate().alpha(1f).setDuration(400L).start()
            return
        }
        binding.ivSort.hide(false)
        binding.tvNoData.show(false)
        binding.animNoData.playAnimation()
        binding.animNoData.show(false)
        binding.contentLayout.postDelayed(PickerTask(this, 3), 200L)
        binding.contentLayout.animate().alpha(0f).setDuration(400L).start()
        // The media word in the message follows the mode: audios for audio, the GIF title for GIF,
        // and video for everything else.
        binding.tvNoData.text =
            getString(
                R.string.hint_blank_files,
                getString(
                    if (isAudio) R.string.str_audios
                    else if (isGif) R.string.title_gif
                    else R.string.str_video
                )
            )
    }

    fun onMediaSelected(media: Media) {
        // Audio skips multi-selection and moves on at once through the next button.
        if (isAudio) {
            binding.btnNext.callOnClick()
            return
        }
        updateSelectionText()
        if (AppState.taskQueue.isEmpty()) {
            binding.btnNext.hide()
        } else {
            binding.btnNext.show()
        }
        // The flag is mirrored into the fragment on the other page: when page 0 is shown, the
        // fragment tagged "f1" is updated, and otherwise the one tagged "f0" is.
        if (binding.viewPager.currentItem == 0) {
            val videoFrag = getVideoFragment() ?: return
            val adapter = videoFrag.mediaAdapter
            if (adapter != null) {
                val fileName = MediaUtils.getParentPath(media.path)
                val separator = File.separator
                // Only the folder currently shown holds this item
                if (fileName.substringAfterLast(separator) == videoFrag.binding!!.folderView.tag) {
                    // The loop stops at the first matching id, which assumes ids are unique in the
                    // list.
                    for ((index, it) in adapter.currentList.withIndex()) {
                        if (it.id == media.id) {
                            it.isSelected = media.isSelected
                            adapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
                // In single-select mode, this runs after the new item is marked and clears the
                // flag on the earlier pick. It also sets currentMedia to null.
                if (videoFrag.limit == 1 && AppState.currentMedia != null) {
                    for ((index, it) in adapter.currentList.withIndex()) {
                        if (it.id == AppState.currentMedia!!.id) {
                            it.isSelected = false
                            AppState.currentMedia = null
                            adapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
        } else {
            // If either fragment or adapter is missing, nothing is synced.
            val imageFrag = getImageFragment() ?: return
            val adapter = imageFrag.adapter ?: return
            for ((index, it) in adapter.currentList.withIndex()) {
                if (it.id == media.id) {
                    it.isSelected = media.isSelected
                    adapter.notifyItemChanged(index)
                    break
                }
            }
            if (imageFrag.limit == 1 && AppState.currentMedia != null) {
                for ((index, it) in adapter.currentList.withIndex()) {
                    if (it.id == AppState.currentMedia!!.id) {
                        it.isSelected = false
                        AppState.currentMedia = null
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    fun updateSelectionText() {
        val limit = PickerActivity.limit
        // With a limit of 1 only the text changes, using the GIF wording in GIF mode. The count
        // comes from the queue size.
        if (limit == 1) {
            val tvCount = binding.tvCount
            val taskQueue = AppState.taskQueue
            tvCount.text = if (taskQueue.isEmpty()) {
                if (isGif) getString(R.string.hint_tap_one_gif)
                else getString(R.string.hint_tap_one)
            } else {
                getString(
                    if (isGif) R.string.str_selected_count_gif
                    else R.string.str_selected_count, taskQueue.size
                )
            }
        } else {
            val tvCount = binding.tvCount
            val taskQueue = AppState.taskQueue
            tvCount.text = if (taskQueue.isEmpty()) {
                getString(R.string.hint_no_files_selected)
            } else {
                // Convert and ToAudio use the export label, Crop uses the cut label, and every
                // other process uses the crush label.
                val titleRes = when (AppState.process) {
                    Process.Convert, Process.ToAudio -> R.string.str_export_selected
                    Process.Crop -> R.string.str_cut_selected
                    else -> R.string.str_crush_selected
                }
                val btnNext = binding.btnNext
                val format = getString(titleRes) + " (%s)"
                // Title shows the total size of the selection
                val totalSize = taskQueue.sumOf { it.size }
                btnNext.setTitle(String.format(format, MediaUtils.formatFileSize(totalSize)))
                getString(R.string.str_selected_count, AppState.taskQueue.size)
            }
        }
    }

    // endregion
}
