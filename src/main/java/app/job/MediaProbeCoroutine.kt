package app.job

import S1.p_2
import app.prefs.PrefsHolder
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.gson.Gson
import com.video.compress.and.convert.model.Task
import u2.d_2
import u2.f_2
import w2.a_2
import java.util.Date

/**
 * Appends this task to the task list stored under the "executed" pref key.
 */
internal fun Task.saveExecutedTask() {
    val type = TaskListTypeToken().getType()
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    // Without preferences the stored list reads as "[]", so the new task starts an empty list.
    val json = if (prefs != null) prefs.getString("executed", "[]").toString() else "[]"
    val list: ArrayList<Task> = gson.fromJson(json, type)
    list.add(this)
    val data = gson.toJson(list)
    // The whole list is rewritten on each call, and apply() writes it in the background.
    PrefsHolder.prefs?.edit()?.apply { putString("executed", data) }?.apply()
}

/**
 * Appends these tasks to the task list stored under the "cmd" pref key.
 */
internal fun ArrayList<Task>.saveCommands() {
    val type = CachedTaskListTypeToken().getType()
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    val json = if (prefs != null) prefs.getString("cmd", "[]").toString() else "[]"
    val list: ArrayList<Task> = gson.fromJson(json, type)
    list.addAll(this)
    val data = gson.toJson(list)
    PrefsHolder.prefs
        ?.edit()
        ?.apply {
            putString("cmd", data)
        }?.apply()
}

/**
 * Reads the task list stored under [key], falling back to an empty list when no preferences are available.
 */
internal fun loadTaskList(key: String): ArrayList<Task>? {
    val gson = Gson()
    val prefs = PrefsHolder.prefs
    val json = if (prefs != null) prefs.getString(key, "[]").toString() else "[]"
    // A missing key parses "[]", which gives an empty list.
    return gson.fromJson(json, StoredTaskListTypeToken().getType())
}

/**
 * Runs ffprobe on [path] through the native call and, when it succeeds, parses the JSON it printed
 * into the session's result, which is returned.
 */
internal fun getMediaInfo(path: String) = run {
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
