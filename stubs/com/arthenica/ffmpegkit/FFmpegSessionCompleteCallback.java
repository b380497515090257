// Stand-in for com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (ffmpeg-kit).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
