/*
 * Holds one media item's metadata; duration, width, height, bitrate and isSelected are var, so
 * they can change after construction.
 */
package com.video.compress.and.convert.model

data class Media(
    val id: Long,
    val type: MediaType,
    val name: String,
    val path: String,
    val size: Long,
    var duration: Long,
    var width: Int,
    var height: Int,
    val orientation: Int,
    var bitrate: Int,
    val date: Long,
    val contentUri: String,
    var isSelected: Boolean = false
){
    /**
     * True when any key field is unset, for example width 1920 with height 0, bitrate -1, or
     * duration 0.
     */
    fun hasInvalidData(): Boolean {
        return width == 0 || height == 0 || bitrate == -1 || duration <= 0L
    }
}
