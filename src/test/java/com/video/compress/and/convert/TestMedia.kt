package com.video.compress.and.convert

import android.net.Uri
import android.os.Environment
import host.media.MediaStoreProvider
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/** Media files made for a test run with Debian's ffmpeg, and ffprobe's view of a result. */
object TestMedia {
    private fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor(120, TimeUnit.SECONDS) && p.exitValue() == 0) { "${cmd.joinToString(" ")}\n$out" }
        return out
    }

    /** An H.264 MP4 (or any container by [name]'s extension) with a test pattern and a tone. */
    fun video(dir: File, name: String, seconds: Int = 2, width: Int = 640, height: Int = 360): File {
        val f = File(dir, name).also { it.parentFile.mkdirs() }
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=${width}x$height:rate=25:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-pix_fmt", "yuv420p", "-shortest", f.path)
        return f
    }

    fun audio(dir: File, name: String, seconds: Int = 2): File {
        val f = File(dir, name).also { it.parentFile.mkdirs() }
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", f.path)
        return f
    }

    fun gif(dir: File, name: String, seconds: Int = 2, width: Int = 160, height: Int = 120): File {
        val f = File(dir, name).also { it.parentFile.mkdirs() }
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=${width}x$height:rate=10:duration=$seconds", f.path)
        return f
    }

    /** ffprobe's JSON (format and streams) for [file]. */
    fun probe(file: File): JSONObject =
        JSONObject(run("ffprobe", "-v", "error", "-print_format", "json", "-show_format", "-show_streams", file.path))

    /** Installs the stand-in for the host's media provider (authority "media"), empty. */
    fun installMediaStore(): MediaStoreProvider =
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")

    /** Takes [file] into the media index (as the host's scanner would); [dateAdded] in s orders "newest first". */
    fun index(file: File, dateAdded: Long? = null): Uri =
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), file.path, null, dateAdded)!!

    private val made = HashMap<String, File>()
    private fun cached(name: String, make: (File) -> File): File =
        made.getOrPut(name) { make(File(System.getProperty("java.io.tmpdir"), "testmedia-${ProcessHandle.current().pid()}")) }

    /**
     * Installs the media index and fills it with files on external storage: videos DCIM/Camera/clip1.mp4
     * (oldest), clip2.mp4 and Movies/Holiday/clip3.mkv (newest), audio Music/tone1.mp3, tone2.m4a, and
     * Pictures/anim.gif. Returns the files by name.
     */
    fun library(): Map<String, File> {
        installMediaStore()
        val root = Environment.getExternalStorageDirectory()
        val files = listOf(
            "DCIM/Camera/clip1.mp4" to cached("clip1.mp4") { video(it, "clip1.mp4", 1) },
            "DCIM/Camera/clip2.mp4" to cached("clip2.mp4") { video(it, "clip2.mp4", 2, 320, 240) },
            "Movies/Holiday/clip3.mkv" to cached("clip3.mkv") { video(it, "clip3.mkv", 1) },
            "Music/tone1.mp3" to cached("tone1.mp3") { audio(it, "tone1.mp3") },
            "Music/tone2.m4a" to cached("tone2.m4a") { audio(it, "tone2.m4a", 3) },
            "Pictures/anim.gif" to cached("anim.gif") { gif(it, "anim.gif") })
        return files.withIndex().associate { (i, p) ->
            val f = File(root, p.first).also { it.parentFile.mkdirs(); p.second.copyTo(it, true) }
            index(f, 1_700_000_000L + i * 60)
            f.name to f
        }
    }
}
