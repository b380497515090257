/*
 * Links a source media item to its result, tagged with the process used.
 */
package com.video.compress.and.convert.model

data class Output(
    val type: Process,
    val input: Media,
    val output: Media
) {
    fun isAudio() = type == Process.ToAudio || type == Process.Audio
    fun isGif() = type == Process.ToGif
}
