/*
 * Extension functions that fill the app's screens with their data and start interstitial ads. The
 * list-refresh functions hand each screen's media list to its adapters or fragments, then hide the
 * progress view. The interstitial functions call AdsManager.showAd with a placement key and a
 * callback bound to the activity. initOutputScreen builds the result pager and share list, then
 * schedules delayed actions on the root view.
 */
package app.job

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import app.extensions.dp
import app.extensions.hideView
import app.extensions.showView
import app.image.UiUtils
import app.media.CallbackDispatcher
import app.media.LazyValueFunction
import app.media.MediaClickHandler
import app.media.PickerActions
import app.picker.MediaAdapter
import app.picker.DispatchRunnable
import app.picker.MediaFolderFragment
import app.picker.PickerFragment
import prefs.PrefsHolder
import app.tasks.DepthPageTransformer
import app.ui.binding.BackClickCallback
import app.ui.binding.CropActivityAction
import app.ui.binding.FlipRotateInterstitialCallback
import app.ui.binding.ItemAdapter
import app.ui.binding.OutputDelayedAction
import app.ui.binding.ActionDispatcher
import app.ui.binding.TrimActivityAction
import com.video.compress.and.convert.media.CreationActivity
import com.video.compress.and.convert.media.PickerActivity
import com.video.compress.and.convert.ui.CropActivity
import com.video.compress.and.convert.ui.FlipRotateActivity
import com.video.compress.and.convert.ui.OutputActivity
import com.video.compress.and.convert.ui.TrimActivity
import com.video.compress.and.convert.model.Media

internal fun CreationActivity.refreshCreationList() {
    val newList = mediaItems
    if (newList.isNotEmpty()) {
        // submitList returns a non-null Unit, so the run block executes only when no adapter
        // exists yet. That block creates the adapter, attaches it with change animation and
        // submits the list once.
        adapter?.submitList(newList) ?: run {
            adapter = MediaAdapter(this, MediaClickHandler(this, 1))
            binding.rvCreation.adapter = adapter
            UiUtils.animateRecyclerChanges(binding.rvCreation, true, LazyValueFunction(0))
            adapter!!.submitList(newList)
        }
        if (newList.isNotEmpty())
            binding.animDelete.showView(true)
    } else
        updateDeleteState(false)
    // Runs on both branches, so progress is hidden whether or not media was found.
    binding.progress.hideView()
}

internal fun PickerActivity.refreshPickerList() {
    if (mediaList.isNotEmpty()) {
        // Each fragment that getVideoFragment or getImageFragment returns gets the same list, cast
        // to the type its showMedia accepts.
        getVideoFragment()?.showMedia(mediaList as MutableList<Media?>)
        getImageFragment()?.showMedia(mediaList as List<Media>)
    } else
        setEmptyVisible(false)
    binding.progress.hideView()
}

internal fun MediaFolderFragment.updateGalleryList() {
    val currentList = mediaAdapter!!.currentList
    val lastItem = currentList.lastOrNull()
    // The sorted copy is submitted together with a DispatchRunnable that captures the pre-sort
    // last item and list, so the follow-up step can compare against the old order.
    mediaAdapter!!.submitList(UiUtils.sortMediaList(currentList), DispatchRunnable(lastItem, currentList, this, 0))
}

internal fun PickerActions.runPickerAction() {
    invoke()
}

internal fun PickerFragment.updatePickerList() {
    val currentList = adapter!!.currentList
    val lastItem = currentList.lastOrNull()
    // Same sort-and-resubmit pattern as updateGalleryList, with 1 instead of 0 as the
    // DispatchRunnable's last argument.
    adapter!!.submitList(UiUtils.sortMediaList(currentList), DispatchRunnable(lastItem, currentList, this, 1))
}

internal fun PickerActions.runCallback() {
    invoke()
}

internal fun CropActivity.showCropInterstitial() {
    AdsManager.showAd(this, "interCrop", CropActivityAction(this, 3))
}

internal fun FlipRotateActivity.showFlipRotateInterstitial() {
    AdsManager.showAd(this, "interFlipRotate", FlipRotateInterstitialCallback(this, 3))
}

internal fun OutputActivity.initOutputScreen() {
    // Without items, initData runs instead and none of the views below are set up.
    if (itemList.isEmpty())
        initData()
    else {
        UiUtils.setOnClickAction(binding.llBack, BackClickCallback(this, 1))
        if (animator == null)
            animator = ValueAnimator()
        val pagerAdapter = ItemAdapter(CallbackDispatcher(this, 2))
        binding.pager.apply {
            registerOnPageChangeCallback(pageCallback)
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            offscreenPageLimit = 1
            adapter = pagerAdapter
            pagerAdapter.submitList(itemList)
            // For two or more items, horizontal padding with clipToPadding off lets neighbouring
            // pages show at the edges.
            if (itemList.size > 1) {
                (getChildAt(0) as RecyclerView).apply {
                    setPadding(20.dp, 0, 20.dp, 0)
                    clipToPadding = false
                }
                setPageTransformer(DepthPageTransformer(18))
            }
            // A saved position is restored without animation only when it is set and within the
            // list, e.g. position 3 with 2 items is ignored.
            if (position != -1 && position < itemList.size) setCurrentItem(position, false)
        }
        val shareAdapter = ItemAdapter(this)
        binding.rvShare.apply {
            adapter = shareAdapter
            UiUtils.animateRecyclerChanges(this, true, ActionDispatcher(shareAdapter, 1))
        }
        binding.root.postDelayed(OutputDelayedAction(this, 1), 200L)
        // The one-second action is posted only when sessionId is non-zero, preferences exist,
        // "rate_count" has been stored (not the -1 default) and the network monitor reports
        // online.
        if (sessionId != 0L) {
            val sharedPreferences = PrefsHolder.prefs
            if (sharedPreferences != null && sharedPreferences.getInt("rate_count", -1) != -1) {
                if (AdsManager.networkMonitor.isOnline)
                    binding.root.postDelayed(OutputDelayedAction(this, 0), 1000L)
            }
        }
    }
}

internal fun TrimActivity.showTrimInterstitial() {
    // GIF mode uses the "interGif" placement, otherwise "interTrim".
    AdsManager.showAd(this, if (isGifMode) "interGif" else "interTrim", TrimActivityAction(this, 3))
}

