// Stand-in for com.arthenica.ffmpegkit.FFprobeSession (ffmpeg-kit): one ffprobe run, through
// Debian's /usr/bin/ffprobe.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    public static FFprobeSession create(String[] arguments) {
        return new FFprobeSession(arguments, null);
    }

    public static FFprobeSession create(String[] arguments, LogCallback logCallback) {
        return new FFprobeSession(arguments, logCallback);
    }

    protected FFprobeSession(String[] arguments, LogCallback logCallback) {
        super(arguments, logCallback);
    }

    @Override public boolean isFFmpeg() { return false; }
    @Override public boolean isFFprobe() { return true; }
    @Override public boolean isMediaInformation() { return false; }
}
