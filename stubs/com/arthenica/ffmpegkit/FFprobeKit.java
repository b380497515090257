// Stand-in for com.arthenica.ffmpegkit.FFprobeKit (ffmpeg-kit, retired and no longer served): runs
// Debian's /usr/bin/ffprobe (see FFmpegKitConfig).
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    private FFprobeKit() {
    }

    public static FFprobeSession executeWithArguments(String[] arguments) {
        FFprobeSession session = FFprobeSession.create(arguments);
        FFmpegKitConfig.ffprobeExecute(session);
        return session;
    }

    public static FFprobeSession execute(String command) {
        return executeWithArguments(FFmpegKit.parseArguments(command));
    }

    /** ffprobe -v error -hide_banner -print_format json -show_format -show_streams -show_chapters -i path */
    public static MediaInformationSession getMediaInformation(String path) {
        return getMediaInformationFromCommandArguments(new String[]{
                "-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams",
                "-show_chapters", "-i", path});
    }

    public static MediaInformationSession getMediaInformationFromCommandArguments(String[] arguments) {
        MediaInformationSession session = MediaInformationSession.create(arguments);
        FFmpegKitConfig.getMediaInformationExecute(session, 5000);
        return session;
    }
}
