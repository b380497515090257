// Stand-in for com.arthenica.ffmpegkit.FFmpegSession (ffmpeg-kit): one ffmpeg run with its
// statistics; FFmpegKitConfig runs it through Debian's /usr/bin/ffmpeg.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegSession extends AbstractSession {
    private final StatisticsCallback statisticsCallback;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final List<Statistics> statistics = new ArrayList<>();

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments, null, null, null);
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return new FFmpegSession(arguments, completeCallback, null, null);
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                       LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
    }

    private FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        super(arguments, logCallback);
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public StatisticsCallback getStatisticsCallback() { return statisticsCallback; }

    public FFmpegSessionCompleteCallback getCompleteCallback() { return completeCallback; }

    /**
     * ffmpeg-kit's getAllStatistics first waits for statistics still being delivered, while this
     * stub returns the copy at once.
     */
    public List<Statistics> getAllStatistics() { return getStatistics(); }

    public List<Statistics> getStatistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    public Statistics getLastReceivedStatistics() {
        synchronized (statistics) {
            return statistics.isEmpty() ? null : statistics.get(statistics.size() - 1);
        }
    }

    void addStatistics(Statistics s) {
        synchronized (statistics) {
            statistics.add(s);
        }
    }

    @Override public boolean isFFmpeg() { return true; }
    @Override public boolean isFFprobe() { return false; }
    @Override public boolean isMediaInformation() { return false; }
}
