/*
 * Bundles an ffmpeg argument array with its source media, process type and id; type takes
 * AppState.process and id takes the current time in milliseconds, both read at construction.
 */
package com.video.compress.and.convert.model

import app.job.AppState

data class Task(
    val cmd: Array<String>,
    val media: Media,
    val type: Process = AppState.process,
    val id: Long = System.currentTimeMillis()

) {
    // The last command argument is the output path
    fun getOutput(): String {
        // An empty command falls back to the source media path.
        return if (cmd.isEmpty()) media.path
        else cmd[cmd.size - 1]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Task

        // Arrays are compared by contents; the data class default would compare array references.
        if (!cmd.contentEquals(other.cmd)) return false
        if (media != other.media) return false
        if (type != other.type) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, with array contents, so equal tasks hash equally.
        var result = cmd.contentHashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
