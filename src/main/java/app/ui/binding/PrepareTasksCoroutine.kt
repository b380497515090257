/*
 * Builds one ffmpeg-style argument list per selected file and hands the whole batch to AppState.
 * prepareTasks reads the compression choice, preset and slider from the CompressActivity binding,
 * scales bitrate and frame size, picks stream mapping by input extension and appends an output
 * path that is not repeated. prepareAndShowResult does this on the IO dispatcher, then shows the
 * result ad on the main thread.
 */
package app.ui.binding

import app.job.AppState
import app.media.MediaUtils
import app.image.UiUtils
import com.video.compress.and.convert.model.Task
import com.video.compress.and.convert.ui.CompressActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.video.compress.and.convert.R

/**
 * files and AppState.taskQueue share one index, so the queue must hold at least files.size
 * entries; files supplies the output path and the queue entry supplies the source media.
 */
suspend fun prepareTasks(files: List<String>, activity: CompressActivity) {
    val tasks = ArrayList<com.video.compress.and.convert.model.Task>()
    val outputPaths = mutableListOf<String>()
    var i = 0
    while (i < files.size) {
        var outputPath = files[i]
        val media = AppState.taskQueue[i]
        val cmd = mutableListOf(
            com.video.compress.and.convert.model.Ffmpeg.INPUT.id,
            media.path,
        )
        var w = media.width
        var h = media.height
        // An unknown bitrate (-1) starts at 128, and high compression turns that into 76, which
        // the 128 floor on the bitrate argument raises back.
        var bitrateKbps = if (media.bitrate == -1) 128 else media.bitrate
        var crf = 28
        // Only the first checked option applies, and with none checked the size, bitrate and crf
        // 28 stay as read; for example, high turns 2000 kbps at 1920x1080 into 1200 kbps at
        // 960x540.
        if (activity.binding.highCompression.isChecked) {
            bitrateKbps = (bitrateKbps * 0.6).toInt()
            w = (w * 0.5).toInt()
            h = (h * 0.5).toInt()
        } else if (activity.binding.mediumCompression.isChecked) {
            bitrateKbps = (bitrateKbps * 0.7).toInt()
            crf = 26
            w = (w * 0.75).toInt()
            h = (h * 0.75).toInt()
        } else if (activity.binding.lowCompression.isChecked) {
            bitrateKbps = (bitrateKbps * 0.8).toInt()
            crf = 28
        } else if (activity.binding.customCompression.isChecked) {
            val ratio = activity.binding.customSlider.value / 100
            // The slider gives a percentage: bitrate and both dimensions are scaled by it.
            bitrateKbps = (bitrateKbps * ratio).toInt()
            w = (w * ratio).toInt()
            h = (h * ratio).toInt()
            if (ratio < 0.75) crf = 26
        }
        // encoders need even dimensions
        if (w % 2 != 0) w--
        if (h % 2 != 0) h--
        val outputExtension = MediaUtils.getExtension(outputPath)
        // Custom sizes go through a scale filter formatted with Locale.US so the digits stay
        // ASCII, while the other options pass the size as WxH.
        val sizeArg = if (activity.binding.customCompression.isChecked) {
            Pair(
                com.video.compress.and.convert.model.Ffmpeg.VIDEO_FILTER.id,
                String.format(Locale.US, "scale=%d:%d", w, h),
            )
        } else {
            Pair(com.video.compress.and.convert.model.Ffmpeg.SIZE.id, "${w}x${h}")
        }
        // The match against the encoder_quality string is case-sensitive; on a match the preset is
        // forced to slow, otherwise the shown preset value is lowercased.
        val preset = if (activity.binding.selectedPreset.text.contains(activity.getString(R.string.encoder_quality), false)) {
            "slow"
        } else {
            activity.binding.presetValue.text.toString().lowercase(Locale.ROOT)
        }
        val inputExtension = MediaUtils.getExtension(media.name)
        // The input extension selects the mapping: mp4-family inputs convert subtitles to
        // mov_text, mkv inputs to srt, flv inputs get no maps, and the rest keep video plus
        // optional audio (the ? skips a missing stream).
        val mapping = when (inputExtension) {
            "ts", "3gp", "m4v", "mp4", "mov", "mts" -> 
                "-map 0:v -map 0:a? -map 0:s? -scodec mov_text -strict -2"
            "mkv" -> 
                "-map 0:v -map 0:a? -map 0:s? -scodec srt -strict -2"
            "flv" -> 
                "-strict -2"
            else -> 
                "-map 0:v -map 0:a? -strict -2"
        }
        val split = mapping.split(" ")
        UiUtils.addPair(cmd, sizeArg.first, sizeArg.second)
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.PRESET.id, preset)
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.CRF.id, crf.toString())
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.AUDIO_CODEC.id, com.video.compress.and.convert.model.Ffmpeg.AUDIO_CODEC.default)
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.VIDEO_CODEC.id, MediaUtils.getVideoCodec(outputExtension))
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.PIXEL_FORMAT.id, com.video.compress.and.convert.model.Ffmpeg.PIXEL_FORMAT.default)
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.BITRATE_VIDEO.id, String.format(Locale.US, "%dk", if (bitrateKbps < 128) 128 else bitrateKbps))
        UiUtils.addPair(cmd, com.video.compress.and.convert.model.Ffmpeg.BITRATE_AUDIO.id, com.video.compress.and.convert.model.Ffmpeg.BITRATE_AUDIO.default)
        // The mapping tokens go after every option pair and before the output path, which stays
        // the final argument.
        cmd.addAll(split)
        // A path already produced earlier in this batch is rebuilt with the loop index, so a
        // repeat at index 2 gets " (2)" before its extension.
        if (outputPaths.contains(outputPath)) {
            val fileName = MediaUtils.getParentPath(outputPath)
            val parentName = MediaUtils.trimPath(outputPath, false)
            val parentExtension = MediaUtils.getExtension(outputPath)
            outputPath = "$fileName/$parentName ($i).$parentExtension"
        }
        cmd.add(outputPath)
        outputPaths.add(outputPath)
        tasks.add(Task(cmd.toTypedArray(), media))
        i++
    }
    AppState.processTasks(tasks)
}

suspend fun prepareAndShowResult(files: List<String>, activity: CompressActivity) {
    withContext(Dispatchers.IO) {
        prepareTasks(files, activity)
    }
    withContext(Dispatchers.Main) {
        showResultAd(activity)
    }
}
