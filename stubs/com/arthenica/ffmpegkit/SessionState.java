// Stand-in for com.arthenica.ffmpegkit.SessionState (ffmpeg-kit): the life cycle of a session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
