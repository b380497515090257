// Stand-in for com.arthenica.ffmpegkit.FFmpegKitConfig (ffmpeg-kit, retired and no longer served).
// Instead of the native library, each session runs Debian's /usr/bin/ffmpeg or /usr/bin/ffprobe
// through ProcessBuilder: stdin is closed (so ffmpeg never waits at a prompt), every printed line
// becomes a Log, ffmpeg's "time=" status lines become Statistics, and the exit code the ReturnCode.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONObject;

public class FFmpegKitConfig {
    private static final int SESSION_HISTORY_SIZE = 10;
    private static final Map<Long, AbstractSession> sessionHistoryMap = new LinkedHashMap<>();
    private static final ExecutorService asyncExecutor = Executors.newCachedThreadPool();
    private static volatile LogCallback globalLogCallback;
    private static volatile StatisticsCallback globalStatisticsCallback;
    private static volatile FFmpegSessionCompleteCallback globalFFmpegSessionCompleteCallback;

    private FFmpegKitConfig() {
    }

    public static void enableLogCallback(LogCallback logCallback) {
        globalLogCallback = logCallback;
    }

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    public static void enableFFmpegSessionCompleteCallback(FFmpegSessionCompleteCallback completeCallback) {
        globalFFmpegSessionCompleteCallback = completeCallback;
    }

    public static FFmpegSessionCompleteCallback getFFmpegSessionCompleteCallback() {
        return globalFFmpegSessionCompleteCallback;
    }

    /** Runs the session on the calling thread; it returns when the process has ended. */
    public static void ffmpegExecute(FFmpegSession session) {
        run(session, "ffmpeg");
    }

    public static void ffprobeExecute(FFprobeSession session) {
        run(session, "ffprobe");
    }

    /** Runs ffprobe and parses its JSON output into the session's MediaInformation. */
    public static void getMediaInformationExecute(MediaInformationSession session, int waitTimeout) {
        run(session, "ffprobe");
        if (session.getReturnCode() != null && session.getReturnCode().isValueSuccess()) {
            String json;
            synchronized (session.standardOutput) {
                json = session.standardOutput.toString();
            }
            try {
                session.setMediaInformation(new MediaInformation(new JSONObject(json)));
            } catch (Exception e) {
                session.fail(e);
            }
        }
    }

    /** Runs the session on a background thread, then calls its complete callback. */
    public static Future<?> asyncFFmpegExecute(FFmpegSession session) {
        return asyncExecutor.submit(() -> {
            ffmpegExecute(session);
            FFmpegSessionCompleteCallback callback = session.getCompleteCallback();
            if (callback != null) callback.apply(session);
            FFmpegSessionCompleteCallback global = globalFFmpegSessionCompleteCallback;
            if (global != null) global.apply(session);
        });
    }

    public static AbstractSession getSession(long sessionId) {
        synchronized (sessionHistoryMap) {
            return sessionHistoryMap.get(sessionId);
        }
    }

    public static List<AbstractSession> getSessions() {
        synchronized (sessionHistoryMap) {
            return new ArrayList<>(sessionHistoryMap.values());
        }
    }

    public static void clearSessions() {
        synchronized (sessionHistoryMap) {
            sessionHistoryMap.clear();
        }
    }

    /** Ends every running session (the sessions finish with ReturnCode.CANCEL). */
    static void cancelAll() {
        for (AbstractSession session : getSessions()) {
            if (session.getState() == SessionState.RUNNING) session.cancel();
        }
    }

    static String argumentsToString(String[] arguments) {
        if (arguments == null) return "null";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) text.append(' ');
            text.append(arguments[i]);
        }
        return text.toString();
    }

    private static String binary(String name) {
        File file = new File("/usr/bin/" + name);
        return file.canExecute() ? file.getPath() : name;
    }

    private static void addToHistory(AbstractSession session) {
        synchronized (sessionHistoryMap) {
            sessionHistoryMap.put(session.getSessionId(), session);
            while (sessionHistoryMap.size() > SESSION_HISTORY_SIZE) {
                sessionHistoryMap.remove(sessionHistoryMap.keySet().iterator().next());
            }
        }
    }

    private static void run(AbstractSession session, String name) {
        addToHistory(session);
        session.startRunning();
        List<String> command = new ArrayList<>();
        command.add(binary(name));
        if (name.equals("ffmpeg")) command.add("-nostdin");
        for (String argument : session.getArguments()) command.add(argument);
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            Process process = builder.start();
            session.process = process;
            if (session.cancelled) process.destroy();
            Thread stdout = new Thread(() -> readLines(session, process.getInputStream(), true));
            stdout.start();
            readLines(session, process.getErrorStream(), false);
            int exitCode = process.waitFor();
            stdout.join();
            session.process = null;
            session.complete(new ReturnCode(session.cancelled ? ReturnCode.CANCEL : exitCode));
        } catch (IOException e) {
            session.fail(e);
        } catch (InterruptedException e) {
            Process process = session.process;
            if (process != null) process.destroy();
            session.fail(e);
            Thread.currentThread().interrupt();
        }
    }

    /** Splits the stream at '\r' or '\n' (ffmpeg rewrites its status line with '\r'). */
    private static void readLines(AbstractSession session, InputStream stream, boolean standardOutput) {
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            int c;
            while ((c = reader.read()) != -1) {
                if (standardOutput) {
                    synchronized (session.standardOutput) {
                        session.standardOutput.append((char) c);
                    }
                }
                if (c == '\r' || c == '\n') {
                    emit(session, line.toString(), standardOutput);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
        } catch (IOException ignored) {
            // The stream closes when the process is destroyed.
        }
        emit(session, line.toString(), standardOutput);
    }

    private static void emit(AbstractSession session, String text, boolean standardOutput) {
        if (text.trim().isEmpty()) return;
        Log log = new Log(session.getSessionId(), text);
        session.addLog(log);
        if (session.getLogCallback() != null) session.getLogCallback().apply(log);
        LogCallback global = globalLogCallback;
        if (global != null) global.apply(log);
        if (standardOutput || !(session instanceof FFmpegSession)) return;
        Statistics statistics = Statistics.parse(session.getSessionId(), text);
        if (statistics == null || !text.contains("frame=") && !text.contains("size=")) return;
        FFmpegSession ffmpegSession = (FFmpegSession) session;
        ffmpegSession.addStatistics(statistics);
        if (ffmpegSession.getStatisticsCallback() != null) ffmpegSession.getStatisticsCallback().apply(statistics);
        StatisticsCallback globalStatistics = globalStatisticsCallback;
        if (globalStatistics != null) globalStatistics.apply(statistics);
    }
}
