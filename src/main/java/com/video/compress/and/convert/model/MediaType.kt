package com.video.compress.and.convert.model

/**
 * Defines the type of media content.
 */
enum class MediaType {
    /** Represents a video file. */
    VIDEO,

    /** Represents an audio file. */
    AUDIO,

    /** Represents a GIF animated image. */
    GIF
}
