// Stand-in for com.arthenica.ffmpegkit.MediaInformationSession (ffmpeg-kit): an ffprobe run whose
// JSON output (-print_format json -show_format -show_streams) is parsed into MediaInformation.
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    private MediaInformation mediaInformation;

    public static MediaInformationSession create(String[] arguments) {
        return new MediaInformationSession(arguments, null);
    }

    public static MediaInformationSession create(String[] arguments, LogCallback logCallback) {
        return new MediaInformationSession(arguments, logCallback);
    }

    private MediaInformationSession(String[] arguments, LogCallback logCallback) {
        super(arguments, logCallback);
    }

    /** Null until a successful run has printed parsable JSON. */
    public MediaInformation getMediaInformation() { return mediaInformation; }

    public void setMediaInformation(MediaInformation mediaInformation) { this.mediaInformation = mediaInformation; }

    @Override public boolean isFFmpeg() { return false; }
    @Override public boolean isFFprobe() { return false; }
    @Override public boolean isMediaInformation() { return true; }
}
