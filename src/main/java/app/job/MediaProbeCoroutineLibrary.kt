// Library code that R8 merged into app/job/MediaProbeCoroutine.kt: ffmpeg-kit's
// FFprobeKit.getMediaInformationFromCommandArguments as inlined into getMediaInfo (session set-up,
// native ffprobe call, log collection, MediaInformationJsonParser). The app file now calls FFprobeKit.
// It needs classes no registry serves, so it stays out of the build.
package app.job

import S1.p_2
import com.arthenica.ffmpegkit.FFmpegKitConfig
import u2.d_2
import u2.f_2
import w2.a_2
import java.util.Date

internal fun getMediaInfoInlined(path: String) = run {
    val argumentsArray = arrayOf(
        "-v", "error", "-hide_banner", "-print_format",
        "json", "-show_format", "-show_streams", "-show_chapters", "-i", path
    )
    val session = f_2(argumentsArray, 5)
    session.i_2 = 2
    session.c = Date()
    val executeArguments = session.e
    try {
        // The native call blocks until ffprobe returns, and rc 0 means it succeeded.
        val rc = FFmpegKitConfig.nativeFFprobeExecute(session.a, executeArguments)
        session.j = p_2(rc, 10)
        session.i_2 = 4
        session.d = Date()

        // Collect the probe's output from the session logs and parse it.
        if (rc == 0) {
            val output = StringBuilder()
            for (log in session.b()) {
                val entry = log as d_2
                // Only log entries whose b is 1 are appended to the JSON text.
                if (entry.b == 1) output.append(entry.c)
            }
            session.n = PrefsHolder.parseMediaInformation(output.toString())
        }
    } catch (e: Exception) {
        // On an exception nothing is parsed, so n keeps the value it had before the call.
        session.k = a_2.a(e)
        session.i_2 = 3
        session.d = Date()
        FFmpegKitConfig.a(executeArguments)
        a_2.a(e)
    }
    session.n
}
