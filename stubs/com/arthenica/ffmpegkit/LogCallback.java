// Stand-in for com.arthenica.ffmpegkit.LogCallback (ffmpeg-kit).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
