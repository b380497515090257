// Stand-in for com.arthenica.ffmpegkit.Statistics (ffmpeg-kit): one progress report of a running
// ffmpeg, parsed from its "frame= fps= q= size= time= bitrate= speed=" status line.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern FPS = Pattern.compile("fps=\\s*([\\d.]+)");
    private static final Pattern QUALITY = Pattern.compile("q=\\s*(-?[\\d.]+)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*([kKMG]i?B|B)");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+)x");

    private long sessionId;
    private int videoFrameNumber;
    private float videoFps;
    private float videoQuality;
    private long size;
    private double time;
    private double bitrate;
    private double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality, long size,
                      double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    /** Parses an ffmpeg status line; null when the line carries no "time=" field. */
    static Statistics parse(long sessionId, String line) {
        // ffmpeg-kit's Statistics has no such parser and gets its values from the native library,
        // whereas here they come from ffmpeg's printed status line, and each field the line lacks
        // or that fails to parse becomes 0.
        Matcher t = TIME.matcher(line);
        if (!t.find()) return null;
        double ms = (Long.parseLong(t.group(2)) * 3600 + Long.parseLong(t.group(3)) * 60) * 1000.0
                + Double.parseDouble(t.group(4)) * 1000.0;
        if (!t.group(1).isEmpty()) ms = -ms;
        long size = 0;
        Matcher s = SIZE.matcher(line);
        if (s.find()) {
            size = Long.parseLong(s.group(1));
            String unit = s.group(2).toUpperCase();
            if (unit.startsWith("K")) size *= 1024;
            else if (unit.startsWith("M")) size *= 1024 * 1024;
            else if (unit.startsWith("G")) size *= 1024L * 1024 * 1024;
        }
        return new Statistics(sessionId, (int) number(FRAME, line), (float) number(FPS, line),
                (float) number(QUALITY, line), size, ms, number(BITRATE, line), number(SPEED, line));
    }

    private static double number(Pattern pattern, String line) {
        Matcher m = pattern.matcher(line);
        try {
            return m.find() ? Double.parseDouble(m.group(1)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getSessionId() { return sessionId; }
    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
    public int getVideoFrameNumber() { return videoFrameNumber; }
    public void setVideoFrameNumber(int videoFrameNumber) { this.videoFrameNumber = videoFrameNumber; }
    public float getVideoFps() { return videoFps; }
    public void setVideoFps(float videoFps) { this.videoFps = videoFps; }
    public float getVideoQuality() { return videoQuality; }
    public void setVideoQuality(float videoQuality) { this.videoQuality = videoQuality; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    /** Position reached in the output, in milliseconds. */
    public double getTime() { return time; }
    public void setTime(double time) { this.time = time; }
    /** kbit/s. */
    public double getBitrate() { return bitrate; }
    public void setBitrate(double bitrate) { this.bitrate = bitrate; }
    public double getSpeed() { return speed; }
    public void setSpeed(double speed) { this.speed = speed; }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber + ", videoFps="
                + videoFps + ", videoQuality=" + videoQuality + ", size=" + size + ", time=" + time
                + ", bitrate=" + bitrate + ", speed=" + speed + '}';
    }
}
