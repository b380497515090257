// Stand-in for com.arthenica.ffmpegkit.AbstractSession (ffmpeg-kit): what every ffmpeg/ffprobe run
// records (arguments, logs, state, return code, times). Here each run is a Debian ffmpeg/ffprobe
// process started by FFmpegKitConfig.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    protected final long sessionId;
    protected final LogCallback logCallback;
    protected final Date createTime;
    protected Date startTime;
    protected Date endTime;
    protected final String[] arguments;
    protected final List<Log> logs = new ArrayList<>();
    protected final StringBuilder standardOutput = new StringBuilder();
    protected volatile SessionState state = SessionState.CREATED;
    protected ReturnCode returnCode;
    protected String failStackTrace;
    volatile Process process;
    volatile boolean cancelled;

    protected AbstractSession(String[] arguments, LogCallback logCallback) {
        this.sessionId = sessionIdGenerator.getAndIncrement();
        this.arguments = arguments;
        this.logCallback = logCallback;
        this.createTime = new Date();
    }

    public long getSessionId() { return sessionId; }
    public LogCallback getLogCallback() { return logCallback; }
    public Date getCreateTime() { return createTime; }
    public Date getStartTime() { return startTime; }
    public Date getEndTime() { return endTime; }
    public String[] getArguments() { return arguments; }
    public SessionState getState() { return state; }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getFailStackTrace() { return failStackTrace; }

    public long getDuration() {
        if (startTime != null && endTime != null) return endTime.getTime() - startTime.getTime();
        return 0;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public List<Log> getAllLogs() { return getLogs(); }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    public String getAllLogsAsString() { return getLogsAsString(); }

    public String getLogsAsString() {
        StringBuilder text = new StringBuilder();
        for (Log log : getLogs()) text.append(log.getMessage()).append('\n');
        return text.toString();
    }

    /** What the process printed: its logs (stderr and stdout lines). */
    public String getOutput() { return getAllLogsAsString(); }

    /** Stops the running process; the session ends with ReturnCode.CANCEL. */
    public void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) p.destroy();
    }

    public abstract boolean isFFmpeg();

    public abstract boolean isFFprobe();

    public abstract boolean isMediaInformation();

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
    }

    void startRunning() {
        state = SessionState.RUNNING;
        startTime = new Date();
    }

    void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
        this.state = SessionState.COMPLETED;
        this.endTime = new Date();
    }

    void fail(Throwable exception) {
        java.io.StringWriter trace = new java.io.StringWriter();
        exception.printStackTrace(new java.io.PrintWriter(trace));
        this.failStackTrace = trace.toString();
        this.state = SessionState.FAILED;
        this.endTime = new Date();
    }
}
