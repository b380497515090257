/*
 * Pairs each ffmpeg command-line option with a default value, both as text: id holds the flag
 * exactly as ffmpeg reads it, such as -crf or -c:v, and default holds the value that may follow
 * it.
 */
package com.video.compress.and.convert.model

enum class Ffmpeg(val id: String, val default: String) {
    CRF("-crf", "25"),
    AUDIO_CODEC("-c:a", "copy"),
    VIDEO_CODEC("-c:v", "libx264"),
    SUBTITLE_CODEC("-scodec", "-2"),
    PRESET("-preset", "faster"),
    STRICT("-strict", "-2"),
    VIDEO_PROFILE("-profile:v", "high"),
    PIXEL_FORMAT("-pix_fmt", "yuv420p"),
    /**
     * The size value is written as width x height in pixels, here 720 wide by 1080 tall.
     */
    SIZE("-s", "720x1080"),
    RATE("-r", "25"),
    VIDEO_FILTER("-vf", "-2"),
    AUDIO_FILTER("-af", "-2"),
    FILTER_COMPLEX("-filter_complex", "-2"),
    FORMAT("-f", "mov"),
    AUDIO_CHANNEL("-ac", "2"),
    AUDIO_RATE("-ar", "44100"),
    MAP("-map", "-2"),
    BITRATE_AUDIO("-b:a", "128k"),
    BITRATE_VIDEO("-b:v", "128k"),
    INPUT("-i", ""),
    FROM("-ss", "00:00:00"),
    TO("-to", "00:00:00"),
    MUTE("-an", "AUTO"),
    LOOP("-stream_loop", "0")


}
