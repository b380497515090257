/*
 * Fills a TimelineView's thumbnail images one by one, suspending 50 ms before each so they appear
 * progressively, then invalidates the view. Each image gets a 100x100 frame decoded by Glide from
 * secondaryLabel, or from label when that is empty. Every image after the first adds
 * targetProgress to the view's currentProgress, so the view's state changes as a side effect.
 */
package app.review

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.video.compress.and.convert.R
import com.video.compress.and.convert.common.ui.TimelineView
import kotlinx.coroutines.delay

internal suspend fun animateTimeline(
    timelineView: TimelineView,
    startTime: Long,
) {
    timelineView.itemViews.forEachIndexed { index, imageView ->
        delay(50)
        if (index == 0) {
            // First image shows the frame at the start time
            try {
                // An empty secondaryLabel falls back to label as the video source.
                val videoPath = timelineView.secondaryLabel.ifEmpty { timelineView.label }
                Glide.with(imageView)
                    .load(videoPath)
                    .override(100, 100)
                    .placeholder(R.drawable.bg_card_background)
                    .apply(RequestOptions().set(VideoDecoder.TARGET_FRAME, startTime))
                    .into(imageView)
            } catch (e: Exception) {
            }
        } else {
            // Each later image advances the progress before picking its frame
            timelineView.currentProgress += timelineView.targetProgress
            // Any exception from building the request is swallowed, so one failed image does not
            // stop the rest.
            try {
                val videoPath = timelineView.secondaryLabel.ifEmpty { timelineView.label }
                // The frame time is currentProgress times animationDuration minus startTime, and
                // Glide reads it in microseconds. For example, 0.5 × 10000 − 1000 gives 4000.
                Glide.with(imageView)
                    .load(videoPath)
                    .override(100, 100)
                    .placeholder(R.drawable.bg_card_background)
                    .apply(
                        RequestOptions().set(
                            VideoDecoder.TARGET_FRAME,
                            ((timelineView.currentProgress * timelineView.animationDuration) - startTime).toLong()
                        )
                    )
                    .into(imageView)
            } catch (e: Exception) {
            }
        }
        // Fade the image in
        if (timelineView.fadeIn) {
            // The fade is not awaited, so it overlaps the next image's delay.
            imageView.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }
    // Redraws the view once every image has been requested.
    timelineView.invalidate()
}
